/*
 * Fills in CreateFavoriteBookingModalFragment's logger, retained booking and view fields by
 * writing directly into the fragment's package-visible fields. The logger comes from a named
 * provider. bookingDetails is saved to and restored from a Bundle under one fixed key, so the
 * booking survives state recreation even though the fragment reads no arguments. The three views
 * are looked up by id, either from a given view or from an activity's decor view.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CreateFavoriteBookingModalFragment_Metacode implements Metacode<CreateFavoriteBookingModalFragment>, LogMetacode<CreateFavoriteBookingModalFragment>, RetainMetacode<CreateFavoriteBookingModalFragment>, FindViewMetacode<CreateFavoriteBookingModalFragment> {

    @Override
    public Class<CreateFavoriteBookingModalFragment> getMasterClass() {
        return CreateFavoriteBookingModalFragment.class;
    }

    @Override
    public void applyLogger(CreateFavoriteBookingModalFragment _master, NamedLoggerProvider<?> provider) {
        // The logger is looked up by the fragment's simple class name.
        _master.logger = (Logger) provider.get("CreateFavoriteBookingModalFragment");
    }

    @Override
    public void applySaveRetains(CreateFavoriteBookingModalFragment _master, Bundle _state) {
        // The save and restore keys must match. Restoring from a Bundle without this key sets
        // bookingDetails to null.
        _state.putSerializable("CreateFavoriteBookingModalFragment_bookingDetails", _master.bookingDetails);
    }

    @Override
    public void applyRestoreRetains(CreateFavoriteBookingModalFragment _master, Bundle _state) {
        _master.bookingDetails = (BookingDetails) _state.getSerializable("CreateFavoriteBookingModalFragment_bookingDetails");
    }

    @Override
    public void applyFindViews(CreateFavoriteBookingModalFragment _master, Activity _activity) {
        // The activity variant searches the whole window by delegating with the decor view.
        applyFindViews(_master, _activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(CreateFavoriteBookingModalFragment _master, View _view) {
        // findViewById returns null for an id missing from the inflated layout, and each cast
        // assumes the view there has the declared type.
        _master.iconImageView = (ImageView) _view.findViewById(R.id.createFavoriteBookingModalFragment_iconImageView);
        _master.favoriteEditText = (CustomFontEditText) _view.findViewById(R.id.createFavoriteBookingModalFragment_favoriteEditText);
        _master.editLayout = (TextInputLayout) _view.findViewById(R.id.createFavoriteBookingModalFragment_editLayout);
    }
}
