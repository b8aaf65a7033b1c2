/*
 * Lists a booking's lost property entries as swipeable rows, each showing date, time, name and a
 * colour and label for its status. setData sorts the given entries by status, replaces the
 * adapter's data and refreshes the whole list. Binding fills one row. When the list is editable,
 * binding also turns on right swipe and taps. The remove button only hands the item to
 * OnItemRemovingListener; the listener, not this adapter, decides what removal does.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LostPropertyAdapter extends BaseSwipeAdapter<LostPropertyDto> {

    protected Logger logger;
    /**
     * When false, rows can neither be swiped right nor tapped; set by the constructor and again by
     * each setData call.
     */
    private boolean editable = true;
    private OnItemRemovingListener itemRemovingListener;

    /**
     * Its fields are filled by id in LostPropertyAdapter_ViewHolder_Metacode.
     */
    public static class ViewHolder extends BaseSwipeAdapter.SwipeItemViewHolder {

        View removeButton;
        TextView dateTextView;
        View statusIndicatorView;
        TextView statusTextView;
        TextView timeTextView;
        TextView propertyNameTextView;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public LostPropertyAdapter(List<LostPropertyDto> data, boolean editable,
                               OnListItemSelectedListener<LostPropertyDto> listItemSelectedListener, OnItemRemovingListener itemRemovingListener) {
        // Unlike setData, the constructor passes the list on unsorted.
        super(data, false, false, listItemSelectedListener);
        this.editable = editable;
        this.itemRemovingListener = itemRemovingListener;
    }

    public void setData(List<LostPropertyDto> data, boolean editable) {
        // Sorts the caller's list in place by status ordinal, that is, by the enum's declaration
        // order. The sort is stable, so for ordinals 2, 0, 2 the result is 0, 2, 2 with the two 2s
        // in their original order.
        Collections.sort(data, new Comparator<LostPropertyDto>() {
            @Override
            public int compare(LostPropertyDto lhs, LostPropertyDto rhs) {
                int compareStatus;

                // Gives the same result as Integer.compare on the two ordinals.
                if (lhs.status.ordinal() > rhs.status.ordinal()) {
                    compareStatus = 1;

                } else if (lhs.status.ordinal() < rhs.status.ordinal()) {
                    compareStatus = -1;

                } else {
                    compareStatus = 0;
                }

                return compareStatus;
            }
        });

        // The entries are copied into the adapter's own list rather than keeping the caller's
        // reference.
        this.data.clear();
        this.data.addAll(data);
        this.editable = editable;

        notifyDataSetChanged();
    }

    @Override
    public SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_lost_property_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(SwipeItemViewHolder holder, int dataPosition, int adapterPosition) {
        final ViewHolder itemViewHolder = (ViewHolder) holder;
        // dataPosition indexes data; adapterPosition is not used here.
        LostPropertyDto item = data.get(dataPosition);

        HistoryViewHelper.updateDateViews(itemViewHolder.timeTextView, itemViewHolder.dateTextView, item.date);

        itemViewHolder.propertyNameTextView.setText(item.property);

        switch (item.status) {
            case LOST:
                itemViewHolder.statusIndicatorView.setBackgroundResource(R.drawable.shape__lost_property_status_lost);
                itemViewHolder.statusTextView.setText(R.string.lostPropertyActivity_processingStatus);
                break;
            case FOUND:
                itemViewHolder.statusIndicatorView.setBackgroundResource(R.drawable.shape__lost_property_status_found);
                itemViewHolder.statusTextView.setText(R.string.lostPropertyActivity_foundStatus);
                break;
            case DISPOSED:
                itemViewHolder.statusIndicatorView.setBackgroundResource(R.drawable.shape__lost_property_status_disposed);
                itemViewHolder.statusTextView.setText(R.string.lostPropertyActivity_disposedStatus);
                break;
            case RETURNED:
                itemViewHolder.statusIndicatorView.setBackgroundResource(R.drawable.shape__lost_property_status_returned);
                itemViewHolder.statusTextView.setText(R.string.lostPropertyActivity_returnedStatus);
                break;
            case NOT_FOUND:
                itemViewHolder.statusIndicatorView.setBackgroundResource(R.drawable.shape__lost_property_status_not_found);
                itemViewHolder.statusTextView.setText(R.string.lostPropertyActivity_notFoundStatus);
                break;
        }

        // Both branches set all three properties because rows are reused and would otherwise keep
        // the previous item's state.
        if (editable) {
            itemViewHolder.swipeLayout.setRightSwipeEnabled(true);
            itemViewHolder.swipeLayout.getSurfaceView().setOnClickListener(createItemClickListener(holder));
            itemViewHolder.swipeLayout.getSurfaceView().setEnabled(true);
        } else {
            itemViewHolder.swipeLayout.setRightSwipeEnabled(false);
            itemViewHolder.swipeLayout.getSurfaceView().setOnClickListener(null);
            itemViewHolder.swipeLayout.getSurfaceView().setEnabled(false);
        }

        // A new listener is set on every bind. It reads the item at click time through
        // getDataPosition(false), so it removes whatever entry the row shows then, not the entry
        // it was bound with.
        itemViewHolder.removeButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Swipe item: remove button click");
                itemRemovingListener.onItemRemoving(data.get(itemViewHolder.getDataPosition(false)));
            }
        });

        // The last row hides its divider; INVISIBLE keeps the divider's space, so that row stays
        // as tall as the others.
        if (dataPosition == data.size() - 1) {
            itemViewHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getIntroductionPrefsKey() {
        return "LOST_PROPERTY_INTRODUCTION_OPENED";
    }

    /**
     * Receives the entry whose remove button was clicked; the implementer decides what happens to
     * it.
     */
    public interface OnItemRemovingListener {
        void onItemRemoving(LostPropertyDto item);
    }
}
