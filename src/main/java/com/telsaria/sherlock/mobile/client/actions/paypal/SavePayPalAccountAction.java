/*
 * Calls the PayPal service's saveAccount with the fixed object C.MOCK_OBJECT and returns the reply
 * as is.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PayPalRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.SavePayPalAccountResponse;

public class SavePayPalAccountAction
        extends ClientRestAction<SavePayPalAccountResponse> {

    @Override
    protected SavePayPalAccountResponse execute(ClientRestManager restManager) throws RestError {
        PayPalRestService payPalRestService = restManager.getService(PayPalRestService.class);
        // No status check or database write follows, so nothing is stored locally whatever the
        // server answers.
        return payPalRestService.saveAccount(C.MOCK_OBJECT);
    }
}
