/*
 * Injects a JobActiveModel's factory from the Jeta scope. When the scope is a ClientAppScope,
 * inject installs an anonymous MetaFactory whose two methods fetch the matching producer from the
 * scope and pass the call through. Without this step, the model's confirmJob and makeOffer have no
 * factory to use.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;

import java.util.Date;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class JobActiveModel_Metacode implements Metacode<JobActiveModel>, InjectMetacode<JobActiveModel> {

    @Override
    public Class<JobActiveModel> getMasterClass() {
        return JobActiveModel.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final JobActiveModel master) {
        // Any scope not assignable to ClientAppScope is ignored, leaving master.factory unchanged.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            master.factory = new JobActiveModel.MetaFactory() {

                @Override
                public ConfirmJobAction getConfirmJobAction(JobContext job, CustomerType customerType, boolean asap, Date date) {
                    // The producer is looked up on every call, not cached. The four arguments keep
                    // the factory's order: job, customer type, asap, date.
                    return s.com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_ClientAppScope_MetaProducer()
                        .getInstance(job, customerType, asap, date);}

                @Override
                public MakeOfferAction getMakeOfferAction(JobContext job, JobService service, Price price, CustomerType customerType, boolean asap, Date date) {
                    // Same per-call lookup as above, forwarding all six offer arguments in the
                    // factory's order.
                    return s.com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_ClientAppScope_MetaProducer()
                        .getInstance(job, service, price, customerType, asap, date);}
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
