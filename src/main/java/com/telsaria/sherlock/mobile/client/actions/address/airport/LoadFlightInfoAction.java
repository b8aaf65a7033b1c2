/*
 * Asks the booking data REST service for flight information, sending the airport id, flight number
 * and flight date given at construction in one request.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.FlightInfoRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.airport.FlightInfoResponse;

import java.util.Date;
import java.util.UUID;

public class LoadFlightInfoAction extends SecurityRestAction<FlightInfoResponse> {
    private UUID airportId;
    private String flightNumber;
    private Date flightDate;

    public LoadFlightInfoAction(UUID airportId, String flightNumber, Date flightDate) {
        this.airportId = airportId;
        this.flightNumber = flightNumber;
        this.flightDate = flightDate;
    }

    @Override
    protected FlightInfoResponse execute(RestManager rest) throws RestError {
        // A fresh request is built on each call, so each execution sends the constructor's values
        // as they stand.
        FlightInfoRequest request = new FlightInfoRequest();
        request.airportId = airportId;
        request.flightNumber = flightNumber;
        request.flightDate = flightDate;

        BookingDataRestService service = rest.getService(BookingDataRestService.class);
        // The service's answer is returned as is, with no status check or local storage.
        return service.loadFlightInfo(request);
    }
}
