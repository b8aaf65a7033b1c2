/*
 * Adds no fields, so it has the same shape as the other BaseOfferRequest subclasses.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

public class JobOfferCheckRequest extends BaseOfferRequest {
}
