/*
 * Loads full details for an address through the W3W source and keeps any note the user already
 * typed. The caption and data come from the given address, but the source is always W3W, whatever
 * the address holds. The returned address then gets either the user's note or its own note back.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressDetailsRequest;

public class LoadW3WAddressDetailsAction extends SecurityRestAction<AddressResponse> {

    protected Logger logger;
    private Address address;
    private CustomerType customerType;

    public LoadW3WAddressDetailsAction(Address address, CustomerType customerType) {
        this.address = address;
        this.customerType = customerType;
    }

    @Override
    protected AddressResponse execute(RestManager manager) throws RestError {
        Preconditions.checkNotNull(address);
        AddressDetailsRequest request = new AddressDetailsRequest();
        request.customerType = customerType;
        request.caption = address.caption;
        request.data = address.data;
        // The stored source of the address is ignored here.
        request.source = AddressSource.W3W;
        AddressResponse response = manager.getService(AddressSearchRestService.class).loadAddressDetails(request);
        // If the user's note is empty, result is the server address and the next line writes its
        // own note back to it. Otherwise the user's note replaces the server's note.
        Address result = StringUtils.isEmpty(address.note) ? response.address : address;
        // Expects a non-null response that carries an address, since both are dereferenced here.
        response.address.note = result.note;
        return response;
    }
}
