/*
 * Jeta metacode that wires PositionService: it gives the service a logger named "PositionService"
 * and fills its dependency fields from the app scope. Injection happens only when the scope passed
 * in is a ChinaAppScope; with any other scope the fields are left unset.
 */
package com.telsaria.china.gps;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PositionService_Metacode implements Metacode<PositionService>, LogMetacode<PositionService>, InjectMetacode<PositionService> {
    @Override
    public Class<PositionService> getMasterClass() {
        return PositionService.class;
    }

    @Override
    public void applyLogger(PositionService master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("PositionService");
    }

    @Override
    public void inject(MetaScope<?> __scope__, PositionService master) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            // The raw cast relies on the isAssignable check above. positionProvider comes from
            // CurrentPositionProvider's producer, which creates one instance lazily and hands it
            // back on later calls.
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
            master.positionProvider = impl.com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer()
                    .getInstance();
            master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.locationManager = impl.android_location_LocationManager_ChinaAppScope_MetaProducer().getInstance();
            master.locationUtils = impl.com_telsaria_china_utils_LocationUtils_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> __scope__) {
        
    }
}
