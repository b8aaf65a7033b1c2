/*
 * Registers ExtActivityScope.Provider with Jeta as an implementation of
 * ActivityScope.ActivityScopeProvider. getImplementation returns a fresh provider on every call,
 * getImplementationOf names the interface it fills, and the reported priority is 30, the same
 * value the ExtAppScope provider registration uses.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.china.meta.ActivityScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ExtActivityScope_Provider_Metacode implements Metacode<ExtActivityScope.Provider>, ImplementationMetacode<ActivityScope.ActivityScopeProvider> {
    @Override
    public Class<ExtActivityScope.Provider> getMasterClass() {
        return ExtActivityScope.Provider.class;
    }

    @Override
    public ActivityScope.ActivityScopeProvider getImplementation() {
        return new ExtActivityScope.Provider();
    }

    @Override
    public Class<ActivityScope.ActivityScopeProvider> getImplementationOf() {
        return ActivityScope.ActivityScopeProvider.class;
    }

    @Override
    public int getImplementationPriority() {
        return 30;
    }
}
