/*
 * Adds one PayPalFeedbackDto field to the fields inherited from CustomerRequest.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.paypal;

import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

public class PayPalFeedbackRequest extends CustomerRequest {

    public PayPalFeedbackDto feedback;
}
