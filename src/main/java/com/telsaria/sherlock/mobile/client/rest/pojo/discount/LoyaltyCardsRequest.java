/*
 * Request extending CustomerDataRequest with a single UUID field, amendJobId.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

import java.util.UUID;

public class LoyaltyCardsRequest extends CustomerDataRequest {

    public UUID amendJobId;

}
