/*
 * Carries latitude, longitude and an int limit, all primitives that default to 0 when unset.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.search;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

public class AddressPositionRequest extends CustomerRequest {
    public double latitude;
    public double longitude;
    public int limit;
}
