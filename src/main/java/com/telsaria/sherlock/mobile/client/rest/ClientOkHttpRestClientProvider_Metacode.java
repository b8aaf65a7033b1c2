/*
 * Fills ClientOkHttpRestClientProvider's preferences from the meta-injection scope. Only a
 * ChinaAppScope supplies them, and injectStatic has nothing to set.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientOkHttpRestClientProvider_Metacode implements Metacode<ClientOkHttpRestClientProvider>, InjectMetacode<ClientOkHttpRestClientProvider> {
  @Override
  public Class<ClientOkHttpRestClientProvider> getMasterClass() {
    return ClientOkHttpRestClientProvider.class;
  }

  @Override
  public void inject(final MetaScope<?> scope, final ClientOkHttpRestClientProvider master) {
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl impl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
      // These prefs hold the HTTP_TIMEOUT value read by getOkHttpClient.
      master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
