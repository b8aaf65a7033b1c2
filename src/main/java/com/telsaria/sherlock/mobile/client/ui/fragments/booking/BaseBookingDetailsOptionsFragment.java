/*
 * Base type for the booking-details options panel, which shows service, date, price, payment,
 * discount and options. It only inflates the shared layout and declares the update and progress
 * methods a subclass must implement. The Callbacks interface gives the screen-navigation and
 * service-change events a host receives. The logger and executor come from generated metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.Date;
import java.util.List;

public abstract class BaseBookingDetailsOptionsFragment extends ChinaFragment {

    /**
     * Assigned by the metacode under the tag "BaseBookingDetailsOptionsFragment".
     */
    protected Logger logger;

    /**
     * Injected from ChinaAppScope by the metacode; it stays unset in other scopes.
     */
    protected ActionExecutor executor;

    /**
     * Events the panel reports outward: requests to open each detail screen, and a change of the
     * selected service.
     */
    public interface Callbacks {
        void onShowOptionsScreen();
        void onShowDateScreen();
        void onShowPaymentScreen();
        void onShowDiscountScreen();
        void onShowPriceInfoScreen();
        void onShowServiceScreen();
        void onServiceChanged(JobService service);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment__booking_details_options, container, false);
    }

    public abstract void startIntroductionAnimation();
    public abstract JobService getSelectedService();
    public abstract void startDelayProgress();
    public abstract void stopDelayProgress();
    public abstract void startPriceProgress(boolean animate);
    public abstract void stopPriceProgress(boolean success);
    public abstract void setDateFailed();
    public abstract void interruptUserInteractionWithServices();
    /**
     * The quickCarService flag is passed through to the subclass with the list and the current
     * service.
     */
    public abstract void updateServices(List<ServiceItem> serviceItemList, JobService service, boolean quickCarService);
    /**
     * Receives the pickup address and delay together with the asap and fixed flags, so the
     * subclass can choose how the date is shown.
     */
    public abstract void updateDateView(Address pickupAddress, Integer pickupDelayls, boolean asap, Date pickupDate, boolean dateFixed);
    public abstract void updatePriceView(JobContext job, CustomerType customerType, boolean asapChanged);
    public abstract void updatePaymentView(JobContext job, CustomerType customerType);
    public abstract void updateDiscountView(JobContext job, CustomerType customerType);
    public abstract void updateOptionsView(JobContext job);
}
