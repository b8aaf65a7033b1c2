/*
 * Jeta metacode that ties BookingSettings to ClientAppScope. Its nested producer reports the
 * entity class and states that it is implemented. It hands out a newly constructed BookingSettings
 * on each getInstance call, so callers never share an instance through it.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BookingSettings_Metacode implements Metacode<BookingSettings> {
    @Override
    public Class<BookingSettings> getMasterClass() {
        return BookingSettings.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_entity_settings_BookingSettings_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends BookingSettings> getEntityClass() {
            return BookingSettings.class;
        }

        @Override
        public BookingSettings getInstance() {
            return new BookingSettings();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
