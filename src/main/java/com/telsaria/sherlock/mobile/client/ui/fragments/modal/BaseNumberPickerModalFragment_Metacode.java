/*
 * Connects BaseNumberPickerModalFragment to its runtime support. applyLogger sets a named logger,
 * and applySaveRetains and applyRestoreRetains copy message, titleId and asapButtonTextId to and
 * from a Bundle under keys prefixed with the class name. applyFindViews binds the eight view
 * fields. The restored values feed the -1 checks and the message check in onViewCreated.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class BaseNumberPickerModalFragment_Metacode implements Metacode<BaseNumberPickerModalFragment>,
        LogMetacode<BaseNumberPickerModalFragment>,
        RetainMetacode<BaseNumberPickerModalFragment>,
        FindViewMetacode<BaseNumberPickerModalFragment> {

    @Override
    public Class<BaseNumberPickerModalFragment> getMasterClass() {
        return BaseNumberPickerModalFragment.class;
    }

    @Override
    public void applyLogger(BaseNumberPickerModalFragment master, NamedLoggerProvider<?> namedLoggerProvider) {
        master.logger = (Logger) namedLoggerProvider.get("BaseNumberPickerModalFragment");
    }

    @Override
    public void applySaveRetains(BaseNumberPickerModalFragment master, Bundle bundle) {
        // Each save key must match its restore key exactly; renaming only one of them loses that
        // value on restore.
        bundle.putString("BaseNumberPickerModalFragment_message", master.message);
        bundle.putInt("BaseNumberPickerModalFragment_titleId", master.titleId);
        bundle.putInt("BaseNumberPickerModalFragment_asapButtonTextId", master.asapButtonTextId);
    }

    @Override
    public void applyRestoreRetains(BaseNumberPickerModalFragment master, Bundle bundle) {
        master.message = bundle.getString("BaseNumberPickerModalFragment_message");
        // When a key is missing, getInt gives 0 rather than the -1 sentinel, and getString gives
        // null for message.
        master.titleId = bundle.getInt("BaseNumberPickerModalFragment_titleId");
        master.asapButtonTextId = bundle.getInt("BaseNumberPickerModalFragment_asapButtonTextId");
    }

    @Override
    public void applyFindViews(BaseNumberPickerModalFragment master, Activity activity) {
        // Searching the decor view covers the whole activity window.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(BaseNumberPickerModalFragment master, View view) {
        master.buttonsLayout = view.findViewById(R.id.baseNumberPickerModalFragment_buttonsLayout);
        master.asapLayout = view.findViewById(R.id.baseNumberPickerModalFragment_asapLayout);
        master.messageTextView = view.findViewById(R.id.baseNumberPickerModalFragment_messageTextView);
        master.positiveButton = view.findViewById(R.id.baseNumberPickerModalFragment_positiveButton);
        // The toolbar id has a different prefix from the other ids; the searched view must contain
        // a view with that id or toolbarView stays null, and onViewCreated uses it only when
        // titleId is not -1.
        master.toolbarView = view.findViewById(R.id.serviceCapacityModalFragment_toolbarView);
        master.asapTextView = view.findViewById(R.id.baseNumberPickerModalFragment_asapTextView);
        master.negativeButton = view.findViewById(R.id.baseNumberPickerModalFragment_negativeButton);
        master.buttonsDivider = view.findViewById(R.id.baseNumberPickerModalFragment_buttonsDivider);
    }
}
