/*
 * Wires NotificationActivity's dependencies for the jeta framework. getMasterClass names the
 * target class. applyLogger sets its logger under the name "NotificationActivity". inject copies
 * the action executor and three screen classes out of the given scope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.notification;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class NotificationActivity_Metacode implements Metacode<NotificationActivity>, LogMetacode<NotificationActivity>, InjectMetacode<NotificationActivity> {
    @Override
    public Class<NotificationActivity> getMasterClass() {
        return NotificationActivity.class;
    }

    @Override
    public void applyLogger(NotificationActivity master, NamedLoggerProvider<?> provider) {
        // The provider is wildcard-typed, so the result is cast to Logger.
        master.logger = (Logger) provider.get("NotificationActivity");
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final NotificationActivity master) {

        // The two scope checks are independent: a scope assignable to both classes fills all four
        // fields, and one assignable to neither fills none.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            // The cast depends on the assignability check above.
            ChinaAppScope_Metacode.MetaScopeImpl currentMetaScope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;

            master.actionExecutor = currentMetaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }



        if (metaScope.isAssignable(ClientAppScope.class)) {
            ClientAppScope_Metacode.MetaScopeImpl currentMetaScope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;


            // getEntityClass yields a class, not an instance; it is used as an intent target.
            master.historyItemActivityClass = currentMetaScope.com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer().getEntityClass();

            master.mainActivityClass = currentMetaScope.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();


            master.profileDiscountListActivityClass = currentMetaScope.com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileDiscountListActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * No static members of NotificationActivity are injected, so the body is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> metaScope) {

    }

}
