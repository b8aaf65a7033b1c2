/*
 * Jeta metacode for GsonJsonManager. The nested MetaProducerImpl is the ChinaAppScope producer for
 * JsonManager. It reports itself implemented and keeps the scope it was built with.
 */
package com.telsaria.china.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class GsonJsonManager_Metacode implements Metacode<GsonJsonManager> {

    @Override
    public Class<GsonJsonManager> getMasterClass() {
        return GsonJsonManager.class;
    }

    public static class MetaProducerImpl
            implements ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public JsonManager getInstance() {
            // Each call constructs, and so injects, a new manager with its own lazily built Gson
            // instances.
            return new GsonJsonManager();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends JsonManager> getEntityClass() {
            return JsonManager.class;
        }
    }
}
