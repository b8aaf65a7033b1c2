/*
 * Registers TrainStationDetailsActivity with ClientAppScope through a producer. The producer
 * always reports itself as implemented and builds a fresh activity instance on each request.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class TrainStationDetailsActivity_Metacode implements Metacode<TrainStationDetailsActivity> {
    @Override
    public Class<TrainStationDetailsActivity> getMasterClass() {
        return TrainStationDetailsActivity.class;
    }


    /**
     * Holds the ClientAppScope it was created for.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer {

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public ClientAppScope __scope__;

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends TrainStationDetailsActivity> getEntityClass() {
            return TrainStationDetailsActivity.class;
        }

        @Override
        public TrainStationDetailsActivity getInstance() {
            // Returns a new, uninjected instance on every call, with no caching.
            return new TrainStationDetailsActivity();
        }
    }

}
