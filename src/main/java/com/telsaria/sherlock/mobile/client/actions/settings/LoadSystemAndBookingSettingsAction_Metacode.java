/*
 * Describes LoadSystemAndBookingSettingsAction to the Jeta meta framework. getMasterClass names
 * the described class, and MetaProducerImpl is the ClientAppScope producer that supplies instances
 * of it.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class LoadSystemAndBookingSettingsAction_Metacode
        implements
            Metacode<LoadSystemAndBookingSettingsAction> {
    
    @Override
    public Class<LoadSystemAndBookingSettingsAction> getMasterClass() {
        return LoadSystemAndBookingSettingsAction.class;
    }
    
    public static class MetaProducerImpl
        implements
            ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer {
        
        /**
         * The scope passed at construction; getInstance builds actions without reading it.
         */
        public ClientAppScope __scope__;
        
        public MetaProducerImpl(ClientAppScope __arg__) {
            this.__scope__ = __arg__;
        }
        
        @Override
        public Class<? extends LoadSystemAndBookingSettingsAction> getEntityClass() {
            return LoadSystemAndBookingSettingsAction.class;
        }
        
        @Override
        public LoadSystemAndBookingSettingsAction getInstance() {
            // Uses the no-argument constructor, so each call returns a new action and nothing is
            // cached.
            final LoadSystemAndBookingSettingsAction instance = new LoadSystemAndBookingSettingsAction();
    
            return instance;
        }
        
        @Override
        public boolean isImplemented() {
            // Tells the scope that this producer supplies a real instance.
            return true;
        }
        
    }
    
}
