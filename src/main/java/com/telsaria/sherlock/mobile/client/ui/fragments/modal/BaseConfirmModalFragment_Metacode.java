/*
 * Binds runtime state onto a BaseConfirmModalFragment: applyLogger fetches a logger named after
 * the class, and applyFindViews looks up the seven view fields by their baseConfirmModalFragment_
 * ids. The Activity overload searches the window's decor view, while the View overload searches
 * only the given view. Fields whose id is not found under that root are left null.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseConfirmModalFragment_Metacode implements Metacode<BaseConfirmModalFragment>,
        LogMetacode<BaseConfirmModalFragment>,
        FindViewMetacode<BaseConfirmModalFragment> {

    @Override
    public Class<BaseConfirmModalFragment> getMasterClass() {
        return BaseConfirmModalFragment.class;
    }

    @Override
    public void applyLogger(BaseConfirmModalFragment master, NamedLoggerProvider<?> namedLoggerProvider) {
        // The cast expects the provider to return a com.telsaria.china.log.Logger; any other type
        // throws ClassCastException here.
        master.logger = (Logger) namedLoggerProvider.get("BaseConfirmModalFragment");
    }

    @Override
    public void applyFindViews(BaseConfirmModalFragment master, Activity activity) {
        // Delegates to the View overload with the decor view, so the lookup covers the whole
        // window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseConfirmModalFragment master, View view) {
        master.titleIconImageView = view.findViewById(R.id.baseConfirmModalFragment_titleIconImageView);
        master.negativeButtonTextView = view.findViewById(R.id.baseConfirmModalFragment_negativeButtonTextView);
        master.titleTextView = view.findViewById(R.id.baseConfirmModalFragment_titleTextView);
        master.additionalContentLayout = view.findViewById(R.id.baseConfirmModalFragment_additionalContentLayout);
        master.messageTextView = view.findViewById(R.id.baseConfirmModalFragment_messageTextView);
        master.positiveButton = view.findViewById(R.id.baseConfirmModalFragment_positiveButton);
        master.headerTextView = view.findViewById(R.id.baseConfirmModalFragment_headerTextView);
    }
}
