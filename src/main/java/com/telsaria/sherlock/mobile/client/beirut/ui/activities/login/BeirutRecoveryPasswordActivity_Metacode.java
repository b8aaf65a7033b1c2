/*
 * Jeta Metacode glue for the password-recovery activity: getMasterClass returns its class, and the
 * nested MetaProducerImpl implements the related producer interface from ExtAppScope_Metacode,
 * holding the ExtAppScope it was given and reporting that class from getEntityClass.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities.login;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BeirutRecoveryPasswordActivity_Metacode implements Metacode<BeirutRecoveryPasswordActivity> {
    public Class<BeirutRecoveryPasswordActivity> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRecoveryPasswordActivity.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_login_BeirutRecoveryPasswordActivity_MetaProducer {
        /**
         * Stored by the constructor; none of the methods shown here read it.
         */
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope app_) {
            __scope__ = app_;
        }

        public Class<? extends BeirutRecoveryPasswordActivity> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.beirut.ui.activities.login.BeirutRecoveryPasswordActivity.class;
        }

        /**
         * A fresh activity is built on every call via the no-argument constructor.
         */
        public BeirutRecoveryPasswordActivity getInstance() {
            return new BeirutRecoveryPasswordActivity();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
