package com.telsaria.china.ui.base;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.Observers;

/**
 * Keeps one Observers list per Screen, so every presenter observing the same Screen shares it.
 */
public class Screen_Metacode implements Metacode<Screen>, ObservableMetacode<Screen> {
  private static final Object observers_MONITOR = new Object();
  /**
   * Weak keys let a Screen be collected along with its observer list once nothing else references
   * it.
   */
  private static Map<Screen, Observers<ScreenLifecycleEvent>> observers = new WeakHashMap<>();

  @Override
  public Class<Screen> getMasterClass() {
    return Screen.class;
  }

  /**
   * Creates the list on first request for a Screen. Later calls return that same list.
   */
  public static Observers<ScreenLifecycleEvent> getComTelsariaChinaUiBaseScreenLifecycleEventObservers(Screen master) {
    Observers<ScreenLifecycleEvent> observers = Screen_Metacode.observers.get(master);
    if (observers == null) {
      // Creation is guarded by the monitor so two threads cannot each put a separate list for one
      // Screen.
      synchronized (observers_MONITOR) {
        if (!Screen_Metacode.observers.containsKey(master)) {
          observers = new Observers<>();
          Screen_Metacode.observers.put(master, observers);
        }
      }
    }
    return observers;
  }


  @Override
  public void applyObservable(Screen master) {
    // The Screen publishes through this same list, which is the one presenters register on.
    master.observers = getComTelsariaChinaUiBaseScreenLifecycleEventObservers(master);
  }
}
