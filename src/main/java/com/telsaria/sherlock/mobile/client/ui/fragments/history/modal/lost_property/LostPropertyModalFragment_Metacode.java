/*
 * Supplies LostPropertyModalFragment's logger, saved state and view bindings through the jeta
 * Metacode interfaces it implements. applySaveRetains and applyRestoreRetains use the same keys,
 * each prefixed with the class name, and keep only bookingDetails, properties and inProgressMode.
 * Views are not saved; applyFindViews looks each one up again by id, either from a given view or
 * from the activity's window.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LostPropertyModalFragment_Metacode
        implements Metacode<LostPropertyModalFragment>,
                   LogMetacode<LostPropertyModalFragment>,
                   RetainMetacode<LostPropertyModalFragment>,
                   FindViewMetacode<LostPropertyModalFragment> {

    @Override
    public Class<LostPropertyModalFragment> getMasterClass() {
        return LostPropertyModalFragment.class;
    }

    @Override
    public void applyLogger(LostPropertyModalFragment master, NamedLoggerProvider<?> provider) {
        // The provider is asked for a logger under the fragment's simple class name.
        master.logger = (Logger) provider.get("LostPropertyModalFragment");
    }

    @Override
    public void applySaveRetains(LostPropertyModalFragment master, Bundle bundle) {
        // bookingDetails and properties are stored as Serializable, so BookingDetails and the
        // list's elements have to be serializable for the Bundle to be written.
        bundle.putSerializable("LostPropertyModalFragment_bookingDetails", master.bookingDetails);
        bundle.putSerializable("LostPropertyModalFragment_properties", master.properties);
        bundle.putBoolean("LostPropertyModalFragment_inProgressMode", master.inProgressMode);
    }

    @Override
    public void applyRestoreRetains(LostPropertyModalFragment master, Bundle bundle) {
        master.bookingDetails = (BookingDetails) bundle.getSerializable("LostPropertyModalFragment_bookingDetails");
        // The raw ArrayList cast does not check element types. When a key is missing, both objects
        // come back null and inProgressMode comes back false, which puts the fragment on the
        // finished tab.
        master.properties = (ArrayList) bundle.getSerializable("LostPropertyModalFragment_properties");
        master.inProgressMode = bundle.getBoolean("LostPropertyModalFragment_inProgressMode");
    }

    @Override
    public void applyFindViews(LostPropertyModalFragment master, Activity activity) {
        // Searches the whole window's decor view, so any view in the activity with a matching id
        // is found.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(LostPropertyModalFragment master, View view) {
        // Each field is bound by its own id; an id that is not in the searched view leaves its
        // field null.
        master.jobDateTextView = (TextView) view.findViewById(R.id.lostPropertyModalFragment_jobDateTextView);
        master.inProgressButton = (TextView) view.findViewById(R.id.lostPropertyModalFragment_inProgressButton);
        master.dropoffTypeTextView = (TextView) view.findViewById(R.id.lostPropertyModalFragment_dropoffTypeTextView);
        master.backButtonImageView = (ImageView) view.findViewById(R.id.lostPropertyModalFragment_backButtonImageView);
        master.switcherBox = view.findViewById(R.id.lostPropertyModalFragment_switcherBox);
        master.dropoffTextView = (TextView) view.findViewById(R.id.lostPropertyModalFragment_dropoffTextView);
        master.dropoffTypeImageView = (ImageView) view.findViewById(R.id.lostPropertyModalFragment_dropoffTypeImageView);
        master.addButtonImageView = (ImageView) view.findViewById(R.id.lostPropertyModalFragment_addButtonImageView);
        master.pickupTextView = (TextView) view.findViewById(R.id.lostPropertyModalFragment_pickupTextView);
        master.finishedButton = (TextView) view.findViewById(R.id.lostPropertyModalFragment_finishedButton);
        master.listProgressBar = (ProgressWheel) view.findViewById(R.id.lostPropertyModalFragment_listProgressBar);
    }
}
