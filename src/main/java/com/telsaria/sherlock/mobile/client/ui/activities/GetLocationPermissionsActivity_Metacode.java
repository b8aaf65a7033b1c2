/*
 * Binds the location-permission activity to its services. It sets the activity's logger by name,
 * saves and restores its isPermissionsAsked flag through a Bundle, looks up three views by id and
 * fills its prefs field from a ChinaAppScope. Every method writes straight into the activity's
 * non-private fields, so those fields must stay visible to this package. The nested producer hands
 * out a new activity object for the client scope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class GetLocationPermissionsActivity_Metacode implements Metacode<GetLocationPermissionsActivity>, LogMetacode<GetLocationPermissionsActivity>, RetainMetacode<GetLocationPermissionsActivity>, FindViewMetacode<GetLocationPermissionsActivity>, InjectMetacode<GetLocationPermissionsActivity> {
    public GetLocationPermissionsActivity_Metacode() {
    }

    public Class<GetLocationPermissionsActivity> getMasterClass() {
        return GetLocationPermissionsActivity.class;
    }

    public void applyLogger(GetLocationPermissionsActivity master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is fetched under the fixed name "GetLocationPermissionsActivity" and cast to
        // Logger, so the provider must yield that type for this name.
        master.logger = (Logger)loggerProvider.get("GetLocationPermissionsActivity");
    }

    public void applySaveRetains(GetLocationPermissionsActivity master, Bundle bundle) {
        // The key is prefixed with the class name so it cannot clash with other entries in the
        // same Bundle, and applyRestoreRetains must read the identical key.
        bundle.putSerializable("GetLocationPermissionsActivity_isPermissionsAsked", master.isPermissionsAsked);
    }

    public void applyRestoreRetains(GetLocationPermissionsActivity master, Bundle bundle) {
        master.isPermissionsAsked = (Boolean)bundle.getSerializable("GetLocationPermissionsActivity_isPermissionsAsked");
    }

    public void applyFindViews(GetLocationPermissionsActivity master, Activity activity) {
        // Searching from the window's decor view covers everything the activity has placed in its
        // window, so these lookups only find the views once the layout has been set.
        this.applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(GetLocationPermissionsActivity master, View root) {
        master.accountTypeTextView = (TextView)root.findViewById(R.id.getLocationPermissionsActivity_accountTypeTextView);
        master.placeholderImageView = (CircleImageWithCityBackgroundView)root.findViewById(R.id.getLocationPermissionsActivity_placeholderImageView);
        // The button is kept as a plain View, so its id may name any view type, while the two
        // casts above would throw if those ids held other view types.
        master.requestButton = root.findViewById(R.id.getLocationPermissionsActivity_requestButton);
    }

    public void inject(final MetaScope<?> __scope__, final GetLocationPermissionsActivity __master__) {
        // prefs is filled only for scopes assignable to ChinaAppScope; for any other scope it
        // keeps its current value.
        if(__scope__.isAssignable(ChinaAppScope.class)) {
            __master__.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)__scope__).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

    }

    public void injectStatic(final MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public boolean isImplemented() {
            return true;
        }

        public Class<? extends GetLocationPermissionsActivity> getEntityClass() {
            return GetLocationPermissionsActivity.class;
        }

        /**
         * Each call builds a new activity object.
         */
        public GetLocationPermissionsActivity getInstance() {
            return new GetLocationPermissionsActivity();
        }
    }
}
