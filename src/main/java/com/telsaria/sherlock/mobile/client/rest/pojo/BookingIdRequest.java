/*
 * Request that names one booking by UUID, plus the inherited customer type.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo;

import java.util.UUID;

public class BookingIdRequest extends CustomerRequest {

    public UUID id;
}
