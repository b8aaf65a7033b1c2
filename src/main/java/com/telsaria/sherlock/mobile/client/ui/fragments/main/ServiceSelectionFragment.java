/*
 * Base class for fragments that present a set of services to choose from. It owns the
 * serviceCarouselItems list and leaves display, selection, carousel visibility and per-service
 * delay handling to subclasses. A host learns of changes and taps through
 * OnServiceSelectionListeners.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;

import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.ArrayList;
import java.util.List;

public abstract class ServiceSelectionFragment extends ChinaFragment {

    protected ArrayList<ServiceCarouselItem> serviceCarouselItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every onCreate replaces the list with an empty one, so the field is non-null from
        // onCreate onward.
        serviceCarouselItems = new ArrayList<>();
    }

    /**
     * Callers get the fragment's own list and not a copy, so changes they make show up here.
     * Called before onCreate, it returns null.
     */
    public ArrayList<ServiceCarouselItem> getServiceCarouselItems() {
        return serviceCarouselItems;
    }

    public abstract void updateServiceView(List<ServiceItem> selectedServiceItems, boolean itemsChanged);
    public abstract void onUpdateServiceViewFailed();

    public abstract void setSelection(int position);
    public abstract void resetServicesDelay();

    public abstract void setVisibleCarousel(boolean visible);
    public abstract void setVisibleCarousel(boolean visible, int animationDuration);

    public abstract JobService getSelectedService();
    public abstract ServiceCarouselItem getSelectedServiceCarouselItem();

    public abstract void setServiceDelay(Integer delay, DelayState delayState, JobService service, JobService previousService, String growth);
    public abstract boolean allDelaysLoaded();

    public interface OnServiceSelectionListeners {
        void onServiceChanged(ServiceCarouselItem item);
        /**
         * A tap hands over the whole list and the tapped index, the same pair of values that
         * ServiceInfoCarouselFragment.newInstance accepts.
         */
        void onServiceClicked(ArrayList<ServiceCarouselItem> serviceCarouselItems, int position);
    }
}
