/*
 * Connects TtsManager to the jeta framework. It sets TtsManager's logger and, when the scope is a
 * ChinaAppScope, its AudioManager and Application from that scope's producers. The nested producer
 * lazily creates one TtsManager; that instance's constructor then calls MetaHelper.inject and
 * createLoggers, so its fields are filled during creation.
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

public class TtsManager_Metacode implements Metacode<TtsManager>, LogMetacode<TtsManager>, InjectMetacode<TtsManager> {
  @Override
  public Class<TtsManager> getMasterClass() {
    return TtsManager.class;
  }

  @Override
  public void applyLogger(TtsManager master, NamedLoggerProvider<?> provider) {
    master.logger = (Logger) provider.get("TtsManager");
  }

  @Override
  public void inject(final MetaScope<?> scope, final TtsManager master) {
    // fields
    if ((scope.isAssignable(ChinaAppScope.class))) {
      // Both fields are set only for a ChinaAppScope. Otherwise they stay null, and TtsManager's
      // init and doSpeak depend on them.
      master.audioManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_media_AudioManager_ChinaAppScope_MetaProducer().getInstance();
      master.application = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).android_app_Application_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
    // none
  }

  public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_ui_TtsManager_MetaProducer {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile TtsManager instance;

    public ChinaAppScope __scope__;

    public MetaProducerImpl(ChinaAppScope scope) {
      this.__scope__ = scope;
    }

    @Override
    public Class<? extends TtsManager> getEntityClass() {
      return TtsManager.class;
    }

    /**
     * The null test outside the lock avoids locking on each call. The second test inside the lock
     * stops two threads from both creating an instance, so each producer returns a single
     * TtsManager.
     */
    @Override
    public TtsManager getInstance() {
      if (instance == null) {
        synchronized (this) {
          if (instance == null) {
            instance = new TtsManager();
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
