/*
 * Extends DelayResponse with a Date and a primitive asap flag.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import java.util.Date;

public class ArrivalDelayResponse extends DelayResponse {
    public Date date;
    public boolean asap;
}
