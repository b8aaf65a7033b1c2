/*
 * Request that adds a tip amount, held as a price field, to a booking-id request.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.rate;

import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;

public class SubmitTipsRequest extends BookingIdRequest {

    public PriceField tips;
}
