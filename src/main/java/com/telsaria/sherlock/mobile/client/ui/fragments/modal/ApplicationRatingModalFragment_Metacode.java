/*
 * Supplies the rating fragment's dependencies from outside the class: a logger named after it, its
 * customer type kept across state saves, five views bound by resource id, and its
 * SharedPreferences taken from an application scope. All assignments go directly into the
 * fragment's protected fields from the same package. Only the customer type is retained; views and
 * preferences are set again each time their methods are called.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ApplicationRatingModalFragment_Metacode implements
        Metacode<ApplicationRatingModalFragment>, 
        LogMetacode<ApplicationRatingModalFragment>, 
        RetainMetacode<ApplicationRatingModalFragment>, 
        FindViewMetacode<ApplicationRatingModalFragment>, 
        InjectMetacode<ApplicationRatingModalFragment> {
    
    public void applyLogger(ApplicationRatingModalFragment master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ApplicationRatingModalFragment");
    }

    public void applySaveRetains(ApplicationRatingModalFragment master, Bundle bundle) {
        // The customer type is stored as a Serializable under a class-prefixed key, which keeps it
        // apart from other fragments' entries in a shared Bundle.
        bundle.putSerializable("ApplicationRatingModalFragment_customerType", master.customerType);
    }

    public void applyRestoreRetains(ApplicationRatingModalFragment master, Bundle bundle) {
        // If the key is missing, getSerializable returns null and the fragment's customer type
        // becomes null.
        master.customerType = (CustomerType) bundle.getSerializable("ApplicationRatingModalFragment_customerType");
    }

    public void applyFindViews(ApplicationRatingModalFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(ApplicationRatingModalFragment master, View view) {
        // Each findViewById result is cast to the declared field type, so a layout that puts a
        // different view class under one of these ids fails here with ClassCastException.
        master.negativeButton = (CustomFontTextView) view.findViewById(R.id.applicationRatingModalFragment_negativeButton);
        master.backButtonImageView = (AppCompatImageView) view.findViewById(R.id.applicationRatingModalFragment_backButtonImageView);
        master.messageTextView = (TextView) view.findViewById(R.id.applicationRatingModalFragment_messageTextView);
        master.rateButton = (CustomerTypeButton) view.findViewById(R.id.applicationRatingModalFragment_rateButton);
        master.appIconImageView = (AppCompatImageView) view.findViewById(R.id.applicationRatingModalFragment_appIconImageView);
    }

    public void injectStatic(final MetaScope<?> scope) {
    }

    public void inject(final MetaScope<?> scope, final ApplicationRatingModalFragment master) {
        // Without an assignable ChinaAppScope the preferences field is not touched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public Class<ApplicationRatingModalFragment> getMasterClass() {
        return ApplicationRatingModalFragment.class;
    }
}
