/*
 * Wires an Init3dsAuthFragment to its helpers by naming its logger, finding its WebView in a view
 * tree, and, when static injection runs with a ClientAppScope, installing a static provider that
 * asks that scope's producer for a fragment. MetaProducerImpl is the producer shown here, and it
 * builds a new fragment with the no-argument constructor. Per-instance injection does nothing, so
 * the logger and the WebView are the only fields this code sets on a fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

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

public class Init3dsAuthFragment_Metacode implements Metacode<Init3dsAuthFragment>, LogMetacode<Init3dsAuthFragment>, FindViewMetacode<Init3dsAuthFragment>, InjectMetacode<Init3dsAuthFragment> {
	@Override
	public Class<Init3dsAuthFragment> getMasterClass() {
		return Init3dsAuthFragment.class;
	}

	@Override
	public void applyLogger(Init3dsAuthFragment master, NamedLoggerProvider<?> loggerProvider) {
		master.logger = (Logger) loggerProvider.get("Init3dsAuthFragment");
	}

	@Override
	public void applyFindViews(Init3dsAuthFragment master, Activity source) {
		// The Activity variant searches from the window's decor view, so the WebView id may sit
		// anywhere in that activity's view hierarchy.
		applyFindViews(master, source.getWindow().getDecorView());
	}

	@Override
	public void applyFindViews(Init3dsAuthFragment master, View source) {
		// findViewById returns null when the id is not in the tree, and the fragment then holds a
		// null webView.
		master.webView = (WebView) source.findViewById(R.id.init3dsAuthFragment_webView);
	}

	@Override
	public void injectStatic(final MetaScope<?> __scope__) {
		// With any other scope type this call leaves Init3dsAuthFragment.provider unassigned.
		if (__scope__.isAssignable(ClientAppScope.class)) {
			final ClientAppScope_Metacode.MetaScopeImpl scope = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
			Init3dsAuthFragment.provider = new Provider<Init3dsAuthFragment>() {
				@Override
				public Init3dsAuthFragment get() {
					// The producer is fetched from the scope on every get() call. With
					// MetaProducerImpl, each call returns a new fragment.
					return scope.com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

	@Override
	public void inject(final MetaScope<?> __scope__, final Init3dsAuthFragment master) {
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer {
		/**
		 * Stored for the scope contract, but getInstance does not read it.
		 */
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope scope) {
			__scope__ = scope;
		}

		@Override
		public Class<? extends Init3dsAuthFragment> getEntityClass() {
			return Init3dsAuthFragment.class;
		}

		@Override
		public Init3dsAuthFragment getInstance() {
			return new Init3dsAuthFragment();
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
