/*
 * Injects only the logger into NoPermissionsModalFragment, under the name
 * "NoPermissionsModalFragment". It binds no views and saves no state.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class NoPermissionsModalFragment_Metacode implements Metacode<NoPermissionsModalFragment>, LogMetacode<NoPermissionsModalFragment> {
  @Override public Class<NoPermissionsModalFragment> getMasterClass() { return NoPermissionsModalFragment.class; }
  @Override public void applyLogger(NoPermissionsModalFragment master, NamedLoggerProvider<?> instance) { master.logger =  (Logger) instance.get("NoPermissionsModalFragment"); }
}
