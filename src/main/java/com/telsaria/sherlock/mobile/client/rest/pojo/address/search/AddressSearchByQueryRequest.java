/*
 * Adds search text to the position request, with autocomplete on by default.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.search;

public class AddressSearchByQueryRequest extends AddressPositionRequest {
    public String searchString;
    public boolean enableAutocomplete = true;
}
