/*
 * Supplies HistoryListAdapter with a logger named "HistoryListAdapter" and, when the scope is a
 * ChinaAppScope, with the application, action executor, resources and shared preferences taken
 * from that scope's producers. No static members are set.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class HistoryListAdapter_Metacode implements Metacode<HistoryListAdapter>, LogMetacode<HistoryListAdapter>, InjectMetacode<HistoryListAdapter>
{
  @Override
  public Class<HistoryListAdapter> getMasterClass() {
    return HistoryListAdapter.class;
  }

  @Override
  public void applyLogger(HistoryListAdapter master, NamedLoggerProvider<?> loggerProvider) {
    // The logger name is a fixed string, not derived from the class at run time.
    master.logger = (Logger) loggerProvider.get("HistoryListAdapter");
  }

  @Override
  public void inject(final MetaScope<?> __scope__, final HistoryListAdapter master) {
    // Any other scope leaves all four fields unassigned.
    if (__scope__.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl __scope_ChinaAppScope__ = (ChinaAppScope_Metacode.MetaScopeImpl) __scope__;
      master.app = __scope_ChinaAppScope__.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
      master.executor = __scope_ChinaAppScope__.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
      master.resources = __scope_ChinaAppScope__.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
      master.prefs = __scope_ChinaAppScope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * Nothing static is assigned for the adapter.
   */
  @Override
  public void injectStatic(final MetaScope<?> __scope__) {
  }
}
