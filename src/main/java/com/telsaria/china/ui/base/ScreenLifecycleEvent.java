/*
 * Tells a screen's observers that the screen finished, or that an activity attached to or detached
 * from it.
 */
package com.telsaria.china.ui.base;

public class ScreenLifecycleEvent {
    public enum Type {
        FINISH, ACTIVITY_ATTACHED, ACTIVITY_DETACHED;
    }

    protected Screen screen;
    protected Type type;

    public ScreenLifecycleEvent(Screen screen, Type type) {
        this.screen = screen;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public Screen getScreen() {
        return screen;
    }
}
