/*
 * Jeta-based wiring for FlightDetailsActivity: it gives the activity its logger, binds the three
 * airline views from the inflated layout, and provides a producer that creates the activity for
 * ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class FlightDetailsActivity_Metacode
    implements Metacode<FlightDetailsActivity>, LogMetacode<FlightDetailsActivity>,
                    FindViewMetacode<FlightDetailsActivity> {

    public Class<FlightDetailsActivity> getMasterClass() {
        return FlightDetailsActivity.class;
    }

    public void applyLogger(FlightDetailsActivity master,
                            NamedLoggerProvider<?> loggerProvider) {
        // The logger is requested under the fixed name "FlightDetailsActivity".
        master.logger = (Logger) loggerProvider.get("FlightDetailsActivity");
    }

    public void applyFindViews(FlightDetailsActivity master,
                               Activity activity) {
        // Looks views up in the whole window, so the content layout must already be set when this
        // runs.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    public void applyFindViews(FlightDetailsActivity master,
                               View view) {
        // Each cast must match the widget type in the layout; an id missing from the layout leaves
        // the field null.
        master.airlineTextView = (TextView) view.findViewById(R.id.flightDetailsActivity_airlineTextView);
        master.airlineImageView = (ImageView) view.findViewById(R.id.flightDetailsActivity_airlineImageView);
        master.airlineLayout = (ConstraintLayout) view.findViewById(R.id.flightDetailsActivity_airlineLayout);
    }

    public static class MetaProducerImpl
        implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer {
        public ClientAppScope scope;

        public MetaProducerImpl(ClientAppScope scope) {
            this.scope = scope;
        }

        public Class<? extends FlightDetailsActivity> getEntityClass() {
            return FlightDetailsActivity.class;
        }

        /**
         * Each call builds a new activity object; nothing from the scope is passed into it.
         */
        public FlightDetailsActivity getInstance() {
            return new FlightDetailsActivity();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
