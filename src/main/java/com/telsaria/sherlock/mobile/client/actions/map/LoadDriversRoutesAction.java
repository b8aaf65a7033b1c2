/*
 * Loads driver data for the visible map area. The constructor stores the screen corners, a service
 * id and a list of driver ids, and execute sends them as a DriverMapRequest to MapRestService. It
 * then stamps the requested service id onto the returned DriverMapResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.MapRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.DriverMapRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.map.DriverMapResponse;

import java.util.List;
import java.util.UUID;

public class LoadDriversRoutesAction extends ClientRestAction<DriverMapResponse> {

    /**
     * The two corners define the requested box, and only their latitude and longitude go into the
     * request, as CoordinateDto values.
     */
    private LatLng topLeftScreenPoint;
    private LatLng bottomRightScreenPoint;
    private List<UUID> usedDrivers;
    private UUID serviceId;

    public LoadDriversRoutesAction(LatLng topLeftScreenPoint, LatLng bottomRightScreenPoint, UUID serviceId, List<UUID> usedDrivers) {
        this.topLeftScreenPoint = topLeftScreenPoint;
        this.bottomRightScreenPoint = bottomRightScreenPoint;
        this.serviceId = serviceId;
        this.usedDrivers = usedDrivers;
    }

    @Override
    protected DriverMapResponse execute(ClientRestManager rest) throws RestError {
        DriverMapRequest request = new DriverMapRequest();
        request.topLeft = new CoordinateDto(topLeftScreenPoint.latitude, topLeftScreenPoint.longitude);
        request.bottomRight = new CoordinateDto(bottomRightScreenPoint.latitude, bottomRightScreenPoint.longitude);
        request.serviceId = this.serviceId;
        request.usedDrivers = this.usedDrivers;
        DriverMapResponse response = rest.getService(MapRestService.class).loadDriversData(request);
        // Any serviceId in the server reply is overwritten with the one this action asked for,
        // even when that is null.
        response.serviceId = this.serviceId;
        return response;
    }
}
