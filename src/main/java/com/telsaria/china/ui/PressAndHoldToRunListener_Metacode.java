/*
 * Connects PressAndHoldToRunListener to the jeta framework. It gives the master class, sets the
 * listener's logger from a provider under the name "PressAndHoldToRunListener", and fills its
 * uiUtils field from the ChinaAppScope producer. It injects no static fields.
 */
package com.telsaria.china.ui;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PressAndHoldToRunListener_Metacode implements Metacode<PressAndHoldToRunListener>, LogMetacode<PressAndHoldToRunListener>, InjectMetacode<PressAndHoldToRunListener> {
  @Override
  public Class<PressAndHoldToRunListener> getMasterClass() {
    return PressAndHoldToRunListener.class;
  }

  @Override
  public void applyLogger(PressAndHoldToRunListener master, NamedLoggerProvider<?> provider) {
    master.logger = (Logger) provider.get("PressAndHoldToRunListener");
  }

  @Override
  public void inject(final MetaScope<?> scope, final PressAndHoldToRunListener master) {
    // fields
    if ((scope.isAssignable(ChinaAppScope.class))) {
      // The cast to the scope implementation is reached only after isAssignable has accepted
      // ChinaAppScope. For any other scope, uiUtils is left untouched.
      master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
    // none
  }
}
