/*
 * Adds no fields, so it has exactly the shape of ConfirmJobRequest.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation;

import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobRequest;

public class PriceRequest extends ConfirmJobRequest {

}
