/*
 * Supplies a VersionedEntityProvider with its logger. When the scope is assignable to
 * ChinaAppScope, it also supplies the DbManager produced by that scope. With any other scope,
 * dbManager stays unset, and get uses that field to reload a stale entity.
 */
package com.telsaria.china.orm;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class VersionedEntityProvider_Metacode implements Metacode<VersionedEntityProvider>, LogMetacode<VersionedEntityProvider>, InjectMetacode<VersionedEntityProvider> {
  public Class<VersionedEntityProvider> getMasterClass() {
    return VersionedEntityProvider.class;
  }

  /**
   * The name is a fixed string, so every subclass logs under the base class name.
   */
  public void applyLogger(VersionedEntityProvider master, NamedLoggerProvider<?> loggerProvider) {
    master.logger = (Logger) loggerProvider.get("VersionedEntityProvider");
  }

  public void inject(final MetaScope<?> scope, final VersionedEntityProvider master) {
    if ( scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
      master.dbManager = metaScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * The provider has no static members to fill, so this is empty.
   */
  public void injectStatic(final MetaScope<?> scope) {
  }
}
