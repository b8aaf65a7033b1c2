/*
 * Flight details: status, number, airline, arrival origin and estimated arrival time, with the
 * terminal and airport held as customer addresses.
 */
package com.telsaria.sherlock.mobile.client.dto.address;

import com.telsaria.sherlock.mobile.client.dto.enums.FlightStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;

import java.util.Date;

public class FlightInfoDto {

    public FlightStatus status;
    public String number;
    public Airline airline;
    public String arrivalFrom;
    public Date eta;
    public CustomerAddressDto terminal;
    public CustomerAddressDto airport;
}
