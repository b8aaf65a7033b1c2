/*
 * Extends JobRequest with a credit card DTO and a PayPalAccount entity, each a reference that may
 * be left null.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.job;

import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.pojo.JobRequest;

public class ConfirmJobRequest extends JobRequest {
    public CreditCardDto creditCard;
    public PayPalAccount payPalAccount;
}
