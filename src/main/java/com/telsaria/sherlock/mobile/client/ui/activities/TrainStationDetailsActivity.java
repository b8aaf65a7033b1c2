/*
 * Train-station variant of the arrival details screen. It supplies its own layout, title and
 * strings, and loads meeting points through the address search model for the parent address. Each
 * show and require flag is read from trainStopSettings. Prebook flags fall back to the general
 * required setting when their own value is null. Meeting-point flags fall back to shown and not
 * required. Only a successful LOAD_MEETING_POINT_LIST result is handled here.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseArrivalDetailsActivity;

import java.util.UUID;

public class TrainStationDetailsActivity extends BaseArrivalDetailsActivity {

    @Override
    protected void initViews() {
        // The layout is set before super.initViews runs, so the views the base class sets up come
        // from this train-station layout.
        setContentView(R.layout.activity__train_station_details);

        super.initViews();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.trainStationDetailsActivity_activityHeader);
    }

    @Override
    protected void loadMeetingPoint(UUID parentAddressId) {
        addressSearchModel.loadTrainStationMeetingsPoints(parentAddressId, customerType);
    }

    @Override
    protected boolean isNumberInfoForPrebookShowed() {
        // If trainNumberShowForPrebook is null and trainNumberRequired is true, the train number
        // is shown for prebook; a non-null value always wins.
        return retainContext.systemSettings.trainStopSettings.trainNumberShowForPrebook != null
                ? retainContext.systemSettings.trainStopSettings.trainNumberShowForPrebook
                : retainContext.systemSettings.trainStopSettings.trainNumberRequired;
    }

    @Override
    protected boolean isNumberInfoForPrebookRequired() {
        // Same fallback rule: the prebook-specific flag if set, otherwise trainNumberRequired.
        return retainContext.systemSettings.trainStopSettings.trainNumberRequireForPrebook != null
                ? retainContext.systemSettings.trainStopSettings.trainNumberRequireForPrebook
                : retainContext.systemSettings.trainStopSettings.trainNumberRequired;
    }

    @Override
    protected boolean isArrivalFromForPrebookShowed() {
        // Falls back to arrivalFromRequired when the prebook-specific show flag is null.
        return retainContext.systemSettings.trainStopSettings.arrivalFromShowForPrebook != null
                ? retainContext.systemSettings.trainStopSettings.arrivalFromShowForPrebook
                : retainContext.systemSettings.trainStopSettings.arrivalFromRequired;
    }

    @Override
    protected boolean isArrivalFromForPrebookRequired() {
        // Falls back to arrivalFromRequired when the prebook-specific require flag is null.
        return retainContext.systemSettings.trainStopSettings.arrivalFromRequireForPrebook != null
                ? retainContext.systemSettings.trainStopSettings.arrivalFromRequireForPrebook
                : retainContext.systemSettings.trainStopSettings.arrivalFromRequired;
    }

    @Override
    protected boolean isMeetingPointForAsapShowed() {
        // A null setting means the meeting point is shown for ASAP.
        return retainContext.systemSettings.trainStopSettings.meetingPointShowForASAP != null
                ? retainContext.systemSettings.trainStopSettings.meetingPointShowForASAP
                : true;
    }

    @Override
    protected boolean isMeetingPointForAsapRequired() {
        // A null setting means the meeting point is optional for ASAP.
        return retainContext.systemSettings.trainStopSettings.meetingPointRequireForASAP != null
                ? retainContext.systemSettings.trainStopSettings.meetingPointRequireForASAP
                : false;
    }

    @Override
    protected boolean isMeetingPointForPrebookShowed() {
        // A null setting means the meeting point is shown for prebook.
        return retainContext.systemSettings.trainStopSettings.meetingPointShowForPrebook != null
                ? retainContext.systemSettings.trainStopSettings.meetingPointShowForPrebook
                : true;
    }

    @Override
    protected boolean isMeetingPointForPrebookRequired() {
        // A null setting means the meeting point is optional for prebook.
        return retainContext.systemSettings.trainStopSettings.meetingPointRequireForPrebook != null
                ? retainContext.systemSettings.trainStopSettings.meetingPointRequireForPrebook
                : false;
    }

    @Override
    protected void showDateTimePicker() {
        // Passes the train-station label for the ASAP option in the picker.
        showDateTimePicker(R.string.arrivalDetailsActivity_setEtaDialogTitle, R.string.trainStationDetailsActivity_setEtaDialog_asap);
    }

    @Override
    protected String getArrivedText() {
        return getString(R.string.trainStationDetailsActivity_arrived);
    }

    @Override
    public int getDefaultPickupDelay() {
        // Uses the server's trainPickupTimeDelay when delay settings are present, otherwise 15.
        if (retainContext.arrivalPickupDelaySettings != null) {
            return retainContext.arrivalPickupDelaySettings.trainPickupTimeDelay;
        }
        return 15;
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Other task ids and non-OK statuses are ignored here, so a failed meeting-point load
        // leaves the list unchanged.
        switch (taskId) {
            // train station meeting points loaded
            case C.tasks.LOAD_MEETING_POINT_LIST:
                TerminalMeetingPointsResponse response = (TerminalMeetingPointsResponse) result.value;
                if (response.status == ResponseStatus.OK) {
                    createMeetingPointList(response.meetingPoints);
                }
        }
    }
}
