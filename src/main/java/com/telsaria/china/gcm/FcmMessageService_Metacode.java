/*
 * Jeta wiring for FcmMessageService. applyLogger sets a logger named "FcmMessageService", and
 * inject fills prefs and jsonManager from a ChinaAppScope. getTypeCollection answers the
 * GcmMessageTypeEnum collection used by onCreate, and MetaProducerImpl creates services for the
 * scope.
 */
package com.telsaria.china.gcm;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.collector.TypeCollectorMetacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class FcmMessageService_Metacode implements Metacode<FcmMessageService>, TypeCollectorMetacode, LogMetacode<FcmMessageService>, InjectMetacode<FcmMessageService> {
    public FcmMessageService_Metacode() {
    }

    public Class<FcmMessageService> getMasterClass() {
        return FcmMessageService.class;
    }

    public List<Class<?>> getTypeCollection(Class<? extends Annotation> metaAnnotation) {
        // For FcmMessageService itself it reports no GcmMessageTypeEnum classes, an empty list,
        // while any other annotation gets null.
        if (metaAnnotation == GcmMessageTypeEnum.class) {
            return new ArrayList<>(0);
        } else {
            return null;
        }
    }

    public void applyLogger(FcmMessageService master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger)loggerProvider.get("FcmMessageService");
    }

    public void inject(final MetaScope<?> metaScope, final FcmMessageService master) {
        // Other scopes leave prefs and jsonManager null. logger is not touched here; only
        // applyLogger sets it.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl)metaScope;
            master.prefs = __scope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.jsonManager = __scope__.com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> metaScope) {
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_gcm_FcmMessageService_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends FcmMessageService> getEntityClass() {
            return FcmMessageService.class;
        }

        public FcmMessageService getInstance() {
            // Unlike TimeProvider's producer, each call builds a new service with nothing cached.
            return new FcmMessageService();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
