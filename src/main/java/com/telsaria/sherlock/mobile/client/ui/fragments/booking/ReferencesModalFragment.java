/*
 * Lists a booking's references as rows, opens a dialog to edit the row the user taps, and on Done
 * validates the whole list with the server and returns the result to the activity.
 * addReferenceViews builds the rows and drops any row whose parent reference has a blank value. A
 * tap replaces this fragment with a value or options dialog on the back stack, and both dialogs
 * receive the same list object. When the user comes back, the view is rebuilt and onResume colours
 * the Done button by checkRequiredFields. When the server answers OK, the activity gets RESULT_OK
 * with the server's list under "REFERENCES". If the back stack is empty when this fragment is
 * destroyed, the activity finishes.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceValidationResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.ArrayList;

public class ReferencesModalFragment extends BaseModalFragment implements ActiveModel.Observer {
    protected ToolbarView toolbarView;
    protected CustomerTypeButton doneButton;
    protected LinearLayout referenceListLayout;

    /**
     * Child dialogs receive this same list object, so their changes to entries appear in the rows
     * when the view is rebuilt.
     */
    protected ArrayList<Reference> references;

    protected Logger logger;
    private DataLoadingModel dataLoadingModel = new DataLoadingModel();

    /**
     * The fields are set directly; the companion metacode class saves and restores only the
     * references field.
     */
    public static ReferencesModalFragment newInstance(CustomerType customerType, ArrayList<Reference> references) {
        ReferencesModalFragment fragment = new ReferencesModalFragment();
        fragment.customerType = customerType;
        fragment.references = references;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataLoadingModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_references, container, false);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Closing goes through back navigation; with an empty back stack, onDestroy then finishes
        // the activity.
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar close button click");
                getActivity().onBackPressed();
            }
        });
        // RETAIL gets the individual colour, and every other customer type gets the corporate
        // colour.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ? R.color.individual_primary_color : R.color.corporate_primary_color);

        doneButton.setCustomerType(customerType);
        doneButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Passing true highlights the first failing row, and no request is sent until
                // every reference passes.
                if (checkRequiredFields(true)) {
                    logger.d("Done button click: check reference");
                    dataLoadingModel.checkReference(references);
                }
            }
        });

        addReferenceViews();
    }

    public void onResume() {
        super.onResume();

        // Passing false only judges the state without highlighting; a failing list gives the
        // disabled button background.
        if (checkRequiredFields(false)) {
            doneButton.setBackgroundResource(customerType == CustomerType.RETAIL ?
                    R.drawable.selector__customer_type_button_individual : R.drawable.selector__customer_type_button_corporate);
        } else {
            doneButton.setBackgroundResource(R.drawable.selector__customer_type_button_disable);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pan mode makes the soft keyboard shift the window instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void addReferenceViews() {
        // Clearing first stops rows from piling up if the method runs again on the same layout.
        referenceListLayout.removeAllViews();
        for (final Reference reference : references) {
            View referenceView = View.inflate(getContext(), R.layout.layout__item_reference, null);

            final ImageView iconImageView = (ImageView) referenceView.findViewById(R.id.referenceItem_iconImageView);
            TextView nameTextView = (TextView) referenceView.findViewById(R.id.referenceItem_nameTextView);
            TextView valueTextView = (TextView) referenceView.findViewById(R.id.referenceItem_valueTextView);

            iconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            // A mandatory name gets " *" appended, so "Cost centre" shows as "Cost centre *".
            nameTextView.setText(reference.mandatory ? reference.name + " *" : reference.name);
            // Visibility is reset for each row; only a null value hides the text, so an empty
            // string still shows.
            valueTextView.setVisibility(View.VISIBLE);
            if (reference.value != null) {
                valueTextView.setText(reference.value);
            } else {
                valueTextView.setVisibility(View.GONE);
            }

            // The tag lets checkRequiredFields find this row with findViewWithTag.
            referenceView.setTag(reference.serverEntityId);
            referenceView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Reference view click: show reference value dialog");
                    showReferenceValueFragment(reference);
                }
            });

            referenceListLayout.addView(referenceView);

            // The row is added first and removed again if its parent's value is blank; otherwise
            // its icon is hidden. Only the first matching parent counts, and a row with no
            // matching parent stays visible with its icon.
            if (reference.dependOn != null) {
                for (Reference ref : references) {
                    if (reference.dependOn.equals(ref.serverEntityId)) {
                        if (StringUtils.isBlank(ref.value)) {
                            referenceListLayout.removeView(referenceView);
                        } else {
                            iconImageView.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        dataLoadingModel.unregisterObserver(this);
        // As in the value dialog, the model is released only when the activity is finishing.
        if (getActivity().isFinishing()) {
            dataLoadingModel.release();
        }
        super.onDestroy();

        // The check runs after super.onDestroy and finishes the activity when no back-stack entry
        // remains.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    private void showReferenceValueFragment(Reference reference) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The four animations cover enter and exit on replace, and enter and exit again when the
        // back stack pops.
        transaction.setCustomAnimations(
                R.anim.animation__slide_in_up,
                R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr,
                R.anim.animation__slide_out_bottom);

        // showOptions selects the dialog type, and the options dialog also receives its parent's
        // current value.
        if (!reference.showOptions) {
            logger.i("Show reference value dialog");
            transaction.replace(R.id.baseActionActivity_fragmentContainer, ReferenceValueModalFragment.newInstance(customerType, references, reference, false));
        } else {
            logger.i("Show reference option dialog");
            transaction.replace(R.id.baseActionActivity_fragmentContainer, ReferenceOptionModalFragment.newInstance(customerType, references, reference, getMasterValue(reference)));
        }

        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Returns the value of the first reference whose serverEntityId equals dependOn, or null when
     * there is no dependOn or no match. For example, a reference depending on entity 7 gets the
     * value of the entry whose id is 7.
     */
    private String getMasterValue(Reference reference) {
        if (reference.dependOn == null) {
            return null;
        } else {
            for (Reference ref : references) {
                if (reference.dependOn.equals(ref.serverEntityId)) {
                    return ref.value;
                }
            }
        }
        return null;
    }

    /**
     * A reference fails when it is mandatory and blank, or when its non-null value does not fully
     * match a non-blank pattern, since String.matches checks the whole string. For example,
     * pattern \d{4} rejects "12345". The method returns at the first failure, so at most one row
     * is highlighted. A mandatory reference whose row was removed still fails, but no view is
     * found to mark. An empty list passes.
     */
    private boolean checkRequiredFields(boolean invalidate) {
        if (ArrayUtils.isNotEmpty(references)) {
            for (Reference reference : references) {
                if ((BooleanUtils.isTrue(reference.mandatory) && StringUtils.isBlank(reference.value) && reference.dependOn == null) ||
                        (reference.value != null && StringUtils.isNotBlank(reference.pattern) && !reference.value.matches(reference.pattern)) ||
                        (BooleanUtils.isTrue(reference.mandatory) && StringUtils.isBlank(reference.value))) {
                    if (invalidate) {
                        // A row removed in addReferenceViews gives null here.
                        View referenceView = referenceListLayout.findViewWithTag(reference.serverEntityId);
                        if (referenceView != null) {
                            TextView nameTextView = (TextView) referenceView.findViewById(R.id.referenceItem_nameTextView);
                            nameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.error_color));
                            UiHelper.startErrorEditTextAnimation(referenceView, null);
                        }
                    }
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onTaskStarted(int taskId) {
        switch (taskId) {
            case C.tasks.CHECK_REFERENCE:
                doneButton.startProgress();
                break;
        }
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.CHECK_REFERENCE:
                doneButton.stopProgress();
                ReferenceValidationResponse response = (ReferenceValidationResponse) result.value;
                // Only OK leads to the result intent; every other status shows the server's
                // errorMessage.
                if (response.status == ResponseStatus.OK) {
                    logger.i("On check reference result: back");
                    Intent intent = new Intent();
                    // The extra holds a new ArrayList built from the response, not the fragment's
                    // own references list.
                    intent.putExtra("REFERENCES", new ArrayList<Reference>(response.references));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    // The result is set before back navigation so that it is in place if the
                    // activity finishes.
                    getActivity().onBackPressed();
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
                doneButton.stopProgress();
                // The base class handles a transport failure, after the button's progress has
                // stopped.
                onCheckWsConnectionProblem(result);
                break;
        }
    }
}
