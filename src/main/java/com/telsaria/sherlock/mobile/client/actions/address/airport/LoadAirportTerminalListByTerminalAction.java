/*
 * Loads an airport's terminal list through the parent action, for the airport id given at
 * construction. The response is then marked with the chosen terminal id, and the airport's own
 * address is read from the local database and attached to it. getAirportId and prepareResponse
 * override hooks of the parent class, and dbManager is the parent's field.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class LoadAirportTerminalListByTerminalAction extends LoadAirportTerminalListAction {

    private UUID airportId;
    private UUID terminalId;

    public LoadAirportTerminalListByTerminalAction(UUID airportId, UUID terminalId) {
        this.airportId = airportId;
        this.terminalId = terminalId;
    }

    /**
     * Delegates unchanged to the parent; the request itself is built there from getAirportId.
     */
    @Override
    protected LoadRelatedAddressesResponse execute(RestManager rest) throws RestError {
        return super.execute(rest);
    }

    @Override
    protected UUID getAirportId() {
        return airportId;
    }

    @Override
    protected void prepareResponse(LoadRelatedAddressesResponse response) {
        // Set before the lookup, so the terminal id stays on the response even when no airport
        // address row matches.
        response.terminalId = terminalId;
        try {
            QueryBuilder builder = dbManager.getDao(Address.class).queryBuilder();
            // Matches the airport's own address row: source AIRPORT, the same ADDRESS_ID, and
            // ADDRESS_SEARCH true.
            builder.where()
                    .eq("ADDRESS_SOURCE", AddressSource.AIRPORT)
                    .and()
                    .eq("ADDRESS_ID", airportId)
                    .and()
                    .eq("ADDRESS_SEARCH", true);

            // queryForFirst gives null when nothing matches, so parentAddress may be null; if
            // several rows match, the first one returned wins.
            response.parentAddress = (Address) builder.queryForFirst();
        } catch (SQLException e) {
            // Rethrown unchecked because the hook declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }

}
