/*
 * Turns a list of favorite bookings into swipe-to-remove rows under a header that shows their
 * count. The constructor gathers the distinct services of the bookings, fetches their service
 * items once through the executor and keys them by server entity id. Each bind reads that map for
 * the icon file and picks row colors from the booking's customer type. The header text is rebuilt
 * when the header is bound and when onItemRemoved is called.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.data.GetServiceItemsAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.SwipeToRemoveAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FavoriteBookingsListAdapter
        extends SwipeToRemoveAdapter<BookingDetails>{
    protected Application app;
    protected ActionExecutor executor;
    protected Resources resources;
    /**
     * Built only in the constructor; onBindItemViewHolder expects an entry here for every bound
     * booking's service.
     */
    private Map<UUID, ServiceItem> serviceItemsMap = new HashMap<>();

    public FavoriteBookingsListAdapter(List<BookingDetails> data,
                                       OnItemRemoveListener<BookingDetails> listItemRemovingListener,
                                       OnListItemSelectedListener<BookingDetails> listItemSelectedListener) {
        super(data, true, true, listItemSelectedListener);
        setOnItemRemoveListener(listItemRemovingListener);
        // contains compares with equals, so each service goes to the action once; for example,
        // five bookings over two services send two.
        List<JobService> jobServices = new ArrayList<>();
        for (BookingDetails bookingDetails : data) {
            if (!jobServices.contains(bookingDetails.service)) {
                jobServices.add(bookingDetails.service);
            }
        }
        // Runs synchronously inside the constructor, so executor must already be non-null at this
        // point.
        List<ServiceItem> serviceItemList = executor.execute(new GetServiceItemsAction(jobServices));
        for (ServiceItem serviceItem : serviceItemList) {
            // When several items share an id, the first one is kept.
            if (!serviceItemsMap.containsKey(serviceItem.service.serverEntityId)) {
                serviceItemsMap.put(serviceItem.service.serverEntityId, serviceItem);
            }

        }
    }

    public static class ItemViewHolder extends SwipeToRemoveAdapter.ItemViewHolder {
        View accountIndicatorView;
        ServiceImageView serviceImageView;
        View serviceBackgroundView;
        TextView favoriteService;
        TextView favoriteName;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends BaseViewHolder {
        TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected String getIntroductionPrefsKey() {
        return "FAVORITE_BOOKING_INTRODUCTION_OPENED";
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__base_recycler_view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_favorite_booking_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // The footer reuses the header layout and holder type.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout__base_recycler_view_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder viewHolder) {
        updateHeaderText((HeaderViewHolder) viewHolder);
    }

    @Override
    protected void onItemRemoved() {
        // Refreshes the count after a row is removed; headerViewHolder is the inherited header
        // holder, cast here to reach its text view.
        updateHeaderText((HeaderViewHolder)headerViewHolder);
    }

    @Override
    public void onBindItemViewHolder(SwipeItemViewHolder viewHolder, int dataPosition, int adapterPosition) {
        super.onBindItemViewHolder(viewHolder, dataPosition, adapterPosition);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        BookingDetails bookingDetails = data.get(dataPosition);

        // RETAIL gets the individual backgrounds; every other customer type, including null, gets
        // the corporate ones.
        if (bookingDetails.customerType == CustomerType.RETAIL) {
            holder.accountIndicatorView.setBackgroundResource(R.drawable.shape__active_job_account_individual_indicator_bg);
            holder.serviceBackgroundView.setBackgroundResource(R.drawable.shape__favorite_bookings_item_service_individual_bg);
        } else {
            holder.accountIndicatorView.setBackgroundResource(R.drawable.shape__active_job_account_corporate_indicator_bg);
            holder.serviceBackgroundView.setBackgroundResource(R.drawable.shape__favorite_bookings_item_service_corporate_bg);
        }
        // A service id with no map entry makes get return null and this line throw, so every bound
        // service needs a fetched item.
        String servicePathToIcon = serviceItemsMap.get(bookingDetails.service.serverEntityId).filename;
        // A non-empty filename is decoded from disk on every bind; otherwise the service's
        // built-in image is used.
        if (StringUtils.isNotEmpty(servicePathToIcon)) {
            Bitmap bitmap = BitmapFactory.decodeFile(servicePathToIcon);
            holder.serviceImageView.setImageBitmap(bitmap);
        } else {
            holder.serviceImageView.setServiceImageResource(bookingDetails.service);
        }

        // serviceImageRTL picks the direction: true shifts the image right by AppUtils.dpToPx(23),
        // false shifts it left by the same amount.
        int translationIndex = resources.getBoolean(R.bool.serviceImageRTL) ? 1 : -1;
        holder.serviceImageView.setTranslationX(translationIndex * AppUtils.dpToPx(23));
        holder.favoriteService.setText(bookingDetails.service.caption);
        holder.favoriteName.setText(bookingDetails.favouriteName);

    }

    protected void updateHeaderText(HeaderViewHolder headerViewHolder) {
        // Puts the count into the title and appends the plural form for that count; with 3
        // bookings, the title carries 3 and is followed by the text chosen for 3.
        headerViewHolder.headerTextView.setText(
                resources.getString(R.string.favoriteBookingsListFragment_favoriteJobsTitle, data.size()) +
                        " " + resources.getQuantityString(R.plurals.count_bookings, data.size()));
    }
}
