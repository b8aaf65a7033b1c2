/*
 * Fills the static @Inject fields of PermissionsUtils from the scope passed to injectStatic. The
 * preferences come as an instance from a ChinaAppScope producer. The two activity classes come
 * from ClientAppScope producers as classes, not objects, so that the screens can be started by
 * Intent. The two scope checks are independent: a scope that fits both fills all three fields, and
 * one that fits neither leaves them unchanged.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class PermissionsUtils_Metacode
        implements Metacode<PermissionsUtils>, InjectMetacode<PermissionsUtils> {

    @Override
    public Class<PermissionsUtils> getMasterClass() {
        return PermissionsUtils.class;
    }

    /**
     * Empty because PermissionsUtils declares only static injected fields.
     */
    @Override
    public void inject(
            final MetaScope<?> scope,
            final PermissionsUtils master) {
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            PermissionsUtils.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl<?> impl = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
            PermissionsUtils.getNotificaitionPermissionsActivityClass = impl.com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_ClientAppScope_MetaProducer().getEntityClass();
            PermissionsUtils.getLocationPermissionsActivityClass = impl.com_telsaria_sherlock_mobile_client_ui_activities_GetLocationPermissionsActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

}
