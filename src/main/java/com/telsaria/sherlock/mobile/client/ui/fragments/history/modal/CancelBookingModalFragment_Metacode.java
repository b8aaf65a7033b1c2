/*
 * Gives the cancel dialog its logger, keeps its four state fields across Bundle saves, and sets up
 * the static provider its factories use. injectStatic fills CancelBookingModalFragment.provider
 * only when the scope is a ClientAppScope. That provider then asks the scope's producer for each
 * instance. MetaProducerImpl is such a producer and builds a new fragment on every call.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CancelBookingModalFragment_Metacode implements Metacode<CancelBookingModalFragment>, LogMetacode<CancelBookingModalFragment>, RetainMetacode<CancelBookingModalFragment>, InjectMetacode<CancelBookingModalFragment> {

	@Override
	public Class<CancelBookingModalFragment> getMasterClass() {
		return CancelBookingModalFragment.class;
	}

	@Override
	public void applyLogger(CancelBookingModalFragment master, NamedLoggerProvider<?> loggerProvider) {
		master.logger = (Logger) loggerProvider.get("CancelBookingModalFragment");
	}

	@Override
	public void applySaveRetains(CancelBookingModalFragment master, Bundle retains) {
		retains.putString("CancelBookingModalFragment_serverError", master.serverError);
		retains.putSerializable("CancelBookingModalFragment_bookingId", master.bookingId);
		// messageId is an int, so restoring from a Bundle without this key gives 0 rather than
		// null.
		retains.putInt("CancelBookingModalFragment_messageId", master.messageId);
		retains.putSerializable("CancelBookingModalFragment_bookingDetails", master.bookingDetails);
	}

	@Override
	public void applyRestoreRetains(CancelBookingModalFragment master, Bundle retains) {
		master.serverError = retains.getString("CancelBookingModalFragment_serverError");
		master.bookingId = (UUID) retains.getSerializable("CancelBookingModalFragment_bookingId");
		master.messageId = retains.getInt("CancelBookingModalFragment_messageId");
		master.bookingDetails = (BookingDetails) retains.getSerializable("CancelBookingModalFragment_bookingDetails");
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
		// Any other scope leaves provider unchanged, so newInstance uses whatever value it already
		// held, which may be null.
		if(scope.isAssignable(ClientAppScope.class)) {
			// The cast relies on ClientAppScope scopes being instances of
			// ClientAppScope_Metacode.MetaScopeImpl.
			final ClientAppScope_Metacode.MetaScopeImpl s = ((ClientAppScope_Metacode.MetaScopeImpl) scope);
			CancelBookingModalFragment.provider = new Provider<CancelBookingModalFragment>() {
				@Override
				public CancelBookingModalFragment get() {
					// The producer is looked up on each get() call rather than cached.
					return s.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_ClientAppScope_MetaProducer().getInstance();
				}
			};
		}
	}

	/**
	 * Does nothing: this class injects only the static provider, not instance fields.
	 */
	@Override
	public void inject(MetaScope<?> scope, CancelBookingModalFragment master) {
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer {
   	 		public ClientAppScope __scope__;

		    public MetaProducerImpl(ClientAppScope scope) {
		      __scope__ = scope;
		    }

			@Override
			public Class<? extends CancelBookingModalFragment> getEntityClass() {
				return CancelBookingModalFragment.class;
			}

			@Override
			public CancelBookingModalFragment getInstance() {
				// No caching: each call returns a fresh fragment with all fields at their
				// defaults.
				return new CancelBookingModalFragment();
			}

			@Override
			public boolean isImplemented() {
				return true;
			}
	}
}
