/*
 * Asks the user to confirm deleting one favourite address and, on confirmation, sends the delete
 * request through its own AddressSearchModel, whose task callbacks come back here because the
 * fragment observes it. newInstance stores the address and customer type straight in fields. The
 * title, the request and the result all read the address field, so it must be set before the
 * dialog shows. Progress starts for any task. It stops when the delete task succeeds or any task
 * fails. The outcome then closes the dialog, opens a call-support modal or shows an error message.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;

public class RemoveFavoriteAddressConfirmModalFragment extends BaseConfirmModalFragment
        implements ActiveModel.Observer {

    /**
     * Each fragment instance owns its own model, and it is registered as an observer only between
     * onCreate and onDestroy.
     */
    private AddressSearchModel addressSearchModel = new AddressSearchModel();

    protected Logger logger;

    protected FavouriteAddress address;

    public static RemoveFavoriteAddressConfirmModalFragment newInstance(CustomerType customerType,
                                                                        FavouriteAddress address) {
        RemoveFavoriteAddressConfirmModalFragment result = new RemoveFavoriteAddressConfirmModalFragment();
        result.customerType = customerType;
        result.address = address;

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addressSearchModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps callbacks from reaching a fragment being torn down. release is
        // called only when the activity itself is finishing, not on other destroys.
        addressSearchModel.unregisterObserver(this);

        if (getActivity().isFinishing()) {
            addressSearchModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected String getTitleText() {
        return address.favouriteName;
    }

    @Override
    protected String getMessageText() {
        return getString(R.string.addressesFragment_removeFavouriteAddressDialog_msg);
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Delete favorite address confirmation click");
        // The address's own customer type wins, and the fragment's type is used only when the
        // address has none.
        addressSearchModel.deleteFavouriteAddress(address, address.customerType != null ? address.customerType :
                customerType);
    }

    @Override
    public void onTaskStarted(int taskId) {
        startProgress();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // 40: delete favourite address
        if (taskId == C.tasks.DELETE_FAVOURITE_ADDRESS) {
            stopProgress();
            BaseResponse response = (BaseResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                logger.i("On delete favorite address result: back");
                // The deleted address goes back as the activity result under "ADDRESS" only when
                // the back stack holds exactly one entry. In every OK case the dialog then backs
                // out.
                if (getFragmentManager().getBackStackEntryCount() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("ADDRESS", address);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                }
                getActivity().onBackPressed();
            } else if (response.status == ResponseStatus.GLOBAL_ADDRESS) {
                logger.i("On delete favorite address result: address is global, show call support dialog");
                // For GLOBAL_ADDRESS this modal is replaced by a call-support prompt that carries
                // the server's message, and the prompt joins the back stack.
                // commitAllowingStateLoss lets the commit go through even after the activity's
                // state was saved.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                        R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
                ft.replace(R.id.baseActionActivity_fragmentContainer,
                        CallSupportCenterConfirmModalFragment.newInstance(customerType, response.errorMessage));
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            } else {
                ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // Progress stops for any failed task id, and the connection-error handling is left to the
        // base class.
        stopProgress();
        onCheckWsConnectionProblem(result);
    }
}
