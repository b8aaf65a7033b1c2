/*
 * Jeta injection for LoadSpecialPlaceFullAction: inject copies the app scope's DbManager and
 * SharedPreferences instances into the action's dbManager and prefs fields. If the scope is not
 * assignable to ChinaAppScope, neither field is assigned, and execute would then have no prefs to
 * read. injectStatic is empty, so the action has no static state to set.
 */
package com.telsaria.sherlock.mobile.client.actions.address.special_place;

public class LoadSpecialPlaceFullAction_Metacode implements org.brooth.jeta.Metacode<LoadSpecialPlaceFullAction>,org.brooth.jeta.inject.InjectMetacode<LoadSpecialPlaceFullAction>
{
  public Class<LoadSpecialPlaceFullAction> getMasterClass()
  {
    return LoadSpecialPlaceFullAction.class;
  }

  public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final LoadSpecialPlaceFullAction master)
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
