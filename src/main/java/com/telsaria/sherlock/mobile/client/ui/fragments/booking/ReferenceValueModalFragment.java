/*
 * Shows a modal where the user types a value for one reference, checks it with the server together
 * with the references it depends on, and writes the accepted value back into that reference. The
 * positive button builds a list with the ancestors first and the new value last, then passes it to
 * a DataLoadingModel. The fragment observes that model and answers the check-reference task's
 * start, success and failure callbacks. A blank entry skips the server and stores null. In add-new
 * mode the fragment also removes itself from the fragment manager whenever it closes, whether the
 * user cancels or saves.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import java.util.ArrayList;

public class ReferenceValueModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {
    protected CustomFontEditText editText;
    protected TextView titleTextView;

    /**
     * The reference being edited; setReferenceValue is the only place that assigns its value.
     */
    protected Reference reference;
    /**
     * The full reference list given by the caller, which is searched for parents by
     * serverEntityId.
     */
    protected ArrayList<Reference> references;
    /**
     * When true, any existing value is not prefilled and the fragment removes itself explicitly on
     * close.
     */
    protected boolean addNewValue;

    protected Logger logger;
    /**
     * Each fragment has its own model; registration in onCreate and removal in onDestroy set the
     * span in which callbacks reach this fragment.
     */
    private DataLoadingModel dataLoadingModel = new DataLoadingModel();

    /**
     * The fields are assigned directly on the instance, so the same list object that the caller
     * passes is held here; the companion metacode class saves these fields to the state bundle and
     * restores them from it.
     */
    public static ReferenceValueModalFragment newInstance(CustomerType customerType, ArrayList<Reference> references, Reference reference, boolean addNewValue) {
        ReferenceValueModalFragment fragment = new ReferenceValueModalFragment();
        fragment.customerType = customerType;
        fragment.references = references;
        fragment.reference = reference;
        fragment.addNewValue = addNewValue;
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
        // The model is released only when the activity is finishing, so a destroy without
        // finishing only drops the observer.
        if (getActivity().isFinishing()) {
            dataLoadingModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return reference.name;
    }

    @Override
    protected int getContentLayoutResId() {
        // This shares the driver-notes modal layout, whose view ids the companion class binds to
        // titleTextView and editText.
        return R.layout.fragment__modal_add_driver_notes;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (StringUtils.isNotEmpty(reference.tooltip)) {
            titleTextView.setText(reference.tooltip);
        } else {
            titleTextView.setText(R.string.referencesFragment_enterValueTitle);
        }

        editText.setCustomerType(customerType);

        // The old value is prefilled only when editing, and the cursor goes to its end; for
        // example, a value "AB12" puts the selection at 4.
        if (!addNewValue && StringUtils.isNotBlank(reference.value)) {
            editText.setText(reference.value);
            editText.setSelection(reference.value.length());
        }
    }

    public void onResume() {
        super.onResume();

        // The post defers the focus request and the keyboard until the queued UI work has run,
        // after the view setup done in onViewCreated.
        editText.post(new Runnable() {
            public void run() {
                editText.requestFocus();
                UiHelper.showKeyboard(editText);
            }
        });
    }

    @Override
    protected void onNegativeButtonClick() {
        UiHelper.hideKeyboard(editText);
        super.onNegativeButtonClick();

        if (addNewValue) {
            logger.i("Close self");
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    protected void onPositiveButtonClick() {
        // Text made only of whitespace counts as empty, so it clears the value without any server
        // call.
        if (StringUtils.isNotBlank(editText.getText().toString())) {
            logger.d("Check reference");
            // The server receives a new Reference built from the current one and the typed text;
            // the field's value changes only if the check succeeds.
            Reference reference = new Reference(this.reference, editText.getText().toString());
            ArrayList<Reference> parentReferences = getParentReferences(reference, new ArrayList<Reference>());
            // The edited reference goes last, and onTaskSucceeded reads its value from the last
            // element of the response list.
            parentReferences.add(reference);
            dataLoadingModel.checkReference(parentReferences);
        } else {
            logger.d("Select reference: back");
            setReferenceValue(null);
        }
    }

    /**
     * Follows dependOn links through references and inserts each parent at index 0, so the list
     * ends with the root first. If C depends on B and B depends on A, the first match gives [B]
     * and the recursion then gives [A, B]. Only the first matching entry is followed, and the walk
     * stops when no entry matches. The recursive result is ignored because the same list is
     * mutated.
     */
    private ArrayList<Reference> getParentReferences(Reference reference, ArrayList<Reference> parentReferences) {
        if (reference.dependOn == null) { // no parent reference
            return parentReferences;
        } else {
            for (Reference ref : references) {
                if (reference.dependOn.equals(ref.serverEntityId)) {
                    parentReferences.add(0, ref);
                    getParentReferences(ref, parentReferences);
                    break;
                }
            }
        }
        return parentReferences;
    }

    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            case C.tasks.CHECK_REFERENCE:
                startProgress();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.CHECK_REFERENCE:
                stopProgress();
                ReferenceValidationResponse response = (ReferenceValidationResponse) result.value;
                // Any status other than OK or REFERENCE_VALIDATION_FAILED shows the server's
                // errorMessage.
                if (response.status == ResponseStatus.OK) {
                    setReferenceValue(response.references.get(response.references.size() - 1).value);
                } else if (response.status == ResponseStatus.REFERENCE_VALIDATION_FAILED) {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(getString(R.string.referencesValueFragment_validationFailedMsg, reference.name));
                } else {
                    ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
                }
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.CHECK_REFERENCE:
                stopProgress();
                // The base class handles a transport failure.
                onCheckWsConnectionProblem(result);
                break;
        }
    }

    /**
     * A null value clears the reference. The reference and the list then go to
     * JobHelper.removeSubReferenceValue, and back navigation follows. Because the field object is
     * changed in place, any holder of that object sees the new value.
     */
    private void setReferenceValue(String value) {
        logger.i("setReferenceValue: back");
        reference.value = value;
        JobHelper.removeSubReferenceValue(reference, references);
        UiHelper.hideKeyboard(editText);
        getActivity().onBackPressed();

        if (addNewValue) {
            logger.i("Close self");
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
