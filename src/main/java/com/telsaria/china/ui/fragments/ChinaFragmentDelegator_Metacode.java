/*
 * Producer for ChinaFragmentDelegator inside an ActivityScope. MetaProducerImpl keeps the scope it
 * was created with and passes it to the delegator's constructor, so each delegator it produces
 * takes its activity from that scope.
 */
package com.telsaria.china.ui.fragments;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;

public class ChinaFragmentDelegator_Metacode implements Metacode<ChinaFragmentDelegator> {
    public Class<ChinaFragmentDelegator> getMasterClass() {
        return com.telsaria.china.ui.fragments.ChinaFragmentDelegator.class;
    }

    public static class MetaProducerImpl implements com.telsaria.china.meta.ActivityScope_Metacode.com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer {
        public ActivityScope __scope__;

        public MetaProducerImpl(ActivityScope scope) {
            __scope__ = scope;
        }

        public Class<? extends ChinaFragmentDelegator> getEntityClass() {
            return com.telsaria.china.ui.fragments.ChinaFragmentDelegator.class;
        }

        public ChinaFragmentDelegator getInstance() {
            // No caching: each call constructs a new delegator.
            return new ChinaFragmentDelegator(__scope__);
        }

        /**
         * Always reports a real producer implementation.
         */
        public boolean isImplemented() {
            return true;
        }
    }
}
