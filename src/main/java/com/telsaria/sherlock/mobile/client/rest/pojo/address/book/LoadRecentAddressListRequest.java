/*
 * Adds a boxed Integer limit, which can be null, and an AddressSearchType to the customer data
 * request.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.book;

import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

public class LoadRecentAddressListRequest extends CustomerDataRequest {
    public Integer limit;
    public AddressSearchType type;
}
