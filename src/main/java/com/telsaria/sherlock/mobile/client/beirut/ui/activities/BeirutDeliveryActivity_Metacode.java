/*
 * Jeta metacode for BeirutDeliveryActivity with two jobs. Its find-view methods bind
 * confirmDeliveryButtonTitle, and its MetaProducerImpl creates activity instances for the producer
 * interface declared in ExtAppScope_Metacode, keeping the ExtAppScope passed to its constructor.
 */
package com.telsaria.sherlock.mobile.client.beirut.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope;
import com.telsaria.sherlock.mobile.client.beirut.meta.ExtAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class BeirutDeliveryActivity_Metacode implements Metacode<BeirutDeliveryActivity>, FindViewMetacode<BeirutDeliveryActivity> {
    @Override
    public Class<BeirutDeliveryActivity> getMasterClass() {
        return BeirutDeliveryActivity.class;
    }

    @Override
    public void applyFindViews(BeirutDeliveryActivity entity, Activity activity) {
        // Searches the whole window by starting at the decor view, then hands off to the
        // View-based overload so both entry points bind the same way.
        applyFindViews(entity, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BeirutDeliveryActivity entity, View view) {
        // findViewById returns null if the id is absent under the given view, which leaves the
        // field null.
        entity.confirmDeliveryButtonTitle = (TextView) view.findViewById(R.id.deliveryActivity_confirmDeliveryButtonTitle);
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_sherlock_mobile_client_beirut_ui_activities_BeirutDeliveryActivity_MetaProducer {

        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends BeirutDeliveryActivity> getEntityClass() {
            return BeirutDeliveryActivity.class;
        }

        @Override
        public BeirutDeliveryActivity getInstance() {
            // A new instance is created on every call.
            return new BeirutDeliveryActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
