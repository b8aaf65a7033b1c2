/*
 * Fills a DbManager's fields from outside. applyLogger sets its logger to the one named
 * "DbManager". inject copies the SharedPreferences and Application instances from the scope's
 * producers, but only when the scope is assignable to ChinaAppScope; any other scope leaves both
 * fields as they were.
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

public class DbManager_Metacode implements Metacode<DbManager>, LogMetacode<DbManager>, InjectMetacode<DbManager> {
  public Class<DbManager> getMasterClass() {
    return DbManager.class;
  }

  public void applyLogger(DbManager master, NamedLoggerProvider<?> loggerProvider) {
    master.logger = (Logger) loggerProvider.get("DbManager");
  }

  public void inject(final MetaScope<?> scope, final DbManager master) {
    if ( scope.isAssignable(ChinaAppScope.class)) {
      // This cast is only reached after the isAssignable check above, so it depends on that check
      // staying in front of it.
      ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
      master.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
      master.application = metaScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * DbManager has no static members to fill here, so this does nothing.
   */
  public void injectStatic(final MetaScope<?> scope) {
  }
}
