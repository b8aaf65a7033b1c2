/*
 * Jeta metacode for JobHelper, whose fields are all static: injectStatic writes the app scope's
 * Resources and ActionExecutor into them, and it runs from JobHelper's static initializer.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Fills JobHelper's static resources and action executor from the app scope.
 */
public class JobHelper_Metacode implements Metacode<JobHelper>, InjectMetacode<JobHelper> {

    @Override
    public Class<JobHelper> getMasterClass() {
        return JobHelper.class;
    }

    /**
     * Empty, since JobHelper keeps no instance state.
     */
    @Override
    public void inject(final MetaScope<?> scope, final JobHelper master) {
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // Other scopes leave both fields null, and the status texts and stop settings then cannot
        // be read.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            JobHelper.resources = impl.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            JobHelper.actionExecutor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
