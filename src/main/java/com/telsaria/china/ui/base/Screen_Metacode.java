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
    // Looked up under the lock, since WeakHashMap is not safe for concurrent access.
    Observers<ScreenLifecycleEvent> observers;
    synchronized (observers_MONITOR) {
      observers = Screen_Metacode.observers.get(master);
      // Created under the lock so two threads cannot each put a separate list for one Screen.
      if (observers == null) {
        observers = new Observers<>();
        Screen_Metacode.observers.put(master, observers);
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
