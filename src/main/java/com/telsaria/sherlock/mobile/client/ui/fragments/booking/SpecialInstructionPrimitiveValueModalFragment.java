/*
 * Lets the user type a number or text for a special instruction, and keeps it only after the
 * server validates it. onViewCreated picks the keyboard type and title from the instruction's
 * parameter type and preloads the current value. On the positive click, blank text clears the
 * value at once; otherwise a copy of the instruction carrying the typed text is sent through
 * dataLoadingModel. The model reports back through the ActiveModel.Observer callbacks, which drive
 * the progress indicator and, on success, store the server's value and close the modal. The
 * fragment registers as observer in onCreate and unregisters in onDestroy.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.InstructionParameterType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ValidateSpecialInstructionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.util.Collections;

public class SpecialInstructionPrimitiveValueModalFragment extends BaseSubmitModalFragment
        implements ActiveModel.Observer {

    protected Logger logger;

    protected CustomFontEditText editText;

    protected TextView titleTextView;

    protected SpecialInstruction instruction;

    /**
     * Runs the validation request; it is created with the fragment and released only when the
     * activity is finishing.
     */
    private DataLoadingModel dataLoadingModel = new DataLoadingModel();

    public static SpecialInstructionPrimitiveValueModalFragment newInstance(CustomerType customerType,
                                                                            SpecialInstruction instruction) {
        SpecialInstructionPrimitiveValueModalFragment fragment = new SpecialInstructionPrimitiveValueModalFragment();
        fragment.customerType = customerType;
        fragment.instruction = instruction;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataLoadingModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        dataLoadingModel.unregisterObserver(this);
        // The model is released only while the activity is finishing; otherwise the fragment just
        // stops observing it.
        if (getActivity().isFinishing()) {
            dataLoadingModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return instruction.name;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_add_driver_notes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // INTEGER allows a signed whole number, FLOAT adds a decimal point and STRING gives
        // multi-line text; any other type keeps the layout's default input type and title.
        if (instruction.field.getParameterType() == InstructionParameterType.INTEGER) {
            titleTextView.setText(R.string.optionsFragment_enterNumberTitle);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        else if (instruction.field.getParameterType() == InstructionParameterType.FLOAT) {
            titleTextView.setText(R.string.optionsFragment_enterNumberTitle);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED |
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        else if (instruction.field.getParameterType() == InstructionParameterType.STRING) {
            titleTextView.setText(R.string.optionsFragment_enterNoteTitle);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        editText.setLines(5);
        editText.setCustomerType(customerType);

        if (StringUtils.isNotBlank(instruction.value)) {
            editText.setText(instruction.value);
            // Places the cursor after the preloaded text.
            editText.setSelection(instruction.value.length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queued with post so that focus and the keyboard are requested after the current
        // lifecycle callback returns.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                UiHelper.showKeyboard(editText);
            }
        });
    }

    @Override
    protected void onNegativeButtonClick() {
        // Hides the keyboard before the base class handles the cancel.
        UiHelper.hideKeyboard(editText);
        super.onNegativeButtonClick();
    }

    @Override
    protected void onPositiveButtonClick() {
        // Blank or whitespace-only text skips validation and clears the value instead.
        if (StringUtils.isNotBlank(editText.getText().toString())) {
            logger.d("Check special instruction");

            // A new instance is sent so that the shown instruction keeps its value until the
            // server accepts the input; only typeId, name, code and the typed value are copied.
            SpecialInstruction checkingInstruction = new SpecialInstruction();
            checkingInstruction.typeId = instruction.typeId;
            checkingInstruction.name = instruction.name;
            checkingInstruction.code = instruction.code;
            checkingInstruction.value = editText.getText().toString();
            dataLoadingModel.checkSpecialInstructions(Collections.singletonList(checkingInstruction),
                    customerType);
        } else {
            logger.d("Special instruction selected: back");
            setInstructionValue(null);
        }
    }

    //--------------------------------------- Check entered Special Instructions task -------------------------------------

    @Override
    public void onTaskStarted(int taskId) {
        // Only the validation task id is handled, and any other id is ignored.
        switch (taskId) {
            case C.tasks.CHECK_SPECIAL_INSTRUCTIONS:
                startProgress();
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.CHECK_SPECIAL_INSTRUCTIONS:

                stopProgress();
                ValidateSpecialInstructionsResponse response = (ValidateSpecialInstructionsResponse) result.value;
                // On OK the stored value is the one the server returns for the first instruction,
                // which may differ from the typed text. Otherwise the error message is shown
                // through the host activity, which must implement ActivityDialogProvider, and the
                // modal stays open.
                if (response.status == ResponseStatus.OK) {
                    setInstructionValue(response.instructions.get(0).value);
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {

        switch (taskId) {
            case C.tasks.CHECK_SPECIAL_INSTRUCTIONS:
                stopProgress();
                // Connection problems are passed to the base class's onCheckWsConnectionProblem,
                // and the instruction's value is left unchanged.
                onCheckWsConnectionProblem(result);
        }
    }

    /**
     * Shared end point for both clearing and accepted values: stores the value, hides the keyboard
     * and backs out of the modal.
     */
    private void setInstructionValue(String value) {
        logger.i("setInstructionValue: back");
        instruction.value = value;
        UiHelper.hideKeyboard(editText);
        getActivity().onBackPressed();
    }
}
