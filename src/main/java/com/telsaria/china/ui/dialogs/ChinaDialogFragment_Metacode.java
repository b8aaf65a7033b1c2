/*
 * When the scope is an ActivityScope, sets the ChinaDialogFragment's delegator from that scope's
 * producer; it does no static injection.
 */
package com.telsaria.china.ui.dialogs;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ChinaDialogFragment_Metacode implements Metacode<ChinaDialogFragment>, InjectMetacode<ChinaDialogFragment> {
  @Override
  public Class<ChinaDialogFragment> getMasterClass() {
    return ChinaDialogFragment.class;
  }

  @Override
  public void inject(final MetaScope<?> scope, final ChinaDialogFragment master) {
    // Any other scope leaves delegator as it was, which is null if it was never set.
    if (scope.isAssignable(ActivityScope.class)) {
      master.delegator = ((ActivityScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_ActivityScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
