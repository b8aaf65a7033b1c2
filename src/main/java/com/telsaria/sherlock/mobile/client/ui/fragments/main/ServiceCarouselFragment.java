/*
 * Shows services as a horizontally paged carousel of cards and reports taps and page changes to
 * the hosting activity, which must implement OnServiceSelectionListeners or the casts in the
 * callbacks fail. initViews wires the adapter, the click listener and a scaling page-change
 * listener whose onPageSelected records selectedItem. updateServiceView rebuilds the item list and
 * restores the selection by its JobService. setServiceDelay, resetServicesDelay and
 * onUpdateServiceViewFailed change delay fields on the adapter's items and then refresh the
 * adapter. Paging is locked while a new list or a delay reset waits for a delay result, and
 * unlocked when a result arrives in a state other than LOADING.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.glassechidna.velocityviewpager.VelocityViewPager;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceCarouselView;

import java.util.List;

public class ServiceCarouselFragment extends ServiceSelectionFragment {

    protected Logger logger;

    protected ServiceCarouselView serviceCarouselView;

    private ServiceCarouselAdapter serviceCarouselAdapter;

    /**
     * Written by onPageSelected and re-resolved against each new list in updateServiceView; while
     * null, getSelectedServiceCarouselItem falls back to the first item.
     */
    private ServiceCarouselItem selectedItem = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__service_carousel, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        serviceCarouselAdapter = new ServiceCarouselAdapter(getActivity());
        serviceCarouselView.setAdapter(serviceCarouselAdapter);
        // Starts at 3 but is raised to the item count in updateServiceView, so every card stays
        // instantiated once data arrives.
        serviceCarouselView.setOffscreenPageLimit(3);
        serviceCarouselView.setCurrentItem(0, true);
        serviceCarouselView.setPageMargin(16);

        serviceCarouselView.setOnItemClickListener(new VelocityViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int position) {
                // Tapping the centered card selects it; tapping a side card only scrolls it to the
                // center, and the transformer's onPageSelected then reports the change.
                if (position == serviceCarouselView.getCurrentItem()) {
                    logger.d("Service carousel item click: item selected");
                    ((OnServiceSelectionListeners) getActivity()).onServiceClicked(serviceCarouselItems, position);
                } else {
                    logger.d("Service carousel item click: item scrolled");
                    serviceCarouselView.setCurrentItem(position, true);
                }
            }
        });

        // The transformer serves as both the card scaling effect and the page-change listener, so
        // selection tracking lives in this override.
        ServiceCarouselCardScaleTransformer transformer = new ServiceCarouselCardScaleTransformer(serviceCarouselView, serviceCarouselAdapter) {
            @Override
            public void onPageSelected(int position) {
                logger.i("On service selected");
                selectedItem = serviceCarouselAdapter.getDataItem(position);
                ((OnServiceSelectionListeners) getActivity()).onServiceChanged(selectedItem);
            }
        };

        transformer.enableScaling(true);
        serviceCarouselView.setOnPageChangeListener(transformer);

        // Deferred with post so getWidth returns the laid-out width; the padding centers one card,
        // e.g. a 1080 px view with dpToPx(160) = 480 gets 300 px on each side.
        serviceCarouselView.post(new Runnable() {
            @Override
            public void run() {
                int padding = (serviceCarouselView.getWidth() - AppUtils.dpToPx(160)) / 2;
                serviceCarouselView.setPadding(padding, 0, padding, 0);
            }
        });
    }

    @Override
    public void updateServiceView(List<ServiceItem> serviceItems, boolean infoServiceShowing) {
        if (ArrayUtils.isNotEmpty(serviceItems)) {
            // serviceCarouselItems is inherited and rebuilt with fresh items, so no delay data
            // carries over from the previous list.
            serviceCarouselItems.clear();
            for (ServiceItem serviceItem : serviceItems) {
                ServiceCarouselItem carouselItem = new ServiceCarouselItem();
                carouselItem.serviceItem = serviceItem;
                serviceCarouselItems.add(carouselItem);
            }
            serviceCarouselAdapter.addData(serviceCarouselItems);
            serviceCarouselView.setOffscreenPageLimit(serviceCarouselAdapter.getCount());
            // Kept locked until setServiceDelay receives a delay in a state other than LOADING.
            serviceCarouselView.setPagingEnabled(false);

            if (selectedItem != null) {
                // The old selectedItem belongs to the replaced list, so it is swapped for the new
                // item wrapping the same JobService; if that service is gone this yields null and
                // the index falls back to 0.
                selectedItem = serviceCarouselAdapter.getDataItem(selectedItem.serviceItem.service);
            }

            int index = (selectedItem != null) ? serviceCarouselAdapter.indexOf(selectedItem) : 0;
            if (index == -1) {
                if (ArrayUtils.isNotEmpty(serviceCarouselItems)) {
                    serviceCarouselView.setCurrentItem(0, true);
                }
            } else {
                serviceCarouselView.setCurrentItem(index, true);
            }

            // While the info service is showing, the carousel is not made visible here.
            if (!infoServiceShowing){
                setVisibleCarousel(true);
            }
        } else {
            // The adapter is emptied only after the 300 ms hide animation ends, so the cards stay
            // drawn while the carousel animates out.
            setVisibleCarousel(false, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    serviceCarouselAdapter.addData(Lists.newArrayList());
                }
            });

            // Cleared at once, unlike the adapter data, so getSelectedServiceCarouselItem stops
            // offering the first item right away; selectedItem itself is not reset.
            serviceCarouselItems.clear();
        }
    }

    @Override
    public void onUpdateServiceViewFailed() {
        // A failed update marks every card UNDEFINED, which ServiceInfoCardFragment renders as the
        // default delay text.
        if (ArrayUtils.isEmpty(serviceCarouselAdapter.data)) {
            return;
        }
        for (ServiceCarouselItem serviceCarouselItem : serviceCarouselAdapter.data) {
            serviceCarouselItem.delayState = DelayState.UNDEFINED;
            serviceCarouselItem.delayChanged = true;
        }
        updateCarouselView();
    }

    @Override
    public JobService getSelectedService() {
        ServiceCarouselItem item = getSelectedServiceCarouselItem();
        return (item != null) ? item.serviceItem.service : null;
    }

    /**
     * Returns null whenever the carousel is hidden, even if an item was selected earlier.
     */
    @Override
    public ServiceCarouselItem getSelectedServiceCarouselItem(){
        //Проверка что карусель видима.
        if (serviceCarouselView.getVisibleCarousel()) {
            if (selectedItem != null) {
                return selectedItem;
            }
            if (ArrayUtils.isNotEmpty(serviceCarouselItems)) {
                return serviceCarouselItems.get(0);
            }
        }
        return null;
    }

    /**
     * The overloads chain: the one-argument form uses 300 ms, and this one passes no animation
     * listener.
     */
    @Override
    public void setVisibleCarousel(boolean visibleCarousel, int duration) {
        setVisibleCarousel(visibleCarousel, duration, null);
    }

    public void setVisibleCarousel(boolean visibleCarousel, int duration, Animator.AnimatorListener animatorListener) {
        serviceCarouselView.setVisibleCarousel(visibleCarousel, duration, animatorListener);
    }

    @Override
    public void setVisibleCarousel(boolean visibleCarousel) {
        setVisibleCarousel(visibleCarousel, 300);
    }

    @Override
    public void setServiceDelay(Integer delay, DelayState delayState, JobService service, JobService offerService, String delayErrorMessage) {
        // Silently ignored when service is null, the adapter is empty or the service has no card.
        if (service != null) {
            if (serviceCarouselAdapter.getCount() > 0) {
                ServiceCarouselItem carouselItem = serviceCarouselAdapter.getDataItem(service);
                if (carouselItem != null) {
                    carouselItem.delay = delay;
                    carouselItem.delayState = delayState;
                    // Only records whether an offer service exists, not which one.
                    carouselItem.offerServiceAvailable = offerService != null;
                    carouselItem.delayChanged = true;
                    carouselItem.errorMsg = delayErrorMessage;
                    updateCarouselView();
                    // Any single result outside LOADING unlocks paging for the whole carousel;
                    // resetServicesDelay locks it again.
                    if(delayState != DelayState.LOADING) {
                        serviceCarouselView.setPagingEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    public void resetServicesDelay() {
        if (ArrayUtils.isEmpty(serviceCarouselAdapter.data)) {
            return;
        }
        for (ServiceCarouselItem serviceCarouselItem : serviceCarouselAdapter.data) {
            serviceCarouselItem.delayState = DelayState.LOADING;
            serviceCarouselItem.delayChanged = true;
        }
        serviceCarouselView.setPagingEnabled(false);
        updateCarouselView();
    }

    /**
     * Every change to an item's fields reaches the screen only through this refresh.
     */
    private void updateCarouselView() {
        serviceCarouselAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelection(int position) {
        serviceCarouselView.setCurrentItem(position, true);
    }

    @Override
    public boolean allDelaysLoaded(){
        // The emptiness check is needed because Iterables.all returns true for an empty
        // collection, whereas here an empty carousel counts as not loaded.
        return ArrayUtils.isNotEmpty(serviceCarouselAdapter.data)
                && Iterables.all(
                serviceCarouselAdapter.data,
                item -> DelayState.isDelayReceivedState(item.delayState)
        );
    }
}
