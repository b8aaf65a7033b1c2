/*
 * Connects a ScreenPresenter to a Screen's lifecycle events. When the observable's class is
 * exactly Screen, it registers an observer on that Screen's shared observer list, and the observer
 * forwards each ScreenLifecycleEvent to the presenter's onLifecycleEvent.
 */
package com.telsaria.china.ui.base;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;

public class ScreenPresenter_Metacode implements Metacode<ScreenPresenter>, ObserverMetacode<ScreenPresenter> {
  @Override
  public Class<ScreenPresenter> getMasterClass() {
    return ScreenPresenter.class;
  }

  @Override
  public ObserverHandler applyObservers(final ScreenPresenter master, Object observable, Class observableClass) {
    ObserverHandler handler = new ObserverHandler();
    // The comparison is by exact class, so a Screen subclass passed as observableClass gets back
    // an empty handler.
    if (Screen.class == observableClass) {
      handler.add(Screen.class, ScreenLifecycleEvent.class, Screen_Metacode.getComTelsariaChinaUiBaseScreenLifecycleEventObservers((Screen) observable).register(new EventObserver<ScreenLifecycleEvent>() {
        @Override
        public void onEvent(ScreenLifecycleEvent event) {
          master.onLifecycleEvent(event);
        }
      }));
    }
    return handler;
  }
}
