/*
 * Arrival-details screen for a ship terminal stop, built on BaseArrivalDetailsActivity. It reads
 * the address type and stop index from the launching Intent and copies any ship name already on
 * the job into the retained arrival details. Whether the date row is shown, disabled or hidden
 * depends on the address type, the stop index and the booking settings'
 * shipTerminalPrebookAvailable flag. The ship name is required, and it is written back to the
 * modified job together with the arrival details and the job date. Meeting points and the
 * arrival-from field are turned off, while the number field is shown and required.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.EditStopAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetArrivalDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.context.SetJobDateAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

public class ShipTerminalDetailsActivity extends BaseArrivalDetailsActivity {

    private int stopIndex;
    private AddressSearchType addressType;

    protected TextView dateTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate so the overrides below see them; a missing
        // SAVED_STOP gives 0 and a missing ADDRESS_TYPE gives null.
        addressType = (AddressSearchType) getIntent().getSerializableExtra("ADDRESS_TYPE");
        stopIndex = getIntent().getIntExtra("SAVED_STOP", 0);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initRetains() {
        super.initRetains();

        // Only shipName is copied from the job; a null result, meaning there is no JOB_CONTEXT
        // extra, leaves the retained value unchanged.
        ArrivalDetails arrivalDetailsFromJob = getArrivalDetailsFromJob();
        if (arrivalDetailsFromJob != null) {
            retainContext.arrivalDetails.shipName = arrivalDetailsFromJob.shipName;
        }
    }

    @Override
    protected ArrivalDetails getArrivalDetailsFromJob() {

        Intent intent = getIntent();
        // With no JOB_CONTEXT the method returns null, and stop 0 defers to the base class; any
        // other index reads stops.get(stopIndex) from the serialized job, so stopIndex 2 reads the
        // third stop and must be within the list.
        if (intent.hasExtra("JOB_CONTEXT")) {
            if (stopIndex != 0) {
                JobContext job = (JobContext) intent.getSerializableExtra("JOB_CONTEXT");
                return job.stops.get(stopIndex).arrivalDetails;
            }
            else {
                return super.getArrivalDetailsFromJob();
            }
        }

        return null;
    }



    @Override
    protected void initViews() {
        // The layout is set first, and the base initialization then runs against it.
        setContentView(R.layout.activity__ship_terminal_details);

        super.initViews();
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        // A PICKUP at stop 0 keeps the date row and greys and disables it only when prebooking is
        // unavailable. Any other case hides the row, including a non-pickup, a pickup at a later
        // stop, or a null addressType. Both the disabled and the hidden paths force arrived to
        // true.
        if (addressType == AddressSearchType.PICKUP && stopIndex <= 0) {
                BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
                // Null settings leave the row enabled and arrived unchanged.
                if (bookingSettings != null && !bookingSettings.shipTerminalPrebookAvailable) {
                    dateTitleTextView.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
                    dateTextView.setTextColor(ContextCompat.getColor(this, R.color.light_gray));

                    retainContext.arrivalDetails.arrived = true;
                    dateLayout.setEnabled(false);
                    updateDateView();
                }
        }
        else {
            retainContext.arrivalDetails.arrived = true;
            dateLayout.setVisibility(View.GONE);
        }

        // Prefills the number field with the stored ship name and places the cursor at its end.
        if (StringUtils.isNotEmpty(retainContext.arrivalDetails.shipName)) {
            numberEditText.setText(retainContext.arrivalDetails.shipName);
            numberEditText.setSelection(retainContext.arrivalDetails.shipName.length());
        }
    }

    @Override
    protected void updateDateView() {
        // There are three states: null shows the prompt, true shows the ASAP text, and false shows
        // the formatted time only when prebooking is available and this is stop 0 or a pickup.
        // Otherwise the current text is kept.
        if (retainContext.arrivalDetails.arrived == null)
            dateTextView.setText(R.string.arrivalDetailsActivity_changeArrivalDate);
        else if (retainContext.arrivalDetails.arrived)
            dateTextView.setText(getArrivedText());
        else {
            BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
            if (bookingSettings != null && bookingSettings.shipTerminalPrebookAvailable
                    && (stopIndex == 0 || addressType == AddressSearchType.PICKUP)) {
                // The pattern is abbreviated weekday, day of month, short month name, then 24-hour
                // hours and minutes, in the device's default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM, HH:mm", Locale.getDefault());
                dateTextView.setText(sdf.format(retainContext.arrivalDetails.arrivalTime));
            }
        }

        // setAdditionalInfoVisible is overridden below with an empty body, so this call has no
        // effect on this screen.
        setAdditionalInfoVisible();
    }

    @Override
    public void setAdditionalInfoVisible() {
    }


    @Override
    protected boolean validateNumber() {
        // Because isNumberInfoForPrebookRequired always returns true here, a blank ship name
        // always fails validation and shows the error animation and error style.
        if (isNumberInfoForPrebookRequired() && StringUtils.isBlank(numberEditText.getText().toString())) {
            UiHelper.startErrorEditTextAnimation(numberLayout, numberEditText);
            updateInputLayoutStyle(numberEditText, numberDivider, true);
            return false;
        }
        return true;
    }

    @Override
    protected EditStopAction getEditStopAction(Address address, JobContext modifiedJobContext) {
        // Uses the stored stopIndex and always passes PICKUP as the search type, whatever
        // addressType holds.
        return new EditStopAction(modifiedJobContext, stopIndex,
                new Stop(address), AddressSearchType.PICKUP);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.shipTerminalDetailsActivity_activityHeader);
    }

    @Override
    protected void loadMeetingPoint(UUID parentAddressId) {
        // do not use
    }

    @Override
    protected void showDateTimePicker() {
        // When prebooking is unavailable a message appears instead of the picker; null settings
        // still open the picker.
        BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        if (bookingSettings != null && !bookingSettings.shipTerminalPrebookAvailable)
            showMessageFragment(R.string.shipTerminalDetailsActivity_prebookUnavailableMsg);
        else {
            showDateTimePicker(R.string.arrivalDetailsActivity_setEtaDialogTitle, R.string.trainStationDetailsActivity_setEtaDialog_asap);
        }
    }


    /**
     * This override and the three after it keep the meeting point neither shown nor required, for
     * both ASAP and prebooked arrivals.
     */
    @Override
    protected boolean isMeetingPointForAsapShowed() {
        return false;
    }

    @Override
    protected boolean isMeetingPointForAsapRequired() {
        return false;
    }

    @Override
    protected boolean isMeetingPointForPrebookShowed() {
        return false;
    }

    @Override
    protected boolean isMeetingPointForPrebookRequired() {
        return false;
    }

    @Override
    protected String getArrivedText() {
        return getString(R.string.arrivalDetailsActivity_asap);
    }

    @Override
    protected boolean isArrivalFromForPrebookShowed() {
        return false;
    }

    /**
     * The number field holds the ship name; this flag and the required flag below make
     * validateNumber and setArrivalNumber act on it.
     */
    @Override
    protected boolean isNumberInfoForPrebookShowed() {
        return true;
    }

    @Override
    protected boolean isNumberInfoForPrebookRequired() {
        return true;
    }

    @Override
    protected boolean isArrivalFromForPrebookRequired() {
        return false;
    }

    @Override
    public int getDefaultPickupDelay() {
        return 0;
    }

    @Override
    protected void setArrivalNumber() {
        // Stores the field's text exactly as typed; validateNumber is the place where a blank
        // value is rejected.
        retainContext.arrivalDetails.shipName = numberEditText.getText().toString();
    }

    @Override
    protected void setJobArrivalDetails(JobContext modifiedJobContext) {
        // Writes the arrival details for stopIndex first, then sets the job date from the same
        // details, both on modifiedJobContext.
        actionExecutor.execute(new SetArrivalDetailsAction(modifiedJobContext, retainContext.arrivalDetails, stopIndex));
        actionExecutor.execute(new SetJobDateAction(modifiedJobContext, retainContext.arrivalDetails));
    }
}
