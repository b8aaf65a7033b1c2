/*
 * Sends a free-text airline search to the booking-data service and returns the response with the
 * query string attached to it.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.AirlinesResponse;

public class LoadAirlineListAction extends SecurityRestAction<AirlinesResponse> {
    private String searchString;

    public LoadAirlineListAction(String searchString) {
        this.searchString = searchString;
    }

    @Override
    protected AirlinesResponse execute(RestManager rest) throws RestError {
        AirlinesRequest request = new AirlinesRequest();
        request.searchString = searchString;

        AirlinesResponse response = rest.getService(BookingDataRestService.class)
                                        .loadAirlines(request);
        // The search string is copied onto a non-null response so the result carries the query it
        // answers; a null response is returned as is.
        if (response != null) {
            response.searchString = searchString;
        }

        return response;
    }
}
