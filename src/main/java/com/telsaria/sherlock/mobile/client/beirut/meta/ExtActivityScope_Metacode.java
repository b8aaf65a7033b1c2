/*
 * Describes ExtActivityScope to the Jeta meta framework. getMetaScope wraps a given scope in
 * MetaScopeImpl. That wrapper keeps its own typed reference to the scope, claims assignability for
 * ExtActivityScope itself before asking the client-level implementation, and leaves every producer
 * lookup to that parent.
 */
package com.telsaria.sherlock.mobile.client.beirut.meta;

import com.telsaria.sherlock.mobile.client.meta.ClientActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

public class ExtActivityScope_Metacode implements Metacode<ExtActivityScope>, MetaScopeMetacode<ExtActivityScope> {
    @Override
    public Class<ExtActivityScope> getMasterClass() {
        return ExtActivityScope.class;
    }

    @Override
    public MetaScope<ExtActivityScope> getMetaScope(final ExtActivityScope scope) {
        return new MetaScopeImpl<ExtActivityScope>(scope);
    }

    public static class MetaScopeImpl<S extends ExtActivityScope> extends ClientActivityScope_Metacode.MetaScopeImpl<S> {
        private S scope;

        public MetaScopeImpl(S scope) {
            super(scope);
            // Kept here so getScope can return the narrowed type S without a cast.
            this.scope = scope;
        }

        @Override
        public S getScope() {
            return scope;
        }

        @Override
        public boolean isAssignable(Class scopeClass) {
            // This is an exact class match only; a subclass of ExtActivityScope falls through to
            // the parent's check.
            return scopeClass == ExtActivityScope.class || super.isAssignable(scopeClass);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
            return super.getMetaProducer(entityClass);
        }
    }
}
