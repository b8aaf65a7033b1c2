/*
 * Jeta metacode for ClientGcmMessageType. getMasterClass names the enum it describes. The nested
 * producer is built with a ClientAppScope and keeps it in a field, and it reports the enum class
 * and that it is implemented. Unlike the BookingListDto producer, it defines no getInstance
 * method.
 */
package com.telsaria.sherlock.mobile.client.gcm.enums;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class ClientGcmMessageType_Metacode implements Metacode<ClientGcmMessageType> {
    @Override
    public Class<ClientGcmMessageType> getMasterClass() {
        return ClientGcmMessageType.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends ClientGcmMessageType> getEntityClass() {
            return ClientGcmMessageType.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }
}
