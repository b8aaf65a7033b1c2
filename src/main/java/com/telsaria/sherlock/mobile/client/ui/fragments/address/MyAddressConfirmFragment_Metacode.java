/*
 * Supplies MyAddressConfirmFragment's logger, view references and instances. applyLogger and
 * applyFindViews fill the fragment's protected fields. injectStatic installs the static provider
 * behind newInstance, and MetaProducerImpl is the factory that provider reaches through the
 * ClientAppScope implementation. inject does nothing, so no per-instance dependencies are set.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class MyAddressConfirmFragment_Metacode implements Metacode<MyAddressConfirmFragment>, LogMetacode<MyAddressConfirmFragment>,
        FindViewMetacode<MyAddressConfirmFragment>, InjectMetacode<MyAddressConfirmFragment> {

    @Override
    public Class<MyAddressConfirmFragment> getMasterClass() {
        return MyAddressConfirmFragment.class;
    }

    @Override
    public void applyLogger(final MyAddressConfirmFragment master, final NamedLoggerProvider<?> loggerProvider) {
        // The logger is requested under the fixed tag "MyAddressConfirmFragment", and the result
        // is cast to Logger.
        master.logger = (Logger) loggerProvider.get("MyAddressConfirmFragment");
    }

    @Override
    public void applyFindViews(final MyAddressConfirmFragment master, final Activity activity) {
        // Searching from the window's decor view finds the ids anywhere in the activity's
        // hierarchy, not only inside the fragment's own view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(final MyAddressConfirmFragment master, final View view) {
        // findViewById returns null for an id that is absent from the searched tree, and the casts
        // let null through, so a missing view leaves its field null.
        master.confirmAddressLayout = (LinearLayout) view.findViewById(R.id.myAddressConfirmFragment_confirmAddressLayout);
        master.confirmContainer = (LinearLayout) view.findViewById(R.id.myAddressConfirmFragment_confirmContainer);
        master.myLocationButton = (LinearLayout) view.findViewById(R.id.myAddressConfirmFragment_myLocationButton);
        master.confirmTitle = (CustomFontTextView) view.findViewById(R.id.myAddressConfirmFragment_confirmTitle);
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
        // Any other scope leaves the provider untouched. A scope that passes this check must also
        // be a ClientAppScope_Metacode.MetaScopeImpl, or the cast below throws.
        if (metaScope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;
            MyAddressConfirmFragment.provider = new Provider<MyAddressConfirmFragment>() {
                @Override
                public MyAddressConfirmFragment get() {
                    // The producer is resolved on every get() call, so each newInstance() goes
                    // through the scope's producer again.
                    return scope.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void inject(MetaScope<?> metaScope, MyAddressConfirmFragment myAddressConfirmFragment) {

    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressConfirmFragment_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends MyAddressConfirmFragment> getEntityClass() {
            return MyAddressConfirmFragment.class;
        }

        @Override
        public MyAddressConfirmFragment getInstance() {
            // Each call builds a new fragment with nothing set on it; its views and logger are
            // filled later through the apply methods above.
            MyAddressConfirmFragment myAddressConfirmFragment = new MyAddressConfirmFragment();

            return myAddressConfirmFragment;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
