/*
 * Injects the SharedPreferences field of a BaseSwipeAdapter from a scope. inject assigns prefs
 * only when the scope is assignable to ChinaAppScope, taking the instance from that scope's
 * producer, and otherwise leaves the field unchanged. injectStatic does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseSwipeAdapter_Metacode implements Metacode<BaseSwipeAdapter>, InjectMetacode<BaseSwipeAdapter> {
  
  public Class<BaseSwipeAdapter> getMasterClass() {
    return BaseSwipeAdapter.class;
  }
  
  public void inject(final MetaScope<?> scope, final BaseSwipeAdapter master) {
    if (scope.<ChinaAppScope>isAssignable(ChinaAppScope.class))
        master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
  }
  
  public void injectStatic(final MetaScope<?> scope) {
  }
}
