/*
 * Wires the history list fragment into the Jeta framework. It assigns the logger named
 * "HistoryListFragment" and binds both swipe refresh layouts by id, either from a given view or
 * from an activity's decor view. It also injects the history item activity class when the scope is
 * a ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.list;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class HistoryListFragment_Metacode implements Metacode<HistoryListFragment>,
        LogMetacode<HistoryListFragment>, FindViewMetacode<HistoryListFragment>,
        InjectMetacode<HistoryListFragment> {
    @Override
    public Class<HistoryListFragment> getMasterClass() {
        return HistoryListFragment.class;
    }

    @Override
    public void applyLogger(HistoryListFragment master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("HistoryListFragment");
    }

    @Override
    public void applyFindViews(HistoryListFragment master, Activity activity) {
        // The activity variant searches the whole window by delegating with its decor view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(HistoryListFragment master, View source) {
        master.swipeRefreshListLayout = (SwipeRefreshLayout) source.findViewById(R.id.historyListFragment_swipeRefreshListLayout);
        master.swipeRefreshEmptyLayout = (SwipeRefreshLayout) source.findViewById(R.id.historyListFragment_swipeRefreshEmptyLayout);
    }

    @Override
    public void inject(final MetaScope<?> _scope, final HistoryListFragment master) {
        // For any other scope historyItemActivityClass is left as it was, so it stays null on a
        // fresh fragment.
        if (_scope.isAssignable(ClientAppScope.class)) {
            master.historyItemActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl)_scope).com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * The fragment has no static members to inject, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> _scope) {
    }
}
