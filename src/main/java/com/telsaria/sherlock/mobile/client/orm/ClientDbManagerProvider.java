/*
 * Builds the app's DbManager from the raw resource R.raw.db, and hands the construction of each
 * manager to an injected MetaFactory.
 */
package com.telsaria.sherlock.mobile.client.orm;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.orm.RawResDbManagerProvider;
import com.telsaria.sherlock.mobile.client.R;

public class ClientDbManagerProvider extends RawResDbManagerProvider<DbManager> {
    /**
     * Assigned by ClientDbManagerProvider_Metacode.inject, and must be non-null before create()
     * reaches createDbManager(dbName, dbVersion).
     */
    MetaFactory factory;

    interface MetaFactory {
        ClientDbManager get(String dbName, int dbVersion);
    }

    public ClientDbManagerProvider() {
        super(R.raw.db);
    }

    public DbManager create() {
        return createDbManager();
    }

    @Override
    protected DbManager createDbManager(String dbName, int dbVersion) {
        return factory.get(dbName, dbVersion);
    }
}
