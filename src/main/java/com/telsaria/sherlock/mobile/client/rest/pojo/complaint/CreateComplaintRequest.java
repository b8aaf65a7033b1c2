/*
 * Booking-id request that adds free text and a Contact to the inherited booking identifier.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.complaint;

import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;

public class CreateComplaintRequest extends BookingIdRequest {
    public String text;
    public Contact contact;
}
