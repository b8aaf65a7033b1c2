/*
 * Wires WelcomeMapFragment into the meta framework: it names the fragment's logger, saves and
 * restores routeContext through a Bundle, binds its four views by id, injects the action executor
 * from the app scope, and installs the static provider used by newInstance. These hooks assign the
 * fragment's protected and static fields directly.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.welcome_map.WelcomeMapRouteContext;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class WelcomeMapFragment_Metacode
        implements Metacode<WelcomeMapFragment>,
        LogMetacode<WelcomeMapFragment>,
        RetainMetacode<WelcomeMapFragment>,
        FindViewMetacode<WelcomeMapFragment>,
        InjectMetacode<WelcomeMapFragment> {

    @Override
    public Class<WelcomeMapFragment> getMasterClass() {
        return WelcomeMapFragment.class;
    }

    @Override
    public void applyLogger(WelcomeMapFragment master, NamedLoggerProvider<?> namedLoggerProvider) {
        // The logger name is fixed to the class's simple name.
        master.logger = (Logger) namedLoggerProvider.get("WelcomeMapFragment");
    }

    @Override
    public void applySaveRetains(WelcomeMapFragment master, Bundle bundle) {
        // Save and restore use the same key; changing one without the other would leave
        // routeContext null after a restore.
        bundle.putSerializable("WelcomeMapFragment_routeContext", master.routeContext);
    }

    @Override
    public void applyRestoreRetains(WelcomeMapFragment master, Bundle bundle) {
        master.routeContext = (WelcomeMapRouteContext) bundle.getSerializable("WelcomeMapFragment_routeContext");
    }

    @Override
    public void applyFindViews(WelcomeMapFragment master, Activity activity) {
        // Searches the whole window through its decor view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(WelcomeMapFragment master, View view) {
        // Each lookup gives null if the id is missing from the view; a null baseLayout is what
        // onResume checks for.
        master.pulsatorLayout = (PulsatorLayout) view.findViewById(R.id.welcomeMapFragment_pulsatorLayout);
        master.baseLayout = (FrameLayout) view.findViewById(R.id.welcomeMapFragment_baseLayout);
        master.mapImageView = (ImageView) view.findViewById(R.id.welcomeMapFragment_mapImageView);
        master.mapLayout = (RelativeLayout) view.findViewById(R.id.welcomeMapFragment_mapLayout);
    }

    @Override
    public void inject(final MetaScope<?> ms, final WelcomeMapFragment master) {
        // The executor is set only when the scope is a ChinaAppScope; otherwise the field keeps
        // its current value.
        if(ms.isAssignable(ChinaAppScope.class))
            master.executor = ((ChinaAppScope_Metacode.MetaScopeImpl)ms).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(final MetaScope<?> ms) {
        if (ms.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) ms;
            // The provider keeps the scope and asks its producer on each get, so newInstance
            // returns whatever that producer yields.
            WelcomeMapFragment.provider = new Provider<WelcomeMapFragment>() {
                @Override
                public WelcomeMapFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Producer for ClientAppScope: getInstance builds a new fragment on every call, and
     * isImplemented reports that it is available.
     */
    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_main_WelcomeMapFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends WelcomeMapFragment> getEntityClass() {
            return WelcomeMapFragment.class;
        }

        @Override
        public WelcomeMapFragment getInstance() {
            return new WelcomeMapFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
