/*
 * Holds the app-wide metasitory, an app scope built on first demand, and one scope per activity or
 * screen, and applies metacode found for a master's class to inject, log, subscribe, observe, bind
 * views and clicks, retain state and collect types. init must run before anything else.
 * appMetaScope() then builds the scope once and injects this helper's own bus and logger provider.
 * Activity and screen scopes are cached in a weak map and removed when their scope's close
 * observers fire.
 */
package com.telsaria.china.meta;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.MetasitoryContainer;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.Screen;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.androjeta.ui.OnClickMetacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.collector.TypeCollectorMetacode;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeController;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.metasitory.MapMetasitory;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;
import org.brooth.jeta.observer.Observers;
import org.brooth.jeta.util.ImplementationController;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Static facade over the metacode: every call applies the metacode of the master's class and of each of
 * its superclasses. The app scope is built on first use, after the application has added its containers.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MetaHelper {

    // Set by init and returned by both app() and context(); it stays null until init runs.
    private static Application application;
    // Replaced on every init with one that holds only MetasitoryContainer, so every search looks
    // in that container.
    private static MapMetasitory metasitory;
    // volatile for the double-checked build in appMetaScope; init clears it so the next access
    // builds a scope for the new application.
    private static volatile MetaScope<ChinaAppScope> appMetaScope;
    // Injected like any other master, so bus and loggerFactory come from the app scope; static
    // callers reach them through bus() and loggerProvider().
    private static final MetaHelper instance = new MetaHelper();
    // Keyed by activity or screen. It is synchronized because injection may run on several
    // threads, and weak so the map itself does not hold on to owners.
    private static final Map<Object, MetaScope<?>> scopes = Collections.synchronizedMap(new WeakHashMap<Object, MetaScope<?>>());

    // Filled by inject(instance) in appMetaScope; read only through loggerProvider().
    protected Provider<Logger> loggerFactory;
    protected EventBus bus;

    // Gets a Logger from the app's logger provider and names it; createLoggers passes this to
    // every LogMetacode.
    private static final NamedLoggerProvider<Logger> namedLoggerProvider = new NamedLoggerProvider<Logger>() {
        @Override
        public Logger get(String name) {
            Logger logger = loggerProvider().get();
            logger.setName(name);
            return logger;
        }
    };

    // Must run before any other call, because metasitory and application are read without null
    // checks.
    public static void init(Application app) {
        application = app;
        metasitory = new MapMetasitory();
        metasitory.add(new MetasitoryContainer());
        // Clearing the scope makes the next appMetaScope() call rebuild it against the new
        // application and metasitory.
        appMetaScope = null;
    }

    public static MapMetasitory metasitory() {
        return metasitory;
    }

    public static MetaScope<ChinaAppScope> appMetaScope() {
        // The outer check keeps the lock off the common path once the scope exists.
        if (appMetaScope == null) {
            synchronized (MetaHelper.class) {
                if (appMetaScope == null) {
                    // Stored before inject(instance) runs, because that inject calls
                    // appMetaScope() again; with the field set, the nested call returns at once
                    // instead of entering this block.
                    appMetaScope = ChinaAppScope.getMetaScope(application);
                    inject(instance);
                }
            }
        }
        return appMetaScope;
    }

    public static Application app() {
        return application;
    }

    public static Context context() {
        return application;
    }

    // Calls appMetaScope() first so instance.bus has been injected before it is read.
    public static EventBus bus() {
        appMetaScope();
        return instance.bus;
    }

    // Calls appMetaScope() first so loggerFactory has been injected; namedLoggerProvider depends
    // on this.
    public static Provider<Logger> loggerProvider() {
        appMetaScope();
        return instance.loggerFactory;
    }

    // Uses the app scope; activity and screen masters need the overloads below to get their own
    // scope.
    public static void inject(Object master) {
        inject(master, appMetaScope());
    }

    public static void inject(Object master, Activity activity) {
        // Every master injected for the same activity shares one scope; only the first call builds
        // it.
        MetaScope<?> scope = scopes.get(activity);
        if (scope == null) {
            // The ActivityScopeProvider implementation is looked up in the metasitory and asked
            // for a scope bound to this activity.
            ActivityScope activityScope = new ImplementationController<>(metasitory, ActivityScope.ActivityScopeProvider.class)
                    .getImplementation().get(activity);
            // Caches the scope and hooks its close observers, so the entry lives as long as the
            // activity scope.
            scope = register(activity, activityScope, activityScope.observers);
        }
        inject(master, scope);
    }

    public static void inject(Object master, Screen screen) {
        // Same caching as for activities, keyed by the Screen object.
        MetaScope<?> scope = scopes.get(screen);
        if (scope == null) {
            ScreenScope screenScope = new ImplementationController<>(metasitory, ScreenScope.ScreenScopeProvider.class)
                    .getImplementation().get(screen);
            scope = register(screen, screenScope, screenScope.observers);
        }
        inject(master, scope);
    }

    // one scope per activity or screen, dropped when the scope closes
    private static MetaScope<?> register(final Object owner, Object scope, Observers closeObservers) {
        // Wraps the scope object into a MetaScope that the metacode can query with isAssignable
        // and cast.
        MetaScope<?> metaScope = new MetaScopeController<>(metasitory, scope).get();
        scopes.put(owner, metaScope);
        // Once the scope's close event fires, the owner's entry is dropped, so a later inject for
        // that owner builds a new scope.
        closeObservers.register(new EventObserver() {
            @Override
            public void onEvent(Object event) {
                scopes.remove(owner);
            }
        });
        return metaScope;
    }

    private static void inject(Object master, MetaScope<?> scope) {
        // Applies each InjectMetacode found for the master's class chain, each filling the fields
        // its own class declares.
        for (InjectMetacode metacode : metasitory.search(master.getClass(), InjectMetacode.class))
            metacode.inject(scope, master);
    }

    public static void injectStatic(Class<?> masterClass) {
        // Only the exact class's metacode is used, not its superclasses, and a class whose
        // metacode is not an InjectMetacode is skipped without error.
        Object metacode = metasitory.getMetacode(masterClass);
        if (metacode instanceof InjectMetacode)
            ((InjectMetacode) metacode).injectStatic(appMetaScope());
    }

    public static void createLoggers(Object master) {
        // Each LogMetacode receives namedLoggerProvider, so every logger field gets a newly named
        // logger.
        for (LogMetacode metacode : metasitory.search(master.getClass(), LogMetacode.class))
            metacode.applyLogger(master, namedLoggerProvider);
    }

    public static SubscriptionHandler registerSubscriber(Object master) {
        // One handler collects the subscriptions made across the whole class chain; the caller
        // keeps it.
        SubscriptionHandler handler = new SubscriptionHandler();
        for (SubscriberMetacode metacode : metasitory.search(master.getClass(), SubscriberMetacode.class))
            handler.add(metacode.applySubscribers(bus(), master));
        return handler;
    }

    public static ObserverHandler registerObserver(Object observer, Object observable, Class<?> observableClass) {
        // Collects every observer link of the observer's class chain into one handler for the
        // caller to keep.
        ObserverHandler handler = new ObserverHandler();
        for (ObserverMetacode metacode : metasitory.search(observer.getClass(), ObserverMetacode.class))
            handler.add(metacode.applyObservers(observer, observable, observableClass));
        return handler;
    }

    public static void createObservable(Object master) {
        for (ObservableMetacode metacode : metasitory.search(master.getClass(), ObservableMetacode.class))
            metacode.applyObservable(master);
    }

    public static void findViews(Object master, Activity activity) {
        // Views are bound from the activity, so call this after its content view is set.
        for (FindViewMetacode metacode : metasitory.search(master.getClass(), FindViewMetacode.class))
            metacode.applyFindViews(master, activity);
    }

    public static void findViews(Object master, View view) {
        // Views are bound from this view, so call it once the view is inflated.
        for (FindViewMetacode metacode : metasitory.search(master.getClass(), FindViewMetacode.class))
            metacode.applyFindViews(master, view);
    }

    public static void createOnClicks(Object master, Activity activity) {
        // Click listeners are attached through the activity, so its views must already exist.
        for (OnClickMetacode metacode : metasitory.search(master.getClass(), OnClickMetacode.class))
            metacode.applyOnClicks(master, activity);
    }

    public static void createOnClicks(Object master, View view) {
        for (OnClickMetacode metacode : metasitory.search(master.getClass(), OnClickMetacode.class))
            metacode.applyOnClicks(master, view);
    }

    public static void saveRetains(Object master, Bundle bundle) {
        // Each RetainMetacode writes its class's fields into the bundle; restoreRetains reads them
        // back with the same master class.
        for (RetainMetacode metacode : metasitory.search(master.getClass(), RetainMetacode.class))
            metacode.applySaveRetains(master, bundle);
    }

    public static void restoreRetains(Object master, Bundle bundle) {
        // Run this on the same class chain that was saved, or the fields it expects are not in the
        // bundle.
        for (RetainMetacode metacode : metasitory.search(master.getClass(), RetainMetacode.class))
            metacode.applyRestoreRetains(master, bundle);
    }

    public static List<Class<?>> collectTypes(Class<?> masterClass, Class<? extends Annotation> annotation) {
        List<Class<?>> types = new ArrayList<>();
        // Null collections are skipped; the list may hold a type twice if two classes in the chain
        // both report it.
        for (TypeCollectorMetacode metacode : metasitory.search(masterClass, TypeCollectorMetacode.class)) {
            List<Class<?>> collection = metacode.getTypeCollection(annotation);
            if (collection != null)
                types.addAll(collection);
        }
        return types;
    }

    /** An intent for the activity class, or for the subclass the app scope produces in its place. */
    public static Intent createIntent(Activity activity, Class<? extends Activity> activityClass) {
        // A null producer means the app scope has no replacement for this activity class, so the
        // class itself is started.
        MetaProducer producer = appMetaScope().getMetaProducer(activityClass);
        return new Intent(activity, producer != null ? producer.getEntityClass() : activityClass);
    }
}
