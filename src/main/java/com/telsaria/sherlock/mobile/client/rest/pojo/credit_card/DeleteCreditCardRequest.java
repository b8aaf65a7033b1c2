/*
 * Customer request that names one credit card by its UUID.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.UUID;

public class DeleteCreditCardRequest extends CustomerRequest {
    public UUID creditCardId;
}
