/*
 * Supplies ClientDbManager instances to the ClientAppScope and attaches their logger. Unlike the
 * DbManager producer, this one caches nothing, so every getInstance call builds a new manager for
 * the given name and version.
 */
package com.telsaria.sherlock.mobile.client.orm;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ClientDbManager_Metacode implements Metacode<ClientDbManager>, LogMetacode<ClientDbManager> {
    public static class MetaProducerImpl
        implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer
    {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends ClientDbManager> getEntityClass() {
            return ClientDbManager.class;
        }

        public ClientDbManager getInstance(String dbName, int dbVersion) {
            // No caching: two calls with the same name and version still return distinct objects.
            return new ClientDbManager(dbName, dbVersion);
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<ClientDbManager> getMasterClass() {
        return ClientDbManager.class;
    }

    public void applyLogger(ClientDbManager master, NamedLoggerProvider<?> __loggerProvider__) {
        // Looks the logger up under the fixed name "ClientDbManager", and the cast throws
        // ClassCastException if the provider returns something that is not a Logger.
        master.logger = (Logger)__loggerProvider__.get("ClientDbManager");
    }
}
