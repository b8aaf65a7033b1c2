/*
 * Connects a MyAddressDetailsToolbarFragment instance to the Jeta framework. It assigns the
 * fragment's named logger, looks up the eight toolbar views by id and casts each into the matching
 * field, and installs a static provider that builds fragments through the ClientAppScope producer.
 * The Activity overload of applyFindViews delegates to the View overload, so both routes fill the
 * same fields. The provider is set only when the scope is assignable to ClientAppScope, and
 * per-instance injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class MyAddressDetailsToolbarFragment_Metacode
        implements Metacode<MyAddressDetailsToolbarFragment>, LogMetacode<MyAddressDetailsToolbarFragment>, FindViewMetacode<MyAddressDetailsToolbarFragment>, InjectMetacode<MyAddressDetailsToolbarFragment> {
    @Override
    public Class<MyAddressDetailsToolbarFragment> getMasterClass() {
        return MyAddressDetailsToolbarFragment.class;
    }

    @Override
    public void applyLogger(MyAddressDetailsToolbarFragment master, NamedLoggerProvider<?> provider) {
        // The logger name is the fixed class name string, and the cast requires the provider to
        // hand back a Logger, otherwise a ClassCastException is thrown.
        master.logger = (Logger) provider.get("MyAddressDetailsToolbarFragment");
    }

    @Override
    public void applyFindViews(MyAddressDetailsToolbarFragment master, Activity object) {
        // The decor view is the root of the whole window, so the lookups search the full activity
        // layout and not only the fragment's own view.
        applyFindViews(master, object.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(MyAddressDetailsToolbarFragment master, View object) {
        // Each lookup casts the result of findViewById: an id that is not in the searched
        // hierarchy leaves the field null, and a view of another type throws ClassCastException.
        // The assignments are independent, so their order does not matter.
        master.toolbarTitleContainer = (RelativeLayout) object.findViewById(R.id.myAddressDetailsToolbarFragment_toolbarTitleContainer);
        master.addressBarContainer = (CardView) object.findViewById(R.id.myAddressDetailsToolbarFragment_addressBarContainer);
        master.addressBarImage = (AppCompatImageView) object.findViewById(R.id.myAddressDetailsToolbarFragment_addressBarImage);
        master.rootView = (RelativeLayout) object.findViewById(R.id.myAddressDetailsToolbarFragment_rootView);
        master.toolbarTitle = (CustomFontTextView) object.findViewById(R.id.myAddressDetailsToolbarFragment_toolbarTitle);
        master.toolbarLeftButton = (AppCompatImageView) object.findViewById(R.id.myAddressDetailsToolbarFragment_toolbarLeftButton);
        master.addressBarEditText = (CustomFontEditText) object.findViewById(R.id.myAddressDetailsToolbarFragment_addressBarEditText);
        master.toolbarSearchImage = (AppCompatImageView) object.findViewById(R.id.myAddressDetailsToolbarFragment_toolbarSearchImage);
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
        if (__scope__.isAssignable(ClientAppScope.class)) {
            // The cast requires that the scope which passed the assignability check is the
            // MetaScopeImpl; any other ClientAppScope-compatible scope would throw here.
            final ClientAppScope_Metacode.MetaScopeImpl __s__ = (ClientAppScope_Metacode.MetaScopeImpl) __scope__;
            // The provider is lazy: each get() asks the scope's producer again, and with
            // MetaProducerImpl below that yields a new fragment on every call.
            MyAddressDetailsToolbarFragment.provider = new Provider<MyAddressDetailsToolbarFragment>() {
                public MyAddressDetailsToolbarFragment get() {
                    return __s__.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * The fragment has no instance-level injected members, so there is nothing to do per instance.
     */
    @Override
    public void inject(final MetaScope<?> __scope__, final MyAddressDetailsToolbarFragment master) {
    }

    /**
     * Producer the scope uses for this fragment; it keeps the scope it was built with, but
     * getInstance does not read it and simply constructs a fragment.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends MyAddressDetailsToolbarFragment> getEntityClass() {
            return MyAddressDetailsToolbarFragment.class;
        }

        public MyAddressDetailsToolbarFragment getInstance() {
            return new MyAddressDetailsToolbarFragment();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
