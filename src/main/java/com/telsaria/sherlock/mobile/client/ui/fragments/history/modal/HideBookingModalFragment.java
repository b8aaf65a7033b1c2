/*
 * Confirmation dialog for hiding a booking from history, built on BaseBookingConfirmModalFragment,
 * which provides the jobHistoryModel, bookingDetails and customerType fields. The class supplies
 * only the title, message, icon, the hide request and two fixed integer codes; it overrides no
 * task callbacks.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

public class HideBookingModalFragment extends BaseBookingConfirmModalFragment {

    protected Logger logger;

    /**
     * The booking is stored on the field and not in fragment arguments.
     */
    public static HideBookingModalFragment newInstance(BookingDetails bookingDetails) {
        HideBookingModalFragment fragment = new HideBookingModalFragment();
        fragment.bookingDetails = bookingDetails;
        fragment.customerType = bookingDetails.customerType;
        return fragment;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.historyActionMenuFragment_hideDialog_title);
    }

    @Override
    protected String getMessageText() {
        return getString(R.string.historyActionMenuFragment_hideDialog_msg);
    }

    @Override
    protected int getTitleIconImageResId() {
        return R.drawable.ic_history_item_action_hide;
    }

    @Override
    protected void onPositiveButtonClick() {
        logger.d("Hide booking confirmation click");
        // Only starts the request; this class adds no handling of its outcome.
        jobHistoryModel.hideBooking(bookingDetails);
    }

    @Override
    protected int getResultCode() {
        return 106;
    }

    @Override
    protected int getTaskId() {
        return 68;
    }
}
