/*
 * Reads the logged-in state and the stored profile of the two customer types, retail and
 * corporate, and answers payment questions for each. Login and profile state are plain checks for
 * whether a key is present in the encrypted preferences, while the last active type is kept in the
 * default preferences. The payment checks run data actions through an ActionExecutor and inspect
 * the settings and payment types those actions return. Both injected fields are set by the static
 * block, so every method needs a ChinaAppScope to be available when the class loads.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;

import org.brooth.jeta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class ProfileUtils {
    @Inject
    protected static EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Inject
    protected static ActionExecutor actionExecutor;

    static {
        MetaHelper.injectStatic(ProfileUtils.class);
    }

    /**
     * Builds login fields in the fixed order account, caller, PIN and skips each null argument;
     * ("A1", null, "1234") gives ACCOUNT and PIN entries, and three nulls give an empty list.
     */
    public static List<AuthFieldValue> buildCorporateAuthFields(String account, String caller, String pin) {
        List<AuthFieldValue> authFields = new ArrayList<>();
        AuthFieldValue authFieldValue = new AuthFieldValue();
        if (account != null) {
            authFieldValue.key = LoginFieldType.ACCOUNT;
            authFieldValue.value = account;
            authFields.add(authFieldValue);
        }
        if (caller != null) {
            // Each field in the list needs its own object, so the later branches create a new one
            // before filling it.
            authFieldValue = new AuthFieldValue();
            authFieldValue.key = LoginFieldType.CALLER;
            authFieldValue.value = caller;
            authFields.add(authFieldValue);
        }
        if (pin != null) {
            authFieldValue = new AuthFieldValue();
            authFieldValue.key = LoginFieldType.PIN;
            authFieldValue.value = pin;
            authFields.add(authFieldValue);
        }
        return authFields;
    }

    /**
     * Only the presence of either activation key counts; the values stored under them are never
     * read.
     */
    public static boolean checkExistProfileInfo() {
        return encryptedPrefsProvider.getPrefs().contains("RETAIL_PROFILE_ACTIVATED")
                || encryptedPrefsProvider.getPrefs().contains("CORPORATE_PROFILE_ACTIVATED");
    }

    public static List<CustomerType> getLoginCustomerTypes() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MetaHelper.app());
        List<CustomerType> customerTypes = new ArrayList<>();

        // The list holds corporate before retail, so callers that take element 0 get corporate
        // when both are logged in; the list is empty when neither is.
        if (checkAlreadyLogin()) {
            if (encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE"))
                customerTypes.add(CustomerType.CORPORATE);
            if (encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL"))
                customerTypes.add(CustomerType.RETAIL);
        }
        return customerTypes;
    }

    public static CustomerType getLastActiveCustomerType() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MetaHelper.app());
        List<CustomerType> loginCustomerTypes = getLoginCustomerTypes();
        // When getById gives null, or a type that is no longer logged in, the first logged-in type
        // is used, and RETAIL when there is none; a stored retail id with only corporate logged in
        // returns CORPORATE.
        CustomerType lastActiveCustomerType = CustomerType.getById(prefs.getString("LOGGED_IN_LAST_ACTIVE", ""));
        if (lastActiveCustomerType != null && loginCustomerTypes.contains(lastActiveCustomerType)) {
            return lastActiveCustomerType;
        }
        return ArrayUtils.isNotEmpty(loginCustomerTypes) ? loginCustomerTypes.get(0) : CustomerType.RETAIL;
    }

    public static boolean checkAlreadyLogin() {
        return encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL")
                || encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE");
    }

    public static boolean checkRetailLogin() {
        return encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_RETAIL");
    }

    public static boolean checkCorporateLogin() {
        return encryptedPrefsProvider.getPrefs().contains("LOGGED_IN_CORPORATE");
    }

    public static Contact getContactByCustomerType(CustomerType customerType) {
        String name;
        String phoneNumber;
        String email;
        // Every type other than RETAIL, null included, reads the corporate account keys; missing
        // values become empty strings.
        if (customerType == CustomerType.RETAIL) {
            name = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_NAME", "");
            phoneNumber = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", "");
            email = encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_EMAIL", "");
        } else {
            // The caller name wins; the account name is used only when no caller name is stored,
            // and an empty string when neither is.
            name = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_CALLER_NAME",
                    encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_NAME", ""));
            phoneNumber = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_MOBILE_PHONE", "");
            email = encryptedPrefsProvider.getPrefs().getString("PRIORITY_ACCOUNT_EMAIL", "");
        }

        Contact contact = new Contact(name, phoneNumber, email);
        contact.customerType = customerType;
        return contact;
    }

    /**
     * True only when card settings exist, the payment type list is not empty, the card type is not
     * EPP_ALL and some payment type has creditCardsAvailable equal to TRUE; a null flag counts as
     * false.
     */
    public static boolean checkCreditCardAvailable(ActionExecutor actionExecutor, CustomerType customerType) {
        CreditCardSettings cardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        List<PaymentType> availableFleetTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));

        if (cardSettings != null && ArrayUtils.isNotEmpty(availableFleetTypes) && cardSettings.creditCardType != CreditCardType.EPP_ALL) {
            for (PaymentType type : availableFleetTypes) {
                if (Boolean.TRUE.equals(type.creditCardsAvailable))
                    return true;
            }
        }

        return false;
    }

    /**
     * Requires card settings to exist, though none of their fields are read, and then any payment
     * type whose code AppUtils.isPayPalPayment accepts.
     */
    public static boolean checkPayPalAvailable(ActionExecutor actionExecutor, CustomerType customerType) {
        CreditCardSettings cardSettings = actionExecutor.execute(new GetCreditCardSettingsAction(customerType));
        List<PaymentType> availableFleetTypes = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));

        if (cardSettings != null && ArrayUtils.isNotEmpty(availableFleetTypes)) {
            for (PaymentType type : availableFleetTypes) {
                if (AppUtils.isPayPalPayment(type.code))
                    return true;
            }
        }

        return false;
    }


    /**
     * Uses the injected executor, not a passed one; returns the first available type whose code
     * matches regardless of case, or null for a blank code or no match.
     */
    public static PaymentType getPaymentTypeByCode(CustomerType customerType, String code) {
        if (StringUtils.isBlank(code)) return null;

        for (PaymentType paymentType : actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType))) {
            if (paymentType.code.equalsIgnoreCase(code)) return paymentType;
        }

        return null;
    }

    /**
     * These key builders put the customer type's id before a fixed suffix, so each customer type
     * keeps its default payment type, card and PayPal account under separate preference keys.
     */
    public static String getPrefsDefaultPaymentType(CustomerType customerType) {
        return customerType.getId() + "_DEFAULT_PAYMENT_TYPE";
    }

    public static String getPrefsDefaultCreditCard(CustomerType customerType) {
        return customerType.getId() + "_DEFAULT_CREDIT_CARD";
    }

    public static String getPrefsDefaultPayPalAccount(CustomerType customerType) {
        return customerType.getId() + "_DEFAULT_PAYPAL_ACCOUNT";
    }
}
