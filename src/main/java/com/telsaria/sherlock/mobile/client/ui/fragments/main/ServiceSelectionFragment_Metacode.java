/*
 * Stores a ServiceSelectionFragment's serviceCarouselItems in a state Bundle and puts it back on
 * restore, under one key shared by both methods.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class ServiceSelectionFragment_Metacode implements Metacode<ServiceSelectionFragment>, RetainMetacode<ServiceSelectionFragment> {
    @Override
    public Class<ServiceSelectionFragment> getMasterClass() {
        return ServiceSelectionFragment.class;
    }

    public void applySaveRetains(ServiceSelectionFragment master, Bundle state) {
        state.putSerializable("ServiceSelectionFragment_serviceCarouselItems", master.serviceCarouselItems);
    }

    @SuppressWarnings("unchecked")
    public void applyRestoreRetains(ServiceSelectionFragment master, Bundle state) {
        // getSerializable returns null when the key is missing, and then the field is set to null.
        master.serviceCarouselItems = (ArrayList<ServiceCarouselItem>)state.getSerializable("ServiceSelectionFragment_serviceCarouselItems");
    }

}
