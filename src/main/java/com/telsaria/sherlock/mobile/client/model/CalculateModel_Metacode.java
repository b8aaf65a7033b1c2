/*
 * Wires a CalculateModel to the Jeta dependency scope. getMasterClass names the target class, and
 * inject fills the model's factory so that price-calculation actions come from the scope's
 * producer rather than being built directly.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.Date;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CalculateModel_Metacode implements Metacode<CalculateModel>, InjectMetacode<CalculateModel> {

    @Override
    public Class<CalculateModel> getMasterClass() {
        return CalculateModel.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final CalculateModel master) {
        // Only a scope assignable to ClientAppScope is handled. Any other scope leaves
        // master.factory as it was, so the model's later factory calls depend on this branch
        // having run.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            master.factory = new CalculateModel.MetaFactory() {

                @Override
                public CalculatePriceAction getCalculatePriceAction(JobContext job, CustomerType customerType, JobService service, boolean asap, Date date) {
                    // Each call asks the scope for the CalculatePriceAction producer again and
                    // forwards all five arguments in the same order.
                    return s.com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_ClientAppScope_MetaProducer()
                        .getInstance(job, customerType, service, asap, date);}
            };
        }
    }

    /**
     * Nothing static is injected for this model.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
