/*
 * Shows a title-less confirmation modal, with its own message and positive and negative button
 * texts, for agreeing to read contacts. A positive click logs, sets RESULT_OK on the hosting
 * activity with that activity's own intent, goes back, and then passes RESULT_OK to any target
 * fragment. When the fragment is destroyed while the back stack is empty, the hosting activity is
 * finished.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;

public class ReadContactsAgreementConfirmModalFragment extends BaseConfirmModalFragment {
    /**
     * Filled by ReadContactsAgreementConfirmModalFragment_Metacode.applyLogger;
     * onPositiveButtonClick uses it without a null check.
     */
    protected Logger logger;

    public static ReadContactsAgreementConfirmModalFragment newInstance(CustomerType customerType){
        ReadContactsAgreementConfirmModalFragment fragment = new ReadContactsAgreementConfirmModalFragment();
        // The customer type is written straight onto the inherited field rather than passed
        // through fragment arguments.
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPositiveButtonText(getString(R.string.readContactsAgreementConfirmModalFragment_positive));
        setNegativeButtonText(getString(R.string.readContactsAgreementConfirmModalFragment_negative));
    }

    @Override
    protected String getTitleText() {
        // use titleless behaviour
        return null;
    }

    @Override
    protected String getMessageText() {
        return getString(R.string.readContactsAgreementConfirmModalFragment_message);
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Confirm button click: back with result - OK");
        // The result is set before going back, so it is already in place if the back press ends
        // the activity.
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().onBackPressed();
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null){
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /**
         *  Check if we need to finish parent Activity - in case of empty back stack
         */
        if (getFragmentManager().getBackStackEntryCount() == 0){
            getActivity().finish();
        }
    }
}
