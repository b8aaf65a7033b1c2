/*
 * Response carrying a booking's BookingDetails and UUID, together with a CancellationType, a
 * PriceField charge and the CustomerType. The BaseResponse fields are inherited.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.cancellation;

import com.telsaria.sherlock.mobile.client.dto.enums.CancellationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.UUID;

public class CancelBookingResponse extends BaseResponse {
    public BookingDetails bookingDetails;
    public UUID bookingId;
    public CancellationType type;
    public PriceField charge;
    public CustomerType customerType;
}
