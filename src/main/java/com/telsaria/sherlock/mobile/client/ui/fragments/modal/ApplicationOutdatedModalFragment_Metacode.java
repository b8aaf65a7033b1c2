/*
 * Fills the outdated-version fragment's fields from outside that class: it names its logger, saves
 * and restores its URL and customer type in a Bundle, binds its three views by resource id, and
 * takes its SharedPreferences from an application scope. Each method writes directly into the
 * fragment's protected fields, which the language allows because both classes share a package.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ApplicationOutdatedModalFragment_Metacode implements
        Metacode<ApplicationOutdatedModalFragment>, 
        LogMetacode<ApplicationOutdatedModalFragment>, 
        RetainMetacode<ApplicationOutdatedModalFragment>, 
        FindViewMetacode<ApplicationOutdatedModalFragment>, 
        InjectMetacode<ApplicationOutdatedModalFragment> {
    
    public void applyLogger(ApplicationOutdatedModalFragment master, NamedLoggerProvider<?> provider) {
        // The logger is requested by the plain class name, so its messages appear under that name.
        master.logger = (Logger) provider.get("ApplicationOutdatedModalFragment");
    }

    public void applySaveRetains(ApplicationOutdatedModalFragment master, Bundle bundle) {
        // Keys are prefixed with the class name so they do not clash with other entries in the
        // same Bundle; restoring must use the identical strings.
        bundle.putString("ApplicationOutdatedModalFragment_url", master.url);
        bundle.putSerializable("ApplicationOutdatedModalFragment_customerType", master.customerType);
    }

    public void applyRestoreRetains(ApplicationOutdatedModalFragment master, Bundle bundle) {
        // A Bundle without these keys yields null for both fields; a null url is then covered by
        // the fragment's store-link fallback on click.
        master.url = bundle.getString("ApplicationOutdatedModalFragment_url");
        master.customerType = (CustomerType) bundle.getSerializable("ApplicationOutdatedModalFragment_customerType");
    }

    public void applyFindViews(ApplicationOutdatedModalFragment master, Activity activity) {
        // Searching from the window's decor view covers the whole activity layout, not just the
        // fragment's own view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(ApplicationOutdatedModalFragment master, View view) {
        master.versionTextView = (TextView) view.findViewById(R.id.applicationOutdatedModalFragment_versionTextView);
        master.placeholderImageView = (CircleImageWithCityBackgroundView) view.findViewById(R.id.applicationOutdatedModalFragment_placeholderImageView);
        master.positiveButton = (BottomButton) view.findViewById(R.id.applicationOutdatedModalFragment_positiveButton);
    }

    public void injectStatic(final MetaScope<?> scope) {
    }

    public void inject(final MetaScope<?> scope, final ApplicationOutdatedModalFragment master) {
        // Preferences are assigned only when the scope can serve as ChinaAppScope; for any other
        // scope the field keeps its previous value.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public Class<ApplicationOutdatedModalFragment> getMasterClass() {
        return ApplicationOutdatedModalFragment.class;
    }
}
