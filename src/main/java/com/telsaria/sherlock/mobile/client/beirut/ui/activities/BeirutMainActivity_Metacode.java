/*
 * Jeta metacode for BeirutMainActivity. getMasterClass names the activity, and MetaProducerImpl
 * answers the ExtAppScope_Metacode producer interface for it by storing the ExtAppScope it
 * receives and reporting BeirutMainActivity as its entity class.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities;

import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class BeirutMainActivity_Metacode implements Metacode<BeirutMainActivity> {
    @Override
    public Class<BeirutMainActivity> getMasterClass() {
        return BeirutMainActivity.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutMainActivity_MetaProducer {

        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends BeirutMainActivity> getEntityClass() {
            return BeirutMainActivity.class;
        }

        @Override
        public BeirutMainActivity getInstance() {
            // Each call constructs a fresh activity without using the stored scope.
            return new BeirutMainActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
