/*
 * Registers ExtAppScope.ProviderImpl with Jeta as an implementation of ChinaAppScope.Provider, in
 * the same way as the activity-scope registration. Each getImplementation call builds a new
 * ProviderImpl, getImplementationOf names the interface it fills, and the priority is again 30.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.china.meta.ChinaAppScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.util.ImplementationMetacode;

public class ExtAppScope_ProviderImpl_Metacode implements
        Metacode<ExtAppScope.ProviderImpl>, ImplementationMetacode<ChinaAppScope.Provider> {
    @Override
    public Class<ExtAppScope.ProviderImpl> getMasterClass() {
        return ExtAppScope.ProviderImpl.class;
    }

    @Override
    public ChinaAppScope.Provider getImplementation() {
        return new ExtAppScope.ProviderImpl();
    }

    @Override
    public Class<ChinaAppScope.Provider> getImplementationOf() {
        return ChinaAppScope.Provider.class;
    }

    @Override
    public int getImplementationPriority() {
        return 30;
    }
}
