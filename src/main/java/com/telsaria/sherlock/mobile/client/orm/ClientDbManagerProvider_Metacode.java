/*
 * Wires ClientDbManagerProvider into the ClientAppScope. inject fills the provider's factory, so
 * each manager it is asked for comes from the scope's ClientDbManager producer. MetaProducerImpl
 * exposes one lazily built DbManager per producer object. That producer gets its DbManager by
 * constructing a fresh provider and calling create().
 */
package com.telsaria.sherlock.mobile.client.orm;

import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientDbManagerProvider_Metacode implements Metacode<ClientDbManagerProvider>, InjectMetacode<ClientDbManagerProvider> {
    public static class MetaProducerImpl
        implements ClientAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer
    {
        /**
         * Volatile, so a manager published by one thread is seen fully built by another thread in
         * the unsynchronized first check.
         */
        private volatile DbManager instance;
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends DbManager> getEntityClass() {
            return DbManager.class;
        }

        public DbManager getInstance() {
            // Double-checked locking. The outer test skips the lock once the manager exists, and
            // the inner test stops two threads that both saw null from each building one.
            if(instance == null) {
                synchronized (this) {
                    if(instance == null) instance = new ClientDbManagerProvider().create();
                }
            }
            return instance;
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<ClientDbManagerProvider> getMasterClass() {
        return ClientDbManagerProvider.class;
    }

    public void inject(final MetaScope<?> __scope__, final ClientDbManagerProvider master) {
        // Any other kind of scope leaves master.factory as it was.
        if(__scope__.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl appScope = (ClientAppScope_Metacode.MetaScopeImpl)__scope__;
            master.factory = new ClientDbManagerProvider.MetaFactory() {
                public ClientDbManager get(String dbName, int dbVersion) {
                    return appScope.com_telsaria_sherlock_mobile_client_orm_ClientDbManager_ClientAppScope_MetaProducer().getInstance(dbName, dbVersion);
                }
            };
        }
    }

    public void injectStatic(MetaScope<?> __scope__) {}
}
