/*
 * Request extending CustomerDataRequest with a UUID amendJobId and boxed latitude and longitude
 * values.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

import java.util.UUID;

public class LoadServicesRequest extends CustomerDataRequest {

    public UUID amendJobId;
    /**
     * Boxed Double, so a coordinate that is not set stays null instead of 0.0.
     */
    public Double latitude;
    public Double longitude;

}
