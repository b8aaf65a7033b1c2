/*
 * Request base holding a single customer type for subclasses.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CustomerRequest {

    public CustomerType customerType;
}
