/*
 * Shows a success dialog after a booking is confirmed or amended, with the booking number in the
 * header and colours chosen by customer type. onViewCreated fills and styles the views, wires the
 * Repeat, Return and confirm buttons, then starts a staggered entry animation. Repeat and Return
 * set an activity result and go back, while confirm just goes back. specialRoute hides Return and
 * narrows the action row. onDestroy finishes the activity when the fragment back stack is empty.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

public class SuccessConfirmBookingModalFragment extends BaseModalFragment {

    protected Logger logger;

    /**
     * Both values are in milliseconds, as used by ViewPropertyAnimator.
     */
    private static final int VIEW_ANIMATION_START_DELAY = 500;
    private static final int VIEW_ANIMATION_DURATION = 600;

    /**
     * RETAIL selects the "individual" drawables; any other value, including null, selects the
     * "corporate" ones.
     */
    protected CustomerType customerType;

    /**
     * Formatted into the header string as its argument.
     */
    protected String number;

    /**
     * AMEND hides the action row and uses the "amended" message; any other value is treated as a
     * new confirmation.
     */
    protected BookingOperationType operationType;

    /**
     * When true, only the Repeat action is offered and it is restyled as a single button.
     */
    protected boolean specialRoute;

    protected CustomerTypeButton positiveButton;

    protected TextView headerTextView;

    protected ImageView titleIconImageView;

    protected TextView titleTextView;

    protected TextView messageTextView;

    protected LinearLayout bookingActionLayout;

    protected View bookingActionButtonsDividerView;

    protected TextView repeatTextView;

    protected TextView returnTextView;

    public static SuccessConfirmBookingModalFragment newInstance(CustomerType customerType, String number, BookingOperationType operationType, boolean specialRoute) {
        SuccessConfirmBookingModalFragment fragment = new SuccessConfirmBookingModalFragment();
        fragment.customerType = customerType;
        fragment.number = number;
        fragment.operationType = operationType;
        fragment.specialRoute = specialRoute;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_confirm_booking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The number is passed as the format argument of the header string.
        headerTextView.setText(getString(R.string.historyItemActivity_jobConfirmedDialog_header, number));
        headerTextView.setBackgroundResource(customerType == CustomerType.RETAIL
                ? R.drawable.shape__dialog_header_individual_bg
                : R.drawable.shape__dialog_header_corporate_bg);
        titleIconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));

        messageTextView.setText(operationType == BookingOperationType.AMEND
                ? R.string.historyItemActivity_jobAmendedDialog_msg
                : R.string.historyItemActivity_jobConfirmedDialog_msg);

        // The Repeat and Return row is removed from layout for amendments, so only the confirm
        // button remains.
        bookingActionLayout.setVisibility(operationType == BookingOperationType.AMEND ? View.GONE : View.VISIBLE);
        bookingActionLayout.setBackgroundResource(customerType == CustomerType.RETAIL
                ? R.drawable.shape__success_booking_confirm_action_button_layout_individual_bg
                : R.drawable.shape__success_booking_confirm_action_button_layout_corporate_bg);
        repeatTextView.setBackgroundResource(customerType == CustomerType.RETAIL
                ? R.drawable.selector__success_booking_confirm_repeat_individual_button
                : R.drawable.selector__success_booking_confirm_repeat_corporate_button);
        repeatTextView.setTextColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        // The result is set before onBackPressed so it is already in place if going back finishes
        // the activity.
        repeatTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Repeat button click: back with result - REPEAT_BOOKING");
                getActivity().setResult(C.results.REPEAT_BOOKING);
                getActivity().onBackPressed();
            }
        });
        returnTextView.setBackgroundResource(customerType == CustomerType.RETAIL
                ? R.drawable.selector__success_booking_confirm_return_individual_button
                : R.drawable.selector__success_booking_confirm_return_corporate_button);
        returnTextView.setTextColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        returnTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Return button click: back with result - RETURN_BOOKING");
                getActivity().setResult(C.results.RETURN_BOOKING);
                getActivity().onBackPressed();
            }
        });

        // This block must run after the normal styling at 467, since it replaces the Repeat
        // background set there. The row gets 56dp side margins and a 16dp top margin; the cast
        // assumes the row's parent is a LinearLayout.
        if (specialRoute) {
            returnTextView.setVisibility(View.GONE);
            bookingActionButtonsDividerView.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bookingActionLayout.getLayoutParams();
            layoutParams.setMargins(AppUtils.dpToPx(56), AppUtils.dpToPx(16), AppUtils.dpToPx(56), 0);
            bookingActionLayout.setLayoutParams(layoutParams);
            repeatTextView.setBackgroundResource(customerType == CustomerType.RETAIL
                    ? R.drawable.selector__success_booking_confirm_single_individual_button
                    : R.drawable.selector__success_booking_confirm_single_corporate_button);
        }

        positiveButton.setCustomerType(customerType);
        positiveButton.setBackgroundResource(customerType == CustomerType.RETAIL
                ? R.drawable.selector__confirm_success_booking_button_individual
                : R.drawable.selector__confirm_success_booking_button_corporate);
        // Confirm goes back without setting a result.
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Confirm button click");
                getActivity().onBackPressed();
            }
        });
        // Runs last so it sees the final visibility chosen above.
        startEnterViewAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When no fragment back stack entries remain after this dialog is destroyed, the host
        // activity is finished as well.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    /**
     * Timeline, with offsets in pixels: the icon scales from 0 and rises 150 over 700 ms from the
     * start. The header fades in over 600 ms. Title and message rise 50 from 200 ms to 800 ms. The
     * confirm button and action row fade in from 500 ms to 1100 ms.
     */
    private void startEnterViewAnimation() {
        titleIconImageView.setScaleX(0);
        titleIconImageView.setScaleY(0);
        titleIconImageView.setAlpha(0f);
        titleIconImageView.setTranslationY(150);
        titleIconImageView.animate().scaleX(1).scaleY(1).alpha(1).setDuration(700);
        titleIconImageView.animate().translationY(0).setDuration(700);

        headerTextView.setAlpha(0f);
        headerTextView.animate().alpha(1).setDuration(VIEW_ANIMATION_DURATION);

        titleTextView.setAlpha(0f);
        titleTextView.setTranslationY(50);
        titleTextView.animate().translationY(0).alpha(1).setDuration(VIEW_ANIMATION_DURATION)
                .setStartDelay(200);

        messageTextView.setAlpha(0f);
        messageTextView.setTranslationY(50);
        messageTextView.animate().translationY(0).alpha(1).setDuration(VIEW_ANIMATION_DURATION)
                .setStartDelay(200);

        positiveButton.setAlpha(0f);
        positiveButton.setTranslationY(150);
        positiveButton.animate().translationY(0).alpha(1).setDuration(VIEW_ANIMATION_DURATION)
                .setStartDelay(VIEW_ANIMATION_START_DELAY);

        // The action row is skipped for amendments because it is already GONE.
        if (operationType != BookingOperationType.AMEND) {
            bookingActionLayout.setAlpha(0f);
            bookingActionLayout.animate().alpha(1).setDuration(VIEW_ANIMATION_DURATION)
                    .setStartDelay(VIEW_ANIMATION_START_DELAY);

            // With specialRoute the Return button is hidden, so neither button slides in from the
            // sides.
            if (!specialRoute) {
                repeatTextView.setTranslationX(-50);
                returnTextView.setTranslationX(50);
                repeatTextView.animate().translationX(0)
                        .setDuration(VIEW_ANIMATION_DURATION)
                        .setStartDelay(VIEW_ANIMATION_START_DELAY);
                returnTextView.animate().translationX(0)
                        .setDuration(VIEW_ANIMATION_DURATION)
                        .setStartDelay(VIEW_ANIMATION_START_DELAY);
            }
        }
    }
}
