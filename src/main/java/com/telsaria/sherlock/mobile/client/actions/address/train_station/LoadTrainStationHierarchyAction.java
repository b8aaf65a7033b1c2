/*
 * Syncs locally stored train station addresses with the server, one increment at a time, as
 * LoadSpecialPlaceFullAction does for special places but with no types table. The last sync time
 * from SharedPreferences is sent as lastUpdateDate. An OK response's deletions and upserts are
 * applied inside dbManager.callInTransaction. The response's addresses are then replaced with
 * every stored TRAIN search row. The timestamp is saved only after the transaction returns. prefs
 * and dbManager come from LoadTrainStationHierarchyAction_Metacode; customerType is set by the
 * constructor and not read in execute.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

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

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class LoadTrainStationHierarchyAction extends ClientRestAction<AddressHierarchyResponse> {

    protected CustomerType customerType;
    protected SharedPreferences prefs;
    protected DbManager dbManager;

    public LoadTrainStationHierarchyAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected AddressHierarchyResponse execute(ClientRestManager manager) throws RestError {
        // 0 is the default and is also what DeleteTrainStationHierarchyAction writes; it becomes a
        // null lastUpdateDate, so no cut-off is sent.
        long trainStationRestLastUpdateDate = prefs.getLong("TRAIN_STATION_LAST_UPDATE_DATE", 0);
        final BaseDatedRequest request = new BaseDatedRequest();
        request.lastUpdateDate = trainStationRestLastUpdateDate == 0? null : new Date(trainStationRestLastUpdateDate);
        final AddressHierarchyResponse response = manager.getService(AddressSearchRestService.class).loadTrainStationsHierarchy(request);
        // A null response or a non-OK status skips the database and the timestamp, and that
        // response is returned as is.
        if (response != null && response.status == ResponseStatus.OK) {
            try {
                dbManager.callInTransaction(() -> {

                    Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);

                    if (ArrayUtils.isNotEmpty(response.deleted)) {
                        DeleteBuilder<Address, UUID> deleteBuilder = addressDao.deleteBuilder();
                        // Deletion matches the server-side ADDRESS_ID, not the local primary key,
                        // and only rows flagged as search rows.
                        deleteBuilder.where().in("ADDRESS_ID", response.deleted).and().eq("ADDRESS_SEARCH", true);
                        deleteBuilder.delete();
                    }

                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        for (Address address: response.addresses) {
                            // Only the ID column is loaded, since the stored row's local id is all
                            // that is needed. Reusing it makes cascadeCreateOrUpdate update that
                            // row instead of writing the address under a fresh id from genarateId.
                            Address existingAddress = addressDao.queryBuilder().selectColumns("ID")
                                    .where().eq("ADDRESS_ID", address.addressId)
                                    .and().eq("ADDRESS_SEARCH", true)
                                    .queryForFirst();

                            if (existingAddress == null) {
                                address.genarateId();
                            } else {
                                address.id = existingAddress.id;
                            }
                            // Marks the row as a search row, so the ADDRESS_SEARCH filters here,
                            // in the list action and in the delete action include it.
                            address.addressSearch = true;
                            dbManager.cascadeCreateOrUpdate(address);
                        }
                    }
                    QueryBuilder<Address, UUID> addressQueryBuilder = addressDao.queryBuilder();
                    addressQueryBuilder.where().eq("ADDRESS_SOURCE", AddressSource.TRAIN).and().eq("ADDRESS_SEARCH", true);
                    // The returned list is rebuilt from the database and holds all stored TRAIN
                    // search rows, not only the changes. For example, with 10 stored, 2 deleted
                    // and 3 new TRAIN addresses, 11 are returned.
                    response.addresses = new ArrayList<>(addressQueryBuilder.query());
                    return null;
                });
                SharedPreferences.Editor editor = prefs.edit();
                // The server's time is stored rather than the device's, so the next cut-off
                // follows the server's clock. An SQLException thrown earlier leaves the old value
                // in place.
                editor.putLong("TRAIN_STATION_LAST_UPDATE_DATE", response.lastUpdateDate.getTime());
                editor.apply();

            } catch (SQLException e) {
                // Database failures leave execute as an unchecked exception, not as a RestError.
                throw new RuntimeException(e);
            }
        }
        return response;
    }
}
