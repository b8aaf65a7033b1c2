/*
 * Registers ClientActivityScope.Provider as an implementation of
 * ActivityScope.ActivityScopeProvider, so a lookup for that interface gets a provider that builds
 * ClientActivityScope objects.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ActivityScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

/**
 * @see com.telsaria.sherlock.mobile.client.meta.ClientActivityScope.Provider
 *
 */
public class ClientActivityScope_Provider_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.meta.ClientActivityScope.Provider>, ImplementationMetacode<ActivityScope.ActivityScopeProvider> {

    public Class<com.telsaria.sherlock.mobile.client.meta.ClientActivityScope.Provider> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.meta.ClientActivityScope.Provider.class;
    }

    public ActivityScope.ActivityScopeProvider getImplementation() {
        // Returns a new provider on each call; the provider holds no state.
        return new com.telsaria.sherlock.mobile.client.meta.ClientActivityScope.Provider();
    }

    public Class<ActivityScope.ActivityScopeProvider> getImplementationOf() {
        return ActivityScope.ActivityScopeProvider.class;
    }

    public int getImplementationPriority() {
        // Rank reported to the implementation lookup, the same value that
        // ClientAppScope_ProviderImpl_Metacode reports.
        return 10;
    }

}
