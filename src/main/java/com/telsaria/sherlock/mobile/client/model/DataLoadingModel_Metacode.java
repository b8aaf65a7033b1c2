/*
 * Registers DataLoadingModel with the ClientAppScope through a producer. The scope holds a
 * MetaProducerImpl, and each getInstance call builds a plain new DataLoadingModel.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class DataLoadingModel_Metacode implements Metacode<DataLoadingModel> {

    @Override
    public Class<DataLoadingModel> getMasterClass() {
        return DataLoadingModel.class;
    }

    public static class MetaProducerImpl implements
                ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer {

        /**
         * Kept from the constructor but not read by getInstance, which needs nothing from the
         * scope.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends DataLoadingModel> getEntityClass() {
            return DataLoadingModel.class;
        }

        @Override
        public DataLoadingModel getInstance() {
            return new DataLoadingModel();
        }

        /**
         * Always true, reporting to the scope that this producer can supply instances.
         */
        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
