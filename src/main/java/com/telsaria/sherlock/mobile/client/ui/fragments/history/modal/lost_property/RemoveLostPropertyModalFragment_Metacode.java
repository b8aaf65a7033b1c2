/*
 * Supplies RemoveLostPropertyModalFragment's logger and keeps its bookingId and lostProperty
 * fields across recreation, writing them to and reading them from a Bundle under class-prefixed
 * keys through the jeta Metacode interfaces.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.lost_property;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RemoveLostPropertyModalFragment_Metacode
        implements Metacode<RemoveLostPropertyModalFragment>,
                   LogMetacode<RemoveLostPropertyModalFragment>,
                   RetainMetacode<RemoveLostPropertyModalFragment> {

    @Override
    public Class<RemoveLostPropertyModalFragment> getMasterClass() {
        return RemoveLostPropertyModalFragment.class;
    }

    @Override
    public void applyLogger(RemoveLostPropertyModalFragment master, NamedLoggerProvider<?> provider) {
        // The logger is requested under the fragment's simple class name.
        master.logger = (Logger) provider.get("RemoveLostPropertyModalFragment");
    }

    @Override
    public void applySaveRetains(RemoveLostPropertyModalFragment master, Bundle bundle) {
        // Both values are stored as Serializable under keys that applyRestoreRetains reads back; a
        // Bundle without these keys restores both fields as null.
        bundle.putSerializable("RemoveLostPropertyModalFragment_bookingId", master.bookingId);
        bundle.putSerializable("RemoveLostPropertyModalFragment_lostProperty", master.lostProperty);
    }

    @Override
    public void applyRestoreRetains(RemoveLostPropertyModalFragment master, Bundle bundle) {
        master.bookingId = (UUID) bundle.getSerializable("RemoveLostPropertyModalFragment_bookingId");
        master.lostProperty = (LostPropertyDto) bundle.getSerializable("RemoveLostPropertyModalFragment_lostProperty");
    }
}
