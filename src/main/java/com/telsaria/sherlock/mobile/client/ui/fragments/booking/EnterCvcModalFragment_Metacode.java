/*
 * Binds EnterCvcModalFragment's logger, saves and restores its card type under a class-prefixed
 * Bundle key, and looks up its CVC field by id.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.enums.CreditCardNumberType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class EnterCvcModalFragment_Metacode
        implements Metacode<EnterCvcModalFragment>,
        LogMetacode<EnterCvcModalFragment>,
        RetainMetacode<EnterCvcModalFragment>,
        FindViewMetacode<EnterCvcModalFragment> {

    @Override
    public Class<EnterCvcModalFragment> getMasterClass() {
        return EnterCvcModalFragment.class;
    }

    @Override
    public void applyLogger(EnterCvcModalFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("EnterCvcModalFragment");
    }

    @Override
    public void applySaveRetains(EnterCvcModalFragment master, Bundle outState) {
        // Only the card type is kept here; the key must match the one read on restore.
        outState.putSerializable("EnterCvcModalFragment_creditCardNumberType", master.creditCardNumberType);
    }

    @Override
    public void applyRestoreRetains(EnterCvcModalFragment master, Bundle inState) {
        // Returns null when the key is missing.
        master.creditCardNumberType = (CreditCardNumberType) inState.getSerializable("EnterCvcModalFragment_creditCardNumberType");
    }

    @Override
    public void applyFindViews(EnterCvcModalFragment master, Activity activity) {
        // The activity variant searches the whole window's decor view by delegating to the
        // view-based lookup.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(EnterCvcModalFragment master, View rootView) {
        // The cast assumes the layout declares this id as a CustomFontEditText.
        master.cvcEditText = (CustomFontEditText) rootView.findViewById(R.id.enterCvcModalFragment_cvcEditText);
    }
}
