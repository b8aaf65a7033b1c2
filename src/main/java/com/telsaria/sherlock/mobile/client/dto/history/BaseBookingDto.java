/*
 * Abstract booking record shared by the booking DTOs: it adds identity, number, timing, service,
 * status, flags, route and driver to the fields inherited from CustomerDto. All of them are public
 * and are read and written directly.
 */
package com.telsaria.sherlock.mobile.client.dto.history;

import com.telsaria.sherlock.mobile.client.dto.CustomerDto;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class BaseBookingDto extends CustomerDto {
    public UUID id;
    public String number;
    public boolean asap;
    public Date date;
    public JobService service;
    public BookingStatus status;
    /**
     * Starts as an empty set, so a new instance can take flags without a null check.
     */
    public Set<String> flags = new HashSet<>();
    public RouteInfo routeInfo;
    public Driver driver;
}
