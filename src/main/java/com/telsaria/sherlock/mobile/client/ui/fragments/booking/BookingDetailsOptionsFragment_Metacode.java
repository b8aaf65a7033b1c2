/*
 * Binds a BookingDetailsOptionsFragment to Jeta: it names the logger, looks up every view of the
 * options panel by id, and, for a ClientAppScope, sets the static provider that newInstance uses.
 * The provider gets the fragment's producer from the scope on each call, and MetaProducerImpl
 * builds a plain new instance. Instance injection is empty here. The view lookups must run before
 * onViewCreated adds its listeners, because those listeners use the fields set here.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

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

/**
 * Wires BookingDetailsOptionsFragment's logger and views, and supplies the static provider for
 * ClientAppScope. The executor comes from the base class's metacode.
 */
public class BookingDetailsOptionsFragment_Metacode implements Metacode<BookingDetailsOptionsFragment>,
        LogMetacode<BookingDetailsOptionsFragment>,
        FindViewMetacode<BookingDetailsOptionsFragment>,
        InjectMetacode<BookingDetailsOptionsFragment> {

    @Override
    public Class<BookingDetailsOptionsFragment> getMasterClass() {
        return BookingDetailsOptionsFragment.class;
    }

    @Override
    public void applyLogger(BookingDetailsOptionsFragment master, NamedLoggerProvider<?> provider) {
        // The logger is named after the fragment, and the result of the provider is cast to the
        // app's Logger type.
        master.logger = (Logger) provider.get("BookingDetailsOptionsFragment");
    }

    @Override
    public void applyFindViews(BookingDetailsOptionsFragment master, Activity activity) {
        // The activity form searches the whole window from the decor view and then uses the same
        // lookups as the view form.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BookingDetailsOptionsFragment master, View view) {
        // Each field gets findViewById on its id; an id missing from the layout leaves that field
        // null, and a view of another type makes its cast throw.
        master.servicesViewPager = (ViewPager) view.findViewById(R.id.bookingDetailsOptionsFragment_servicesViewPager);
        master.dateLayout = (LinearLayout) view.findViewById(R.id.bookingDetailsOptionsFragment_dateLayout);
        master.dateImageView = (ImageView) view.findViewById(R.id.bookingDetailsOptionsFragment_dateImageView);
        master.dateTextView = (CustomFontTextView) view.findViewById(R.id.bookingDetailsOptionsFragment_dateTextView);
        master.dateProgressBar = (ProgressBar) view.findViewById(R.id.bookingDetailsOptionsFragment_dateProgressBar);
        master.paymentLayout = (LinearLayout) view.findViewById(R.id.bookingDetailsOptionsFragment_paymentLayout);
        master.paymentImageView = (ImageView) view.findViewById(R.id.bookingDetailsOptionsFragment_paymentImageView);
        master.paymentTextView = (CustomFontTextView) view.findViewById(R.id.bookingDetailsOptionsFragment_paymentTextView);
        master.discountLayout = (LinearLayout) view.findViewById(R.id.bookingDetailsOptionsFragment_discountLayout);
        master.discountImageView = (ImageView) view.findViewById(R.id.bookingDetailsOptionsFragment_discountImageView);
        master.discountTextView = (CustomFontTextView) view.findViewById(R.id.bookingDetailsOptionsFragment_discountTextView);
        master.optionsLayout = (LinearLayout) view.findViewById(R.id.bookingDetailsOptionsFragment_optionsLayout);
        master.optionsImageView = (ImageView) view.findViewById(R.id.bookingDetailsOptionsFragment_optionsImageView);
        master.optionsTextView = (CustomFontTextView) view.findViewById(R.id.bookingDetailsOptionsFragment_optionsTextView);
    }

    /**
     * No instance members are injected, so this method is empty.
     */
    @Override
    public void inject(final MetaScope<?> scope, final BookingDetailsOptionsFragment master) {
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // With any other scope the provider stays unset, so newInstance would find a null
        // provider.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl scope_ = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            BookingDetailsOptionsFragment.provider = new Provider<BookingDetailsOptionsFragment>() {
                @Override
                public BookingDetailsOptionsFragment get() {
                    // The producer is looked up in the scope on every get(), so each call may
                    // return a different instance.
                    return scope_.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsOptionsFragment_MetaProducer {
        public ClientAppScope __scope__;

        /**
         * The scope is stored but never read by this producer.
         */
        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends BookingDetailsOptionsFragment> getEntityClass() {
            return BookingDetailsOptionsFragment.class;
        }

        @Override
        public BookingDetailsOptionsFragment getInstance() {
            // A new fragment with no arguments is returned each time.
            return new BookingDetailsOptionsFragment();
        }

        @Override
        public boolean isImplemented() {
            // Returning true tells the scope that this producer can build the fragment.
            return true;
        }
    }
}
