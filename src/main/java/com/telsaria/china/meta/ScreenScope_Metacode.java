/*
 * Wires ScreenScope into its Screen's lifecycle events, keeps one CloseEvent observer list per
 * scope, and gives each scope a MetaScope. applyObservers subscribes a scope to the Screen's
 * ScreenLifecycleEvent list and returns a handler that can undo it, while applyObservable sets the
 * scope's observers field from a shared map keyed by scope.
 */
package com.telsaria.china.meta;

import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenLifecycleEvent;
import com.telsaria.china.ui.base.Screen_Metacode;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;
import org.brooth.jeta.observer.Observers;

public class ScreenScope_Metacode implements Metacode<ScreenScope>, ObserverMetacode<ScreenScope>, ObservableMetacode<ScreenScope>,
        MetaScopeMetacode<ScreenScope> {

    @Override
    public Class<ScreenScope> getMasterClass() {
        return ScreenScope.class;
    }

    @SuppressWarnings("Convert2Diamond")
    @Override
    public ObserverHandler applyObservers(final ScreenScope master,
            Object observable, Class observableClass) {
        final ObserverHandler handler = new ObserverHandler();

        // Only a Screen source is handled; for any other class the returned handler is empty.
        if (Screen.class == observableClass) {
            Screen screen = (Screen) observable;
            // The anonymous observer forwards each ScreenLifecycleEvent to
            // master.onScreenLifecycleEvent; recording the registration in the handler is what
            // lets unregisterAll remove it later.
            handler.add(Screen.class, ScreenLifecycleEvent.class, Screen_Metacode.getComTelsariaChinaUiBaseScreenLifecycleEventObservers(screen).register(new EventObserver<ScreenLifecycleEvent>() { @Override public void onEvent(ScreenLifecycleEvent event) { master.onScreenLifecycleEvent(event); } }));
        }

        return handler;
    }

    /**
     * Weak keys let a scope's entry, and its observer list, go away once the scope itself is no
     * longer referenced.
     */
    private static Map<ScreenScope, Observers<ScreenScope.CloseEvent>> observers = new WeakHashMap<>();
    private static final Object observers_MONITOR = new Object();
    public static Observers<ScreenScope.CloseEvent> getComTelsariaChinaMetaScreenScopeCloseEventObservers(ScreenScope master) {
        // Looked up under the lock, since WeakHashMap is not safe for concurrent access.
        Observers<ScreenScope.CloseEvent> result;
        synchronized (observers_MONITOR) {
            result = observers.get(master);
            // Created on first request, so every call for the same scope returns the same list.
            if (result == null) {
                result = new Observers<>();
                observers.put(master, result);
            }
        }
        return result;
    }

    @Override
    public void applyObservable(ScreenScope master) {
        master.observers = getComTelsariaChinaMetaScreenScopeCloseEventObservers(master);
    }

    @Override
    public MetaScope<ScreenScope> getMetaScope(ScreenScope scope) {
        return new MetaScopeImpl<>(scope);
    }

    @SuppressWarnings("unchecked")
    public static class MetaScopeImpl <S extends ScreenScope> implements MetaScope<S> {

        private final S scope;

        public MetaScopeImpl(S scope) {
            this.scope = scope;
        }

        @Override
        public S getScope() {
            return scope;
        }

        @Override
        public boolean isAssignable(Class scopeClass) {
            // Exact match: only ScreenScope.class passes, not a superclass or a subclass.
            return scopeClass == ScreenScope.class;
        }

        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
            // This scope offers no producers; every lookup returns null.
            return null;
        }

    }
}
