/*
 * Fetches the meeting points of a train station from the address search service, stores each
 * returned address locally as a search address, and returns them as meeting-point DTOs tagged with
 * the customer type. Execution goes request, then per-address lookup and save through dbManager,
 * then DTO building, then the prepareResponse hook, which subclasses override to fill in parent
 * details. The dbManager field is set by the companion metacode injector before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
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
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

public class LoadTrainStationMPsListAction extends SecurityRestAction<TerminalMeetingPointsResponse> {

    /**
     * Injected from the app scope; only read when the service returns at least one address.
     */
    protected DbManager dbManager;

    /**
     * Station id sent as the request's parentId; protected so subclasses can reuse it in their own
     * lookups.
     */
    protected UUID parentId;
    private CustomerType customerType;

    public LoadTrainStationMPsListAction(UUID parentId, CustomerType customerType) {
        this.parentId = parentId;
        this.customerType = customerType;
    }

    @Override
    protected TerminalMeetingPointsResponse execute(RestManager rest) throws RestError {
        // A null parent id fails here with NullPointerException before any request is made.
        Preconditions.checkNotNull(parentId);
        RelatedAddressesRequest request = new RelatedAddressesRequest();
        request.parentId = parentId;
        LoadRelatedAddressesResponse relatedResponse = rest.getService(AddressSearchRestService.class).loadTrainStationMeetingPoints(request);
        TerminalMeetingPointsResponse result = new TerminalMeetingPointsResponse();

        // A null response or a non-OK status skips storing and the hook, returning an empty
        // response object.
        if (relatedResponse != null && relatedResponse.status == ResponseStatus.OK) {
            if (ArrayUtils.isNotEmpty(relatedResponse.addresses)) {
                try {
                    Dao addressDao = dbManager.getDao(Address.class);

                    for (Address address : relatedResponse.addresses) {
                        // Looks for an existing search-address row with the same ADDRESS_ID,
                        // loading only its ID column, so the saved address reuses that id instead
                        // of creating a second row.
                        Address stored = (Address) addressDao.queryBuilder().selectColumns("ID").where()
                                .eq("ADDRESS_ID", address.addressId).and()
                                .eq("ADDRESS_SEARCH", true).queryForFirst();
                        if (stored == null) {
                            address.genarateId();
                        } else {
                            address.id = stored.id;
                        }
                        // Set before saving so the lookup above finds this row on the next load.
                        address.addressSearch = true;
                        dbManager.cascadeCreateOrUpdate(address);
                    }
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                } finally {
                    // Runs even when saving fails, so the DTO list is built from the server
                    // addresses either way; a wrapped SQLException still propagates after this
                    // block.
                    result.meetingPoints = new ArrayList<>();
                    for (Address address : relatedResponse.addresses) {
                        MeetingPointAddressDto addressDto = MeetingPointAddressDto.createMeetingPointAddress(address);
                        addressDto.customerType = customerType;
                        result.meetingPoints.add(addressDto);
                    }
                }
            }
            // Called for any OK response, including one with no addresses, in which case
            // meetingPoints is never assigned here.
            prepareResponse(result);
        }

        return result;
    }

    /**
     * Hook for subclasses to add to an OK response; does nothing here.
     */
    protected void prepareResponse(TerminalMeetingPointsResponse response) {

    }
}
