/*
 * Reacts to a device locale change for every customer type currently logged in. For each type it
 * queues an asynchronous language update. It then deletes the cached favourite address lists and
 * booking details for those types on the receiving thread. When no type is logged in, the only
 * effect is the log line.
 */
package com.telsaria.sherlock.mobile.client.services;

import android.content.Context;
import android.content.Intent;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.services.ChinaBroadcastReceiver;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.actions.language.SetLanguageAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.List;

public class LocaleChangedReceiver extends ChinaBroadcastReceiver {

    protected ActionExecutor actionExecutor;
    protected Logger logger;

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.v("Device locale changed");
        List<CustomerType> customerTypes = ProfileUtils.getLoginCustomerTypes();
        if (ArrayUtils.isNotEmpty(customerTypes)) {
            for (CustomerType type : customerTypes) {
                // Queued under the set-language task id, so these updates can still be running
                // after the deletions below have finished.
                actionExecutor.executeAsync(new SetLanguageAction(type), C.tasks.SET_LANGUAGE);
            }
            actionExecutor.execute(new DeleteFavouriteAddressListAction(customerTypes));
            actionExecutor.execute(new DeleteBookingDetailsListAction(customerTypes));
        }
    }
}
