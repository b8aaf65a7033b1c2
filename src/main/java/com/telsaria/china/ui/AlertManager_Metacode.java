/*
 * Supplies AlertManager's logger and services and a shared instance of it. applyLogger gives it a
 * logger named "AlertManager", and inject copies Application, AudioManager and Vibrator from the
 * scope's producers. MetaProducerImpl returns one AlertManager per producer. inject acts only when
 * the scope is assignable to ChinaAppScope and otherwise leaves the fields untouched. The cast
 * assumes that such a scope is a ChinaAppScope_Metacode.MetaScopeImpl.
 */
package com.telsaria.china.ui;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AlertManager_Metacode implements Metacode<AlertManager>, LogMetacode<AlertManager>, InjectMetacode<AlertManager> {

    @Override
    public Class<AlertManager> getMasterClass() {
        return AlertManager.class;
    }

    @Override
    public void applyLogger(AlertManager master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("AlertManager");
    }

    @Override
    public void inject(final MetaScope<?> scope, final AlertManager master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.application = impl.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            master.audioManager = impl.android_media_AudioManager_ChinaAppScope_MetaProducer().getInstance();
            master.vibrator = impl.android_os_Vibrator_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_ui_AlertManager_MetaProducer {

        public ChinaAppScope __scope__;
        /**
         * Volatile so that the double-checked locking in getInstance publishes a fully built
         * AlertManager to other threads.
         */
        private volatile AlertManager instance;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends AlertManager> getEntityClass() {
            return AlertManager.class;
        }

        @Override
        public AlertManager getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) instance = new AlertManager();
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() { return true; }
    }
}
