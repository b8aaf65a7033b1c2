/*
 * Holds a CustomerType that is set through the only constructor, which means the class has no
 * no-argument constructor.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.profile;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class LoadProfileDetailsRequest {
    public CustomerType customerType;

    public LoadProfileDetailsRequest(CustomerType customerType) {
        this.customerType = customerType;
    }
}
