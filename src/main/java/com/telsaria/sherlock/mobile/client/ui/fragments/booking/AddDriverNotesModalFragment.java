/*
 * A modal dialog edits the job's free-text driver notes. The field is prefilled from job.notes and
 * gets focus with the keyboard on resume. The positive button runs AddDriverNotesAction with the
 * text and closes through onBackPressed.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.View;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddDriverNotesAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

public class AddDriverNotesModalFragment extends BaseSubmitModalFragment  {

    protected JobContext job;

    protected ActionExecutor actionExecutor;

    protected CustomFontEditText editText;

    protected Logger logger;

    /**
     * Built with the constructor directly. job is kept across recreation by the metacode's retain
     * methods.
     */
    public static AddDriverNotesModalFragment newInstance(CustomerType customerType, JobContext job) {
        AddDriverNotesModalFragment fragment = new AddDriverNotesModalFragment();
        fragment.customerType = customerType;
        fragment.job = job;
        return fragment;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.addDriverNotesFragment_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                UiHelper.showKeyboard(editText);
            }
        });
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_add_driver_notes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText.setCustomerType(customerType);
        // The field is prefilled only for non-empty notes, with the cursor at the end; for
        // example, "Gate 4" puts the selection at 6.
        if (StringUtils.isNotEmpty(job.notes)) {
            editText.setText(job.notes);
            editText.setSelection(job.notes.length());
        }
    }

    @Override
    protected void onNegativeButtonClick() {
        UiHelper.hideKeyboard(editText);
        super.onNegativeButtonClick();
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Note added: back");
        // The text is passed as typed, empty included. The keyboard is hidden before onBackPressed
        // closes the dialog.
        String note = editText.getText().toString();
        actionExecutor.execute(new AddDriverNotesAction(job, note));
        UiHelper.hideKeyboard(editText);
        getActivity().onBackPressed();
    }
}
