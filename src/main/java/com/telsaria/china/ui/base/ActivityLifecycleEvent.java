/*
 * Carries one lifecycle stage to observers; ChinaActivity builds one with ON_DESTROY when it is
 * destroyed.
 */
package com.telsaria.china.ui.base;

public class ActivityLifecycleEvent {
    public enum Stage {
        ON_RESUME, ON_PAUSE, ON_DESTROY
    }

    protected Stage stage;

    public ActivityLifecycleEvent(Stage stage) {
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }
}
