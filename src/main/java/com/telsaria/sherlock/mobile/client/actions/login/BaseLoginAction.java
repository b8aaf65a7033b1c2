/*
 * Shared post-login step for login actions. For one customer type, loadRequiredData runs, in fixed
 * order, the set-language, booking-settings, system-settings, payment-type and PayPal-account
 * actions, and stops at the first whose response carries an invalid retail or corporate request
 * status. application and factory are filled in by BaseLoginAction_Metacode. factory must be set
 * before loadRequiredData runs, because the booking-settings action comes from it.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.app.Application;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.language.SetLanguageAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.LoadAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Collections;
import java.util.List;

public abstract class BaseLoginAction<T extends BaseResponse> extends SecurityRestAction<T> {

    protected Application application;
    protected MetaFactory factory;

    /**
     * Returns the first failing response so callers can copy its status; if all five steps pass,
     * it returns the PayPal step's value, which may be null. Other statuses and null values do not
     * stop the chain. For example, if system settings answers INVALID_CORPORATE_REQUEST, payment
     * types and PayPal accounts are never loaded.
     */
    protected BaseResponse loadRequiredData(CustomerType customerType) {
        RestActionResult<BaseResponse> setLanguageResult = executeAction(new SetLanguageAction(customerType));
        if(checkInvalidResponse(setLanguageResult)) {
            return setLanguageResult.value;
        }

        RestActionResult<? extends BaseResponse> loadBookingSettingsResult = executeAction(factory.getLoadBookingSettingsAction(Collections.singletonList(customerType)));
        if(checkInvalidResponse(loadBookingSettingsResult)) {
            return loadBookingSettingsResult.value;
        }

        RestActionResult<? extends BaseResponse> loadSystemSettingsResult = executeAction(new LoadSystemSettingsAction());
        if(checkInvalidResponse(loadSystemSettingsResult)) {
            return loadSystemSettingsResult.value;
        }

        RestActionResult<? extends BaseResponse> loadAvailablePaymentTypeListResult = executeAction(
                new LoadAvailablePaymentTypeListAction(Collections.singletonList(customerType), null));
        if(checkInvalidResponse(loadAvailablePaymentTypeListResult)) {
            return loadAvailablePaymentTypeListResult.value;
        }

        RestActionResult<? extends BaseResponse> loadPayPalAccountsResult = executeAction(
                new LoadAvailablePayPalAccountListAction(customerType, null));
        if(checkInvalidResponse(loadPayPalAccountsResult)) {
            return loadPayPalAccountsResult.value;
        }

        return loadPayPalAccountsResult.value;
    }

    /**
     * True only when a value is present and its status is one of the two invalid-request statuses,
     * so a step that returned no value lets the chain continue.
     */
    protected boolean checkInvalidResponse(RestActionResult<? extends BaseResponse> result) {
        return result.value != null &&
                (result.value.status == ResponseStatus.INVALID_RETAIL_REQUEST ||
                 result.value.status == ResponseStatus.INVALID_CORPORATE_REQUEST);
    }

    /**
     * Lets the injector supply LoadBookingSettingsAction instances built by the client scope
     * instead of this class constructing them directly.
     */
    interface MetaFactory {
        LoadBookingSettingsAction getLoadBookingSettingsAction(List<CustomerType> customerTypes);
    }
}
