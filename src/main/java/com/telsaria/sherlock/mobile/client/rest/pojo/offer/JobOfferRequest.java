/*
 * Adds nothing to JobRequest and is a distinct type with the same fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.offer;

import com.telsaria.sherlock.mobile.client.rest.pojo.JobRequest;

public class JobOfferRequest extends JobRequest {
}
