package com.telsaria.sherlock.mobile.client.actions.address;

import android.content.Context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.data.LoadPhoneContactBookAction;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;

/**
 * Reads the device contact book to pick the contact person of an address; no server call.
 */
public class LoadAddressContactBookAction extends Action<RestActionResult<LoadAvailableContactsResponse>> {

    protected Context context;

    @Override
    protected RestActionResult<LoadAvailableContactsResponse> execute() {
        LoadAvailableContactsResponse response = new LoadAvailableContactsResponse();
        response.contacts = LoadPhoneContactBookAction.readPhoneContacts(context);
        return new RestActionResult<>(response);
    }
}
