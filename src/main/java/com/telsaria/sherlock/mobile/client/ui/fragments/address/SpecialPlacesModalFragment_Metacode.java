/*
 * Gives Jeta the class it serves, sets the special-places fragment's logger under the name
 * "SpecialPlacesModalFragment", and carries specialPlaceType through a Bundle so the fragment
 * knows its type again after being recreated.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SpecialPlacesModalFragment_Metacode implements Metacode<SpecialPlacesModalFragment>, LogMetacode<SpecialPlacesModalFragment>, RetainMetacode<SpecialPlacesModalFragment> {
  
  @Override
  public Class<SpecialPlacesModalFragment> getMasterClass() {
    return SpecialPlacesModalFragment.class;
  }

  @Override
  public void applyLogger(SpecialPlacesModalFragment master, NamedLoggerProvider<?> provider) {
    master.logger = (Logger) provider.get("SpecialPlacesModalFragment");
  }

  @Override
  public void applySaveRetains(SpecialPlacesModalFragment master, Bundle out) {
    // Saved under a key that starts with the class name, so it does not clash with keys from other
    // classes in the same Bundle.
    out.putSerializable("SpecialPlacesModalFragment_specialPlaceType", master.specialPlaceType);
  }

  @Override
  public void applyRestoreRetains(SpecialPlacesModalFragment master, Bundle in) {
    // If the key is absent, getSerializable returns null and specialPlaceType is set to null.
    master.specialPlaceType = (SpecialPlaceType) in.getSerializable("SpecialPlacesModalFragment_specialPlaceType");
  }
  
  
}
