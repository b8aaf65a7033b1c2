/*
 * Restores and binds the terms-updated fragment: it saves its InitialSettingsDto in a Bundle and
 * finds its four views by resource id, writing straight into the fragment's fields. Unlike the
 * other modal companions it has no logger or injection methods, and the fragment declares neither
 * a logger nor preferences.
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

public class ApplicationTermsUpdatedModalFragment_Metacode implements
        Metacode<ApplicationTermsUpdatedModalFragment>, 
        RetainMetacode<ApplicationTermsUpdatedModalFragment>, 
        FindViewMetacode<ApplicationTermsUpdatedModalFragment> {
    

    public void applySaveRetains(ApplicationTermsUpdatedModalFragment master, Bundle bundle) {
        // putSerializable requires InitialSettingsDto to be Serializable; the whole object is
        // written under a class-prefixed key.
        bundle.putSerializable("ApplicationTermsUpdatedModalFragment_initialSettings", master.initialSettings);
    }

    public void applyRestoreRetains(ApplicationTermsUpdatedModalFragment master, Bundle bundle) {
        // A missing key leaves initialSettings null, and the fragment then passes that null to the
        // privacy-link builder.
        master.initialSettings = (InitialSettingsDto) bundle.getSerializable("ApplicationTermsUpdatedModalFragment_initialSettings");
    }

    public void applyFindViews(ApplicationTermsUpdatedModalFragment master, Activity activity) {
        // Delegates to the view overload using the window's decor view, so the lookup spans the
        // entire activity hierarchy.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(ApplicationTermsUpdatedModalFragment master, View view) {
        master.subHeaderTextView = (CustomFontTextView) view.findViewById(R.id.applicationTermsUpdatedModalFragment_subHeaderTextView);
        master.positiveButton = (BottomButton) view.findViewById(R.id.applicationTermsUpdatedModalFragment_positiveButton);
        master.messageTextView = (CustomFontTextView) view.findViewById(R.id.applicationTermsUpdatedModalFragment_messageTextView);
        master.agreeSwitcher = (SwitchCompat) view.findViewById(R.id.applicationTermsUpdatedModalFragment_agreeSwitcher);
    }

    public Class<ApplicationTermsUpdatedModalFragment> getMasterClass() {
        return ApplicationTermsUpdatedModalFragment.class;
    }
}
