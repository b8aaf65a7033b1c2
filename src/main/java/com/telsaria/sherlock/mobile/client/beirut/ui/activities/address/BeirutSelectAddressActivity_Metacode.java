/*
 * Jeta Metacode glue for the address-selection activity: getMasterClass returns that activity
 * class, while the nested MetaProducerImpl fulfils the matching producer interface from
 * ExtAppScope_Metacode, stores its ExtAppScope and reports the same class.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities.address;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BeirutSelectAddressActivity_Metacode implements Metacode<BeirutSelectAddressActivity> {
    public Class<BeirutSelectAddressActivity> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSelectAddressActivity_MetaProducer {
        /**
         * Set once by the constructor and not read by any method shown here.
         */
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope app_) {
            __scope__ = app_;
        }

        public Class<? extends BeirutSelectAddressActivity> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSelectAddressActivity.class;
        }

        /**
         * A new activity object is created on every call with the no-argument constructor.
         */
        public BeirutSelectAddressActivity getInstance() {
            return new BeirutSelectAddressActivity();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
