/*
 * Removes the locally synced ship-terminal and berth rows and clears their sync date. It uses the
 * database manager, preferences and logger injected by the metacode class. It returns nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import android.content.SharedPreferences;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class DeleteShipTerminalHierarchyAction extends Action<Void> {

    protected DbManager dbManager;
    protected SharedPreferences prefs;
    protected Logger logger;

    @Override
    protected Void execute() {
        try {
            Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
            DeleteBuilder<Address, UUID> deleteBuilder = addressDao.deleteBuilder();
            // Only SHIP_TERMINAL and BERTH rows with ADDRESS_SEARCH set, the ones the sync wrote, are
            // deleted.
            deleteBuilder.where().eq("ADDRESS_SOURCE", AddressSource.SHIP_TERMINAL).or().eq("ADDRESS_SOURCE", AddressSource.BERTH)
                    .and().eq("ADDRESS_SEARCH", true);
            deleteBuilder.delete();

            // A date of 0 makes the next hierarchy load send no last-update date, so the full list
            // is fetched again. It also sends berth lookups to the server until a sync finishes.
            // The date is only reset after the delete succeeds.
            prefs.edit().putLong("SHIP_TERMINAL_LAST_UPDATE_DATE", 0).apply();
        } catch (SQLException e) {
            // A failed delete is logged and not rethrown, and the stored date stays as it was.
            logger.e(e.getMessage());
        }

        return null;
    }
}
