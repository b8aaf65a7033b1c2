/*
 * Syncs the locally stored special place types and their search addresses with the server, one
 * increment at a time. execute reads the last sync time from SharedPreferences and sends it as
 * lastUpdateDate. If no sync has happened yet, no cut-off date is sent. On an OK response it
 * applies the deletions and upserts and rereads the type table inside dbManager.callInTransaction.
 * The stored time moves forward only after that call returns, so an SQLException leaves the next
 * request using the same cut-off. prefs and dbManager are filled by
 * LoadSpecialPlaceFullAction_Metacode and must be set before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.address.special_place;

import android.content.SharedPreferences;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseDatedRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place.SpecialPlaceHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

public class LoadSpecialPlaceFullAction extends ClientRestAction<SpecialPlaceHierarchyResponse> {

    /**
     * Holds the epoch-millisecond sync time under SPECIAL_PLACE_LAST_UPDATE_DATE; 0, the default
     * when the key is absent, means no earlier sync.
     */
    protected SharedPreferences prefs;
    protected DbManager dbManager;

    @Override
    protected SpecialPlaceHierarchyResponse execute(ClientRestManager manager) throws RestError {
        long specialPlaceRestLastUpdateDate = prefs.getLong("SPECIAL_PLACE_LAST_UPDATE_DATE", 0);
        final BaseDatedRequest request = new BaseDatedRequest();
        // A stored 0 becomes a null lastUpdateDate, so the request carries no cut-off; any other
        // value is turned back into a Date.
        request.lastUpdateDate = specialPlaceRestLastUpdateDate == 0? null : new Date(specialPlaceRestLastUpdateDate);
        final SpecialPlaceHierarchyResponse response = manager.getService(AddressSearchRestService.class).loadSpecialPlacesHierarchy(request);
        // A null response or any status other than OK skips every local write and the timestamp
        // update, and that response is returned unchanged.
        if (response != null && response.status == ResponseStatus.OK) {
            try {
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        Dao<SpecialPlaceType, UUID> specialPlaceDao = dbManager.getDao(SpecialPlaceType.class);
                        Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
                        if (ArrayUtils.isNotEmpty(response.deletedTypes)) {
                            // deletedTypes holds primary keys of type rows, so they are removed
                            // directly by id.
                            specialPlaceDao.deleteIds(response.deletedTypes);
                        }

                        if (ArrayUtils.isNotEmpty(response.types)) {
                            for (SpecialPlaceType type: response.types) {
                                // Each type goes through cascadeCreateOrUpdate, so new and changed
                                // types are written by the same call.
                                dbManager.cascadeCreateOrUpdate(type);
                            }
                        }

                        if (ArrayUtils.isNotEmpty(response.deleted)) {
                            DeleteBuilder<Address, UUID> deleteBuilder = addressDao.deleteBuilder();
                            // Only rows flagged ADDRESS_SEARCH are removed; a row whose ADDRESS_ID
                            // appears in deleted but lacks the flag survives.
                            deleteBuilder.where().in("ADDRESS_ID", response.deleted).and().eq("ADDRESS_SEARCH", true);
                            deleteBuilder.delete();
                        }

                        if (ArrayUtils.isNotEmpty(response.addresses)) {
                            for (Address address: response.addresses) {
                                // Addresses are matched by ADDRESS_ID rather than by primary key,
                                // so an address already stored keeps its local id and is updated
                                // instead of duplicated. Only ADDRESS_SEARCH rows are matched, so
                                // a row with the same ADDRESS_ID kept for another use is left alone.
                                Address existingAddress = addressDao.queryBuilder().where().eq("ADDRESS_ID", address.addressId).and().eq("ADDRESS_SEARCH", true).queryForFirst();
                                if (existingAddress == null) {
                                    address.genarateId();
                                } else {
                                    address.id = existingAddress.id;
                                }
                                // The flag is set on every incoming address so that later matching
                                // and deletion, which both filter on ADDRESS_SEARCH, find this row
                                // again.
                                address.addressSearch = true;
                                dbManager.cascadeCreateOrUpdate(address);
                            }
                        }
                        // The type list is replaced by every type row now in the table, so the
                        // caller sees the full local set rather than only the server's changes.
                        // For example, with 3 stored types, 1 added and 1 deleted, the returned
                        // list holds 3.
                        response.types = new ArrayList<SpecialPlaceType>();
                        response.types.addAll(specialPlaceDao.queryForAll());
                        return null;
                    }
                });
                SharedPreferences.Editor editor = prefs.edit();
                // The server's lastUpdateDate is saved, not the device time, so the next cut-off
                // follows the server's clock.
                editor.putLong("SPECIAL_PLACE_LAST_UPDATE_DATE", response.lastUpdateDate.getTime());
                editor.apply();
            } catch (SQLException e) {
                // Database failures leave execute as an unchecked exception, not as a RestError.
                throw new RuntimeException(e);
            }
        }
        return response;
    }
}
