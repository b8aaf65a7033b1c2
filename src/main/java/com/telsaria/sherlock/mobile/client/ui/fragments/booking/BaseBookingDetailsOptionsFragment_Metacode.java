/*
 * Generated glue that names the options fragment's logger and injects its action executor from the
 * app scope; it saves no state.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseBookingDetailsOptionsFragment_Metacode
    implements Metacode<BaseBookingDetailsOptionsFragment>, LogMetacode<BaseBookingDetailsOptionsFragment>,
    InjectMetacode<BaseBookingDetailsOptionsFragment> {

    @Override
    public Class<BaseBookingDetailsOptionsFragment> getMasterClass() {
        return BaseBookingDetailsOptionsFragment.class;
    }

    @Override
    public void applyLogger(BaseBookingDetailsOptionsFragment master, NamedLoggerProvider<?> provider) {
        // The tag string sets how log lines from the options fragment are labelled.
        master.logger = (Logger) provider.get("BaseBookingDetailsOptionsFragment");
    }

    @Override
    public void inject(MetaScope<?> scope, BaseBookingDetailsOptionsFragment master) {
        // Assignment happens only for a ChinaAppScope, so in any other scope the executor field
        // stays null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.executor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
