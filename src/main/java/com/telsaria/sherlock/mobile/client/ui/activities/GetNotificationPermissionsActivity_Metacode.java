/*
 * Connects the notification-permission activity to its logger, retained state, views and shared
 * preferences by writing directly into its non-private fields. applyLogger names the logger after
 * the activity. The retain pair carries isPermissionsAsked through a Bundle, so a recreated
 * activity still finishes itself. applyFindViews binds five views by id, and inject supplies prefs
 * from a ChinaAppScope. The nested producer creates new activity objects for the client scope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class GetNotificationPermissionsActivity_Metacode implements Metacode<GetNotificationPermissionsActivity>, LogMetacode<GetNotificationPermissionsActivity>, RetainMetacode<GetNotificationPermissionsActivity>, FindViewMetacode<GetNotificationPermissionsActivity>, InjectMetacode<GetNotificationPermissionsActivity> {
    public GetNotificationPermissionsActivity_Metacode() {
    }

    public Class<GetNotificationPermissionsActivity> getMasterClass() {
        return GetNotificationPermissionsActivity.class;
    }

    public void applyLogger(GetNotificationPermissionsActivity master, NamedLoggerProvider<?> loggerProvider) {
        // The cast requires the provider to return a Logger for this name.
        master.logger = (Logger)loggerProvider.get("GetNotificationPermissionsActivity");
    }

    public void applySaveRetains(GetNotificationPermissionsActivity master, Bundle bundle) {
        // The Boolean is stored as a Serializable under a class-prefixed key. A saved true makes
        // the restored activity finish in onResume instead of starting the pulse again.
        bundle.putSerializable("GetNotificationPermissionsActivity_isPermissionsAsked", master.isPermissionsAsked);
    }

    public void applyRestoreRetains(GetNotificationPermissionsActivity master, Bundle bundle) {
        // Reads back the entry written by applySaveRetains, so both methods must use the same key.
        master.isPermissionsAsked = (Boolean)bundle.getSerializable("GetNotificationPermissionsActivity_isPermissionsAsked");
    }

    public void applyFindViews(GetNotificationPermissionsActivity master, Activity activity) {
        // Delegates to the View overload starting at the decor view, which reaches every view the
        // activity has placed in its window.
        this.applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(GetNotificationPermissionsActivity master, View root) {
        master.placeholderImageView = (CircleImageWithCityBackgroundView)root.findViewById(R.id.getNotificationPermissionsActivity_placeholderImageView);
        master.requestButton = root.findViewById(R.id.getNotificationPermissionsActivity_requestButton);
        // notificationLayout is the view the activity scales in its animation, and
        // serviceClipLayout is the one it clips to its outline. Both ids must exist in the layout,
        // or those calls hit a null view.
        master.notificationLayout = (ConstraintLayout)root.findViewById(R.id.getNotificationPermissionsActivity_notificationLayout);
        master.accountTypeTextView = (TextView)root.findViewById(R.id.getNotificationPermissionsActivity_accountTypeTextView);
        master.serviceClipLayout = (FrameLayout)root.findViewById(R.id.getNotificationPermissionsActivity_serviceClipLayout);
    }

    public void inject(final MetaScope<?> __scope__, final GetNotificationPermissionsActivity __master__) {
        // Only a scope assignable to ChinaAppScope supplies prefs, and the activity writes to
        // prefs in onResume, so it needs such a scope.
        if(__scope__.isAssignable(ChinaAppScope.class)) {
            __master__.prefs = ((ChinaAppScope_Metacode.MetaScopeImpl)__scope__).android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

    }

    public void injectStatic(final MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public boolean isImplemented() {
            return true;
        }

        public Class<? extends GetNotificationPermissionsActivity> getEntityClass() {
            return GetNotificationPermissionsActivity.class;
        }

        public GetNotificationPermissionsActivity getInstance() {
            // Returns a new activity object on every call.
            return new GetNotificationPermissionsActivity();
        }
    }
}
