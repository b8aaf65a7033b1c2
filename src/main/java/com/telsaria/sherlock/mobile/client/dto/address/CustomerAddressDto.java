/*
 * Address subtype tagged with a customer type.
 */
package com.telsaria.sherlock.mobile.client.dto.address;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

public class CustomerAddressDto extends Address {

    public CustomerType customerType;
}
