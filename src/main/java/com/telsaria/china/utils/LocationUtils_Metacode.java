/*
 * Metacode for LocationUtils: it names the logger and, through the nested producer, gives each app
 * scope a single LocationUtils.
 */
package com.telsaria.china.utils;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LocationUtils_Metacode implements Metacode<LocationUtils>, LogMetacode<LocationUtils>, InjectMetacode<LocationUtils> {
    @Override
    public Class<LocationUtils> getMasterClass() {
        return LocationUtils.class;
    }

    @Override
    public void applyLogger(LocationUtils master, NamedLoggerProvider<?> provider) {
        // The name is fixed to LocationUtils rather than taken from the runtime class.
        master.logger = (Logger) provider.get("LocationUtils");
    }

    /**
     * LocationUtils has no injected fields.
     */
    @Override
    public void inject(final MetaScope<?> scope, final LocationUtils master) {
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_utils_LocationUtils_MetaProducer {

        /**
         * volatile so the double-checked getInstance publishes a fully built instance.
         */
        private volatile LocationUtils instance;

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends LocationUtils> getEntityClass() {
            return LocationUtils.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public LocationUtils getInstance() {
            // Double-checked locking: one LocationUtils per app scope.
            if (instance == null) {
                // Locks on this producer, so separate scopes never block each other.
                synchronized (this) {
                    if (instance == null) {
                        // Checked again under the lock; the constructor then runs injection and
                        // logger setup, so the logger is set before setIsGpsAvailable is used.
                        instance = new LocationUtils();
                    }
                }
            }
            return instance;
        }
    }
}
