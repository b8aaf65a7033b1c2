/*
 * Asks the server to remove the retail profile and, when it answers OK, wipes the retail sign-in
 * state kept on the device. execute always works with the retail customer type. On success it
 * hands an editor for the injected plain preferences to clearRetailLoginState, which also clears
 * the encrypted preferences and queues three follow-up actions on the executor. The injected
 * prefs, encryptedPrefsProvider and executor fields must be set before execute runs, because each
 * is used without a null check.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import android.content.SharedPreferences;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestAction;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Collections;
import java.util.List;

public class RemoveProfileRestAction extends RestAction<BaseResponse> {

    protected Logger logger;
    protected SharedPreferences prefs;
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    protected ActionExecutor executor;

    @Override
    protected BaseResponse execute(RestManager rest) throws RestError {
        CustomerType customerType = CustomerType.RETAIL;
        // The response is returned whatever its status. Local state is only touched when the
        // status is OK.
        BaseResponse response = rest.getService(ProfileRestService.class)
                .removeProfile(C.MOCK_OBJECT);
        if (response.status == ResponseStatus.OK) {
            clearRetailLoginState(prefs.edit(), customerType);
            // Cookies are cleared only when ProfileUtils reports no remaining login. The cast
            // assumes the manager passed in is a ClientRestManager.
            if (!ProfileUtils.checkAlreadyLogin()) {
                ((ClientRestManager) rest).clearCookies();
            }
        }
        return response;
    }

    /**
     * Clears account details from the encrypted store and retail settings from the plain store,
     * then deletes the cached address and booking lists for the given customer type.
     */
    protected void clearRetailLoginState(SharedPreferences.Editor editor,
                                         CustomerType customerType) {
        encryptedPrefsProvider.getPrefs().edit()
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

        // Payment default keys depend on the customer type, so their names come from ProfileUtils
        // rather than from literals.
        editor.remove(ProfileUtils.getPrefsDefaultPaymentType(customerType));
        editor.remove(ProfileUtils.getPrefsDefaultCreditCard(customerType));
        editor.remove(ProfileUtils.getPrefsDefaultPayPalAccount(customerType));

        // The last-active marker is kept while ProfileUtils still reports a login.
        if (!ProfileUtils.checkAlreadyLogin()) {
            editor.remove("LOGGED_IN_LAST_ACTIVE");
        }

        editor.apply();
        List<CustomerType> customerTypes = Collections.singletonList(customerType);

        // These deletions are handed to the executor only after both stores have been written.
        // Each deletion is limited to the single customer type in the list.
        executor.execute(new DeleteFavouriteAddressListAction(customerTypes));
        executor.execute(new DeleteBookingDetailsListAction(customerTypes));
        executor.execute(new DeleteRecentAddressListAction(customerTypes));
    }
}
