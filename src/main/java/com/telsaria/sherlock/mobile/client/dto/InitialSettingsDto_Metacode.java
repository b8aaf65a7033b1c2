/*
 * Jeta metacode for InitialSettingsDto: it reports the master class and supplies a producer that
 * the client app scope uses to create instances.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class InitialSettingsDto_Metacode implements Metacode<InitialSettingsDto> {
    @Override
    public Class<InitialSettingsDto> getMasterClass() {
        return InitialSettingsDto.class;
    }

    /**
     * Producer bound to a ClientAppScope; it always reports being implemented and builds each
     * instance with the no-argument constructor, so every call returns a new object with default
     * field values.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends InitialSettingsDto> getEntityClass() {
            return InitialSettingsDto.class;
        }

        @Override
        public InitialSettingsDto getInstance() {
            return new InitialSettingsDto();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
