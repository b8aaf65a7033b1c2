/*
 * Jeta metacode for ProfileDto, exposing the master class and a producer the client app scope
 * calls to build profiles.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class ProfileDto_Metacode implements Metacode<ProfileDto> {
    @Override
    public Class<ProfileDto> getMasterClass() {
        return ProfileDto.class;
    }

    /**
     * Each getInstance call returns a new ProfileDto: the no-argument form leaves all fields null,
     * and the three-string form passes name, email and account name to the matching constructor in
     * that order.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ProfileDto> getEntityClass() {
            return ProfileDto.class;
        }

        @Override
        public ProfileDto getInstance() {
            return new ProfileDto();
        }

        @Override
        public ProfileDto getInstance(String name, String email, String accountName) {
            return new ProfileDto(name, email, accountName);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
