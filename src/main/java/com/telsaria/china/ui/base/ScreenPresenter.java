/*
 * Presenter tied to one screen. It takes the screen from the ScreenScope, observes that screen's
 * lifecycle events and injects screen-scoped fields. When the screen finishes, it ends itself.
 */
package com.telsaria.china.ui.base;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.meta.ScreenScope;

import org.brooth.jeta.observer.ObserverHandler;

public class ScreenPresenter<V> extends Presenter<V> {
    protected final ObserverHandler observerHandler;
    protected Screen screen;

    protected ScreenPresenter(ScreenScope __scope__) {
        super();
        screen = __scope__.getScreen();
        observerHandler = MetaHelper.registerObserver(this, __scope__.getScreen(), Screen.class);
        MetaHelper.inject(this, __scope__.getScreen());
    }

    protected void onLifecycleEvent(ScreenLifecycleEvent event) {
        // Only FINISH matters here; it ends the bus subscription and then stops observing, so this
        // presenter gets no further events.
        if (event.getType() == ScreenLifecycleEvent.Type.FINISH) {
            finish();
            observerHandler.unregisterAll();
        }
    }
}
