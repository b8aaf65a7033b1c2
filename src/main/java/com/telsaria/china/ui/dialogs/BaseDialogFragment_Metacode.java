/*
 * Gives BaseDialogFragment its named logger, and saves and restores its eventScope, data and tag
 * in a Bundle under fixed keys, so these survive recreation of the fragment.
 */
package com.telsaria.china.ui.dialogs;

import android.os.Bundle;

import com.telsaria.china.log.Logger;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseDialogFragment_Metacode implements Metacode<BaseDialogFragment>, LogMetacode<BaseDialogFragment>, RetainMetacode<BaseDialogFragment> {
  @Override
  public Class<BaseDialogFragment> getMasterClass() {
    return BaseDialogFragment.class;
  }

  @Override
  public void applyLogger(BaseDialogFragment master, NamedLoggerProvider<?> provider) {
    // The cast throws ClassCastException if the provider returns another logger type.
    master.logger = (Logger) provider.get("BaseDialogFragment");
  }

  @Override
  public void applySaveRetains(BaseDialogFragment master, Bundle bundle) {
    bundle.putInt("BaseDialogFragment_eventScope", master.eventScope);
    bundle.putParcelable("BaseDialogFragment_data", master.data);
    bundle.putString("BaseDialogFragment_tag", master.tag);
  }

  @Override
  public void applyRestoreRetains(BaseDialogFragment master, Bundle bundle) {
    // The keys must match those in applySaveRetains; a Bundle without them gives eventScope 0
    // instead of the field's -1 default, and null for data and tag.
    master.eventScope = bundle.getInt("BaseDialogFragment_eventScope");
    master.data = bundle.getParcelable("BaseDialogFragment_data");
    master.tag = bundle.getString("BaseDialogFragment_tag");
  }
}
