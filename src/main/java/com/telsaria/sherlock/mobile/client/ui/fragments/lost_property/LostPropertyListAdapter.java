/*
 * Binds lost-property bookings into a filterable list. Each row shows time, date, status, job
 * number, and pickup and drop-off addresses, with matches of the current filter query highlighted.
 * onBindItemViewHolder calls the update helpers in turn. Each helper lets HistoryViewHelper fill
 * its views, then reads the text back and re-sets it through UiHelper.highlightText with
 * filterQuery. The diffing and compare overrides decide which rows are the same booking, when a
 * row's content changed, and that the newest bookings come first.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.lost_property;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.Date;
import java.util.List;

public class LostPropertyListAdapter extends BaseFilterAdapter<BookingDetails> {

    /**
     * The constructor assigns none of these view references, so they stay null until a find-views
     * pass, such as the one in LostPropertyListAdapter_ViewHolder_Metacode, fills them from the
     * row layout.
     */
    public static class ViewHolder extends BaseRecyclerAdapter.BaseItemViewHolder {
        TextView statusTextView;
        TextView pickupTextView;
        TextView dropoffTextView;
        TextView timeTextView;
        TextView dateTextView;
        TextView orderNumTextView;
        View divider;
        ImageView dropoffTypeImageView;
        TextView dropoffTypeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Used to format the job number, so it must be set before any row with a non-blank number is
     * bound: updateBookingNumber reads it without a check.
     */
    protected Resources resources;

    public LostPropertyListAdapter(OnListItemSelectedListener<WrappedEntity<BookingDetails>> clickListener) {
        super(false, false, clickListener);
    }

    @Override
    public BaseRecyclerAdapter.BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__lost_property_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(BaseRecyclerAdapter.BaseItemViewHolder viewHolder, int dataPosition,
            int adapterPosition) {
        ViewHolder itemViewHolder = (ViewHolder) viewHolder;
        BookingDetails entity = data.get(dataPosition).entity;

        updateDateViews(itemViewHolder.timeTextView, itemViewHolder.dateTextView, entity.date);
        HistoryViewHelper.updateStatusView(itemViewHolder.statusTextView, entity.status);
        updateBookingNumber(itemViewHolder.orderNumTextView, entity.number);
        updateStopListView(itemViewHolder, entity.getStops(), entity.routeInfo);

        // Only the last data row hides its divider. With three items, position 2 gets INVISIBLE,
        // which keeps its space. Positions 0 and 1 are set back to VISIBLE because a recycled
        // holder may still carry the hidden state.
        if (dataPosition == data.size() - 1) {
            itemViewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    public void updateDateViews(TextView timeTextView, TextView dateTextView, Date date) {
        HistoryViewHelper.updateDateViews(timeTextView, dateTextView, date);

        // By this point the helper has written the formatted text, so it is read back as plain
        // text and highlighted exactly as the user sees it.
        timeTextView.setText(UiHelper.highlightText(timeTextView.getText().toString(), filterQuery));
        dateTextView.setText(UiHelper.highlightText(dateTextView.getText().toString(), filterQuery));
    }

    public void updateBookingNumber(TextView orderNumTextView, String number) {
        // A blank number collapses the view with GONE, so no empty label or gap is left.
        if (StringUtils.isNotBlank(number)) {
            orderNumTextView.setVisibility(View.VISIBLE);
            orderNumTextView.setText(UiHelper.highlightText(resources
                    .getString(R.string.common_jobNumberFormat, number), filterQuery));
        } else {
            orderNumTextView.setVisibility(View.GONE);
        }
    }

    public void updateStopListView(ViewHolder itemViewHolder, List<Stop> stops, RouteInfo routeInfo) {
        HistoryViewHelper.StopsViewHolder viewHolder =
                new HistoryViewHelper.StopsViewHolder(itemViewHolder.pickupTextView,
                        itemViewHolder.dropoffTypeImageView,
                        itemViewHolder.dropoffTypeTextView,
                        itemViewHolder.dropoffTextView);

        // Calling toString on the filled text below keeps only the characters, so any spans the
        // helper set are replaced by the AddressSpannable styling plus highlighting.
        HistoryViewHelper.updateStopListView(viewHolder, stops, routeInfo, R.color.primary_text);

        TextView pickupText = itemViewHolder.pickupTextView;
        TextView dropoffText = itemViewHolder.dropoffTextView;

        AddressSpannable underLinedPickup = new AddressSpannable(itemViewHolder.pickupTextView.getContext(),
                pickupText.getText().toString());
        AddressSpannable underLinedDropoff = new AddressSpannable(itemViewHolder.dropoffTextView.getContext(),
                dropoffText.getText().toString());

        pickupText.setText(UiHelper.highlightText(underLinedPickup, filterQuery));
        dropoffText.setText(UiHelper.highlightText(underLinedDropoff, filterQuery));
    }

    @Override
    protected boolean areContentsTheSame(WrappedEntity<BookingDetails> oldItem, WrappedEntity<BookingDetails> newItem) {
        // Two wrappers for the same booking count as unchanged only when both version and status
        // match; a difference in any other field alone does not make this return false.
        return (oldItem.entity.version == newItem.entity.version
                && oldItem.entity.status == newItem.entity.status);
    }

    @Override
    protected boolean areItemsTheSame(WrappedEntity<BookingDetails> item1, WrappedEntity<BookingDetails> item2) {
        // Identity rests on BookingDetails.equals, so whatever that compares decides which rows
        // are the same booking.
        return item1.entity.equals(item2.entity);
    }

    @Override
    protected String collectDataToFilter(BookingDetails bookingDetails) {
        return HistoryViewHelper.collectDataToFilter(bookingDetails);
    }

    @Override
    public int compare(WrappedEntity<BookingDetails> o1, WrappedEntity<BookingDetails> o2) {
        // The arguments are swapped to sort in descending order: a later date sorts ahead of an
        // earlier one, so the newest booking is first.
        return o2.entity.date.compareTo(o1.entity.date);
    }
}
