/*
 * Wires AddDiscountModalFragment by writing straight into its protected fields. It names its
 * logger, stores and restores job and discountType in a Bundle, binds its four views by id, and
 * injects the ActionExecutor from ChinaAppScope. injectStatic installs the static provider that
 * newInstance relies on. MetaProducerImpl is the producer that builds each instance.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class AddDiscountModalFragment_Metacode implements Metacode<AddDiscountModalFragment>,
        LogMetacode<AddDiscountModalFragment>, RetainMetacode<AddDiscountModalFragment>,
        FindViewMetacode<AddDiscountModalFragment>, InjectMetacode<AddDiscountModalFragment> {
    @Override
    public Class<AddDiscountModalFragment> getMasterClass() {
        return AddDiscountModalFragment.class;
    }

    @Override
    public void applyLogger(AddDiscountModalFragment master, NamedLoggerProvider<?> provider) {
        // The logger is looked up by the class's simple name.
        master.logger = (Logger) provider.get("AddDiscountModalFragment");
    }

    @Override
    public void applySaveRetains(AddDiscountModalFragment master, Bundle bundle) {
        // Keys carry the class name as a prefix; both values go in through putSerializable, so
        // they must be Serializable.
        bundle.putSerializable("AddDiscountModalFragment_job", master.job);
        bundle.putSerializable("AddDiscountModalFragment_discountType", master.discountType);
    }

    @Override
    public void applyRestoreRetains(AddDiscountModalFragment master, Bundle bundle) {
        // A bundle without these keys gives null for both fields.
        master.job = (JobContext) bundle.getSerializable("AddDiscountModalFragment_job");
        master.discountType = (DiscountType) bundle.getSerializable("AddDiscountModalFragment_discountType");
    }

    @Override
    public void applyFindViews(AddDiscountModalFragment master, Activity activity) {
        // The activity variant searches the whole window's decor view for the ids.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(AddDiscountModalFragment master, View view) {
        // Each cast must match the widget type in the layout; an id absent from the view gives
        // null.
        master.errorTextView = (TextView) view.findViewById(R.id.addDiscountModalFragment_errorTextView);
        master.discountEditText = (CustomFontEditText) view.findViewById(R.id.addDiscountModalFragment_discountEditText);
        master.baseLayout = (RelativeLayout) view.findViewById(R.id.addDiscountModalFragment_baseLayout);
        master.percentImageView = (ImageView) view.findViewById(R.id.addDiscountModalFragment_percentImageView);
    }

    @Override
    public void inject(final MetaScope<?> scope, final AddDiscountModalFragment master) {
        // The executor is assigned only when the scope is a ChinaAppScope; for any other scope the
        // field stays unset.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // The provider is installed only for a ClientAppScope. Each get() asks the scope's
        // producer again instead of reusing one fragment.
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl s = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            AddDiscountModalFragment.provider = new Provider<AddDiscountModalFragment>() {
                @Override
                public AddDiscountModalFragment get() {
                    return s.com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_ClientAppScope_MetaProducer()
                            .getInstance();
                }
            };
        }
    }

    /**
     * Builds a new fragment with the no-argument constructor on every getInstance call, and
     * reports itself as implemented.
     */
    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends AddDiscountModalFragment> getEntityClass() {
            return AddDiscountModalFragment.class;
        }

        @Override
        public AddDiscountModalFragment getInstance() {
            return new AddDiscountModalFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
