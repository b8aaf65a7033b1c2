/*
 * Gives the Jeta library the class this code serves and sets that adapter's logger from a named
 * logger provider, always using the fixed name "SelectFavoriteAddressAdapter".
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SelectFavoriteAddressAdapter_Metacode implements Metacode<SelectFavoriteAddressAdapter>, LogMetacode<SelectFavoriteAddressAdapter> {
  
  @Override
  public Class<SelectFavoriteAddressAdapter> getMasterClass() {
    return SelectFavoriteAddressAdapter.class;
  }

  @Override
  public void applyLogger(SelectFavoriteAddressAdapter master, NamedLoggerProvider<?> provider) {
    // The cast assumes the provider returns a Logger for this name; any other type fails here with
    // a ClassCastException.
    master.logger = (Logger) provider.get("SelectFavoriteAddressAdapter");
  }
}
