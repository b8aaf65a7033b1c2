/*
 * Loads profile details for a given customer type. The type passed to the constructor is wrapped
 * in a LoadProfileDetailsRequest and sent to ProfileRestService.loadDetails, and the server's
 * response is returned without checks.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsResponse;

public class LoadProfileDetailsAction extends SecurityRestAction<LoadProfileDetailsResponse> {

    private CustomerType customerType;

    public LoadProfileDetailsAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected LoadProfileDetailsResponse execute(RestManager restManager) throws RestError {
        // The request is built on each execute call, so the same action instance always sends the
        // type it was created with.
        LoadProfileDetailsRequest request = new LoadProfileDetailsRequest(customerType);
        return restManager.getService(ProfileRestService.class).loadDetails(request);
    }
}
