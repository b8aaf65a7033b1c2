/*
 * Keeps the local airport search addresses in step with the server by sending only the time of the
 * last sync, kept in shared preferences. On an OK answer, one database transaction removes the
 * deleted ids and inserts or updates the sent addresses. The same transaction then replaces the
 * response's address list with every stored airport row. The new sync time is saved only after
 * that transaction returns, and any other answer leaves the database and the stored time
 * untouched.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import android.content.SharedPreferences;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseDatedRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class LoadAirportHierarchyAction extends ClientRestAction<AddressHierarchyResponse> {
    protected CustomerType customerType;

    @Inject
    protected DbManager dbManager;

    /**
     * Settings
     */
    @Inject
    protected SharedPreferences prefs;

    public LoadAirportHierarchyAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected AddressHierarchyResponse execute(ClientRestManager rest) throws RestError {
        long date = prefs.getLong("AIRPORT_LAST_UPDATE_DATE", 0);

        BaseDatedRequest request = new BaseDatedRequest();
        // A stored 0 means no sync is recorded (first run, or reset by
        // DeleteAirportHierarchyAction) and is sent as a null date, so the server returns the full
        // set; any other stored millisecond value is sent as a Date for that same instant.
        request.lastUpdateDate = date == 0 ? null : new Date(date);

        AddressHierarchyResponse response =
                rest.getService(AddressSearchRestService.class).loadFullAirports(request);

        // On a null or non-OK response nothing is written and the stored date is kept, so the next
        // call sends the same request again.
        if ((response != null) && (response.status == ResponseStatus.OK)) {
            try {
                dbManager.callInTransaction(() -> {
                    Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);

                    // Deletion only touches rows flagged ADDRESS_SEARCH, so addresses stored under
                    // the same ADDRESS_ID for other uses survive.
                    if (ArrayUtils.isNotEmpty(response.deleted)) {
                        DeleteBuilder<Address, UUID> deleteBuilder = addressDao.deleteBuilder();
                        deleteBuilder.where()
                                     .in("ADDRESS_ID", response.deleted).and()
                                     .eq("ADDRESS_SEARCH", true);
                        deleteBuilder.delete();
                    }

                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        for (Address address : response.addresses) {
                            // looking for record, which is needed to update
                            Address queryResult = addressDao.queryBuilder()
                                                            .selectColumns("ID")
                                                            .where()
                                                            .eq("ADDRESS_ID", address.addressId).and()
                                                            .eq("ADDRESS_SEARCH", true)
                                                            .queryForFirst();
                            // Reusing the local ID of an existing search row makes the write
                            // update that row in place instead of adding a second copy; an address
                            // not yet stored gets a fresh ID.
                            if (queryResult == null) {
                                address.genarateId();
                            } else {
                                address.id = queryResult.id;
                            }

                            // The flag is set on every written row because the deletes and queries
                            // in this package all filter on ADDRESS_SEARCH and would otherwise not
                            // find it.
                            address.addressSearch = true;
                            dbManager.cascadeCreateOrUpdate(address);
                        }
                    }

                    QueryBuilder<Address, UUID> queryBuilder = addressDao.queryBuilder();
                    queryBuilder.where()
                                .eq("ADDRESS_SOURCE", AddressSource.AIRPORT).and()
                                .eq("ADDRESS_SEARCH", true);

                    // The server's list is replaced with all stored AIRPORT rows, terminals
                    // excluded, so callers see the full set even when the server sent only a few
                    // changes.
                    response.addresses = new ArrayList<>(queryBuilder.query());

                    return null;
                });

                // Store last update date
                SharedPreferences.Editor ed = prefs.edit();
                // This is written after the transaction has returned, so a failed write keeps the
                // old date and the same changes are requested again; an OK response needs
                // lastUpdateDate set, or getTime throws.
                ed.putLong("AIRPORT_LAST_UPDATE_DATE",
                           response.lastUpdateDate.getTime());
                ed.apply();
            } catch (SQLException e) {
                // SQL failures leave as unchecked exceptions because execute declares only
                // RestError.
                throw new RuntimeException(e);
            }
        }
        return response;
    }
}
