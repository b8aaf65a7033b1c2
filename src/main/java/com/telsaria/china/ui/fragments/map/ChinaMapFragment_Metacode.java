/*
 * Metacode for ChinaMapFragment: it names the logger and sets routeUtils, and both run from
 * onCreate through MetaHelper.
 */
package com.telsaria.china.ui.fragments.map;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ChinaMapFragment_Metacode implements Metacode<ChinaMapFragment>, LogMetacode<ChinaMapFragment>, InjectMetacode<ChinaMapFragment> {
    @Override
    public Class<ChinaMapFragment> getMasterClass() {
        return ChinaMapFragment.class;
    }

    @Override
    public void applyLogger(ChinaMapFragment master, NamedLoggerProvider<?> provider) {
        // The name is fixed to ChinaMapFragment rather than taken from the runtime class.
        master.logger = (Logger) provider.get("ChinaMapFragment");
    }

    @Override
    public void inject(final MetaScope<?> scope, final ChinaMapFragment master) {
        // Only the app scope supplies RouteUtils; any other scope leaves it null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.routeUtils = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
