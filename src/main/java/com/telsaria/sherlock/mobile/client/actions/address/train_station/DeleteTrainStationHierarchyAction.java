/*
 * Clears the locally cached train stations. It deletes every Address row whose source is TRAIN and
 * that is flagged ADDRESS_SEARCH. It then resets TRAIN_STATION_LAST_UPDATE_DATE to 0, so the next
 * LoadTrainStationHierarchyAction sends a null lastUpdateDate. Rows with the TRAIN source but
 * without the search flag are kept.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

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

public class DeleteTrainStationHierarchyAction extends Action<Void> {

    protected SharedPreferences prefs;
    protected DbManager dbManager;
    protected Logger logger;

    @Override
    protected Void execute() {
        try {
            Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
            DeleteBuilder<Address, UUID> deleteBuilder = addressDao.deleteBuilder();
            // This filter matches the one GetTrainStationListAction and
            // LoadTrainStationHierarchyAction use to read stations, so exactly those rows are
            // removed.
            deleteBuilder.where().eq("ADDRESS_SOURCE", AddressSource.TRAIN).and().eq("ADDRESS_SEARCH", true);
            deleteBuilder.delete();
            // The reset runs only after the delete succeeds. On an SQLException the old timestamp
            // stays and the error is only logged, and execute returns null either way.
            prefs.edit().putLong("TRAIN_STATION_LAST_UPDATE_DATE", 0L).apply();
        } catch (SQLException e) {
            logger.e(e.getMessage());
        }
        return null;
    }
}
