/*
 * Injection code for CreateNewJobAction. In a ClientAppScope, inject fills jobContextMetaFactory
 * with an anonymous factory. Each of its two methods asks the scope's JobContext producer for an
 * instance at call time, and the second also passes the booking details and operation type
 * through. For any other scope the field is left as it was, and static injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContextMetaFactory;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreateNewJobAction_Metacode implements
        Metacode<CreateNewJobAction>,
        InjectMetacode<CreateNewJobAction> {

    @Override
    public Class<CreateNewJobAction> getMasterClass() {
        return CreateNewJobAction.class;
    }

    @Override
    public void inject(final MetaScope<?> __scope, final CreateNewJobAction master) {
        // Only a ClientAppScope is handled here. The next line casts the scope to that scope's
        // MetaScopeImpl, which exposes the JobContext producer.
        if (__scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) __scope;
            // The factory keeps the cast scope and looks up the producer on every call. Each
            // getJobContext call therefore returns whatever the producer's getInstance gives at
            // that moment, not one instance captured at injection.
            master.jobContextMetaFactory = new JobContextMetaFactory() {
                @Override
                public JobContext getJobContext() {
                    return s.com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer().getInstance();
                }

                @Override
                public JobContext getJobContext(final BookingDetails bookingDetails, final BookingOperationType bookingOperationType) {
                    return s.com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer().getInstance(bookingDetails, bookingOperationType);
                }

            };
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope) {
    }

}
