/*
 * Supplies FatalErrorHandlerFragment's generated wiring: a named logger, a single event-bus
 * subscription and the shared preferences. applySubscribers routes each FatalErrorEvent to
 * onFatalErrorEvent and returns a handler holding that registration, which ChinaFragment keeps and
 * later unregisters in onDestroy. Preferences are injected only from an app-level scope.
 */
package com.telsaria.china.ui.fragments;

import com.telsaria.china.app.ChinaExceptionHandler;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class FatalErrorHandlerFragment_Metacode implements Metacode<FatalErrorHandlerFragment>, LogMetacode<FatalErrorHandlerFragment>, SubscriberMetacode<FatalErrorHandlerFragment>, InjectMetacode<FatalErrorHandlerFragment> {
    public Class<FatalErrorHandlerFragment> getMasterClass() {
        return FatalErrorHandlerFragment.class;
    }

    public void applyLogger(FatalErrorHandlerFragment master, NamedLoggerProvider<?> namedLoggerProvider) {
        // The logger name is fixed to the class's simple name.
        master.logger = (Logger) namedLoggerProvider.get("FatalErrorHandlerFragment");
    }

    public SubscriptionHandler applySubscribers(EventBus eventBus, final FatalErrorHandlerFragment master) {
        SubscriptionHandler handler = new SubscriptionHandler();

        // The registration is stored under the event class, so unregisterAll on the returned
        // handler removes this observer.
        handler.add(ChinaExceptionHandler.FatalErrorEvent.class, eventBus.register(ChinaExceptionHandler.FatalErrorEvent.class, new EventObserver<ChinaExceptionHandler.FatalErrorEvent>() {
            public void onEvent(ChinaExceptionHandler.FatalErrorEvent event) {
                master.onFatalErrorEvent(event);
            }
        }, 0));

        return handler;
    }

    public void inject(final MetaScope<?> metaScope, final FatalErrorHandlerFragment master) {
        // Scopes other than ChinaAppScope leave prefs null, and onCreate reads it unconditionally.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl scope = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
