/*
 * Sends one logout request for all the given customer types. Only on an OK status with
 * clearLoginState set does it clear each type's local state in turn. clearLoginState removes
 * credentials and profile from the encrypted prefs, and removes settings, last-update dates and
 * default payment choices from the plain prefs. It then queues deletion of the type's cached
 * favourites, bookings and recents on the executor. Each call checks whether any login remains, so
 * the last-active key and the cookies go only once nothing is logged in.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.LoginRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Collections;
import java.util.List;

/**
 * Logs the given customer types out on the server and, when asked, wipes their login state kept
 * on the device.
 */
public class LogoutAction extends ClientRestAction<BaseResponse> {

    private final List<CustomerType> customerTypes;
    private final boolean clearLoginState;

    public LogoutAction(List<CustomerType> customerTypes, boolean clearLoginState) {
        this.customerTypes = customerTypes;
        this.clearLoginState = clearLoginState;
    }

    @Override
    protected BaseResponse execute(ClientRestManager rest) throws RestError {
        CustomerDataRequest request = new CustomerDataRequest();
        request.customerTypes = customerTypes;
        BaseResponse response = rest.getService(LoginRestService.class).logout(request);
        if (response.status == ResponseStatus.OK && clearLoginState) {
            for (CustomerType customerType : customerTypes) {
                // encryptedPrefsProvider, prefs and actionExecutor are not declared in this class,
                // so they are inherited from ClientRestAction.
                clearLoginState(encryptedPrefsProvider.getPrefs(), prefs, actionExecutor, rest, customerType);
            }
        }
        return response;
    }

    /**
     * Removes the customer type's credentials and profile from the encrypted prefs, its settings
     * from the plain prefs and its cached addresses and bookings; the session cookies go once no
     * login remains.
     */
    static void clearLoginState(SharedPreferences encryptedPrefs, SharedPreferences prefs,
                                ActionExecutor executor, RestManager rest, CustomerType customerType) {
        // This plain-prefs editor collects every removal for the type, including the payment keys
        // below, and is applied once.
        SharedPreferences.Editor editor = prefs.edit();
        if (customerType == CustomerType.RETAIL) {
            encryptedPrefs.edit()
                    .remove("LOGGED_IN_RETAIL")
                    .remove("INDIVIDUAL_PROFILE_MOBILE_PHONE")
                    .remove("INDIVIDUAL_PROFILE_PASSWORD")
                    .remove("INDIVIDUAL_PROFILE_EMAIL")
                    .remove("INDIVIDUAL_PROFILE_NAME")
                    .remove("RETAIL_PROFILE_ACTIVATED")
                    .apply();
            editor.remove("INDIVIDUAL_DESTINATION_UNKNOWN_ENABLE")
                    .remove("RETAIL_FAVOURITE_ADDRESS_LAST_UPDATE_DATE")
                    .remove("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE");
        } else if (customerType == CustomerType.CORPORATE) {
            encryptedPrefs.edit()
                    .remove("LOGGED_IN_CORPORATE")
                    .remove("PRIORITY_ACCOUNT_ACCOUNT_NUMBER")
                    .remove("PRIORITY_ACCOUNT_NAME")
                    .remove("PRIORITY_ACCOUNT_ACCOUNT_PIN")
                    .remove("PRIORITY_ACCOUNT_EMAIL")
                    .remove("PRIORITY_ACCOUNT_MOBILE_PHONE")
                    .remove("PRIORITY_ACCOUNT_CALLER_NAME")
                    .remove("CORPORATE_PROFILE_ACTIVATED")
                    .apply();
            editor.remove("PRIORITY_ACCOUNT_DESTINATION_UNKNOWN_ENABLE")
                    .remove("CORPORATE_FAVOURITE_ADDRESS_LAST_UPDATE_DATE")
                    .remove("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE");
        } else {
            // Any type other than retail or corporate is treated as anonymous, which keeps only
            // its logged-in flag in the plain prefs.
            editor.remove("LOGGED_IN_ANONYMOUS");
        }

        // ProfileUtils derives the payment-default keys per type, so they are cleared for every
        // type, anonymous included.
        editor.remove(ProfileUtils.getPrefsDefaultPaymentType(customerType));
        editor.remove(ProfileUtils.getPrefsDefaultCreditCard(customerType));
        editor.remove(ProfileUtils.getPrefsDefaultPayPalAccount(customerType));

        // LOGGED_IN_LAST_ACTIVE is dropped only when ProfileUtils reports no remaining login after
        // this type's encrypted keys were removed.
        if (!ProfileUtils.checkAlreadyLogin()) {
            editor.remove("LOGGED_IN_LAST_ACTIVE");
        }
        editor.apply();

        // Each delete action gets a single-type list, so only this type's cached rows are
        // targeted. Whether they finish before this method returns depends on the executor.
        List<CustomerType> types = Collections.singletonList(customerType);
        executor.execute(new DeleteFavouriteAddressListAction(types));
        executor.execute(new DeleteBookingDetailsListAction(types));
        executor.execute(new DeleteRecentAddressListAction(types));

        // The cast to ClientRestManager assumes the RestManager passed in is of that type, as it
        // is when called from execute.
        if (!ProfileUtils.checkAlreadyLogin()) {
            ((ClientRestManager) rest).clearCookies();
        }
    }
}
