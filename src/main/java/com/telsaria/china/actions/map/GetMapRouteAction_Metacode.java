/*
 * Jeta metadata for GetMapRouteAction: it reports the master class and supplies a producer that
 * ChinaAppScope uses to create route actions from a begin and an end point.
 */
package com.telsaria.china.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

/**
 * Metadata class for {@link GetMapRouteAction}.<br>
 */
public class GetMapRouteAction_Metacode implements Metacode<GetMapRouteAction> {
    public Class<GetMapRouteAction> getMasterClass() {
        return GetMapRouteAction.class;
    }

    public static class MetaProducerImpl
            implements ChinaAppScope_Metacode.com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends GetMapRouteAction> getEntityClass() {
            return GetMapRouteAction.class;
        }

        /**
         * Returns a new action on every call. The points go straight to the constructor, so
         * nothing is fetched until execute runs.
         */
        public GetMapRouteAction getInstance(LatLng begin, LatLng end) {
            return new GetMapRouteAction(begin, end);
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
