/*
 * Registers Address with the ClientAppScope. Its producer hands out a new, empty Address on every
 * getInstance call, with all fields null, and getMasterClass names Address as the class these
 * hooks serve.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class Address_Metacode implements Metacode<Address> {
    public static class MetaProducerImpl
        implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer
    {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends Address> getEntityClass() {
            return Address.class;
        }

        public Address getInstance() {
            // No instance is shared between callers.
            return new Address();
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<Address> getMasterClass() {
        return Address.class;
    }

}
