/*
 * Fetches the addresses related to a parent address through loadSpecialPlaceMeetingPoints. The
 * request is keyed by the parent's addressId, not its local id. The result returned to the caller
 * is a TerminalMeetingPointsResponse built here, not the server's object. It carries the parent
 * address and a non-null meetingPoints list, which is empty when the server returns null or no
 * addresses.
 */
package com.telsaria.sherlock.mobile.client.actions.address.special_place;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.RelatedAddressesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;

import java.util.ArrayList;

/**
 * Loads the meeting points of a special place and wraps each of them
 * into a meeting point DTO with the given customer type.
 */
public class LoadSpecialPlaceMeetingPointListAction extends SecurityRestAction<TerminalMeetingPointsResponse> {

    private Address parentAddress;
    /**
     * Copied onto every meeting point DTO; it may be null, since only parentAddress is checked.
     */
    private CustomerType customerType;

    public LoadSpecialPlaceMeetingPointListAction(Address parentAddress, CustomerType customerType) {
        this.parentAddress = parentAddress;
        this.customerType = customerType;
    }

    @Override
    protected TerminalMeetingPointsResponse execute(RestManager manager) throws RestError {
        // Only the parent is required; its addressId is what the server receives as parentId.
        Preconditions.checkNotNull(parentAddress);

        RelatedAddressesRequest request = new RelatedAddressesRequest();
        request.parentId = parentAddress.addressId;
        // The result is built before the call, so the parent and an empty list are already in
        // place when nothing is loaded.
        TerminalMeetingPointsResponse response = new TerminalMeetingPointsResponse();
        response.meetingPoints = new ArrayList<MeetingPointAddressDto>();
        response.parentAddress = parentAddress;

        LoadRelatedAddressesResponse loadedResponse = manager.getService(AddressSearchRestService.class).
                loadSpecialPlaceMeetingPoints(request);
        // Both a null server response and an empty address list fall through to returning the
        // empty result.
        if (loadedResponse != null && ArrayUtils.isNotEmpty(loadedResponse.addresses)) {
            for (Address address: loadedResponse.addresses) {
                // Each address is converted by createMeetingPointAddress and then tagged with
                // customerType, keeping the server's order.
                MeetingPointAddressDto meetingPoint = MeetingPointAddressDto.createMeetingPointAddress(address);
                meetingPoint.customerType = customerType;
                response.meetingPoints.add(meetingPoint);
            }
        }
        return response;
    }
}
