/*
 * Connects a ProfilePaymentTypeActivity to its logger, saved state, views and dependencies by
 * writing directly into its fields, so those fields must be reachable from this package.
 * applySaveRetains and applyRestoreRetains move the selected card in and out of a Bundle under one
 * shared key. The applyFindViews overloads bind twelve view fields, and inject fills preferences,
 * an action executor and three activity classes from whichever app scopes the given MetaScope
 * matches. The nested producer lets a ClientAppScope supply the activity class or a new instance
 * of it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ProfilePaymentTypeActivity_Metacode implements Metacode<ProfilePaymentTypeActivity>, LogMetacode<ProfilePaymentTypeActivity>, RetainMetacode<ProfilePaymentTypeActivity>, FindViewMetacode<ProfilePaymentTypeActivity>, InjectMetacode<ProfilePaymentTypeActivity> {
    @Override
    public Class<ProfilePaymentTypeActivity> getMasterClass() {
        return ProfilePaymentTypeActivity.class;
    }

    /**
     * The logger name is the fixed string "ProfilePaymentTypeActivity", so a subclass run through
     * this method logs under the same name; the cast expects the provider to return a Logger.
     */
    @Override
    public void applyLogger(ProfilePaymentTypeActivity master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("ProfilePaymentTypeActivity");
    }

    /**
     * The key is prefixed with the activity name so it stays apart from other entries in the same
     * Bundle; a null card is stored as null.
     */
    @Override
    public void applySaveRetains(ProfilePaymentTypeActivity master, Bundle outState) {
        outState.putSerializable("ProfilePaymentTypeActivity_card", master.card);
    }

    /**
     * Must use the same key as applySaveRetains, or the card is lost when the activity is
     * recreated; if the key is missing, getSerializable returns null and card becomes null.
     */
    @Override
    public void applyRestoreRetains(ProfilePaymentTypeActivity master, Bundle savedState) {
        master.card = (CreditCardDto) savedState.getSerializable("ProfilePaymentTypeActivity_card");
    }

    /**
     * Looks views up from the window's decor view, so it only finds them once the content view has
     * been set; earlier calls leave the fields null.
     */
    @Override
    public void applyFindViews(ProfilePaymentTypeActivity master, Activity target) {
        applyFindViews(master, target.getWindow().getDecorView());
    }

    /**
     * findViewById returns null for an id missing from the current layout, and the field then
     * stays null; a view of another type under the id throws ClassCastException at its cast.
     */
    @Override
    public void applyFindViews(ProfilePaymentTypeActivity master, View target) {
        master.addPaymentTextView = (CustomFontTextView) target.findViewById(R.id.profilePaymentTypeActivity_addPaymentTextView);
        master.addPaymentLayout = (RelativeLayout) target.findViewById(R.id.profilePaymentTypeActivity_addPaymentLayout);
        master.contentContainer = (NestedScrollView) target.findViewById(R.id.profilePaymentTypeActivity_contentContainer);
        master.toolbarLeftButtonImageView = (AppCompatImageView) target.findViewById(R.id.profilePaymentTypeActivity_toolbarLeftButtonImageView);
        master.cityProfileHeaderView = (CityProfileHeaderView2) target.findViewById(R.id.profilePaymentTypeActivity_cityProfileHeaderView);
        master.emptyLayout = (ProfileRecyclerEmptyLayout) target.findViewById(R.id.profilePaymentTypeActivity_emptyLayout);
        // Unlike the other lookups, the toolbar uses the shared R.id.toolbar id rather than an
        // activity-prefixed one.
        master.toolbarView = (RelativeLayout) target.findViewById(R.id.toolbar);
        master.progressContainer = (LinearLayout) target.findViewById(R.id.profilePaymentTypeActivity_progressContainer);
        master.listProgressBar = (ProgressWheel) target.findViewById(R.id.profilePaymentTypeActivity_listProgressBar);
        master.addPaymentImage = (ImageView) target.findViewById(R.id.profilePaymentTypeActivity_addPaymentImage);
        master.toolbarRightButtonTextView = (CustomFontTextView) target.findViewById(R.id.profilePaymentTypeActivity_toolbarRightButtonTextView);
        master.profilePaymentsLayout = (LinearLayout) target.findViewById(R.id.profilePaymentTypeActivity_profilePaymentsLayout);
    }

    /**
     * The two scope checks are independent: a scope matching both fills all five fields, and a
     * scope matching neither leaves them unchanged; each cast relies on isAssignable meaning the
     * scope is that scope's MetaScopeImpl.
     */
    @Override
    public void inject(final MetaScope<?> scope, final ProfilePaymentTypeActivity master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }

        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl<?> impl = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
            // These three fields receive Class objects from getEntityClass, not instances.
            master.redirectActivityClass = impl.com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.caymanRedirectActivityClass = impl.com_telsaria_sherlock_mobile_client_ui_activities_CaymanRedirectActivity_ClientAppScope_MetaProducer().getEntityClass();
            master.baseActionActivityClass = impl.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    /**
     * The activity has no static fields to fill, so the body is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
    /**
     * Registered as ClientAppScope's producer for this activity; getEntityClass returns the class
     * and isImplemented always reports true.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(final ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends ProfilePaymentTypeActivity> getEntityClass() {
            return ProfilePaymentTypeActivity.class;
        }

        @Override
        public ProfilePaymentTypeActivity getInstance() {
            // Each call constructs a new activity with no caching.
            return new ProfilePaymentTypeActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
