/*
 * Jeta metacode for StripeCCProviderManager, with no injection methods. MetaProducerImpl is how
 * the client scope obtains the manager: it creates one instance per producer on first request and
 * returns it afterwards.
 */
package com.telsaria.sherlock.mobile.client.app.payment;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class StripeCCProviderManager_Metacode implements Metacode<StripeCCProviderManager> {
  public Class<StripeCCProviderManager> getMasterClass() {
    return StripeCCProviderManager.class;
  }

  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_MetaProducer {
    public ClientAppScope __scope__;

    private volatile StripeCCProviderManager instance;

    public MetaProducerImpl(ClientAppScope metaScope) {
      this.__scope__ = metaScope;
    }

    @Override
    public Class<? extends StripeCCProviderManager> getEntityClass() {
      return StripeCCProviderManager.class;
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still get one shared
     * manager and, with it, one cached Stripe client.
     */
    public StripeCCProviderManager getInstance() {
      if(instance == null) {
        synchronized (this) {
          if(instance == null) {
            instance = new StripeCCProviderManager();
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
