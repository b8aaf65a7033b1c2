/*
 * Generated logger setup for Presenter: applyLogger sets the logger field to the provider's logger
 * named "Presenter".
 */
package com.telsaria.china.ui.base;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class Presenter_Metacode implements Metacode<Presenter>, LogMetacode<Presenter> {
  @Override
  public Class<Presenter> getMasterClass() {
    return Presenter.class;
  }

  @Override
  public void applyLogger(Presenter master, NamedLoggerProvider<?> loggerProvider) {
    master.logger = (Logger) loggerProvider.get("Presenter");
  }
}
