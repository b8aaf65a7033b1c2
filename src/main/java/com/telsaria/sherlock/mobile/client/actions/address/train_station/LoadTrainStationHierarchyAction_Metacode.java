/*
 * Jeta injection for LoadTrainStationHierarchyAction: inject copies the app scope's DbManager and
 * SharedPreferences instances into dbManager and prefs. Scopes not assignable to ChinaAppScope
 * assign nothing, and injectStatic is empty. customerType is not injected; it comes only from the
 * constructor.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

public class LoadTrainStationHierarchyAction_Metacode implements org.brooth.jeta.Metacode<LoadTrainStationHierarchyAction>,org.brooth.jeta.inject.InjectMetacode<LoadTrainStationHierarchyAction>
{
  public Class<LoadTrainStationHierarchyAction> getMasterClass()
  {
    return LoadTrainStationHierarchyAction.class;
  }

  public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final LoadTrainStationHierarchyAction master)
  {
    if(scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class))
    {
      final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> _scope = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl)scope;
      {
        com.telsaria.china.orm.DbManager value = _scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        master.dbManager = value;
      }

      {
        android.content.SharedPreferences value = _scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        master.prefs = value;
      }
    }
  }

  public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope)
  {
  }
}
