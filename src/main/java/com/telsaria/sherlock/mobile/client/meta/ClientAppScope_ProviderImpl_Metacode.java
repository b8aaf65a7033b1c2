/*
 * Registers ClientAppScope.ProviderImpl as an implementation of ChinaAppScope.Provider, so a
 * lookup for that interface yields a provider that builds a ClientAppScope for an Application.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

/**
 * @see com.telsaria.sherlock.mobile.client.meta.ClientAppScope.ProviderImpl
 *
 */
public class ClientAppScope_ProviderImpl_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.meta.ClientAppScope.ProviderImpl>, ImplementationMetacode<ChinaAppScope.Provider> {

    public Class<com.telsaria.sherlock.mobile.client.meta.ClientAppScope.ProviderImpl> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.meta.ClientAppScope.ProviderImpl.class;
    }

    public ChinaAppScope.Provider getImplementation() {
        // Returns a new ProviderImpl on each call; it holds no state.
        return new com.telsaria.sherlock.mobile.client.meta.ClientAppScope.ProviderImpl();
    }

    public Class<ChinaAppScope.Provider> getImplementationOf() {
        return ChinaAppScope.Provider.class;
    }

    public int getImplementationPriority() {
        // Same rank, 10, as the entry for the activity scope provider.
        return 10;
    }

}
