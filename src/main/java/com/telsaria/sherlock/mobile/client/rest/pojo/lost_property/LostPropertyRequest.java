/*
 * Adds a property UUID to BookingIdRequest; EditLostPropertyRequest extends it.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.lost_property;

import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;

import java.util.UUID;

public class LostPropertyRequest extends BookingIdRequest{
    public UUID propertyId;
}
