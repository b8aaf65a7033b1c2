/*
 * Jeta metacode for AnalyticsManager. injectStatic assigns the static prefs field from a
 * ChinaAppScope, and inject does nothing for instances. MetaProducerImpl gives the client scope
 * one AnalyticsManager per producer, created on first request.
 */
package com.telsaria.sherlock.mobile.client.app.analytics;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AnalyticsManager_Metacode implements Metacode<AnalyticsManager>, InjectMetacode<AnalyticsManager> {
  public Class<AnalyticsManager> getMasterClass() {
    return AnalyticsManager.class;
  }

  public void injectStatic(final MetaScope<?> metaScope) {
    // Only a scope assignable to ChinaAppScope supplies prefs; any other scope leaves the static
    // field as it was, and AnalyticsManager.init reads that field directly.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
      //Injectings to static fields
      AnalyticsManager.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();

    }
  }

  public void inject(final MetaScope<?> metaScope, final AnalyticsManager instance) {

  }

  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer {
    public ClientAppScope __scope__;

    private volatile AnalyticsManager instance;

    public MetaProducerImpl(ClientAppScope metaScope) {
      this.__scope__ = metaScope;
    }

    @Override
    public Class<? extends AnalyticsManager> getEntityClass() {
      return AnalyticsManager.class;
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from each creating one.
     */
    public AnalyticsManager getInstance() {
      if(instance == null) {
        synchronized (this) {
          if(instance == null) {
            instance = new AnalyticsManager();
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
