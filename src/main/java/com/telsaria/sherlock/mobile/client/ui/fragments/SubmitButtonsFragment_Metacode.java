/*
 * Connects SubmitButtonsFragment to the injection framework. applyLogger fills its logger, and
 * applyFindViews binds its three views by id, from either a given view or an activity's decor
 * view. injectStatic sets the fragment's static provider only when the scope is assignable to
 * ClientAppScope; the provider then asks that scope's producer, and MetaProducerImpl builds a new
 * fragment on each getInstance call. inject leaves instances unchanged.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SubmitButtonsFragment_Metacode implements
        Metacode<SubmitButtonsFragment>,
        LogMetacode<SubmitButtonsFragment>,
        FindViewMetacode<SubmitButtonsFragment>,
        InjectMetacode<SubmitButtonsFragment> {

    public void applyLogger(SubmitButtonsFragment it, NamedLoggerProvider<?> provider) {
        // The name matches the @Log value on the fragment's logger field.
        it.logger = (Logger) provider.get("SubmitButtonsFragment");
    }

    public void applyFindViews(SubmitButtonsFragment it, Activity context) {
        // Searches the whole window, so ids are resolved against the activity's full view tree,
        // not only the fragment's layout.
        View view = context.getWindow().getDecorView();
        applyFindViews(it, view);
    }

    public void applyFindViews(SubmitButtonsFragment it, View view) {
        // A view of another type under these ids makes the cast throw ClassCastException; an
        // absent id leaves the field null.
        it.positiveButton = (RelativeLayout) view.findViewById(R.id.submitButtonsFragment_positiveButton);
        it.negativeButton = (RelativeLayout) view.findViewById(R.id.submitButtonsFragment_negativeButton);
        it.submitButtonsContainer = (LinearLayout) view.findViewById(R.id.submitButtonsFragment_submitButtonsContainer);
    }

    public Class<SubmitButtonsFragment> getMasterClass() {
        return SubmitButtonsFragment.class;
    }

    public void inject(MetaScope<?> scope, SubmitButtonsFragment it) {
    }

    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            // Any scope that passes isAssignable is assumed to be this concrete implementation;
            // another ClientAppScope type would make this cast throw.
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            SubmitButtonsFragment.provider = new Provider<SubmitButtonsFragment>() {
                public SubmitButtonsFragment get() {
                    // The producer is looked up on every get, so each newInstance call goes back
                    // through the scope.
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements
            ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_SubmitButtonsFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public SubmitButtonsFragment getInstance() {
            // No caching: each call returns a distinct fragment.
            return new SubmitButtonsFragment();
        }

        public Class<? extends SubmitButtonsFragment> getEntityClass() {
            return SubmitButtonsFragment.class;
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
