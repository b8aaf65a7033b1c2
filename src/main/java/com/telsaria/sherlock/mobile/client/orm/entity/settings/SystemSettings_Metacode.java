/*
 * Jeta metacode for SystemSettings: it names SystemSettings as its master class and supplies a
 * producer through which ClientAppScope hands out instances.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class SystemSettings_Metacode implements Metacode<SystemSettings> {

    @Override
    public Class<SystemSettings> getMasterClass() {
        return SystemSettings.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends SystemSettings> getEntityClass() {
            return SystemSettings.class;
        }

        /**
         * Builds a fresh, empty SystemSettings on every call, so two callers never share one
         * instance.
         */
        @Override
        public SystemSettings getInstance() {
            return new SystemSettings();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
