/*
 * Wires ClientOkHttpClientInterceptor into the meta-injection scopes. inject fills its
 * encrypted-preferences provider from a ChinaAppScope, and MetaProducerImpl hands out one shared
 * interceptor per producer for ClientAppScope. Creating that instance runs the interceptor's
 * constructor, which requests injection.
 */
package com.telsaria.sherlock.mobile.client.rest;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ClientOkHttpClientInterceptor_Metacode implements Metacode<ClientOkHttpClientInterceptor>, InjectMetacode<ClientOkHttpClientInterceptor> {
  @Override
  public Class<ClientOkHttpClientInterceptor> getMasterClass() {
    return ClientOkHttpClientInterceptor.class;
  }

  @Override
  public void inject(final MetaScope<?> scope, final ClientOkHttpClientInterceptor master) {
    // With any other scope the field is left unset.
    if (scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl impl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
      master.encryptedPrefsProvider = impl.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }

  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_rest_ClientOkHttpClientInterceptor_MetaProducer {
    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends ClientOkHttpClientInterceptor> getEntityClass() {
      return ClientOkHttpClientInterceptor.class;
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * interceptor to other threads.
     */
    private volatile ClientOkHttpClientInterceptor instance;

    @Override
    public ClientOkHttpClientInterceptor getInstance() {
      // The unsynchronized check skips the lock once the instance exists; the second check inside
      // the lock stops two racing threads from each creating one.
      if (instance == null) {
        synchronized (this) {
          if (instance == null) {
            instance = new ClientOkHttpClientInterceptor();
          }
        }
      }
      return instance;
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }
}
