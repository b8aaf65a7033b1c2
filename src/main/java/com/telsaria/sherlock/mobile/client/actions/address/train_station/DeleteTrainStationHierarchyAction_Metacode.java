/*
 * Jeta wiring for DeleteTrainStationHierarchyAction. applyLogger sets the logger from a named
 * provider, using the class's simple name. inject fills prefs and dbManager from the app scope.
 * The logger and the other two fields are set by separate calls, so both calls must have run
 * before execute. The logger is needed only when the delete throws.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.china.log.Logger;

public class DeleteTrainStationHierarchyAction_Metacode implements org.brooth.jeta.Metacode<DeleteTrainStationHierarchyAction>,org.brooth.jeta.log.LogMetacode<DeleteTrainStationHierarchyAction>,org.brooth.jeta.inject.InjectMetacode<DeleteTrainStationHierarchyAction>
{
  public Class<DeleteTrainStationHierarchyAction> getMasterClass()
  {
    return DeleteTrainStationHierarchyAction.class;
  }

  public void applyLogger(DeleteTrainStationHierarchyAction master, org.brooth.jeta.log.NamedLoggerProvider<?> loggerProvider)
  {
    // The provider's result is cast to Logger, so the provider must hand back that type or this
    // cast throws.
    master.logger = (Logger) loggerProvider.get("DeleteTrainStationHierarchyAction");
  }

  public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DeleteTrainStationHierarchyAction master)
  {
    // For scopes not assignable to ChinaAppScope, prefs and dbManager stay unassigned.
    if(scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class))
    {
      final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> _scope = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl)scope;
      {
        android.content.SharedPreferences value = _scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        master.prefs = value;
      }

      {
        com.telsaria.china.orm.DbManager value = _scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        master.dbManager = value;
      }
    }
  }

  public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope)
  {
  }
}
