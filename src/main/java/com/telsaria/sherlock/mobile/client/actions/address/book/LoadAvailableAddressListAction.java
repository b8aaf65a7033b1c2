/*
 * Returns the available-address list for one customer type, served from a stored copy while that
 * copy is fresh. Freshness is decided by the copy's createTs and a refresh timeout in minutes read
 * from resources. Otherwise the address-book service is asked, and an OK reply is timestamped and
 * stored for later reads. Resources, TimeProvider and StorageBean are filled in by the metacode
 * injector.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import android.content.res.Resources;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.AddressBookRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.LoadAvailableAddressListResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

public class LoadAvailableAddressListAction extends ClientRestAction<LoadAvailableAddressListResponse> {
    protected Resources resources;

    protected TimeProvider timeProvider;

    protected StorageBean storageBean;

    protected CustomerType customerType;

    public LoadAvailableAddressListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected LoadAvailableAddressListResponse execute(ClientRestManager restManager) throws RestError {
        // The result of GetAvailableAddressListAction is treated as the cached copy; it may be
        // null.
        final LoadAvailableAddressListResponse cache = executeAction(new GetAvailableAddressListAction(customerType));
        // A createTs of -1 marks a copy that is returned regardless of its age.
        if (cache != null && cache.createTs == -1L) {
            return cache;
        }
        // Converts minutes to milliseconds; for example, a setting of 15 gives 15 * 60 * 1000 =
        // 900000 ms.
        final int timeout = resources.getInteger(R.integer.availableAddressesCacheRefreshTimeoutMins) * 60 * 1000;
        // The copy is reused only while its age is strictly below the timeout; at exactly the
        // timeout it is refreshed.
        if (cache != null && timeProvider.getTimeMillis() - cache.createTs < timeout) {
            return cache;
        }
        final CustomerRequest req = new CustomerRequest();
        req.customerType = customerType;
        // There is no try block here, so a RestError from the service reaches the caller.
        final LoadAvailableAddressListResponse rsp = restManager.getService(AddressBookRestService.class).loadAvailableAddresses(req);
        if (rsp != null && rsp.status == ResponseStatus.OK) {
            // The timestamp is set before storing so the next call can measure age; null or non-OK
            // replies are returned without being stored.
            rsp.createTs = timeProvider.getTimeMillis();
            storageBean.store("AVAILABLE_ADDRESSES", rsp);
        }
        return rsp;
    }
}
