/*
 * Fills ClientRequestInterceptor's preferences, encrypted-preferences provider and context from a
 * ChinaAppScope; any other scope leaves all three unset, and injectStatic has nothing to set.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientRequestInterceptor_Metacode implements Metacode<ClientRequestInterceptor>, InjectMetacode<ClientRequestInterceptor> {
  @Override
  public Class<ClientRequestInterceptor> getMasterClass() {
    return ClientRequestInterceptor.class;
  }

  @Override
  public void inject(final MetaScope<?> scope, final ClientRequestInterceptor master) {
    // intercept reads all three fields without null checks, so they must be set here before any
    // request goes out.
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl impl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
      master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
      master.encryptedPrefsProvider = impl.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
      master.context = impl.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
