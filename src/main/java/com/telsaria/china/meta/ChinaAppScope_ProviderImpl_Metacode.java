/*
 * Registers ChinaAppScope.ProviderImpl as the implementation of ChinaAppScope.Provider, which
 * ChinaAppScope.getMetaScope resolves through ImplementationController to create the scope.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ChinaAppScope_ProviderImpl_Metacode implements Metacode<ChinaAppScope.ProviderImpl>, ImplementationMetacode<ChinaAppScope.Provider> {

    @Override
    public Class<ChinaAppScope.ProviderImpl> getMasterClass() {
        return ChinaAppScope.ProviderImpl.class;
    }

    @Override
    public ChinaAppScope.Provider getImplementation() {
        // Returns a new, stateless ProviderImpl on each call; ChinaAppScope keeps the scope it
        // yields.
        return new ChinaAppScope.ProviderImpl();
    }

    @Override
    public Class<ChinaAppScope.Provider> getImplementationOf() {
        return ChinaAppScope.Provider.class;
    }

    @Override
    public int getImplementationPriority() {
        return 0;
    }
}
