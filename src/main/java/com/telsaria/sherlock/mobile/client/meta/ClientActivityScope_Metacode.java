/*
 * Links ClientActivityScope to Jeta's scope lookup: getMetaScope wraps a scope object in
 * MetaScopeImpl, which extends the ActivityScope wrapper so that type checks and producer lookups
 * fall through to the parent. No producers are added here, so the only change is that isAssignable
 * also accepts ClientActivityScope itself.
 */
package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * @see com.telsaria.sherlock.mobile.client.meta.ClientActivityScope
 *
 */
public class ClientActivityScope_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.meta.ClientActivityScope>, MetaScopeMetacode<com.telsaria.sherlock.mobile.client.meta.ClientActivityScope> {

    public Class<com.telsaria.sherlock.mobile.client.meta.ClientActivityScope> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.meta.ClientActivityScope.class;
    }

    public MetaScope<com.telsaria.sherlock.mobile.client.meta.ClientActivityScope> getMetaScope(com.telsaria.sherlock.mobile.client.meta.ClientActivityScope scope) {
        return new MetaScopeImpl<com.telsaria.sherlock.mobile.client.meta.ClientActivityScope>(scope);
    }

    public static class MetaScopeImpl<S extends com.telsaria.sherlock.mobile.client.meta.ClientActivityScope> extends ActivityScope_Metacode.MetaScopeImpl<S> {
        /**
         * Kept typed as S so getScope returns the exact subtype without a cast.
         */
        private final S scope;

        public MetaScopeImpl(S scope) {
            super(scope);
            this.scope = scope;
        }

        public S getScope() {
            return scope;
        }

        /**
         * True for ClientActivityScope or any class the parent wrapper accepts; injectors test
         * this before casting the scope.
         */
        public boolean isAssignable(Class clazz) {
            return clazz == com.telsaria.sherlock.mobile.client.meta.ClientActivityScope.class
                || super.isAssignable(clazz);
        }

        /**
         * Adds no entities of its own, so every lookup goes to the parent wrapper.
         */
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entity) {
            return super.getMetaProducer(entity);
        }

    }

}
