/*
 * Fills the terms fragment's message, switch and button fields by looking up their ids under a
 * root view, and keeps its initialSettings across state saving by writing it to a Bundle and
 * reading it back under the same key.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class TermsAndConditionsModalFragment_Metacode implements Metacode<TermsAndConditionsModalFragment>, RetainMetacode<TermsAndConditionsModalFragment>, FindViewMetacode<TermsAndConditionsModalFragment> {

    @Override
    public Class<TermsAndConditionsModalFragment> getMasterClass() {
        return TermsAndConditionsModalFragment.class;
    }

    @Override
    public void applySaveRetains(TermsAndConditionsModalFragment master, Bundle Bundle) {
        // This key must match the one read in applyRestoreRetains; a different key would restore
        // null settings.
        Bundle.putSerializable("TermsAndConditionsModalFragment_initialSettings", master.initialSettings);
    }

    @Override
    public void applyRestoreRetains(TermsAndConditionsModalFragment master, Bundle Bundle) {
        // Bundle.getSerializable returns null when the key is absent, so a Bundle saved without
        // this entry leaves initialSettings null.
        master.initialSettings = (InitialSettingsDto) Bundle.getSerializable("TermsAndConditionsModalFragment_initialSettings");
    }

    @Override
    public void applyFindViews(TermsAndConditionsModalFragment master, Activity activity) {
        // Searches the activity's whole window from its decor view, rather than one fragment's
        // layout.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(TermsAndConditionsModalFragment master, View parentView) {
        // A missing id leaves the field null, and a view of another type under that id makes the
        // cast throw ClassCastException.
        master.messageTextView = (CustomFontTextView) parentView.findViewById(R.id.termsAndConditionsModalFragment_messageTextView);
        master.agreeSwitcher = (SwitchCompat) parentView.findViewById(R.id.termsAndConditionsModalFragment_agreeSwitcher);
        master.positiveButton = (BottomButton) parentView.findViewById(R.id.termsAndConditionsModalFragment_positiveButton);
    }
}
