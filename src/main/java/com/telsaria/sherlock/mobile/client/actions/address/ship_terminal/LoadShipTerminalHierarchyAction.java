/*
 * Syncs the ship-terminal hierarchy from the server into the local address table as changes since
 * the stored date. When the response is OK, one transaction deletes the removed IDs and inserts or
 * updates each returned address under a reused or new local ID. It then replaces the response list
 * with all stored ship terminals. The new date is saved only after that transaction, and that date
 * is what the delete and berth actions reset and check.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import android.content.SharedPreferences;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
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

public class LoadShipTerminalHierarchyAction extends ClientRestAction<AddressHierarchyResponse> {

    protected SharedPreferences prefs;
    protected DbManager dbManager;

    @Override
    protected AddressHierarchyResponse execute(ClientRestManager manager) throws RestError {
        // Shares this key with DeleteShipTerminalHierarchyAction and LoadBerthListAction; 0 means
        // never synced.
        long date = prefs.getLong("SHIP_TERMINAL_LAST_UPDATE_DATE", 0);
        BaseDatedRequest request = new BaseDatedRequest();
        // Example: a stored 0 sends null and asks for everything. A stored 1700000000000 sends
        // that instant and asks only for changes.
        request.lastUpdateDate = (date == 0) ? null : new Date(date);
        AddressHierarchyResponse response = manager.getService(AddressSearchRestService.class).loadShipTerminalsHierarchy(request);

        // A null or non-OK response is returned as it is, with no database change and no date
        // update.
        if (response != null && response.status == ResponseStatus.OK) {
            try {
                // Deletes, upserts and the reread happen together, so a failure leaves the table
                // as it was.
                dbManager.callInTransaction(() -> {
                    Dao<Address, UUID> addressDao1 = dbManager.getDao(Address.class);
                    if (ArrayUtils.isNotEmpty(response.deleted)) {
                        DeleteBuilder<Address, UUID> deleteBuilder = addressDao1.deleteBuilder();
                        // Only rows flagged ADDRESS_SEARCH are removed, so other rows with the
                        // same ADDRESS_ID are left alone.
                        deleteBuilder.where().in("ADDRESS_ID", response.deleted).and().eq("ADDRESS_SEARCH", true);
                        deleteBuilder.delete();
                    }

                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        for (Address address : response.addresses) {
                            // Only the local ID column is fetched, to find the synced row that
                            // already holds this server address.
                            Address existingAddress = addressDao1.queryBuilder().selectColumns("ID").where()
                                    .eq("ADDRESS_ID", address.addressId)
                                    .and().eq("ADDRESS_SEARCH", true)
                                    .queryForFirst();
                            if (existingAddress == null) {
                                // A new server address gets a fresh local ID.
                                address.genarateId();
                            } else {
                                // An address seen before reuses the local ID, so the row is
                                // updated rather than duplicated.
                                address.id = existingAddress.id;
                            }
                            // Marks the row as synced, which the delete and berth queries filter
                            // on.
                            address.addressSearch = true;
                            dbManager.cascadeCreateOrUpdate(address);
                        }
                    }

                    // Rereads every stored synced terminal, so callers get the full list even when
                    // the server sent only changes.
                    QueryBuilder<Address, UUID> addressQueryBuilder = addressDao1.queryBuilder();
                    addressQueryBuilder.where().eq("ADDRESS_SOURCE", AddressSource.SHIP_TERMINAL)
                            .and().eq("ADDRESS_SEARCH", true);
                    response.addresses = new ArrayList<>(addressQueryBuilder.query());
                    return null;
                });
                // Saved only after the transaction succeeds; if it fails, the old date stays and
                // the same changes are asked for again.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("SHIP_TERMINAL_LAST_UPDATE_DATE", response.lastUpdateDate.getTime());
                editor.apply();
            } catch (SQLException e) {
                // Database errors are rethrown unchecked, because execute may only declare
                // RestError.
                throw new RuntimeException(e);
            }
        }
        return response;
    }
}
