/*
 * Supplies the Logger for ClientAppScope through MetaProducerImpl. Unlike the other producers it
 * keeps no instance and calls ClientAppProviders.LoggerProvider.get on every getInstance, which
 * returns whatever the shared ClientLoggerProvider gives.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;

/**
 * @see com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.LoggerProvider
 *
 */
public class ClientAppProviders_LoggerProvider_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.LoggerProvider> {

    public Class<com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.LoggerProvider> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.LoggerProvider.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends Logger> getEntityClass() {
            return Logger.class;
        }

        public Logger getInstance() {
            // No caching or locking here, so whether the same Logger comes back each time depends
            // on ClientLoggerProvider.
            return com.telsaria.sherlock.mobile.client.meta.ClientAppProviders.LoggerProvider.get();
        }

        public boolean isImplemented() {
            // Reports the Logger entity as available from this producer.
            return true;
        }

    }

}
