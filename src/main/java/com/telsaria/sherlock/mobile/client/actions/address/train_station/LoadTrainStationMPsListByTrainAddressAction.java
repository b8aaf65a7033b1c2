/*
 * Loads meeting points for a given station address and attaches that address to the response as
 * its parent.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;

public class LoadTrainStationMPsListByTrainAddressAction extends LoadTrainStationMPsListAction {

    private Address trainStationAddress;

    public LoadTrainStationMPsListByTrainAddressAction(Address trainStationAddress, CustomerType customerType) {
        // Uses the address's own addressId as the station id, falling back to parentId when
        // addressId is null; an address with addressId null and parentId X lists the meeting
        // points under X.
        super(trainStationAddress.addressId != null ? trainStationAddress.addressId : trainStationAddress.parentId, customerType);
        this.trainStationAddress = trainStationAddress;
    }

    @Override
    protected void prepareResponse(TerminalMeetingPointsResponse response) {
        // Runs only for OK responses, so other responses carry no parent address.
        response.parentAddress = trainStationAddress;
    }
}
