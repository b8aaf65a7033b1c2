/*
 * Injects an Android Context into SpecialPlaceTypeAdapter.context, taken from the ChinaAppScope
 * producer; it has no static members to inject.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SpecialPlaceTypeAdapter_Metacode implements Metacode<SpecialPlaceTypeAdapter>,
                                                         InjectMetacode<SpecialPlaceTypeAdapter> {
  
  @Override
  public Class<SpecialPlaceTypeAdapter> getMasterClass() {
    return SpecialPlaceTypeAdapter.class;
  }

  @Override
  public void inject(final MetaScope<?> scope, final SpecialPlaceTypeAdapter master) {
    // Only a scope assignable to ChinaAppScope sets context, and that check is what allows the
    // cast to MetaScopeImpl; for any other scope the field is left unchanged.
    if (scope.isAssignable(ChinaAppScope.class)) master.context = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
        .android_content_Context_ChinaAppScope_MetaProducer().getInstance();
  }

  /**
   * Empty because the adapter has nothing static to inject.
   */
  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
