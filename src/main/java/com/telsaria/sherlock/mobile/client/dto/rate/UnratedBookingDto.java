/*
 * Serializable reference to a booking that has not yet been rated: its id and the customer type.
 */
package com.telsaria.sherlock.mobile.client.dto.rate;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.io.Serializable;
import java.util.UUID;

public class UnratedBookingDto implements Serializable {

    public UUID id;
    public CustomerType customerType;

}
