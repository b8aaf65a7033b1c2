/*
 * Supplies SuccessRegistrationActivity with what it does not set up itself: it looks up the four
 * view fields by id and assigns the logger from a named provider. MetaProducerImpl builds
 * instances of the activity for ClientAppScope. The Activity overload of applyFindViews passes the
 * window's decor view to the View overload, so both paths bind the same fields the same way.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile.individual;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SuccessRegistrationActivity_Metacode
        implements
            Metacode<SuccessRegistrationActivity>,
            FindViewMetacode<SuccessRegistrationActivity>,
            LogMetacode<SuccessRegistrationActivity> {


    @Override
    public Class<SuccessRegistrationActivity> getMasterClass() {
        return SuccessRegistrationActivity.class;
    }

    @Override
    public void applyFindViews(SuccessRegistrationActivity master, Activity activity) {
        // The decor view is the window's root, so every view in the inflated layout can be found
        // from it.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    /**
     * findViewById returns null for an id that is not in the given view tree, so a missing id
     * leaves that field null, and the cast then fails only when the view has the wrong type.
     */
    @Override
    public void applyFindViews(SuccessRegistrationActivity master, View v) {
        master.continueButton = (BottomButton) v.findViewById(R.id.successRegistrationActivity_continueButton);
        master.progressBar = (ProgressBar) v.findViewById(R.id.successRegistrationActivity_progressBar);
        master.placeholderImageView = (CircleImageWithCityBackgroundView) v.findViewById(R.id.successRegistrationActivity_placeholderImageView);
        master.avatarImageView = (ImageView) v.findViewById(R.id.successRegistrationActivity_avatarImageView);
    }

    @Override
    public void applyLogger(SuccessRegistrationActivity master, NamedLoggerProvider<?> provider) {
        // The logger is looked up under the fixed name "SuccessRegistrationActivity" and cast to
        // Logger, so the provider must return that type.
        master.logger = (Logger) provider.get("SuccessRegistrationActivity");
    }


    /**
     * Producer that ClientAppScope uses to get the activity; the scope passed in is kept in the
     * public __scope__ field.
     */
    public static class MetaProducerImpl
            implements
                ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer {


        public MetaProducerImpl(ClientAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public ClientAppScope __scope__;

        @Override
        public SuccessRegistrationActivity getInstance() {
            // Each call builds a new activity object; nothing is cached or reused.
            return new SuccessRegistrationActivity();
        }

        @Override
        public Class<? extends SuccessRegistrationActivity> getEntityClass() {
            return SuccessRegistrationActivity.class;
        }

        @Override
        public boolean isImplemented() {
            // Always reports true, meaning this producer can supply instances.
            return true;
        }

    }
}
