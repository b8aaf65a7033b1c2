/*
 * Shows a modal saying the chosen service is unavailable, and lets the user either just close it
 * or, when another service exists, switch to it. newInstance stores the customer type, the message
 * and the availableServiceExist flag. onCreate fills in the icon and title, and onViewCreated
 * relabels the positive button. The positive click reports the choice to the host activity before
 * backing out. The logger is assigned, and the flag saved and restored, by
 * ServiceUnavailableMessageModalFragment_Metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.MessageModalFragment;

public class ServiceUnavailableMessageModalFragment extends MessageModalFragment {

    protected Logger logger;

    /**
     * True when another service can be offered; it decides both the positive button's label and
     * whether the host activity receives RESULT_OK.
     */
    protected boolean availableServiceExist;

    public static ServiceUnavailableMessageModalFragment newInstance(CustomerType customerType,
                                                                     String message,
                                                                     boolean availableServiceExist) {

        ServiceUnavailableMessageModalFragment fragment = new ServiceUnavailableMessageModalFragment();
        fragment.customerType = customerType;
        fragment.message = message;
        fragment.availableServiceExist = availableServiceExist;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iconResId = R.drawable.ic_booking_details_service_unavailable;
        title = getString(R.string.bookingDetailsActivity_serviceUnavailableDialog_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an alternative the button keeps the label the base class gives it.
        if (availableServiceExist) {
            positiveButton.setText(R.string.bookingDetailsActivity_serviceUnavailableDialog_changeService);
        }
    }

    @Override
    public void onPositiveButtonClick() {
        logger.d("Confirm button click");
        // Only with an alternative does the host get RESULT_OK; otherwise its result is not
        // touched here, so the caller can tell a service change from a plain dismissal.
        if (availableServiceExist) {
            logger.d("Set result: OK");
            getActivity().setResult(Activity.RESULT_OK);
        }
        getActivity().onBackPressed();
    }
}
