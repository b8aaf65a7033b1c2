/*
 * Loads the berths that belong to one ship terminal. The stored sync date decides the source. If
 * no sync has been recorded, the server is asked. Otherwise berth rows saved by the hierarchy sync
 * are read from the local database. In both cases the given terminal is attached as the parent
 * address.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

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
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

public class LoadBerthListAction extends SecurityRestAction<LoadRelatedAddressesResponse> {

    protected DbManager dbManager;
    protected SharedPreferences prefs;
    /**
     * The parent terminal; its addressId is used as the parent key.
     */
    private Address shipTerminal;

    public LoadBerthListAction(Address shipTerminal) {
        this.shipTerminal = shipTerminal;
    }

    @Override
    protected LoadRelatedAddressesResponse execute(RestManager manager) throws RestError {
        Preconditions.checkNotNull(shipTerminal);
        // An empty response that the server branch replaces completely.
        LoadRelatedAddressesResponse response = new LoadRelatedAddressesResponse();

        // A date of 0 means no sync is recorded, or the hierarchy was deleted, so the local table
        // cannot be relied on.
        if (prefs.getLong("SHIP_TERMINAL_LAST_UPDATE_DATE", 0) == 0) {
            RelatedAddressesRequest request = new RelatedAddressesRequest();
            request.parentId = shipTerminal.addressId;
            response = manager.getService(AddressSearchRestService.class).loadBerths(request);
        } else {
            try {
                Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
                QueryBuilder<Address, UUID> builder = addressDao.queryBuilder();
                // Only rows flagged ADDRESS_SEARCH are read, which are the rows the sync writes.
                builder.where().eq("ADDRESS_SOURCE", AddressSource.BERTH)
                        .and().eq("PARENT_ID", shipTerminal.addressId)
                        .and().eq("ADDRESS_SEARCH", true);
                response.addresses = new ArrayList<>(builder.query());
            } catch (SQLException e) {
                // Database errors are rethrown unchecked, because execute may only declare
                // RestError.
                throw new RuntimeException(e);
            }
        }
        // Set after either branch, so callers always get the terminal back with its berths.
        response.parentAddress = shipTerminal;
        return response;
    }
}
