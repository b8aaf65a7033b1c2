/*
 * Jeta producer entry for the GcmMessageType interface that builds nothing: getEntityClass returns
 * the interface itself and there is no getInstance.
 */
package com.telsaria.china.gcm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class GcmMessageType_Metacode implements Metacode<GcmMessageType> {
    public GcmMessageType_Metacode() {
    }

    public Class<GcmMessageType> getMasterClass() {
        return GcmMessageType.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends GcmMessageType> getEntityClass() {
            return GcmMessageType.class;
        }

        /**
         * When the scope hands out this producer, FcmMessageService.onCreate adds no class from it
         * and relies only on the collected enum classes.
         */
        public boolean isImplemented() {
            return false;
        }
    }
}
