/*
 * Jeta metacode that lets the client app scope produce ConfirmJobAction instances. getMasterClass
 * and getEntityClass both report ConfirmJobAction. MetaProducerImpl.getInstance forwards its four
 * arguments straight to the action's constructor.
 */
package com.telsaria.sherlock.mobile.client.actions.job;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.Date;

import org.brooth.jeta.Metacode;

public class ConfirmJobAction_Metacode implements Metacode<ConfirmJobAction> {

    @Override
    public Class<ConfirmJobAction> getMasterClass() {
        return ConfirmJobAction.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ConfirmJobAction> getEntityClass() {
            return ConfirmJobAction.class;
        }

        @Override
        @SuppressWarnings({"null", "UnnecessaryLocalVariable"})
        public ConfirmJobAction getInstance(JobContext job, CustomerType customerType, boolean asap, Date date) {
            ConfirmJobAction entity = new ConfirmJobAction(job, customerType, asap, date);
            return entity;
        }

        @Override
        public boolean isImplemented() {
            // Returning true tells the scope that this producer can build the entity.
            return true;
        }
    }
}
