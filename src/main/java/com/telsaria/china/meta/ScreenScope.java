/*
 * Ties an injection scope to one Screen and tells listeners when that screen finishes. The
 * constructor registers onScreenLifecycleEvent as an observer of the screen's lifecycle events,
 * then fills observers with the CloseEvent list kept by ScreenScope_Metacode.
 */
package com.telsaria.china.meta;

import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.base.ScreenLifecycleEvent;

import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.Observers;

public class ScreenScope {

    protected Observers<CloseEvent> observers;

    private Screen screen;
    private ObserverHandler observerHandler;

    protected ScreenScope(Screen screen) {
        this.screen = screen;

        observerHandler = MetaHelper.registerObserver(this, screen, Screen.class);

        MetaHelper.createObservable(this);
    }

    public Screen getScreen() {
        return screen;
    }

    protected void onScreenLifecycleEvent(ScreenLifecycleEvent event) {
        // On FINISH, listeners get one CloseEvent and are dropped, then this scope stops listening
        // to the screen; other event types are ignored.
        if (event.getType() == ScreenLifecycleEvent.Type.FINISH) {
            observers.notifyAndClear(new CloseEvent());
            observerHandler.unregisterAll();
            observerHandler = null;
        }
    }

    public interface ScreenScopeProvider {
        ScreenScope get(Screen screen);
    }

    public static class Provider implements ScreenScopeProvider {

        @Override
        public ScreenScope get(Screen screen) {
            return new ScreenScope(screen);
        }
    }

    public static class CloseEvent {
    }
}
