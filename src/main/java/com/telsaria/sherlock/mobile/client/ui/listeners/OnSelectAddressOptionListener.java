/*
 * Callbacks for each way of choosing an address; the destination-unknown and as-directed options
 * also pass their job service and a boolean flag.
 */
package com.telsaria.sherlock.mobile.client.ui.listeners;

import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

public interface OnSelectAddressOptionListener {
    void onAirportsSelect();
    void onTrainStationsSelect();
    void onCruiseTerminalsSelect();
    void onSpecialPlacesSelect();
    void onSearchAddressOnMapSelect();
    void onSearchContactAddressSelect();
    void onFavouriteAddressesSelect();
    void onDestinationUnknownSelect(JobService destinationUnknownJobService, boolean isDestinationUnknown);
    void onAsDirectedSelect(JobService asDirectedJobService, boolean isAsDirected);
}
