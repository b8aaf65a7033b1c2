/*
 * Adds no fields and reuses offerId and the CustomerRequest fields from BaseOfferRequest.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

public class JobOfferCancelRequest extends BaseOfferRequest {
}
