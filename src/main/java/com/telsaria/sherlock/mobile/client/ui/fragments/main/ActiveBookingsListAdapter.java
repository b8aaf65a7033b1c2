/*
 * Backs a swipe-to-remove list of active bookings: the base adapter calls the create and bind
 * hooks here, which inflate layouts and fill each row from a BookingListDto. Each booking row
 * shows an account-type stripe, the driver name and photo when the SHOW_DRIVER_DETAILS preference
 * allows, a colored status badge, the job number, and pickup and drop texts. The header shows the
 * booking count and is rewritten when it is bound and after each swipe removal. The prefs and app
 * fields are filled by the injection in ActiveBookingsListAdapter_Metacode and are read during
 * binding, so that injection has to happen before rows are bound.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.SupermarketBookingUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.history.BookingListDto;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ActiveBookingsListAdapter extends SwipeToRemoveAdapter<BookingListDto> {

    /**
     * Holder for both the header and the footer row; headerTextView is not set by the constructor
     * but assigned by ActiveBookingsListAdapter_HeaderViewHolder_Metacode from the id
     * headerViewHolder_headerTextView.
     */
    public static class HeaderViewHolder extends BaseViewHolder {

        TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for one booking row; its eight view fields are assigned in
     * ActiveBookingsListAdapter_ItemViewHolder_Metacode, so adding a field here also needs a
     * matching lookup there and an id in the inflated row layout.
     */
    public static class ItemViewHolder extends SwipeToRemoveAdapter.ItemViewHolder {

        TextView dropoffTextView;

        ImageView driverImageView;

        TextView driverNameTextView;

        View accountIndicatorView;

        TextView statusTextView;

        TextView numberTextView;

        TextView pickupTextView;

        ImageView dropoffImageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Read while binding for the SHOW_DRIVER_DETAILS flag, which counts as true when the key is
     * absent.
     */
    protected SharedPreferences prefs;

    /**
     * Context for strings, colors and plurals, and the cache directory that driver photos are
     * loaded from.
     */
    protected Application app;

    public ActiveBookingsListAdapter(List<BookingListDto> data,
                                     OnItemRemoveListener<BookingListDto> listItemRemovingListener,
                                     OnListItemSelectedListener<BookingListDto> listItemSelectedListener) {
        super(data, true, true, listItemSelectedListener);

        // The remove listener is set after the base constructor, which receives only the selection
        // listener.
        setOnItemRemoveListener(listItemRemovingListener);
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__base_recycler_view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_active_job_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer reuses the header layout and holder type; no footer bind hook is overridden
        // here, so this class never sets the footer's text.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__base_recycler_view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder viewHolder) {
        // The cast relies on onCreateHeaderViewHolder returning a HeaderViewHolder.
        updateHeaderText((HeaderViewHolder) viewHolder);
    }

    @Override
    protected void onItemRemoved() {
        // After a swipe removal the header count is recomputed from the current data size;
        // headerViewHolder is held by the base adapter.
        updateHeaderText((HeaderViewHolder) headerViewHolder);
    }

    @Override
    public void onBindItemViewHolder(SwipeItemViewHolder baseViewHolder, int dataPosition, int adapterPosition) {
        // The base bind runs first, then the booking-specific views are filled.
        super.onBindItemViewHolder(baseViewHolder, dataPosition, adapterPosition);

        ItemViewHolder holder = (ItemViewHolder) baseViewHolder;
        BookingListDto dto = data.get(dataPosition);
        // A null entry leaves a recycled row showing whatever it displayed before.
        if (dto != null) {
            // Only RETAIL gets the individual stripe; every other customer type, null included,
            // gets the corporate one.
            if (dto.customerType == CustomerType.RETAIL) {
                holder.accountIndicatorView.setBackgroundResource(R.drawable.shape__active_job_account_individual_indicator_bg);
            } else {
                holder.accountIndicatorView.setBackgroundResource(R.drawable.shape__active_job_account_corporate_indicator_bg);
            }

            if (prefs.getBoolean("SHOW_DRIVER_DETAILS", true)) {
                holder.driverImageView.setVisibility(View.VISIBLE);
                holder.driverNameTextView.setVisibility(View.VISIBLE);

                // Without an assigned driver the row shows the pending label and the default
                // driver image.
                if (dto.driver != null) {
                    fillDriverDetails(holder, dto);
                } else {
                    fillDriverPendingDetails(holder);
                }

                // Delivery bookings get a tinted box to the left of the driver name; setting the
                // left compound drawable replaces any drawable already in that slot.
                if (BooleanUtils.isTrue(dto.service.delivery)) {
                    addDeliveryIcon(holder.driverNameTextView);
                }

                if (BooleanUtils.isTrue(dto.service.delivery)) {
                    addDeliveryIcon(holder.driverNameTextView);
                }
            } else {
                // With driver details hidden, both driver views are removed from layout and the
                // delivery icon goes on the job number instead.
                holder.driverNameTextView.setVisibility(View.GONE);
                holder.driverImageView.setVisibility(View.GONE);

                if (BooleanUtils.isTrue(dto.service.delivery)) {
                    addDeliveryIcon(holder.numberTextView);
                }
            }

            holder.statusTextView.setText(JobHelper.getBookingStatusDescription(dto.status));
            // BOOKED and WAITING_FOR_CONFIRMATION each have their own badge background and text
            // color; every other status uses the in-progress style.
            if (dto.status == BookingStatus.BOOKED) {
                holder.statusTextView.setBackgroundResource(R.drawable.shape__active_job_status_booked_bg);
                holder.statusTextView.setTextColor(ContextCompat.getColor(app, R.color.job_item_status_booked_text_color));
            } else if (dto.status == BookingStatus.WAITING_FOR_CONFIRMATION) {
                holder.statusTextView.setBackgroundResource(R.drawable.shape__active_job_status_pending_bg);
                holder.statusTextView.setTextColor(ContextCompat.getColor(app, R.color.job_item_status_pending_active_booking_text_color));
            } else {
                holder.statusTextView.setBackgroundResource(R.drawable.shape__active_job_status_in_progress_bg);
                holder.statusTextView.setTextColor(ContextCompat.getColor(app, R.color.job_item_status_in_progress_active_booking_text_color));
            }

            holder.numberTextView.setText(app.getString(R.string.common_jobNumberFormat, dto.number));


            holder.pickupTextView.setText(new AddressSpannable(holder.pickupTextView.getContext(), dto.getPickup()));
            // The route icon is reset on each bind because the as-directed branch below swaps it
            // for the time icon, which a recycled row would otherwise keep.
            holder.dropoffImageView.setImageResource(R.drawable.ic_booking_route_to);
            String drop = dto.getDrop();
            // routeInfo only changes the drop text: as-directed bookings show a duration, and an
            // empty drop with destinationUnknown shows the unknown-destination label.
            if (dto.routeInfo != null) {
                if (dto.routeInfo.asDirected) {
                    // Up to 59 minutes uses the minutes-only string; longer durations are split,
                    // e.g. 135 minutes passes 135 / 60 = 2 hours and 135 % 60 = 15 minutes, while
                    // 45 passes just 45.
                    drop = dto.routeInfo.asDirectedMinutes <= 59 ?
                            app.getString(R.string.historyActivity_historyItem_asDirected, dto.routeInfo.asDirectedMinutes) :
                            app.getString(R.string.historyActivity_historyItem_asDirected_hour, dto.routeInfo.asDirectedMinutes / 60, dto.routeInfo.asDirectedMinutes % 60);
                    holder.dropoffImageView.setImageResource(R.drawable.ic_booking_route_time);
                } else if (StringUtils.isEmpty(drop) && dto.routeInfo.destinationUnknown) {
                    drop = app.getString(R.string.historyActivity_historyItem_destinationUnknown);
                }
            }

            holder.dropoffTextView.setText(new AddressSpannable(holder.dropoffTextView.getContext(), drop));
        }
    }

    /**
     * Used both when no driver is assigned and for supermarket bookings even when a driver is set.
     */
    protected void fillDriverPendingDetails(ItemViewHolder holder) {
        holder.driverNameTextView.setText(R.string.historyActivity_historyItem_pending);
        holder.driverImageView.setImageResource(R.drawable.ic_driver_default);
    }

    protected void fillDriverDetails(ItemViewHolder holder, BookingListDto bookingItem) {
        // A supermarket booking shows the pending label and default image in place of the driver's
        // name and photo.
        if (SupermarketBookingUtils.isSupermarketBooking(bookingItem)) {
            fillDriverPendingDetails(holder);
        } else {
            holder.driverNameTextView.setText(bookingItem.driver.name);

            // The photo comes from a file in the app cache directory named after photoId, resized
            // and center-cropped to 56dp square and rounded with a 28dp value; with no photoId the
            // image view keeps whatever it already shows.
            if (bookingItem.driver.photoId != null) {
                Picasso.get()
                        .load(new File(app.getCacheDir(), bookingItem.driver.photoId.toString()))
                        .resize(AppUtils.dpToPx(56), AppUtils.dpToPx(56))
                        .centerCrop()
                        .placeholder(R.drawable.ic_driver_default)
                        .transform(new RoundedTransformation(AppUtils.dpToPx(28)))
                        .into(holder.driverImageView);
            }
        }
    }

    /**
     * Wraps the delivery drawable so it can be tinted, then places it left of the text with 8dp
     * padding, replacing any left drawable already there.
     */
    private void addDeliveryIcon(TextView textView) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(MetaHelper.app(), R.drawable.ic_history_item_delivery_box));
        DrawableCompat.setTint(drawable,
                ContextCompat.getColor(MetaHelper.app(), R.color.active_bookings_item_delivery_icon_color));
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setCompoundDrawablePadding(AppUtils.dpToPx(8));
    }

    /**
     * Joins the title formatted with the item count and the plural form chosen for that count,
     * e.g. three bookings give the title with 3, a space, then the quantity string for 3.
     */
    protected void updateHeaderText(HeaderViewHolder headerViewHolder) {
        headerViewHolder.headerTextView.setText(app.getString(R.string.activeBookingsListFragment_activeJobsTitle, data.size()) + " " + app.getResources().getQuantityString(R.plurals.count_orders, data.size()));
    }

    @Override
    public void replaceData(List<BookingListDto> data) {
        // The given list replaces the held reference and the whole list is redrawn, so the header
        // count refreshes when the header is bound again.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    protected String getIntroductionPrefsKey() {
        // Key under which the base adapter records the introduction state for this list.
        return "ACTIVE_BOOKINGS_INTRODUCTION_OPENED";
    }
}
