/*
 * Asks the user to confirm signing out and reports the choice to its host activity: confirming
 * sets RESULT_OK and then goes back, and the dialog's destruction finishes the host.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;

public class LogoutAccountConfirmModalFragment extends BaseConfirmModalFragment {

    protected Logger logger;

    public static LogoutAccountConfirmModalFragment newInstance(CustomerType customerType) {
        LogoutAccountConfirmModalFragment fragment = new LogoutAccountConfirmModalFragment();
        // customerType is a base class field, set directly on the new instance rather than through
        // arguments.
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.accountInfoActivity_signOutDialog_title);
    }

    @Override
    protected String getMessageText() {
        return getString(R.string.accountInfoActivity_signOutDialog_msg);
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Logout confirm click: back with result OK");
        // The result is set before the back press because an activity's result must be set before
        // it finishes to reach its caller.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying this dialog finishes the host activity, including when cancelled, unless the
        // activity is being recreated for a configuration change.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }
}
