/*
 * Confirmation dialog for removing a booking from favourites, titled with the favourite's name.
 * Confirming sends removeFavouriteBooking to the inherited model. When the task matching getTaskId
 * succeeds with status OK, the booking's favourite flag is cleared before the base class handles
 * the result.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

public class RemoveFavoriteBookingModalFragment extends BaseBookingConfirmModalFragment {

    protected Logger logger;

    public static RemoveFavoriteBookingModalFragment newInstance(BookingDetails bookingDetails) {
        RemoveFavoriteBookingModalFragment fragment = new RemoveFavoriteBookingModalFragment();
        fragment.bookingDetails = bookingDetails;
        fragment.customerType = bookingDetails.customerType;
        return fragment;
    }

    @Override
    protected String getMessageText() {
        return getString(R.string.historyList_action_removeFavorite_msg);
    }

    @Override
    protected String getTitleText() {
        // The title is the stored favourite name rather than a string resource.
        return bookingDetails.favouriteName;
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Remove favorite booking confirmation click");
        jobHistoryModel.removeFavouriteBooking(bookingDetails);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Clearing the flag before calling super means any use of bookingDetails in the base
        // handling sees the booking as no longer a favourite. A non-OK status leaves the flag
        // unchanged.
        if (taskId == getTaskId()) {
            BaseResponse response = (BaseResponse) result.value;
            if (response.status == ResponseStatus.OK) {
                bookingDetails.favourite = false;
            }
        }
        super.onTaskSucceeded(result, taskId);
    }

    @Override
    protected int getResultCode() {
        return 105;
    }

    @Override
    protected int getTaskId() {
        return 75;
    }
}
