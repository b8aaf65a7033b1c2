/*
 * Deletes one named database of the application; the logger and application are injected before
 * execute runs.
 */
package com.telsaria.china.actions.sys;

import android.app.Application;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;

public class DropDatabaseAction extends Action<Void> {
    protected Logger logger;
    protected Application application;

    private String dbName;

    public DropDatabaseAction(String dbName) {
        this.dbName = dbName;
    }

    @Override
    public Void execute() {
        logger.d("dropping database: " + dbName);
        // The boolean result of deleteDatabase is not checked, so a missing database does not
        // raise an error.
        application.deleteDatabase(dbName);
        return null;
    }
}
