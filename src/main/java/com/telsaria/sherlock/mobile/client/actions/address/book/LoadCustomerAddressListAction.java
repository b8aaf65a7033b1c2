/*
 * Loads the whole address data set for several customer types. It first refreshes favourites and
 * recents through UpdateCustomerAddressListAction. Then, using the system settings, it loads or
 * deletes the airport, train-station and ship-terminal hierarchies. Sub-results are not inspected,
 * and an empty BaseResponse is always returned on success.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.address.airport.DeleteAirportHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.DeleteShipTerminalHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadShipTerminalHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.DeleteTrainStationHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationHierarchyAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadCustomerAddressListAction extends Action<RestActionResult<BaseResponse>> {
    private List<CustomerType> customerTypes;

    public LoadCustomerAddressListAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    protected RestActionResult<BaseResponse> execute() {
        // A null list fails at once with NullPointerException from checkNotNull, before any
        // sub-action runs.
        Preconditions.checkNotNull(customerTypes);

        // Address lists are refreshed before the hierarchies, and its result is ignored.
        executeAction(new UpdateCustomerAddressListAction(customerTypes));
        // The settings are read once and shared by every type; they are used without a null check.
        SystemSettings ss = executeAction(new GetSystemSettingsAction());
        // Airport and train-station work runs per type, and a delete action takes no type, so with
        // two types and airports disabled DeleteAirportHierarchyAction runs twice.
        for (CustomerType type : customerTypes) {
            if (ss.airportStopSettings.airportsUsed) {
                executeAction(new LoadAirportHierarchyAction(type));
            } else {
                executeAction(new DeleteAirportHierarchyAction());
            }
            if (ss.trainStopSettings.trainStationsUsed) {
                executeAction(new LoadTrainStationHierarchyAction(type));
            } else {
                executeAction(new DeleteTrainStationHierarchyAction());
            }
        }
        // Ship terminals do not depend on type, so this is decided once, after the loop.
        if (ss.shipTerminalStopSettings.shipTerminalsUsed) {
            executeAction(new LoadShipTerminalHierarchyAction());
        } else {
            executeAction(new DeleteShipTerminalHierarchyAction());
        }
        // The returned response carries nothing from the sub-actions.
        return new RestActionResult<>(new BaseResponse());
    }
}
