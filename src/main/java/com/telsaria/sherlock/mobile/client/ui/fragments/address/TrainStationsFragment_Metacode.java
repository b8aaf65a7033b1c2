/*
 * Connects TrainStationsFragment to ClientAppScope: it names the logger, fills the two
 * activity-class fields and installs the static provider used by
 * TrainStationsFragment.newInstance. Each step acts only when the scope is assignable to
 * ClientAppScope; with any other scope the fields and the provider keep their prior values, null
 * at first. MetaProducerImpl supplies the scope with fragment instances and with the fragment
 * class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class TrainStationsFragment_Metacode implements Metacode<TrainStationsFragment>, LogMetacode<TrainStationsFragment>,
        InjectMetacode<TrainStationsFragment> {
    public Class<TrainStationsFragment> getMasterClass(){
        return TrainStationsFragment.class;
    }

    public void applyLogger(TrainStationsFragment master,NamedLoggerProvider<?> __loggerProvider){
        // The logger name is the fixed string TrainStationsFragment.
        master.logger=(Logger)__loggerProvider.get("TrainStationsFragment");
    }

    public void inject(final MetaScope<?> __scope,final TrainStationsFragment master){
        if(__scope.isAssignable(ClientAppScope.class)){
            ClientAppScope_Metacode.MetaScopeImpl __s=(ClientAppScope_Metacode.MetaScopeImpl)__scope;
            // Both classes come from the scope's producers, so the scope chooses the concrete
            // activity subclasses.
            master.trainStationDetailsActivityClass=__s.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.baseActionActivityClass=__s.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    public void injectStatic(final MetaScope<?> __scope){
        if(__scope.isAssignable(ClientAppScope.class)){
            final ClientAppScope_Metacode.MetaScopeImpl __s=(ClientAppScope_Metacode.MetaScopeImpl)__scope;
            // The provider defers to the scope's producer on each get(); with MetaProducerImpl
            // that is a new fragment on every call, with no fields set until newInstance fills
            // them.
            TrainStationsFragment.provider=new Provider<TrainStationsFragment>(){
  public TrainStationsFragment get(){
                return __s.
                        com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_ClientAppScope_MetaProducer().
                        getInstance();
            }
};
   }
    }

    static public class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_TrainStationsFragment_MetaProducer{
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__){
            this.__scope__=__scope__;
        }

        @Override
        public Class<? extends TrainStationsFragment> getEntityClass(){
            return TrainStationsFragment.class;
        }

        @Override
        public TrainStationsFragment getInstance(){
            // A plain constructor call; customer type, search type and the ASAP-only flag are
            // assigned afterwards by newInstance.
            return new TrainStationsFragment();
        }

        @Override
        public boolean isImplemented(){
            // Reports to the scope that this producer can supply the fragment.
            return true;
        }
    }
}
