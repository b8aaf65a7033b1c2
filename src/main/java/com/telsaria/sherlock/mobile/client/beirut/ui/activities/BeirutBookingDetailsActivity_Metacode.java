/*
 * Jeta metacode for BeirutBookingDetailsActivity. It reports the master class, and its
 * MetaProducerImpl fulfils the producer interface declared in ExtAppScope_Metacode for this
 * activity, holding the ExtAppScope it was built with.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BeirutBookingDetailsActivity_Metacode implements Metacode<BeirutBookingDetailsActivity> {
    @Override
    public Class<BeirutBookingDetailsActivity> getMasterClass() {
        return BeirutBookingDetailsActivity.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutBookingDetailsActivity_MetaProducer {

        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends BeirutBookingDetailsActivity> getEntityClass() {
            return BeirutBookingDetailsActivity.class;
        }

        @Override
        public BeirutBookingDetailsActivity getInstance() {
            // Each call builds a new activity with the no-arg constructor; the stored scope is not
            // used here.
            return new BeirutBookingDetailsActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
