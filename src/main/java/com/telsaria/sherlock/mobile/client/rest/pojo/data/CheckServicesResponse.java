/*
 * Response holding an availability flag, an Address and a CustomerType alongside the inherited
 * BaseResponse fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class CheckServicesResponse extends BaseResponse {

    /**
     * Primitive boolean, so it reads false when never assigned.
     */
    public boolean available;
    public Address address;
    public CustomerType customerType;

}
