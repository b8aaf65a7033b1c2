/*
 * Jeta metacode for AddressesRestrictionsHelper: injectStatic assigns the shared ActionExecutor
 * from a ChinaAppScope to the helper's static field, and inject is left empty.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AddressesRestrictionsHelper_Metacode implements Metacode<AddressesRestrictionsHelper>, InjectMetacode<AddressesRestrictionsHelper> {
  public Class<AddressesRestrictionsHelper> getMasterClass() {
    return AddressesRestrictionsHelper.class;
  }

  public void injectStatic(final MetaScope<?> metaScope) {
    // Other scope types leave actionExecutor as it was, and the helper's methods that run actions
    // depend on it being set.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      //Injectings to static fields
      AddressesRestrictionsHelper.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();

    }
  }

  public void inject(final MetaScope<?> metaScope, final AddressesRestrictionsHelper instance) {

  }
}
