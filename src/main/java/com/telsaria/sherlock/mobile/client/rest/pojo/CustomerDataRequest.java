/*
 * Request carrying a list of customer types, not just one.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.List;

public class CustomerDataRequest {

    public List<CustomerType> customerTypes;
}
