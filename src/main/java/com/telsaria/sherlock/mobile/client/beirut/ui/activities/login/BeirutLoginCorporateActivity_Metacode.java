/*
 * Jeta Metacode glue for the corporate login activity: getMasterClass returns its class, and the
 * nested MetaProducerImpl implements the corresponding producer interface from
 * ExtAppScope_Metacode, keeping the ExtAppScope it receives and reporting the same activity class
 * from getEntityClass.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities.login;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BeirutLoginCorporateActivity_Metacode implements Metacode<BeirutLoginCorporateActivity> {
    public Class<BeirutLoginCorporateActivity> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutLoginCorporateActivity.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutLoginCorporateActivity_MetaProducer {
        /**
         * Assigned by the constructor; no method shown here reads it back.
         */
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope app_) {
            __scope__ = app_;
        }

        public Class<? extends BeirutLoginCorporateActivity> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutLoginCorporateActivity.class;
        }

        /**
         * Returns a newly constructed activity each time, built with the no-argument constructor.
         */
        public BeirutLoginCorporateActivity getInstance() {
            return new BeirutLoginCorporateActivity();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
