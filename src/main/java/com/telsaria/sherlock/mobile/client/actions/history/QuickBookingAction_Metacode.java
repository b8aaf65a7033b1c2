/*
 * Fills the dependencies of a QuickBookingAction from whichever scope it is handed. When the scope
 * is assignable to ChinaAppScope, the action's context is set from that scope's Application
 * producer. When it is assignable to ClientAppScope, the action gets a JobContextMetaFactory
 * backed by that scope's JobContext producer. The two checks are independent, so a scope matching
 * both sets both fields, and a scope matching neither leaves them as they were. Nothing static is
 * injected.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContextMetaFactory;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class QuickBookingAction_Metacode
    implements
        Metacode< QuickBookingAction >,
        InjectMetacode< QuickBookingAction > {

    @Override
    public Class< QuickBookingAction > getMasterClass() {
        return QuickBookingAction.class;
    }

    @Override
    public void inject( final MetaScope< ? > scope, final QuickBookingAction master ) {
        if ( scope.isAssignable( ChinaAppScope.class ) ) {
            final ChinaAppScope_Metacode.MetaScopeImpl s = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.context = s.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }

        if ( scope.isAssignable( ClientAppScope.class ) ) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // The factory holds no JobContext of its own: each call goes back to the scope's
            // producer at that moment, and the captured scope s is kept alive for as long as the
            // action keeps this factory.
            master.jobContextMetaFactory = new JobContextMetaFactory () {

                @Override
                public JobContext getJobContext() {

                    return s.com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer().getInstance( );
                }

                @Override
                public JobContext getJobContext( final BookingDetails bookingDetails, final BookingOperationType operationType ) {

                    return s.com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer().getInstance( bookingDetails, operationType );
                }

            };
        }

    }

    @Override
    public void injectStatic( final MetaScope< ? > scope ) {
        // nothing static
    }

}
