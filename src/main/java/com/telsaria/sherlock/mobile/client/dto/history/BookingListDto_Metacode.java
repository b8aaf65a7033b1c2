/*
 * Jeta metacode for BookingListDto. getMasterClass names the class it describes. The nested
 * producer is built with a ClientAppScope and keeps it in a field. Through the scope's producer
 * interface, it reports the entity class and that it is implemented, and it supplies
 * BookingListDto instances.
 */
package com.telsaria.sherlock.mobile.client.dto.history;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BookingListDto_Metacode implements Metacode<BookingListDto> {
    @Override
    public Class<BookingListDto> getMasterClass() {
        return BookingListDto.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_dto_history_BookingListDto_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends BookingListDto> getEntityClass() {
            return BookingListDto.class;
        }

        @Override
        public BookingListDto getInstance() {
            // Each call builds a new object through the no-argument constructor; nothing is cached
            // or shared between calls.
            return new BookingListDto();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }
}
