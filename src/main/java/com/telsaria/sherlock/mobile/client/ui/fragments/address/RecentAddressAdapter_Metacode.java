/*
 * Gives RecentAddressAdapter its logger: applyLogger asks the supplied provider for a logger named
 * "RecentAddressAdapter" and casts it to the app's Logger type.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RecentAddressAdapter_Metacode
        implements Metacode<RecentAddressAdapter>, LogMetacode<RecentAddressAdapter> {

  @Override
  public Class<RecentAddressAdapter> getMasterClass() {
    return RecentAddressAdapter.class;
  }

  @Override
  public void applyLogger(RecentAddressAdapter master, NamedLoggerProvider<?> loggerProvider) {
    master.logger = (com.telsaria.china.log.Logger) loggerProvider.get("RecentAddressAdapter");
  }

}
