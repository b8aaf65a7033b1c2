/*
 * Wires TerminalsFragment into ClientAppScope: it names the fragment's logger, fills its
 * activity-class field and installs the static provider that TerminalsFragment.newInstance uses.
 * Each injection step does nothing when the given scope is not assignable to ClientAppScope, so
 * the field and provider keep their prior values, null at first. MetaProducerImpl is the scope's
 * factory for the fragment, and the provider delegates to the scope's producer for each fragment
 * it hands out.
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

public class TerminalsFragment_Metacode implements Metacode<TerminalsFragment>, LogMetacode<TerminalsFragment>,
        InjectMetacode<TerminalsFragment> {
    public Class<TerminalsFragment> getMasterClass(){
        return TerminalsFragment.class;
    }

    public void applyLogger(TerminalsFragment master,NamedLoggerProvider<?> __loggerProvider){
        // The logger is looked up under the fixed name TerminalsFragment.
        master.logger=(Logger)__loggerProvider.get("TerminalsFragment");
    }

    public void inject(final MetaScope<?> __scope,final TerminalsFragment master){
        if(__scope.isAssignable(ClientAppScope.class)){
            ClientAppScope_Metacode.MetaScopeImpl __s=(ClientAppScope_Metacode.MetaScopeImpl)__scope;
            // Takes the class from the scope's producer instead of naming FlightDetailsActivity
            // directly, so the scope decides which subclass is used.
            master.flightDetailsActivityClass=__s.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    public void injectStatic(final MetaScope<?> __scope){
        if(__scope.isAssignable(ClientAppScope.class)){
            final ClientAppScope_Metacode.MetaScopeImpl __s=(ClientAppScope_Metacode.MetaScopeImpl)__scope;
            // Each get() asks the scope's producer again; with MetaProducerImpl that means a new
            // fragment per call.
            TerminalsFragment.provider=new Provider<TerminalsFragment>(){
  public TerminalsFragment get(){
                return __s.
                        com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_ClientAppScope_MetaProducer().
                        getInstance();
            }
};
   }
    }

    static public class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_TerminalsFragment_MetaProducer{
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__){
            this.__scope__=__scope__;
        }

        @Override
        public Class<? extends TerminalsFragment> getEntityClass(){
            return TerminalsFragment.class;
        }

        @Override
        public TerminalsFragment getInstance(){
            // A plain constructor call; customer type, search type, terminals and caption are
            // filled in afterwards by newInstance.
            return new TerminalsFragment();
        }

        @Override
        public boolean isImplemented(){
            return true;
        }
    }
}
