/*
 * Generated support for ChinaActivity. It keeps one observer list per activity in a static weak
 * map, and applyObservable assigns that list to the activity's observers field. inject fills bus
 * from the app scope's event bus producer.
 */
package com.telsaria.china.ui.base;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.Observers;

public class ChinaActivity_Metacode implements Metacode<ChinaActivity>, ObservableMetacode<ChinaActivity>, InjectMetacode<ChinaActivity> {
  private static final Object observers_MONITOR = new Object();

  /**
   * Weak keys let an entry drop once its activity is no longer reachable, so the map does not keep
   * destroyed activities alive.
   */
  private static Map<ChinaActivity, Observers<ActivityLifecycleEvent>> observers = new WeakHashMap<ChinaActivity, Observers<ActivityLifecycleEvent>>();

  @Override
  public Class<ChinaActivity> getMasterClass() {
    return ChinaActivity.class;
  }

  public static Observers<ActivityLifecycleEvent> getComTelsariaChinaUiBaseActivityLifecycleEventObservers(
      ChinaActivity master) {
    // Looked up under the lock, since WeakHashMap is not safe for concurrent access.
    Observers<ActivityLifecycleEvent> result;
    synchronized (observers_MONITOR) {
      result = observers.get(master);
      // Created under the lock so two threads cannot create two lists for one activity.
      if (result == null) {
        result = new Observers<ActivityLifecycleEvent>();
        observers.put(master, result);
      }
    }
    return result;
  }

  @Override
  public void applyObservable(ChinaActivity master) {
    master.observers = getComTelsariaChinaUiBaseActivityLifecycleEventObservers(master);
  }

  @Override
  public void inject(final MetaScope<?> scope, final ChinaActivity master) {
    // Only an app-compatible scope supplies the bus; with any other scope, bus stays unset.
    if (scope.isAssignable(ChinaAppScope.class)) {
      master.bus = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
