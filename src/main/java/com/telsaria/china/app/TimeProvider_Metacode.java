/*
 * Jeta wiring for TimeProvider. inject fills app, prefs and a lazy logger from a ChinaAppScope,
 * and MetaProducerImpl gives the scope one shared TimeProvider, created on first request.
 */
package com.telsaria.china.app;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Lazy;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class TimeProvider_Metacode implements Metacode<TimeProvider>, InjectMetacode<TimeProvider> {
    public TimeProvider_Metacode() {
    }

    public Class<TimeProvider> getMasterClass() {
        return TimeProvider.class;
    }

    public void inject(final MetaScope<?> metaScope, final TimeProvider master) {
        // For any other scope nothing is assigned, and app, prefs and logger stay null.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl)metaScope;
            master.app = __scope__.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = __scope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            // Resolves the Logger from the scope on the first get() under double-checked locking,
            // so later calls reuse that instance.
            master.logger = new Lazy<Logger>() {
                private Logger instance;

                public Logger get() {
                    if (this.instance == null) {
                        synchronized(this) {
                            if (this.instance == null) {
                                this.instance = __scope__.com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer().getInstance();
                            }
                        }
                    }
                    return this.instance;
                }

                public boolean isPresent() {
                    return this.instance != null;
                }

                // Returns the held instance, which may be null, and clears it, so the next get()
                // asks the scope's producer again.
                public Logger release() {
                    synchronized(this) {
                        try {
                            return this.instance;
                        } finally {
                            this.instance = null;
                        }
                    }
                }
            };
        }
    }

    public void injectStatic(final MetaScope<?> metaScope) {
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_app_TimeProvider_MetaProducer {
        public ChinaAppScope __scope__;
        /**
         * A volatile field with double-checked locking in getInstance yields one TimeProvider per
         * producer, so one time-zone receiver is registered per producer.
         */
        private volatile TimeProvider instance;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends TimeProvider> getEntityClass() {
            return TimeProvider.class;
        }

        public TimeProvider getInstance() {
            if (this.instance == null) {
                synchronized(this) {
                    if (this.instance == null) {
                        // No scope is passed in here, because the TimeProvider constructor calls
                        // MetaHelper.inject on itself.
                        this.instance = new TimeProvider();
                    }
                }
            }

            return this.instance;
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
