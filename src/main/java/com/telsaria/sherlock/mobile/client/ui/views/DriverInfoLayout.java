/*
 * Shows the driver and vehicle for a booking as a card. The header picture is handed to a nested
 * DriverServiceView, while the text rows and the call button are filled here. The constructors
 * that take attributes inflate the child layout, and onFinishInflate caches the child views.
 * updateInfo and setOnCallDriverButtonClickListener both dereference those cached fields, so they
 * may be called only after that.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;

public class DriverInfoLayout extends RelativeLayout {

    /**
     * Assigned by DriverInfoLayout_Metacode.applyLogger, and read on each call-button click.
     */
    protected Logger logger;

    private DriverServiceView driverServiceView;
    private TextView driverNameTextView;
    private LinearLayout callDriverButton;
    private TextView vehicleNameTextView;
    private TextView vehicleRegNumberTextView;

    public DriverInfoLayout(Context context) {
        super(context);
        MetaHelper.createLoggers(this);
    }

    public DriverInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MetaHelper.createLoggers(this);
        if (!isInEditMode()) {
            init();
        }
    }

    /**
     * This constructor creates the loggers before inflating, like the three-argument one.
     */
    public DriverInfoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        MetaHelper.createLoggers(this);
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.view__driver_info_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups expect the children that init added from the layout resource to be present
        // already.
        driverServiceView = (DriverServiceView) findViewById(R.id.driverInfoLayout_driverServiceView);
        driverNameTextView = (TextView) findViewById(R.id.driverInfoLayout_driverNameTextView);
        callDriverButton = (LinearLayout) findViewById(R.id.driverInfoLayout_callDriverButton);
        vehicleNameTextView = (TextView) findViewById(R.id.driverInfoLayout_vehicleNameTextView);
        vehicleRegNumberTextView = (TextView) findViewById(R.id.driverInfoLayout_vehicleRegNumberTextView);
    }

    public void setOnCallDriverButtonClickListener(final OnCallDriverButtonClickListener onCallDriverButtonClickListener) {
        // The click goes through an OnOneClickAdapter built with 1000; the caller's listener is
        // captured as final and must be non-null when a click reaches it.
        callDriverButton.setOnClickListener(new OnOneClickAdapter(1000) {
            @Override
            public void onOneClick(View v) {
                logger.d("Call driver button click");
                onCallDriverButtonClickListener.onCallDriverButtonClick();
            }
        });
    }

    public void updateInfo(BookingDetails bookingDetails, ServiceItem serviceItem, boolean isDriverDetailsAvailable) {
        // A null serviceItem is allowed and yields a null filename; bookingDetails and its driver
        // must be non-null because both are dereferenced.
        String serviceFilename = serviceItem == null ? null : serviceItem.filename;
        driverServiceView.updateInfo(bookingDetails.driver, bookingDetails.service, serviceFilename, isDriverDetailsAvailable);

        Driver driver = bookingDetails.driver;
        // The button shows only when the phone is not blank and the booking is neither DONE nor
        // CANCELLED. A phone of only spaces, or a finished or cancelled booking, sets it to GONE
        // so it takes no space.
        callDriverButton.setVisibility(StringUtils.isNotBlank(driver.phone) &&
                bookingDetails.status != BookingStatus.DONE && bookingDetails.status != BookingStatus.CANCELLED ? VISIBLE : GONE);

        // Without driver details, the vehicle name moves up into the name row and the vehicle row
        // is cleared, matching the service picture the nested view shows in that mode. The
        // registration number is set in both cases.
        if (isDriverDetailsAvailable) {
            driverNameTextView.setText(driver.name);
            vehicleNameTextView.setText(driver.getVehicleName());
        } else {
            driverNameTextView.setText(driver.getVehicleName());
            vehicleNameTextView.setText(null);
        }
        vehicleRegNumberTextView.setText(driver.carRegNumber);
    }

    public interface OnCallDriverButtonClickListener {
        void onCallDriverButtonClick();
    }
}
