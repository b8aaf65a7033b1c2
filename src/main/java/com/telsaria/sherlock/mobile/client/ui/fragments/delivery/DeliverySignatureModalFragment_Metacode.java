/*
 * Sets up a DeliverySignatureModalFragment by writing straight into its fields. It names its
 * logger, saves and restores its stop in a Bundle, and binds nine views by resource id. It also
 * fills actionExecutor from a ChinaAppScope and installs a static provider backed by a
 * ClientAppScope. The framework passes the fragment in as master to each apply and inject method.
 * The save and restore methods share one bundle key, so they must change together.
 * MetaProducerImpl builds plain fragments for a ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DeliverySignatureModalFragment_Metacode
        implements Metacode<com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment>,
        LogMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment>,
        RetainMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment>,
        FindViewMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment>,
        InjectMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment> {

    @Override
    public Class<com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment>
    getMasterClass() {
        return com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment.class;
    }

    @Override
    public void applyLogger(com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is requested under the fixed name "DeliverySignatureModalFragment". The cast
        // throws ClassCastException if the provider returns anything that is not a Logger.
        master.logger = (Logger)loggerProvider.get("DeliverySignatureModalFragment");
    }

    @Override
    public void applySaveRetains(com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment master, Bundle bundle) {
        // The key must match the one read in applyRestoreRetains, or the stop is lost across a
        // save and restore. A null stop is stored as null.
        bundle.putSerializable("DeliverySignatureModalFragment_stop", master.stop);
    }

    @Override
    public void applyRestoreRetains(com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment master, Bundle bundle) {
        // If the bundle has no entry under this key, getSerializable returns null, so stop becomes
        // null. A non-Stop value under the key makes the cast throw.
        master.stop = (Stop) bundle.getSerializable("DeliverySignatureModalFragment_stop");
    }

    @Override
    public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment master, Activity activity) {
        // With an activity, the search covers the whole window's decor view, so views anywhere in
        // the activity layout can be found. The work is then handed to the View overload.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment master, View view) {
        // Each findViewById returns null when the id is absent from the given hierarchy, which
        // leaves that field null. A cast throws if the layout declares the id on a different
        // widget type. The view must already be inflated.
        master.signatureImageView = (AppCompatImageView) view.findViewById(R.id.deliverySignatureModalFragment_signatureImageView);
        master.addressTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_addressTextView);
        master.timeTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_timeTextView);
        master.nameTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_nameTextView);
        master.toolbarView = (ToolbarView) view.findViewById(R.id.deliverySignatureModalFragment_toolbarView);
        master.dateTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_dateTextView);
        master.statusTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_statusTextView);
        master.commentTextView = (CustomFontTextView) view.findViewById(R.id.deliverySignatureModalFragment_commentTextView);
        master.fullscreenProgressLayout = (FullscreenProgressLayout) view.findViewById(R.id.deliverySignatureModalFragment_fullscreenProgressLayout);
    }

    @Override
    public void inject(final MetaScope<?> aggregate, final com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment master) {
        // Only a scope assignable to ChinaAppScope injects anything; any other scope leaves
        // actionExecutor untouched. The cast assumes the aggregate is
        // ChinaAppScope_Metacode.MetaScopeImpl.
        if (aggregate.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl __scope__ = (ChinaAppScope_Metacode.MetaScopeImpl) aggregate;
            // Whether this executor is shared or new is decided by the scope's producer, not here.
            master.actionExecutor = __scope__.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> aggregate) {
        // This fills the class-wide provider field rather than an instance field. Without a
        // ClientAppScope, provider keeps whatever value it had.
        if (aggregate.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __scope__ = (ClientAppScope_Metacode.MetaScopeImpl) aggregate;
            // The anonymous provider captures __scope__ and asks its producer again on each get(),
            // with no caching. Repeated calls yield whatever that producer returns each time.
            com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment.provider = new Provider<com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment>() {
                @Override
                public com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment get() {
                    return __scope__.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * This is the fragment producer for a ClientAppScope, and it reports
     * DeliverySignatureModalFragment as its entity class.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliverySignatureModalFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment.class;
        }

        @Override
        public com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment getInstance() {
            final com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment master;

            // A fresh fragment comes from the no-argument constructor on every call. No logger,
            // views or executor are set here, so those come from the apply and inject methods.
            master = new com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliverySignatureModalFragment();

            return master;
        }

        @Override
        public boolean isImplemented() {
            // Returning true tells the scope that this producer supplies instances.
            return true;
        }
    }
}
