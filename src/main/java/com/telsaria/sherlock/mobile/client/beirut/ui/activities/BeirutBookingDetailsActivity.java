/*
 * Restyles the shared booking-details screen and swaps in a local stop-list fragment. Each color
 * override calls the base method first, then recolors the title, dropdown arrow, confirm button
 * text and journey time with primary_text, so these colors win whenever the base styling is
 * reapplied.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.telsaria.sherlock.mobile.client.beirut.ui.fragments.BeirutBookingDetailsStopListFragment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity;
import com.telsaria.taxi.mobile.client.beirut.R;

public class BeirutBookingDetailsActivity extends BookingDetailsActivity {

    @Override
    protected void initViews() {
        super.initViews();
        titleTextView.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
        arrowDownImageView.setColorFilter(ContextCompat.getColor(this, R.color.primary_text));
    }

    @Override
    protected void updateToolbarColor(CustomerType customerType) {
        super.updateToolbarColor(customerType);
        titleTextView.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
        arrowDownImageView.setColorFilter(ContextCompat.getColor(this, R.color.primary_text));
    }

    @Override
    protected void updateConfirmButtonLayout() {
        super.updateConfirmButtonLayout();
        confirmButtonTextView.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
        journeyTimeTextView.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
    }

    @Override
    protected void initStopListFragment(FragmentManager fm) {
        // Reuses a fragment already in the container, such as one the FragmentManager restored
        // after recreation; the cast throws ClassCastException if that fragment is of another
        // type.
        stopListFragment = (BeirutBookingDetailsStopListFragment) fm.findFragmentById(R.id.booking_details_stop_list_fragment);

        // A new fragment is added only when none is found, so repeated calls do not stack
        // duplicates in the container.
        if (stopListFragment == null) {
            stopListFragment = new BeirutBookingDetailsStopListFragment();
            fm.beginTransaction().add(R.id.booking_details_stop_list_fragment, stopListFragment).commit();
        }
    }
}
