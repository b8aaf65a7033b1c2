/*
 * Checks whether a map position falls on the same airport or train station as a chosen address,
 * and if so loads that terminal's meeting points. It first resolves the position with
 * AddressSearchByPositionAction. It then compares that result with the chosen address by id and
 * parent id, and reads the system settings to decide whether meeting points are shown and
 * required. Every outcome, including REST failures routed through the error overrides, yields a
 * Result that wraps the chosen address.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportMeetingPointListAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CheckTransportAddressByPositionAction extends SecurityRestAction<CheckTransportAddressByPositionAction.Result> {

    private AddressSearchType addressSearchType;
    private CustomerType customerType;
    private Address address;
    private double latitude;
    private double longitude;

    /**
     * isCurrentPositionTransportAddress is true only when the position matched the chosen
     * terminal; meetingPoints stays null unless a meeting point list was loaded.
     */
    public static class Result {
        public ArrayList<? extends Address> meetingPoints = null;
        public boolean isMeetingPointRequired = false;
        public Address address;
        public boolean isCurrentPositionTransportAddress;

        public Result(Address address, boolean isCurrentPositionTransportAddress) {
            this.address = address;
            this.isCurrentPositionTransportAddress = isCurrentPositionTransportAddress;
        }

        public Result(Address address, boolean isCurrentPositionTransportAddress, List<? extends Address> meetingPoints, boolean isMeetingPointRequired) {
            this(address, isCurrentPositionTransportAddress);
            // The list is copied into a new ArrayList so the field's declared type holds; a null
            // list leaves meetingPoints null.
            if (meetingPoints != null) {
                this.meetingPoints = new ArrayList<>(meetingPoints);
            }
            this.isMeetingPointRequired = isMeetingPointRequired;
        }
    }

    public CheckTransportAddressByPositionAction(AddressSearchType addressSearchType, CustomerType customerType, Address address, double latitude, double longitude) {
        this.addressSearchType = addressSearchType;
        this.customerType = customerType;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected Result execute(RestManager restManager) throws RestError {
        // The position lookup is run by calling execute directly, so its RestError handling and
        // fallback addresses apply inside this action.
        AddressSearchByPositionAction action = new AddressSearchByPositionAction(addressSearchType, latitude, longitude, customerType);
        Address addressInPosition = action.execute(restManager);
        // The position must resolve to an airport or train station, and must be the chosen address
        // itself, its parent, or its child. Example: the chosen meeting point M has parentId A,
        // and the position resolves to airport A; then addressInPosition.addressId equals
        // this.address.parentId, so the match holds.
        if (addressInPosition != null
                && (JobHelper.isAirportAddress(addressInPosition) || JobHelper.isTrainStationAddress(addressInPosition))
                && (addressInPosition.addressId.equals(this.address.addressId)
                    || this.address.addressId.equals(addressInPosition.parentId)
                    || addressInPosition.addressId.equals(this.address.parentId))) {
            SystemSettings settings = executeAction(new GetSystemSettingsAction());
            UUID airportId;
            // Meeting points are loaded for the terminal, so when the chosen address is itself a
            // meeting point, its parent's id is used instead of its own.
            if (this.address.source == AddressSource.AIRPORT_MEETING_POINT || this.address.source == AddressSource.TRAIN_MEETING_POINT) {
                airportId = this.address.parentId;
            } else {
                airportId = this.address.addressId;
            }
            // The show flag is tested with isNotFalse, while the required flags below are tested
            // with isTrue.
            boolean airport = JobHelper.isAirportAddress(this.address)
                        && BooleanUtils.isNotFalse(settings.airportStopSettings.meetingPointShowForASAP);
            boolean train = JobHelper.isTrainStationAddress(this.address)
                            && BooleanUtils.isNotFalse(settings.trainStopSettings.meetingPointShowForASAP);
            // If the meeting point list fails to load, neither branch returns, and control falls
            // through to the non-matching result at the end.
            if (airport) {
                RestActionResult<TerminalMeetingPointsResponse> result = executeAction(new LoadAirportMeetingPointListAction(airportId, customerType, ProfileUtils.getLoginCustomerTypes()));
                if (result.isSuccessful()) {
                    boolean required = BooleanUtils.isTrue(settings.airportStopSettings.meetingPointRequireForASAP);
                    return new Result(this.address, true, result.value.meetingPoints, required);
                }
            } else if (train) {
                RestActionResult<TerminalMeetingPointsResponse> result = executeAction(new LoadTrainStationMPsListAction(airportId, customerType));
                if (result.isSuccessful()) {
                    boolean required = BooleanUtils.isTrue(settings.trainStopSettings.meetingPointRequireForASAP);
                    return new Result(this.address, true, result.value.meetingPoints, required);
                }
            } else {
                // A matching terminal whose meeting points are not to be shown is reported as a
                // match with no meeting point list.
                return new Result(this.address, true);
            }
        }
        // Reached when the position did not match the chosen terminal, or when a meeting point
        // load was unsuccessful.
        return new Result(this.address, false);
    }

    @Override
    protected RestActionResult<Result> processRestError(RestError restError) {
        // Both error overrides keep the base error result but attach a non-matching Result for the
        // chosen address, so callers get a value even when the request failed.
        RestActionResult<Result> result = super.processRestError(restError);
        result.value = new Result(address, false);
        return result;
    }

    @Override
    protected RestActionResult<Result> processRestServerError(RestServerError restError) {
        RestActionResult<Result> result = super.processRestServerError(restError);
        result.value = new Result(address, false);
        return result;
    }
}
