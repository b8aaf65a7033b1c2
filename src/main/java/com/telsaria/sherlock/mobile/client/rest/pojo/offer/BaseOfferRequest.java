/*
 * An abstract CustomerRequest subtype that adds an offerId UUID, so it can only be instantiated
 * through subclasses.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.UUID;

public abstract class BaseOfferRequest extends CustomerRequest {
    public UUID offerId;
}
