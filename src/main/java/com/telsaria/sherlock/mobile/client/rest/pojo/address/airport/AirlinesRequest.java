/*
 * Holds the search text for an airline lookup; it may be null.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.airport;

public class AirlinesRequest {
    public String searchString;
}
