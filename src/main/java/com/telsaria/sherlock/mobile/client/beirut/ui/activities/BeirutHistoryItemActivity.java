/*
 * Colors the history-item screen by customer type: RETAIL gets the individual colors and
 * drawables, and every other type falls through to the corporate ones. initViews styles the action
 * menu button and the button layout after the base setup. updateJobDateView recolors the date
 * message only for BOOKED bookings. The two setActionButton hooks replace the base styling of each
 * action button.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutHistoryItemActivity extends HistoryItemActivity {

    @Override
    protected void initViews() {
        super.initViews();
        // For example, a RETAIL customer gets the individual icon tint, selector and primary
        // color, while any other value, including null, gets the corporate set.
        actionMenuButton.setColorFilter(
                ContextCompat.getColor(this,
                        getCustomerType() == CustomerType.RETAIL ? R.color.history_item_activity_action_button_icon_individual_color
                                : R.color.history_item_activity_action_button_icon_corporate_color
                )
        );
        actionMenuButton.setBackground(ContextCompat.getDrawable(this, getCustomerType() == CustomerType.RETAIL
                ? R.drawable.selector__history_item_individual_action_button
                : R.drawable.selector__history_item_corporate_action_button)
        );
        actionButtonLayout.setBackgroundColor(
                ContextCompat.getColor(this, getCustomerType() == CustomerType.RETAIL
                        ? R.color.individual_primary_color : R.color.corporate_primary_color
                )
        );

    }

    @Override
    protected void updateJobDateView(BookingDetails bookingDetails) {
        super.updateJobDateView(bookingDetails);
        // Other statuses keep whatever color the base method set. For BOOKED, RETAIL customers get
        // primary_text and all others get individual_primary_color, not the corporate color.
        if (bookingDetails.status == BookingStatus.BOOKED) {
            jobDateMessageTextView.setTextColor(ContextCompat.getColor(this, getCustomerType() == CustomerType.RETAIL
                    ? R.color.primary_text : R.color.individual_primary_color
            ));
        }
    }

    @Override
    protected void setActionButtonTextColor(TextView actionButtonTextView) {
        // Does not call super, so only this color is applied; non-RETAIL text gets white_text.
        actionButtonTextView.setTextColor(ContextCompat.getColor(this,
                getCustomerType() == CustomerType.RETAIL ? R.color.history_item_activity_action_button_icon_individual_color
                        : R.color.white_text
        ));
    }

    @Override
    protected void setActionButtonBackground(LinearLayout actionButton) {
        actionButton.setBackground(ContextCompat.getDrawable(this,
                getCustomerType() == CustomerType.RETAIL ? R.drawable.selector__history_item_individual_action_button
                        : R.drawable.selector__history_item_corporate_action_button
        ));
    }
}
