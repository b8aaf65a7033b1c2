/*
 * Connects BaseSearchAddressOnMapActivity to logging, state retention, view lookup and injection.
 * jobDate is kept across state saves as a Serializable Date under a key prefixed with the class
 * name. View fields are filled by id under a root view, and the Activity overload uses the
 * window's decor view as that root. Injection takes preferences, an action executor and an
 * encrypted preferences provider from ChinaAppScope. From ClientAppScope it takes a storage bean
 * and the SelectAddressActivity class.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.MapAddressBarView;
import com.telsaria.sherlock.mobile.client.ui.views.PositionPinView;

import java.util.Date;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseSearchAddressOnMapActivity_Metacode implements Metacode<BaseSearchAddressOnMapActivity>, LogMetacode<BaseSearchAddressOnMapActivity>, RetainMetacode<BaseSearchAddressOnMapActivity>, InjectMetacode<BaseSearchAddressOnMapActivity>, FindViewMetacode<BaseSearchAddressOnMapActivity> {
    @Override
    public Class<BaseSearchAddressOnMapActivity> getMasterClass() {
        return BaseSearchAddressOnMapActivity.class;
    }

    @Override
    public void applyLogger(BaseSearchAddressOnMapActivity master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("BaseSearchAddressOnMapActivity");
    }

    @Override
    public void applySaveRetains(BaseSearchAddressOnMapActivity master, Bundle outRetains) {
        // A null jobDate is stored as null and comes back as null on restore.
        outRetains.putSerializable("BaseSearchAddressOnMapActivity_jobDate", master.jobDate);
    }

    @Override
    public void applyRestoreRetains(BaseSearchAddressOnMapActivity master, Bundle inRetains) {
        // The key must match the one used in applySaveRetains. getSerializable returns null when
        // the key is missing, which leaves jobDate null.
        master.jobDate = (Date) inRetains.getSerializable("BaseSearchAddressOnMapActivity_jobDate");
    }

    @Override
    public void applyFindViews(BaseSearchAddressOnMapActivity master, Activity activity) {
        // Same lookups as the View overload, rooted at the decor view, so this must run after the
        // content view is set.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseSearchAddressOnMapActivity master, View view) {
        // Each cast requires the layout to declare the matching widget type under that id. An id
        // absent from the layout leaves its field null.
        master.confirmAddressLayout = (LinearLayout) view.findViewById(R.id.confirmAddressLayout);
        master.myLocationButtonLayout = (LinearLayout) view.findViewById(R.id.myLocationButtonLayout);
        master.currentPositionPin = (PositionPinView) view.findViewById(R.id.currentPositionPin);
        master.mapAddressBarView = (MapAddressBarView) view.findViewById(R.id.mapAddressBarView);
        // myLocationButton is typed as a LinearLayout, so the element with this id must be a
        // LinearLayout or a subclass of it.
        master.myLocationButton = (LinearLayout) view.findViewById(R.id.myLocationButton);
        master.pickupCircuitLockTextView = (TextView) view.findViewById(R.id.pickupCircuitLockTextView);
        master.pickupCircuitLockLayout = (LinearLayout) view.findViewById(R.id.pickupCircuitLockLayout);
        master.pickupCircuitTriangleImageView = (ImageView) view.findViewById(R.id.pickupCircuitTriangleImageView);
        master.bottomLayout = (RelativeLayout) view.findViewById(R.id.bottomLayout);
    }

    @Override
    public void inject(MetaScope<?> scope, BaseSearchAddressOnMapActivity master) {
        // The assignability check comes before the cast, so another scope type does not cause a
        // ClassCastException. With such a scope, these three fields keep their previous values.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl _scope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs =  _scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor =  _scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.encryptedPrefsProvider =  _scope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        // selectAddressActivityClass receives a Class from getEntityClass, while storageBean
        // receives an instance from getInstance.
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl _scope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            master.storageBean =  _scope.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer().getInstance();
            master.selectAddressActivityClass =  _scope.com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
