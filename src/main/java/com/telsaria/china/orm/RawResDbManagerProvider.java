/*
 * Builds a DbManager from a raw properties resource. createDbManager reads the resource named by
 * dbRawPropertiesResId, requires the DbName and DbVersion keys, and passes them to the subclass's
 * two-argument factory. The resources field must be set before createDbManager runs.
 */
package com.telsaria.china.orm;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class RawResDbManagerProvider<M extends DbManager> extends DbManagerProvider<M> {
    protected Resources resources;
    protected int dbRawPropertiesResId;

    public RawResDbManagerProvider(int dbRawPropertiesResId) {
        this.dbRawPropertiesResId = dbRawPropertiesResId;
    }

    @Override
    protected M createDbManager() {
        Properties properties = new Properties();
        InputStream inputStream = resources.openRawResource(dbRawPropertiesResId);
        try {
            properties.load(inputStream);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

        // Both keys must be present. A present but non-numeric value such as DbVersion=abc still
        // fails, with NumberFormatException from parseInt below.
        if (!(properties.containsKey("DbName") && properties.containsKey("DbVersion")))
            throw new IllegalArgumentException("db raw properties must contain 'DbName' and 'DbVersion' values");

        return createDbManager(properties.getProperty("DbName"), Integer.parseInt(properties.getProperty("DbVersion", "0")));
    }

    protected abstract M createDbManager(String dbName, int dbVersion);
}
