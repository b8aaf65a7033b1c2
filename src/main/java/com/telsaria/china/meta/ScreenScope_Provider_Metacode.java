/*
 * Registers ScreenScope.Provider as the ScreenScopeProvider implementation, so code resolving that
 * interface through the metasitory gets a provider that builds a new ScreenScope for each Screen.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ScreenScope_Provider_Metacode implements Metacode<ScreenScope.Provider>, ImplementationMetacode<ScreenScope.ScreenScopeProvider> {

    @Override
    public Class<ScreenScope.Provider> getMasterClass() {
        return ScreenScope.Provider.class;
    }

    @Override
    public ScreenScope.ScreenScopeProvider getImplementation() {
        // A fresh provider on every call; it holds no state.
        return new ScreenScope.Provider();
    }

    @Override
    public Class<ScreenScope.ScreenScopeProvider> getImplementationOf() {
        return ScreenScope.ScreenScopeProvider.class;
    }

    @Override
    public int getImplementationPriority() {
        return 0;
    }
}
