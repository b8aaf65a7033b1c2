/*
 * Builds the stop rows of the booking details screen from a list of stops, colored for the
 * customer type. updateStopListLayout clears the container and inflates one row per stop, choosing
 * the pickup, intermediate or dropoff layout from the stop's position. Each row carries an address
 * text and a click handler, and intermediate rows also get a delete icon. An "add stop" row is
 * appended when there are two or more stops. Clicks go to the host activity through Callbacks,
 * with the position or Stop captured when the row was built, so the host must rebuild the list
 * after the stops change.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.ArrayList;

import org.brooth.jeta.Provider;

/**
 * Stop rows of the booking details screen: a tap on a row edits the stop, intermediate stops can
 * be deleted and a last row adds a stop. The host activity implements Callbacks.
 */
public class BookingDetailsStopListFragment extends ChinaFragment {

    /**
     * Set by static injection at class load; newInstance returns provider.get().
     */
    protected static Provider<BookingDetailsStopListFragment> provider;

    protected Logger logger;

    /**
     * updateStopListLayout returns early while this is null, so a call made before the view is
     * bound draws nothing.
     */
    protected LinearLayout stopListLayout;

    static {
        MetaHelper.injectStatic(BookingDetailsStopListFragment.class);
    }

    public interface Callbacks {
        /**
         * Receives the Stop object itself, not its index.
         */
        void onDeleteStopClick(Stop stop);
        void onAddStopClick();
        /**
         * The position is the stop's index in the list passed to updateStopListLayout, and the
         * type tells which kind of row was tapped.
         */
        void onEditStopClick(int editStopPosition, AddressSearchType addressSearchType);
    }

    public static BookingDetailsStopListFragment newInstance() {
        return provider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__booking_details_stop_list, container, false);
    }

    /**
     * Rebuilds every row; the first stop is the pickup and the last one (of two or more) the
     * dropoff.
     */
    public void updateStopListLayout(ArrayList<Stop> stops, CustomerType customerType) {
        // A null layout or a detached fragment makes the call a no-op, and the old rows stay.
        if (stopListLayout == null || getActivity() == null) {
            return;
        }
        // The host activity must implement Callbacks, or this cast throws.
        final Callbacks callbacks = (Callbacks) getActivity();
        // All rows are removed first, so each call rebuilds the list from scratch.
        stopListLayout.removeAllViews();
        updateCustomerType(customerType);

        for (int i = 0; i < stops.size(); i++) {
            final Stop stop = stops.get(i);
            final int position = i;
            // Index 0 is checked first, so one stop gives just a pickup; three stops give a
            // pickup, an intermediate and a dropoff.
            final AddressSearchType addressSearchType = i == 0 ? AddressSearchType.PICKUP
                    : i == stops.size() - 1 ? AddressSearchType.DROPOFF : AddressSearchType.INTERMEDIATE;
            int layoutResId = addressSearchType == AddressSearchType.PICKUP ? R.layout.layout__item_address_search_pickup
                    : addressSearchType == AddressSearchType.INTERMEDIATE ? R.layout.layout__item_address_search_intermediate
                    : R.layout.layout__item_address_search_dropoff;
            // The row is inflated with no parent; its size and place in the container come from
            // addView below.
            LinearLayout stopItem = (LinearLayout) View.inflate(getActivity(), layoutResId, null);
            customizeAddressItemIcons(stopItem, customerType);

            CustomFontTextView addressTextView = new CustomFontTextView(getActivity());
            addressTextView.setSingleLine(true);
            // A stop without an address shows an empty row that can still be tapped to edit.
            addressTextView.setText(stop.address == null ? null : new AddressSpannable(getActivity(), stop.address));
            setTextViewTextColor(addressTextView, customerType);
            setTextViewCursorColor(addressTextView, customerType);
            // Zero width with weight 1 lets the address take the space left over beside the icons
            // and the delete button.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textParams.setMargins(0, AppUtils.dpToPx(8), AppUtils.dpToPx(8), AppUtils.dpToPx(8));
            stopItem.addView(addressTextView, textParams);
            // position and addressSearchType are fixed when the row is built, so the list must be
            // rebuilt after any change to the stops.
            stopItem.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Stop click: edit stop %d", position);
                    callbacks.onEditStopClick(position, addressSearchType);
                }
            });

            // Only intermediate stops can be deleted; the pickup and dropoff rows have no delete
            // icon.
            if (addressSearchType == AddressSearchType.INTERMEDIATE) {
                ImageView deleteImageView = new ImageView(getActivity());
                deleteImageView.setImageResource(R.drawable.ic_booking_details_delete_stop);
                deleteImageView.setContentDescription(getString(R.string.bookingDetailsStopListFragment_deleteStop));
                deleteImageView.setColorFilter(UiHelper.getCustomerTypeTextColor(customerType));
                deleteImageView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        logger.d("Delete stop click");
                        callbacks.onDeleteStopClick(stop);
                    }
                });
                // The delete icon is a fixed 40 dp square at the end of the row.
                stopItem.addView(deleteImageView, new LinearLayout.LayoutParams(AppUtils.dpToPx(40), AppUtils.dpToPx(40)));
            }
            stopListLayout.addView(stopItem);
        }

        // With one stop there is no "add stop" row, so a stop can be added only once a second one
        // exists.
        if (stops.size() > 1) {
            CustomFontTextView addStopTextView = new CustomFontTextView(getActivity());
            addStopTextView.setText(R.string.bookingDetailsStopListFragment_addStop);
            setTextViewTextColor(addStopTextView, customerType);
            // The 40 dp left padding indents the add text.
            addStopTextView.setPadding(AppUtils.dpToPx(40), AppUtils.dpToPx(8), AppUtils.dpToPx(8), AppUtils.dpToPx(8));
            addStopTextView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Add stop click");
                    callbacks.onAddStopClick();
                }
            });
            stopListLayout.addView(addStopTextView);
        }
    }

    public void updateCustomerType(CustomerType customerType) {
        // Only the container's background changes here; the rows keep their colors until the next
        // rebuild.
        stopListLayout.setBackgroundColor(UiHelper.getToolbarCustomerTypePrimaryColor(customerType));
    }

    /**
     * Icons and connector views are optional in the row layouts, so each is tinted only if present.
     */
    protected void customizeAddressItemIcons(LinearLayout stopItem, CustomerType customerType) {
        int color = UiHelper.getCustomerTypePlainColor(customerType);
        ImageView markerImageView = (ImageView) stopItem.findViewById(R.id.addressSearchItem_markerImageView);
        if (markerImageView != null) {
            markerImageView.setColorFilter(color);
        }
        View followView = stopItem.findViewById(R.id.addressSearchItem_followView);
        if (followView != null) {
            followView.setBackgroundColor(color);
        }
        View precedeView = stopItem.findViewById(R.id.addressSearchItem_precedeView);
        if (precedeView != null) {
            precedeView.setBackgroundColor(color);
        }
    }

    protected void setTextViewTextColor(TextView textView, CustomerType customerType) {
        textView.setTextColor(UiHelper.getCustomerTypeTextColor(customerType));
    }

    /**
     * Does nothing here; a subclass can override it to color the cursor.
     */
    protected void setTextViewCursorColor(TextView textView, CustomerType customerType) {
    }
}
