/*
 * Binds the fragment's logger and stop-list view, and sets its static provider when it is given a
 * ClientAppScope. applyLogger names the logger after the fragment. Both applyFindViews overloads
 * look up the same view id, so they must run after the layout exists. inject assigns nothing to
 * the instance; only injectStatic does any work. MetaProducerImpl is the producer type for this
 * fragment, and its getInstance builds a new fragment on every call.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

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

/**
 * Wires BookingDetailsStopListFragment's logger and stop list view, and supplies the static
 * provider for ClientAppScope.
 */
public class BookingDetailsStopListFragment_Metacode implements Metacode<BookingDetailsStopListFragment>,
        LogMetacode<BookingDetailsStopListFragment>,
        FindViewMetacode<BookingDetailsStopListFragment>,
        InjectMetacode<BookingDetailsStopListFragment> {

    @Override
    public Class<BookingDetailsStopListFragment> getMasterClass() {
        return BookingDetailsStopListFragment.class;
    }

    @Override
    public void applyLogger(BookingDetailsStopListFragment master, NamedLoggerProvider<?> provider) {
        // The tag is fixed, so every instance of the fragment logs under the same name.
        master.logger = (Logger) provider.get("BookingDetailsStopListFragment");
    }

    @Override
    public void applyFindViews(BookingDetailsStopListFragment master, Activity activity) {
        // Searches the whole window through its decor view, so the id is found anywhere in the
        // activity's layout and not just in one fragment's view.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BookingDetailsStopListFragment master, View view) {
        // The cast fails if the id names a view that is not a LinearLayout. The field stays null
        // if the id is not in the given tree.
        master.stopListLayout = (LinearLayout) view.findViewById(R.id.bookingDetailsStopListFragment_stopListLayout);
    }

    @Override
    public void inject(final MetaScope<?> scope, final BookingDetailsStopListFragment master) {
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // Any other scope leaves the static provider untouched.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scope_ = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // Each get() asks the scope's producer for an instance; it holds no instance of its
            // own.
            BookingDetailsStopListFragment.provider = new Provider<BookingDetailsStopListFragment>() {
                @Override
                public BookingDetailsStopListFragment get() {
                    return scope_.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsStopListFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            // The scope is stored, but no method shown here reads it.
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends BookingDetailsStopListFragment> getEntityClass() {
            return BookingDetailsStopListFragment.class;
        }

        @Override
        public BookingDetailsStopListFragment getInstance() {
            return new BookingDetailsStopListFragment();
        }

        @Override
        public boolean isImplemented() {
            // Always reports true, so the scope can rely on this producer.
            return true;
        }
    }
}
