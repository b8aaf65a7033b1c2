/*
 * Jeta metacode for MakeOfferAction. Through MetaProducerImpl, the ClientAppScope producer
 * interface can create MakeOfferAction instances, forwarding each of the six arguments to the
 * constructor unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.offer;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;

import java.util.Date;

import org.brooth.jeta.Metacode;

public class MakeOfferAction_Metacode implements Metacode<MakeOfferAction> {
    @Override
    public Class<MakeOfferAction> getMasterClass() {
        return MakeOfferAction.class;
    }

    /**
     * Holds the scope it was built with, reports MakeOfferAction as its entity class and builds a
     * new instance on every getInstance call.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends MakeOfferAction> getEntityClass() {
            return MakeOfferAction.class;
        }

        @Override
        public MakeOfferAction getInstance(JobContext job, JobService service, Price price, CustomerType customerType, boolean asap, Date date) {
            return new MakeOfferAction(job, service, price, customerType, asap, date);
        }

        @Override
        public boolean isImplemented() {
            // Always reports the producer as available.
            return true;
        }
    }
}
