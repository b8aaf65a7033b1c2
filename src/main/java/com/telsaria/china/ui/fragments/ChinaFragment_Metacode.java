/*
 * Fills ChinaFragment's dialogManager and delegator fields from an activity scope through that
 * scope's producers. It has no static fields to inject.
 */
package com.telsaria.china.ui.fragments;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChinaFragment_Metacode implements Metacode<ChinaFragment>, InjectMetacode<ChinaFragment> {
    public Class<ChinaFragment> getMasterClass() {
        return ChinaFragment.class;
    }

    public void inject(final MetaScope<?> metaScope, final ChinaFragment master) {
        // Any other scope leaves both fields untouched, so callers that need a delegator must
        // inject with an ActivityScope.
        if (metaScope.isAssignable(ActivityScope.class)) {
            final ActivityScope_Metacode.MetaScopeImpl<?> scope = (ActivityScope_Metacode.MetaScopeImpl) metaScope;
            master.dialogManager = scope.com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
            master.delegator = scope.com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
