/*
 * Registers ActivityScope.Provider with Jeta as the implementation of ActivityScopeProvider, with
 * priority 0. Each getImplementation call returns a new Provider, and that Provider builds a new
 * ActivityScope on each of its own get calls.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ActivityScope_Provider_Metacode implements Metacode<ActivityScope.Provider>, ImplementationMetacode<ActivityScope.ActivityScopeProvider> {

	public Class<ActivityScope.Provider> getMasterClass() {
		return com.telsaria.china.meta.ActivityScope.Provider.class;
	}

    public ActivityScope.ActivityScopeProvider getImplementation() {
        return new com.telsaria.china.meta.ActivityScope.Provider();
    }

    public Class<ActivityScope.ActivityScopeProvider> getImplementationOf() {
        return com.telsaria.china.meta.ActivityScope.ActivityScopeProvider.class;
    }

    public int getImplementationPriority() {
        return 0;
    }

}
