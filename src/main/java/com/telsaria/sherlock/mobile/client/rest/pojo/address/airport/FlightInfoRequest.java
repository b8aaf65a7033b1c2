/*
 * Identifies a flight by airport UUID, flight number and date.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.airport;

import java.util.Date;
import java.util.UUID;

public class FlightInfoRequest {
    public UUID airportId;
    public String flightNumber;
    public Date flightDate;
}
