/*
 * Loads the terminals of an airport given as an Address, using its addressId as the parent id and
 * attaching the airport itself to the response as its parent address.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;

import java.util.UUID;

public class LoadAirportTerminalListByAirportAction extends LoadAirportTerminalListAction {
    private Address airport;

    public LoadAirportTerminalListByAirportAction(Address airport) {
        this.airport = airport;
    }

    @Override
    protected LoadRelatedAddressesResponse execute(RestManager rest) throws RestError {
        return super.execute(rest);
    }

    @Override
    protected UUID getAirportId() {
        // A null addressId stops the base execute at its null check before any lookup.
        return airport.addressId;
    }

    @Override
    protected void prepareResponse(LoadRelatedAddressesResponse response) {
        // The response here may be the server's null answer when no sync date is stored.
        response.parentAddress = airport;
    }
}
