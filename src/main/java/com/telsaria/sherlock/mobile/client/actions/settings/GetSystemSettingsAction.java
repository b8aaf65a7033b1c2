/*
 * Returns the full system settings stored locally, or null when none exist. Within a DbManager
 * transaction it reads the id of the first SystemSettings row and reloads that row with
 * cascadeQuery. The result leaves the callback through an AtomicReference.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicReference;

public class GetSystemSettingsAction extends Action<SystemSettings> {
    protected DbManager dbManager;

    @Override
    protected SystemSettings execute() {
        final AtomicReference<SystemSettings> resultRef = new AtomicReference<>(null);
        try {
            dbManager.callInTransaction(() -> {
                // No filter is applied, so if several rows exist, the first one the database
                // returns is used.
                SystemSettings systemSettings = dbManager.getDao(SystemSettings.class).queryBuilder().selectColumns("ID")
                        .queryForFirst();
                if (systemSettings != null) {
                    resultRef.set(dbManager.cascadeQuery(SystemSettings.class, systemSettings.id));
                }
                return null;
            });
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }

        return resultRef.get();
    }
}
