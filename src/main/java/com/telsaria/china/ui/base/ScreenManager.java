/*
 * Keeps screens by id in insertion order for the app scope, and close finishes the activity,
 * removes its screen and sends the screen's FINISH event.
 */
package com.telsaria.china.ui.base;

import java.util.LinkedHashMap;
import java.util.UUID;

public class ScreenManager {

    protected LinkedHashMap<UUID, Screen> screens = new LinkedHashMap<>();

    protected ScreenManager() {
    }

    public <S extends Screen> S create(S screen) {
        screens.put(screen.getId(), screen);
        return screen;
    }

    public Screen get(UUID screenId) {
        return screens.get(screenId);
    }

    public Screen close(ScreenActivity screenActivity) {
        screenActivity.finish();

        // Requires the activity to hold a screen; a null screen from a failed onCreate would throw
        // here.
        Screen screen = screens.remove(screenActivity.getScreen().getId());
        // A second close finds nothing, so FINISH is sent only once for each screen.
        if (screen != null) {
            screen.finish();
        }
        return screen;
    }
}
