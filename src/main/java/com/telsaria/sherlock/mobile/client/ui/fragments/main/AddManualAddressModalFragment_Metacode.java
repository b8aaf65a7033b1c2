/*
 * Connects AddManualAddressModalFragment to the jeta framework. It names the fragment's logger,
 * keeps the data bundle across saved state under a fixed key, and looks up the address edit text.
 * The save and restore methods share one key, so renaming it in one place and not the other would
 * lose the bundle on recreation.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AddManualAddressModalFragment_Metacode implements Metacode<AddManualAddressModalFragment>, LogMetacode<AddManualAddressModalFragment>, RetainMetacode<AddManualAddressModalFragment>, FindViewMetacode<AddManualAddressModalFragment> {
    @Override
    public Class<AddManualAddressModalFragment> getMasterClass() {
        return AddManualAddressModalFragment.class;
    }

    @Override
    public void applyLogger(AddManualAddressModalFragment master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("AddManualAddressModalFragment");
    }

    @Override
    public void applySaveRetains(AddManualAddressModalFragment master, Bundle bundle) {
        // Same key as applyRestoreRetains; the Bundle is stored through putParcelable because
        // Bundle is Parcelable.
        bundle.putParcelable("AddManualAddressModalFragment_data", master.data);
    }

    @Override
    public void applyRestoreRetains(AddManualAddressModalFragment master, Bundle bundle) {
        master.data = (Bundle) bundle.getParcelable("AddManualAddressModalFragment_data");
    }

    @Override
    public void applyFindViews(AddManualAddressModalFragment master, Activity activity) {
        // The Activity variant searches the whole window decor view, then delegates to the
        // View-based overload.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AddManualAddressModalFragment master, View contentView) {
        master.editText = (CustomFontEditText) contentView.findViewById(R.id.addManualAddressModalFragment_editText);
    }
}
