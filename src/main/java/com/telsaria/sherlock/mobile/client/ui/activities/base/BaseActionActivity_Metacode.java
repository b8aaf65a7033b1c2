/*
 * Connects BaseActionActivity to its framework hooks: a named logger, saving and restoring
 * fragmentTag through a Bundle, and injecting storageBean from a ClientAppScope. The nested
 * MetaProducerImpl lets that scope create plain BaseActionActivity instances and report the class
 * itself. BaseFragmentActivity_Metacode reads that class to fill baseActionActivityClass.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseActionActivity_Metacode implements Metacode<BaseActionActivity>, InjectMetacode<BaseActionActivity>, LogMetacode<BaseActionActivity>, RetainMetacode<BaseActionActivity> {
    @Override
    public Class<BaseActionActivity> getMasterClass() {
        return BaseActionActivity.class;
    }

    @Override
    public void applyLogger(BaseActionActivity master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("BaseActionActivity");
    }

    @Override
    public void applySaveRetains(BaseActionActivity master, Bundle outRetains) {
        // The key carries the class name so it does not clash with retains that other classes put
        // in the same Bundle. applyRestoreRetains must read the same key.
        outRetains.putString("BaseActionActivity_fragmentTag", master.fragmentTag);
    }

    @Override
    public void applyRestoreRetains(BaseActionActivity master, Bundle inRetains) {
        // If the key is absent, getString returns null and fragmentTag becomes null.
        master.fragmentTag = inRetains.getString("BaseActionActivity_fragmentTag");
    }

    @Override
    public void inject(MetaScope<?> scope, BaseActionActivity master) {
        // The field is injected only when the scope is assignable to ClientAppScope, and the cast
        // to MetaScopeImpl depends on that check. With any other scope, storageBean is left as it
        // was.
        if (scope.isAssignable(ClientAppScope.class)) {
            master.storageBean =  ((com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends BaseActionActivity> getEntityClass() {
            return BaseActionActivity.class;
        }

        @Override
        public BaseActionActivity getInstance() {
            // Each call builds a new object with the no-argument constructor. This method injects
            // nothing into it.
            BaseActionActivity _instance = new BaseActionActivity();
            return _instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
