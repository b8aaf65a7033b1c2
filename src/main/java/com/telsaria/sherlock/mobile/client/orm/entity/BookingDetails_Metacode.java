/*
 * Registers BookingDetails with the ClientAppScope. Its producer returns a new BookingDetails on
 * each getInstance call, with version 0 and its collections null until ORMLite loads them or code
 * assigns them.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BookingDetails_Metacode implements Metacode<BookingDetails> {
    public static class MetaProducerImpl
        implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_entity_BookingDetails_MetaProducer
    {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends BookingDetails> getEntityClass() {
            return BookingDetails.class;
        }

        public BookingDetails getInstance() {
            // Nothing is cached, so each caller gets its own object.
            return new BookingDetails();
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<BookingDetails> getMasterClass() {
        return BookingDetails.class;
    }

}
