/*
 * Gives CallSupportCenterConfirmModalFragment its named logger and, when the meta scope is
 * assignable to ChinaAppScope, its SharedPreferences. Any other scope leaves prefs unset, and
 * onPositiveButtonClick reads that field.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CallSupportCenterConfirmModalFragment_Metacode implements Metacode<CallSupportCenterConfirmModalFragment>,
        LogMetacode<CallSupportCenterConfirmModalFragment>,
        InjectMetacode<CallSupportCenterConfirmModalFragment> {
  @Override
  public Class<CallSupportCenterConfirmModalFragment> getMasterClass() {
    return CallSupportCenterConfirmModalFragment.class;
  }

  @Override
  public void applyLogger(CallSupportCenterConfirmModalFragment master, NamedLoggerProvider<?> loggerProvider) {
    // The logger tag is the class name written as a literal string.
    master.logger = (Logger) loggerProvider.get("CallSupportCenterConfirmModalFragment");
  }

  @Override
  public void inject(final MetaScope<?> metaScope, final CallSupportCenterConfirmModalFragment master) {
    // The cast relies on an assignable scope being the generated
    // ChinaAppScope_Metacode.MetaScopeImpl.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * Left empty because the fragment has no static members to inject.
   */
  @Override
  public void injectStatic(final MetaScope<?> metaScope) {
  }
}
