package com.telsaria.sherlock.mobile.client.actions.address.airport;

import android.content.SharedPreferences;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Removes every synced airport and airport-terminal search address from the local database and
 * resets the stored sync date, so the next hierarchy load fetches the full set again.
 */
public class DeleteAirportHierarchyAction extends Action<Void> {
    @Inject
    protected DbManager dbManager;

    /**
     * Settings
     */
    @Inject
    protected SharedPreferences prefs;

    @Log
    protected com.telsaria.china.log.Logger logger;

    @Override
    protected Void execute() {
        try {
            Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
            DeleteBuilder<Address, UUID> deleteAddressBuider = addressDao.deleteBuilder();
            // Both sources are matched in one statement, which also removes terminals whose parent
            // airport is being removed. Only the ADDRESS_SEARCH rows the sync wrote go, so a stored
            // booking's airport stop keeps its address.
            deleteAddressBuider.where().eq("ADDRESS_SOURCE", AddressSource.AIRPORT).or()
                    .eq("ADDRESS_SOURCE", AddressSource.AIRPORT_TERMINAL).and()
                    .eq("ADDRESS_SEARCH", true);
            deleteAddressBuider.delete();

            // A zero date is the "never synced" marker. LoadAirportHierarchyAction then sends no
            // date, and LoadAirportTerminalListAction goes to the server instead of the cache.
            prefs.edit()
                 .putLong("AIRPORT_LAST_UPDATE_DATE", 0L)
                 .apply();
        } catch (SQLException e) {
            // A failed delete is only logged. The date reset is skipped, so the cache and the
            // stored date stay as they were.
            logger.e(e.getMessage());
        }

        return null;
    }
}
