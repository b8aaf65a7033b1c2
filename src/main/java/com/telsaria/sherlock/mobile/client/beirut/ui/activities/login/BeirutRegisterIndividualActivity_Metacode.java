/*
 * Jeta Metacode glue for the individual registration activity: getMasterClass names its class, and
 * the nested MetaProducerImpl implements the matching producer interface from
 * ExtAppScope_Metacode, keeping the ExtAppScope passed to it and returning the same class from
 * getEntityClass.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities.login;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BeirutRegisterIndividualActivity_Metacode implements Metacode<BeirutRegisterIndividualActivity> {
    public Class<BeirutRegisterIndividualActivity> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRegisterIndividualActivity.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRegisterIndividualActivity_MetaProducer {
        /**
         * Filled in by the constructor and not read by any method shown here.
         */
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope app_) {
            __scope__ = app_;
        }

        public Class<? extends BeirutRegisterIndividualActivity> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRegisterIndividualActivity.class;
        }

        /**
         * Creates a new activity object on each call with the no-argument constructor, so no
         * instance is reused.
         */
        public BeirutRegisterIndividualActivity getInstance() {
            return new BeirutRegisterIndividualActivity();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
