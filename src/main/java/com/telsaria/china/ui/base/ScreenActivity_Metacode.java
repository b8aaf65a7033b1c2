/*
 * Generated support for ScreenActivity. It names the logger "ScreenActivity" and keeps screenId
 * across recreation through the saved-state bundle. inject takes screenManager from the app
 * scope's producer.
 */
package com.telsaria.china.ui.base;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ScreenActivity_Metacode implements Metacode<ScreenActivity>, LogMetacode<ScreenActivity>, RetainMetacode<ScreenActivity>, InjectMetacode<ScreenActivity> {

  @Override
  public Class<ScreenActivity> getMasterClass() {
    return ScreenActivity.class;
  }

  @Override
  public void applyLogger(ScreenActivity master, NamedLoggerProvider<?> loggerProvider) {
    master.logger = (Logger) loggerProvider.get("ScreenActivity");
  }

  @Override
  public void applySaveRetains(ScreenActivity master, Bundle saveTo) {
    // A null screenId is stored as null and restored as null, so getScreenId then creates a new
    // id.
    saveTo.putSerializable("ScreenActivity_screenId", master.screenId);
  }

  @Override
  public void applyRestoreRetains(ScreenActivity master, Bundle restoreFrom) {
    // The value is read under the same key it was written with, so the restored id finds the same
    // screen.
    master.screenId = (UUID) restoreFrom.getSerializable("ScreenActivity_screenId");
  }

  @Override
  public void inject(final MetaScope<?> scope, final ScreenActivity master) {
    // Only an app-compatible scope supplies the manager; with any other scope it stays unset.
    if (scope.isAssignable(ChinaAppScope.class)) {
      master.screenManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_ui_base_ScreenManager_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
