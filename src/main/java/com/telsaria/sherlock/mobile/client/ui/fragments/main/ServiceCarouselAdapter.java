/*
 * Supplies service cards to a carousel pager from a list of ServiceCarouselItem, with a parallel
 * list that holds each inflated card view by position. addData replaces the items, resets every
 * view slot to null and notifies the pager. instantiateItem inflates and fills a card and stores
 * it in its slot. getItemPosition runs for existing views after notifyDataSetChanged: it matches a
 * view's tagged item to the new data by serverEntityId, refreshes only the changed fields through
 * updateItemView, and records the view at its new index. The scaling flag, kept in step by the
 * card scale transformer, makes new cards start shrunken and dimmed.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceCarouselAdapter extends PagerAdapter {
    protected ArrayList<ServiceCarouselItem> data;
    /**
     * Holds one slot per data item; a slot stays null until instantiateItem or getItemPosition
     * fills it. destroyItem does not clear it, so a slot can still hold a view that was removed
     * from the container.
     */
    private ArrayList<View> views;
    private Context context;
    private boolean scalingEnabled = false;

    public ServiceCarouselAdapter(Context context) {
        this.context = context;
        this.data = Lists.newArrayList();
        this.views = Lists.newArrayList();
    }

    /**
     * The given list's elements are copied into the adapter's own list, so the caller may reuse
     * its list afterwards.
     */
    public void addData(List<ServiceCarouselItem> items) {
        data.clear();
        data.addAll(items);

        // Collections.nCopies is immutable, so it is wrapped in a mutable list that views.set can
        // write into. Example: three items give [null, null, null], sized to match data.
        views = Lists.newArrayList(Collections.nCopies(data.size(), (View) null));
        notifyDataSetChanged();
    }

    /**
     * The index is found through ServiceCarouselItem's equals.
     */
    public int indexOf(ServiceCarouselItem item) {
        return data.indexOf(item);
    }

    /**
     * Returns null for positions past the end and for slots whose card has not been built yet.
     */
    public View getViewAtPosition(int position) {
        if (position >= views.size())
            return null;

        return views.get(position);
    }

    /**
     * Returns null only when data is empty; otherwise it indexes directly, so the position must be
     * in range.
     */
    public ServiceCarouselItem getDataItem(int position) {
        if (ArrayUtils.isEmpty(data))
            return null;

        return data.get(position);
    }

    /**
     * Searches linearly and returns the first item whose serverEntityId equals the service's, or
     * null. Each item's serverEntityId must be non-null, because equals is called on it.
     */
    public ServiceCarouselItem getDataItem(JobService service) {
        if (ArrayUtils.isEmpty(data))
            return null;

        for (ServiceCarouselItem item : data) {
            if (item.serviceItem.service.serverEntityId.equals(service.serverEntityId))
                return item;
        }

        return null;
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        // Each page object is the card view itself, so identity is the right test.
        return view == item;
    }

    @Override
    public int getItemPosition(Object object) {
        final View view = (View) object;
        final ServiceCarouselItem viewItem = (ServiceCarouselItem) view.getTag();
        // A view with no tag cannot be matched, so it is reported as gone and the pager destroys
        // it.
        if (viewItem == null)
            return POSITION_NONE;

        // The view is matched to the new data by server id, not by object identity, so a refreshed
        // item for the same service keeps its card.
        Optional<ServiceCarouselItem> filtered = Iterables.tryFind(data, new Predicate<ServiceCarouselItem>() {
            @Override
            public boolean apply(ServiceCarouselItem item) {
                return item.serviceItem.service.serverEntityId.equals(viewItem.serviceItem.service.serverEntityId);
            }
        });

        if (filtered.isPresent()) {
            ServiceCarouselItem filteredItem = filtered.get();
            // The view is refreshed while its tag still holds the old item, because updateItemView
            // compares old against new.
            updateItemView(view, viewItem, filteredItem);

            // indexOf gives the first element equal to filteredItem under ServiceCarouselItem's
            // equals.
            int pos = data.indexOf(filteredItem);
            // Records the view at its possibly new index so getViewAtPosition and the scale
            // transformer find it. Example: a service that moved from index 2 to 0 has its card
            // stored in slot 0.
            views.set(pos, view);
            return pos;
        }
        // No item with this id remains, so the pager will remove the card.
        return POSITION_NONE;
    }

    /**
     * Inflates without attaching to the container and then adds the view manually. addData must
     * have run first so that the views slot exists for this position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // inflate layout
        View view = LayoutInflater.from(context).inflate(R.layout.layout__item_service_carousel, container, false);
        // set data
        prepareItemView(view, data.get(position));

        views.set(position, view);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Fills every field unconditionally, whereas updateItemView touches only the fields that
     * changed.
     */
    private void prepareItemView(View view, ServiceCarouselItem serviceCarouselItem) {
        TextView serviceNameTextView = (TextView) view.findViewById(R.id.serviceCarouselItem_serviceNameTextView);
        TextView passengerNumberTextView = (TextView) view.findViewById(R.id.serviceCarouselItem_passengerNumberTextView);
        TextView delayTextView = (TextView) view.findViewById(R.id.serviceCarouselItem_delayTextView);
        ServiceImageView serviceImageView = (ServiceImageView) view.findViewById(R.id.serviceCarouselItem_serviceImageView);
        DilatingDotsProgressBar delayProgressBar = (DilatingDotsProgressBar) view.findViewById(R.id.serviceCarouselItem_dotsProgressBar);

        ServiceItem serviceItem = serviceCarouselItem.serviceItem;

        // caption
        serviceNameTextView.setText(serviceItem.service.caption);
        // passenger number
        setPassengerNumber(passengerNumberTextView, serviceItem.service.passengerCount);
        // delay
        setDelay(delayTextView, delayProgressBar, serviceCarouselItem.delay, serviceCarouselItem.delayState, serviceItem.service.asapOnly);
        // service icon
        setServiceImage(serviceImageView, serviceItem);
        // background
        setBackgrounds(view, serviceItem.service.customerType);
        // The tag is what getItemPosition later reads to match this card to fresh data.
        view.setTag(serviceCarouselItem);

        // if slide scaling is enabled, shrink all items initially
        if (scalingEnabled) {
            // New cards start at the transformer's resting scale 0.8 and alpha 0.6; scrolling then
            // raises the focused card.
            view.setScaleX(ServiceCarouselCardScaleTransformer.DEFAULT_SCALE);
            view.setScaleY(ServiceCarouselCardScaleTransformer.DEFAULT_SCALE);
            view.setAlpha(ServiceCarouselCardScaleTransformer.DEFAULT_ALPHA);
        }
    }

    /**
     * A null count hides the view with INVISIBLE, so the layout keeps its space.
     */
    private void setPassengerNumber(TextView passengerNumberTextView, Integer passengerCount) {
        // passengers
        if (passengerCount != null) {
            passengerNumberTextView.setVisibility(View.VISIBLE);
            passengerNumberTextView.setText(String.valueOf(passengerCount));
        }
        // no passenger number for service
        else passengerNumberTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * For every state except LOADING, the progress bar is hidden and the text shown first, so the
     * switch cases only set the text. delayState must be non-null, because a switch on a null enum
     * throws NullPointerException.
     */
    private void setDelay(TextView delayTextView, DilatingDotsProgressBar delayProgressBar, Integer delay, DelayState delayState, Boolean isAsapConfig) {
        // delay initialization
        if (delayState != DelayState.LOADING) {
            delayProgressBar.hideNow();
            delayTextView.setVisibility(View.VISIBLE);
        }

        switch (delayState) {
            // default
            case UNAVAILABLE:
            case UNDEFINED:
                delayTextView.setText(context.getString(R.string.mainActivity_serviceDelayDefault));
                break;

            // calculating delay
            case LOADING:
                delayProgressBar.showNow();
                delayTextView.setVisibility(View.INVISIBLE);
                break;

            // delay calculated successfully
            case LOADED:
                // The delay value is passed as a format argument into the minutes string.
                delayTextView.setText(context.getString(R.string.mainActivity_serviceDelayMin, delay));
                break;

            // prebook or default
            case PREBOOK:
                // Services configured as ASAP-only show the default text even in the prebook
                // state.
                if (BooleanUtils.isTrue(isAsapConfig))
                    delayTextView.setText(R.string.mainActivity_serviceDelayDefault);
                else
                    delayTextView.setText(R.string.mainActivity_serviceItemDelayPrebook);
                break;
        }
    }

    /**
     * Decodes the cached image at the stored path. If the file cannot be decoded, decodeFile
     * returns null and the view receives a null bitmap.
     */
    private void setServiceImage(ServiceImageView serviceImageView, ServiceItem serviceItem) {
        if (StringUtils.isNotEmpty(serviceItem.filename)) {
            Bitmap bitmap = BitmapFactory.decodeFile(serviceItem.filename);
            serviceImageView.setImageBitmap(bitmap);
        }
        // cache file unavailable
        else
            serviceImageView.setServiceImageResource(serviceItem.service);
    }

    /**
     * RETAIL gets the individual background; any other type, including null, gets the corporate
     * one.
     */
    private void setBackgrounds(View view, CustomerType customerType) {
        if (customerType == CustomerType.RETAIL)
            view.setBackgroundResource(R.drawable.shape__service_carousel_item_individual_bg);
        else
            view.setBackgroundResource(R.drawable.shape__service_carousel_item_corporate_bg);
    }

    /**
     * The caption styling is applied on every call and follows ProfileUtils' last active customer
     * type, not the item's own type.
     */
    private void updateItemView(View view, ServiceCarouselItem currentItem, ServiceCarouselItem updatedItem) {
        TextView serviceNameTextView = (TextView) view.findViewById(R.id.serviceCarouselItem_serviceNameTextView);
        TextView passengerNumberTextView = (TextView) view.findViewById(R.id.serviceCarouselItem_passengerNumberTextView);
        TextView delayTextView = (TextView) view.findViewById(R.id.serviceCarouselItem_delayTextView);
        ServiceImageView serviceImageView = (ServiceImageView) view.findViewById(R.id.serviceCarouselItem_serviceImageView);
        DilatingDotsProgressBar delayProgressBar = (DilatingDotsProgressBar) view.findViewById(R.id.serviceCarouselItem_dotsProgressBar);

        ServiceItem currentData = currentItem.serviceItem;
        ServiceItem updatedData = updatedItem.serviceItem;

        // set new background text
        serviceNameTextView.setBackground(ContextCompat.getDrawable(view.getContext(),
                (ProfileUtils.getLastActiveCustomerType() == CustomerType.RETAIL) ?
                        R.drawable.shape__service_carousel_item_text_individual_bg :
                        R.drawable.shape__service_carousel_item_text_corporate_bg));
        serviceNameTextView.setTextColor(ContextCompat.getColor(view.getContext(),
                (ProfileUtils.getLastActiveCustomerType() == CustomerType.RETAIL) ?
                        R.color.service_carousel_item_text_color_individual :
                        R.color.service_carousel_item_text_color_corporate));

        // update caption
        String newServiceName = updatedData.service.caption;
        // Guava's Objects.equal accepts nulls, so a field changing to or from null still counts as
        // a change.
        if (!Objects.equal(newServiceName, currentData.service.caption))
            serviceNameTextView.setText(newServiceName);

        // update max passenger number
        Integer newPassengerCount = updatedData.service.passengerCount;
        if (!Objects.equal(newPassengerCount, currentData.service.passengerCount))
            setPassengerNumber(passengerNumberTextView, newPassengerCount);

        // update delay
        if (updatedItem.delayChanged) {
            // The delay is compared through the item's delayChanged flag, not by value. Clearing
            // the flag on the shared item means later refreshes skip the delay until something
            // sets the flag again.
            setDelay(delayTextView, delayProgressBar, updatedItem.delay, updatedItem.delayState, updatedItem.serviceItem.service.asapOnly);
            updatedItem.delayChanged = false;
        }

        // update icon
        String newFilename = updatedData.filename;
        if (!Objects.equal(newFilename, currentData.filename))
            setServiceImage(serviceImageView, updatedData);

        // update background
        CustomerType newCustomerType = updatedData.service.customerType;
        if (!Objects.equal(newCustomerType, currentData.service.customerType))
            setBackgrounds(view, newCustomerType);

        // update tag for view item
        view.setTag(updatedItem);
    }
}
