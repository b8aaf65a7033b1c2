/*
 * Routes profile, contact book, payment type and booking setting requests through the inherited
 * execute, one action per method. Each action is tagged with a name and task constant, and nothing
 * is kept between calls. Some calls take a customer type while others take none, so the type is
 * chosen per request by the caller.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.address.LoadAddressContactBookAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadPhoneContactBookAction;
import com.telsaria.sherlock.mobile.client.actions.profile.ChangeProfilePasswordAction;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadPhoneCountryCodesAction;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadProfileDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.profile.LoadProfilePaymentTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.profile.RemoveProfileRestAction;
import com.telsaria.sherlock.mobile.client.actions.profile.SaveProfileDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class ProfileModel extends ActiveModel {

    /**
     * Takes no customer type or current password, only the new password, which goes to the action
     * unchanged.
     */
    public void changeProfilePassword(String newPassword) {
        ChangeProfilePasswordAction changeProfilePasswordAction = new ChangeProfilePasswordAction(newPassword);
        execute(this, new ActiveModel.ActiveModelTask(changeProfilePasswordAction, "change-profile-password", C.tasks.CHANGE_PROFILE_PASSWORD));
    }

    /**
     * Like changeProfilePassword, this takes no customer type. name and email are passed as given.
     */
    public void saveProfileDetails(String name, String email) {
        SaveProfileDetailsAction saveProfileDetailsAction = new SaveProfileDetailsAction(name, email);
        execute(this, new ActiveModelTask(saveProfileDetailsAction, "save-profile-details", C.tasks.SAVE_PROFILE_DETAILS));
    }

    /**
     * Loads details for the customer type the caller passes, not the login types from
     * ProfileUtils.
     */
    public void loadProfileDetails(CustomerType customerType) {
        LoadProfileDetailsAction loadProfileDetailsAction = new LoadProfileDetailsAction(customerType);
        execute(this, new ActiveModel.ActiveModelTask(loadProfileDetailsAction, "load-profile-details", C.tasks.LOAD_PROFILE_DETAILS));
    }

    public void loadPhoneCountryCodes() {
        LoadPhoneCountryCodesAction action = new LoadPhoneCountryCodesAction();
        execute(this, new ActiveModel.ActiveModelTask(action, "load-phone-country-codes", C.tasks.LOAD_PHONE_COUNTRY_CODES));
    }

    /**
     * Shares the name load-contact-book and the constant LOAD_CONTACT_BOOK with
     * loadAddressContactBook. Those two values do not show which of the two books was requested.
     */
    public void loadPhoneContactBook() {
        LoadPhoneContactBookAction action = new LoadPhoneContactBookAction();
        execute(this, new ActiveModel.ActiveModelTask(action, "load-contact-book", C.tasks.LOAD_CONTACT_BOOK));
    }

    /**
     * Uses LoadAddressContactBookAction under the same key as loadPhoneContactBook above.
     */
    public void loadAddressContactBook() {
        LoadAddressContactBookAction action = new LoadAddressContactBookAction();
        execute(this, new ActiveModel.ActiveModelTask(action, "load-contact-book", C.tasks.LOAD_CONTACT_BOOK));
    }

    public void loadProfilePaymentTypes(CustomerType customerType) {
        LoadProfilePaymentTypeListAction action = new LoadProfilePaymentTypeListAction(customerType);
        execute(this, new ActiveModelTask(action, "load-profile-payment-types", C.tasks.LOAD_PROFILE_PAYMENT_TYPES));
    }

    /**
     * The method name says get, but it reports under LOAD_BOOKING_SETTINGS, with the name
     * get-booking-settings.
     */
    public void getBookingSettings(CustomerType customerType) {
        GetBookingSettingsRestAction getBookingSettingsRestAction = new GetBookingSettingsRestAction(customerType);
        execute(this, new ActiveModel.ActiveModelTask(getBookingSettingsRestAction, "get-booking-settings", C.tasks.LOAD_BOOKING_SETTINGS));
    }

    /**
     * Takes no arguments, so RemoveProfileRestAction gets nothing about the profile from this
     * call.
     */
    public void removeProfile() {
        RemoveProfileRestAction removeProfileRestAction = new RemoveProfileRestAction();
        execute(this, new ActiveModel.ActiveModelTask(removeProfileRestAction, "remove-profile", C.tasks.REMOVE_PROFILE));
    }
}
