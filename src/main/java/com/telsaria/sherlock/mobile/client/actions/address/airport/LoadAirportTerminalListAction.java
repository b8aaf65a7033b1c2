/*
 * Returns the terminals of one airport, asking the server when no airport sync date is stored and
 * reading the local database otherwise. Subclasses name the airport through getAirportId and
 * finish the result in prepareResponse. prepareResponse runs on both paths just before the
 * response is returned.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.RelatedAddressesRequest;
import com.j256.ormlite.stmt.QueryBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

public abstract class LoadAirportTerminalListAction extends SecurityRestAction<LoadRelatedAddressesResponse> {
    @Inject
    protected DbManager dbManager;

    /**
     * Settings
     */
    @Inject
    protected SharedPreferences prefs;

    @Override
    protected LoadRelatedAddressesResponse execute(RestManager rest) throws RestError {
        // A null id stops here with a NullPointerException before any lookup; the id is read again
        // below for the request or the query.
        Preconditions.checkNotNull(getAirportId());

        LoadRelatedAddressesResponse response = new LoadRelatedAddressesResponse();
        long date = prefs.getLong("AIRPORT_LAST_UPDATE_DATE", 0);

        // A date of 0 means no airport sync is recorded (never run, or reset by
        // DeleteAirportHierarchyAction), so the server is asked; otherwise the synced
        // AIRPORT_TERMINAL rows under this PARENT_ID are read locally.
        if (date == 0L) {
            RelatedAddressesRequest request = new RelatedAddressesRequest();
            request.parentId = getAirportId();

            // The service's answer replaces the empty response created above, so a null answer
            // reaches prepareResponse as null.
            response = rest.getService(AddressSearchRestService.class)
                           .loadTerminals(
                                   request);
        } else {
            try {
                QueryBuilder<Address, UUID> queryBuilder =
                        dbManager.getDao(Address.class).queryBuilder();
                queryBuilder.where()
                            .eq("ADDRESS_SOURCE", AddressSource.AIRPORT_TERMINAL).and()
                            .eq("PARENT_ID", getAirportId()).and()
                            .eq("ADDRESS_SEARCH", true);
                // An airport with no stored terminals gives an empty list here and no server call
                // is made.
                response.addresses = new ArrayList<>(queryBuilder.query());
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        prepareResponse(response);

        return response;
    }

    /**
     * Called once with the response from either path, just before it is returned.
     */
    protected abstract void prepareResponse(LoadRelatedAddressesResponse response);

    /**
     * Id of the airport whose terminals are loaded; it must not be null, and it is read more than
     * once per execute.
     */
    protected abstract UUID getAirportId();
}
