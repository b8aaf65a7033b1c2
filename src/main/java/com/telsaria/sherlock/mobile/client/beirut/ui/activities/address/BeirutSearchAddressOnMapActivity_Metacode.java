/*
 * Jeta Metacode glue for the map address-search activity: getMasterClass names the activity class,
 * and the nested MetaProducerImpl implements the producer interface declared in
 * ExtAppScope_Metacode, keeping the ExtAppScope it was built with and reporting the same activity
 * class as its entity.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities.address;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BeirutSearchAddressOnMapActivity_Metacode implements Metacode<BeirutSearchAddressOnMapActivity> {
    public Class<BeirutSearchAddressOnMapActivity> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSearchAddressOnMapActivity.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_address_BeirutSearchAddressOnMapActivity_MetaProducer {
        /**
         * Holds the scope handed to the constructor; the methods shown here do not read it.
         */
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope app_) {
            __scope__ = app_;
        }

        public Class<? extends BeirutSearchAddressOnMapActivity> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.beirut.ui.activities.address.BeirutSearchAddressOnMapActivity.class;
        }

        /**
         * Each call builds a fresh activity with the no-argument constructor, so callers never
         * share an instance.
         */
        public BeirutSearchAddressOnMapActivity getInstance() {
            return new BeirutSearchAddressOnMapActivity();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
