/*
 * Asks the address search service for the full details of one address chosen by the user. The
 * request copies the caption, data and source from that address and adds the customer type. The
 * service's response is returned unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressDetailsRequest;

public class LoadAddressDetailsAction extends SecurityRestAction<AddressResponse> {

    /**
     * Filled in from outside through the matching metacode class, not by the constructor.
     */
    protected Logger logger;
    private Address address;
    private CustomerType customerType;

    public LoadAddressDetailsAction(Address address, CustomerType customerType) {
        this.address = address;
        this.customerType = customerType;
    }

    @Override
    protected AddressResponse execute(RestManager manager) throws RestError {
        // Fails before any request is built if no address was given.
        Preconditions.checkNotNull(address);
        AddressDetailsRequest request = new AddressDetailsRequest();
        request.customerType = customerType;
        request.caption = address.caption;
        request.data = address.data;
        request.source = address.source;
        // Returns whatever the service returns, including null, without checking status.
        return manager.getService(AddressSearchRestService.class).loadAddressDetails(request);
    }
}
