/*
 * Hooks that MetaHelper runs for ChinaApplication. They name its logger, subscribe it to
 * fatal-error and before-kill events on the bus, and fill its preferences fields from the
 * application scope. The SubscriptionHandler returned by applySubscribers is what ChinaApplication
 * keeps to unregister everything later.
 */
package com.telsaria.china.app;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.prefs.SharedPreferencesInitializer;

import org.brooth.jeta.Lazy;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class ChinaApplication_Metacode implements InjectMetacode<ChinaApplication>,
        LogMetacode<ChinaApplication>,
        SubscriberMetacode<ChinaApplication>,
        Metacode<ChinaApplication> {

    public Class<ChinaApplication> getMasterClass() {
        return ChinaApplication.class;
    }

    public void applyLogger(final ChinaApplication master, final NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("ChinaApplication");
    }

    /**
     * Each registration's handle is added to one SubscriptionHandler, keyed by event class, so a
     * single unregisterAll removes both observers. Each observer forwards its event to the
     * matching ChinaApplication method, and both are registered with Integer.MIN_VALUE as
     * priority.
     */
    public SubscriptionHandler applySubscribers(EventBus eventBus, final ChinaApplication master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();
        subscriptionHandler.add(ChinaExceptionHandler.FatalErrorEvent.class, eventBus.register(ChinaExceptionHandler.FatalErrorEvent.class, new EventObserver<ChinaExceptionHandler.FatalErrorEvent>() {
            public void onEvent(ChinaExceptionHandler.FatalErrorEvent event) {
                master.onFatalErrorEvent(event);
            }
        }, Integer.MIN_VALUE));
        subscriptionHandler.add(BeforeKillAppEvent.class, eventBus.register(BeforeKillAppEvent.class, new EventObserver<BeforeKillAppEvent>() {
            public void onEvent(BeforeKillAppEvent event) {
                master.onBeforeKillAppEvent(event);
            }
        }, Integer.MIN_VALUE));

        return subscriptionHandler;
    }

    public void inject(MetaScope<?> metaScope, final ChinaApplication master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl metaScopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            // prefsInitializer is wrapped in a Lazy, so the scope's producer is asked for the
            // initializer only on the first get, which ChinaApplication.init makes.
            master.prefsInitializer = new Lazy<SharedPreferencesInitializer>() {
                private SharedPreferencesInitializer instance;

                @Override
                public SharedPreferencesInitializer get() {
                    // Double-checked: the unlocked test skips the lock once an instance exists.
                    // The second test inside the lock stops two threads that both saw null from
                    // each fetching one.
                    if (instance == null) {
                        synchronized (this) {
                            if (instance == null) {
                                instance = metaScopeImpl.com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer().getInstance();
                            }
                        }
                    }
                    return instance;
                }

                @Override
                public boolean isPresent() {
                    // True only between a get and the next release.
                    return instance != null;
                }

                @Override
                public SharedPreferencesInitializer release() {
                    // Returns the held instance, possibly null, and clears it in finally, so the
                    // following get asks the producer again.
                    synchronized (this) {
                        try {
                            return instance;
                        } finally {
                            instance = null;
                        }
                    }
                }
            };
            // Unlike prefsInitializer, prefs is fetched at once.
            master.prefs = metaScopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> metaScope) {
    }
}
