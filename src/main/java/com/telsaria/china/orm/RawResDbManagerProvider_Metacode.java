/*
 * Sets the resources field of a RawResDbManagerProvider from a ChinaAppScope scope.
 * createDbManager reads its properties resource through that field.
 */
package com.telsaria.china.orm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RawResDbManagerProvider_Metacode implements Metacode<RawResDbManagerProvider>, InjectMetacode<RawResDbManagerProvider> {
  public Class<RawResDbManagerProvider> getMasterClass() {
    return RawResDbManagerProvider.class;
  }

  public void inject(final MetaScope<?> scope, final RawResDbManagerProvider master) {
    if ( scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
      // With any other scope this line is skipped and resources stays unset, so openRawResource
      // would then be called on null. injectStatic does nothing.
      master.resources = metaScope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  public void injectStatic(final MetaScope<?> scope) {
  }
}
