/*
 * Connects a CollectionFragment to the jeta framework. It sets the logger, saves and restores
 * isDynamicCollection, swipeEnable and data through a Bundle, finds the four views by id, and
 * injects UiUtils and ActionExecutor. Each method writes straight into the fragment's protected
 * fields, which it can reach from the same package.
 */
package com.telsaria.china.ui.fragments.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telsaria.china.R;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CollectionFragment_Metacode implements Metacode<CollectionFragment>, LogMetacode<CollectionFragment>, RetainMetacode<CollectionFragment>, FindViewMetacode<CollectionFragment>, InjectMetacode<CollectionFragment> {
  @Override
  public Class<CollectionFragment> getMasterClass() {
    return CollectionFragment.class;
  }

  @Override
  public void applyLogger(CollectionFragment master, NamedLoggerProvider<?> provider) {
    // The logger name is fixed to CollectionFragment, so subclasses use it too.
    master.logger = (Logger) provider.get("CollectionFragment");
  }

  @Override
  public void applySaveRetains(CollectionFragment master, Bundle bundle) {
    bundle.putBoolean("CollectionFragment_isDynamicCollection", master.isDynamicCollection);
    bundle.putBoolean("CollectionFragment_swipeEnable", master.swipeEnable);
    // data is stored as a Serializable ArrayList, so every element must be Serializable, as T's
    // bound requires.
    bundle.putSerializable("CollectionFragment_data", master.data);
  }

  @Override
  public void applyRestoreRetains(CollectionFragment master, Bundle bundle) {
    master.isDynamicCollection = bundle.getBoolean("CollectionFragment_isDynamicCollection");
    master.swipeEnable = bundle.getBoolean("CollectionFragment_swipeEnable");
    // Uses the same keys as applySaveRetains. A missing key gives false for the flags and null for
    // data.
    master.data = (ArrayList) bundle.getSerializable("CollectionFragment_data");
  }

  @Override
  public void applyFindViews(CollectionFragment master, Activity activity) {
    // Looks up the views from the window's decor view.
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(CollectionFragment master, View view) {
    // A custom layoutResId must keep these four ids, or the matching fields end up null.
    master.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.collectionFragment_swipeRefreshLayout);
    master.messageTextView = (TextView) view.findViewById(R.id.collectionFragment_messageTextView);
    master.listView = (ListView) view.findViewById(R.id.collectionFragment_listView);
    master.messageLayout = (SwipeRefreshLayout) view.findViewById(R.id.collectionFragment_messageLayout);
  }

  @Override
  public void inject(final MetaScope<?> scope, final CollectionFragment master) {
    // Any other scope leaves uiUtils and actionExecutor unset.
    if(scope.isAssignable(ChinaAppScope.class)) {
      ChinaAppScope_Metacode.MetaScopeImpl<?> impl = ((ChinaAppScope_Metacode.MetaScopeImpl) scope);
      master.uiUtils = impl.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
      master.actionExecutor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  @Override
  public void injectStatic(final MetaScope<?> scope) {
  }
}
