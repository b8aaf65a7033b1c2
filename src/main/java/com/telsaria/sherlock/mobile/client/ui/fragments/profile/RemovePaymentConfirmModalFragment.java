/*
 * Asks the user to confirm removing a payment method, using the dialog from
 * BaseConfirmModalFragment with its own title and message. Confirming sets RESULT_OK on the host
 * activity, with that activity's own intent as the result data, and then goes back. Any
 * destruction other than a configuration change finishes the host.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;

public class RemovePaymentConfirmModalFragment extends BaseConfirmModalFragment {

    /**
     * Filled by RemovePaymentConfirmModalFragment_Metacode.applyLogger; onPositiveButtonClick
     * writes to it.
     */
    protected Logger logger;

    public static RemovePaymentConfirmModalFragment newInstance(CustomerType customerType) {
        RemovePaymentConfirmModalFragment fragment = new RemovePaymentConfirmModalFragment();
        // The field is inherited from BaseConfirmModalFragment and set directly; no arguments
        // Bundle is used.
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.accountInfoActivity_removePaymentMethodDialog_title);
    }

    @Override
    protected String getMessageText() {
        return getString(R.string.accountInfoActivity_removePaymentMethodDialog_msg);
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Confirm button click: back with result - OK");
        // The result is set before onBackPressed, so it is already in place when the host closes.
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());

        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Finishing the activity when the fragment is destroyed (other than for a configuration
        // change) closes the host for cancel and confirm alike.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }
}
