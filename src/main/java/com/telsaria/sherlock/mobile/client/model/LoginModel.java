/*
 * Sends each login, registration, credential and account-setup request through the inherited
 * execute. There is one action per public method, each tagged with a hyphenated name and a task
 * constant. Most methods that take a phone first pass the number through
 * PhoneNumberUtils.getFullNumberWithoutFormatter, so those actions get the normalised form, not
 * the text as typed. loadInitialSettings is the exception and passes phone unchanged. No method
 * looks at what an earlier call produced, so any order the screens need between these requests is
 * left to the callers.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.credentials.CheckAccountCredentialsAction;
import com.telsaria.sherlock.mobile.client.actions.credentials.CheckApplicationVersionAction;
import com.telsaria.sherlock.mobile.client.actions.credentials.CheckRetailCredentialsAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.actions.login.LogoutAction;
import com.telsaria.sherlock.mobile.client.actions.notification.SetPushNotificationTokenAction;
import com.telsaria.sherlock.mobile.client.actions.policy.AcceptAgreementPolicyAction;
import com.telsaria.sherlock.mobile.client.actions.policy.CheckAgreementPolicyAction;
import com.telsaria.sherlock.mobile.client.actions.registration.CheckUserRegisteredAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RecoveryPasswordAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RegistrationAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RequestCallAction;
import com.telsaria.sherlock.mobile.client.actions.registration.ValidatePhoneAction;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadInitialSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.dto.AuthFieldValue;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.List;

public class LoginModel extends ActiveModel {
    /**
     * Takes no arguments, so everything LoginAction uses comes from outside this class.
     */
    public void login() {
        LoginAction loginAction = new LoginAction();
        execute(this, new ActiveModel.ActiveModelTask(loginAction, "login", C.tasks.LOGIN));
    }

    /**
     * The parameters arrive as password then phone, and the action gets them in that order, with
     * the phone normalised.
     */
    public void loginRetail(String password, String phoneNum) {
        LoginRetailAction loginRetailAction = new LoginRetailAction(password, PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNum));
        execute(this, new ActiveModel.ActiveModelTask(loginRetailAction, "login-retail", C.tasks.LOGIN_RETAIL));
    }

    /**
     * Only the phone number is normalised. authFieldValues and email reach LoginCorporateAction as
     * given.
     */
    public void loginCorporate(List<AuthFieldValue> authFieldValues, String phoneNumber, String email) {
        LoginCorporateAction loginCorporateAction = new LoginCorporateAction(authFieldValues, PhoneNumberUtils.getFullNumberWithoutFormatter(phoneNumber), email);
        execute(this, new ActiveModel.ActiveModelTask(loginCorporateAction, "login-corporate", C.tasks.LOGIN_CORPORATE));
    }

    /**
     * Both the list of customer types and the clearLoginState flag go to LogoutAction unchanged.
     * Which types are logged out is therefore decided by the caller, not by ProfileUtils.
     */
    public void logout(List<CustomerType> customerTypes, boolean clearLoginState) {
        LogoutAction logoutAction = new LogoutAction(customerTypes, clearLoginState);
        execute(this, new ActiveModel.ActiveModelTask(logoutAction, "logout", C.tasks.LOGOUT));
    }

    /**
     * The account logins are passed as given, with no phone normalisation, unlike
     * checkRetailCredentials.
     */
    public void checkAccountCredentials(List<AuthFieldValue> accountLogins) {
        CheckAccountCredentialsAction checkAccountCredentialsAction = new CheckAccountCredentialsAction(accountLogins);
        execute(this, new ActiveModel.ActiveModelTask(checkAccountCredentialsAction, "check-account-credentials", C.tasks.CHECK_ACCOUNT_CREDENTIALS));
    }

    /**
     * The argument order here is phone then password, the reverse of loginRetail. The action
     * receives the normalised number first and the password second.
     */
    public void checkRetailCredentials(String phone, String password) {
        CheckRetailCredentialsAction checkRetailCredentialsAction = new CheckRetailCredentialsAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phone), password);
        execute(this, new ActiveModel.ActiveModelTask(checkRetailCredentialsAction, "check-retail-credentials", C.tasks.CHECK_RETAIL_CREDENTIALS));
    }

    /**
     * Unlike the other phone-taking methods, phone reaches LoadInitialSettingsAction without going
     * through PhoneNumberUtils.
     */
    public void loadInitialSettings(String phone) {
        LoadInitialSettingsAction loadInitialSettingsAction = new LoadInitialSettingsAction(phone);
        execute(this, new ActiveModel.ActiveModelTask(loadInitialSettingsAction, "load-initial-settings", C.tasks.LOAD_INITIAL_SETTINGS));
    }

    public void checkApplicationVersion() {
        CheckApplicationVersionAction checkApplicationVersionAction = new CheckApplicationVersionAction();
        execute(this, new ActiveModel.ActiveModelTask(checkApplicationVersionAction, "check-application-version", C.tasks.CHECK_APPLICATION_VERSION));
    }

    /**
     * recoveryPassword and resendPassword build the same RecoveryPasswordAction from the same
     * normalised phone. They differ only in name and constant, RECOVERY_PASSWORD here and
     * RESEND_PASSWORD below.
     */
    public void recoveryPassword(String phone) {
        RecoveryPasswordAction recoveryPasswordAction = new RecoveryPasswordAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phone));
        execute(this, new ActiveModel.ActiveModelTask(recoveryPasswordAction, "recovery-password", C.tasks.RECOVERY_PASSWORD));
    }

    /**
     * Reports under resend-password and RESEND_PASSWORD, so a resend can be told apart from the
     * first recovery request.
     */
    public void resendPassword(String phone) {
        RecoveryPasswordAction recoveryPasswordAction = new RecoveryPasswordAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phone));
        execute(this, new ActiveModel.ActiveModelTask(recoveryPasswordAction, "resend-password", C.tasks.RESEND_PASSWORD));
    }

    /**
     * Like the registration calls below, this normalises the phone before building the action.
     */
    public void requestCall(String phone) {
        RequestCallAction requestCallAction = new RequestCallAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phone));
        execute(this, new ActiveModel.ActiveModelTask(requestCallAction, "request-call", C.tasks.REQUEST_CALL));
    }

    /**
     * Only the phone is normalised. name and email reach RegistrationAction as given.
     */
    public void registration(String name, String email, String phone) {
        RegistrationAction registrationAction = new RegistrationAction(name, email, PhoneNumberUtils.getFullNumberWithoutFormatter(phone));
        execute(this, new ActiveModel.ActiveModelTask(registrationAction, "registration", C.tasks.REGISTRATION));
    }

    /**
     * The method name differs from its action and key, which both use the wording
     * check-user-registered and CHECK_USER_REGISTERED.
     */
    public void checkUserRegistrationInfo(String phone) {
        CheckUserRegisteredAction checkUserRegisteredAction = new CheckUserRegisteredAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phone));
        execute(this, new ActiveModel.ActiveModelTask(checkUserRegisteredAction, "check-user-registered", C.tasks.CHECK_USER_REGISTERED));
    }

    /**
     * The number passed to ValidatePhoneAction is the normalised form, not the raw input.
     */
    public void validatePhone(String phone) {
        ValidatePhoneAction validatePhoneAction = new ValidatePhoneAction(PhoneNumberUtils.getFullNumberWithoutFormatter(phone));
        execute(this, new ActiveModel.ActiveModelTask(validatePhoneAction, "validate-phone", C.tasks.VALIDATE_PHONE));
    }

    /**
     * Takes no arguments. The accept request carries nothing from the caller.
     */
    public void acceptAgreementPolicy() {
        AcceptAgreementPolicyAction acceptAgreementPolicyAction = new AcceptAgreementPolicyAction();
        execute(this, new ActiveModel.ActiveModelTask(acceptAgreementPolicyAction, "accept-agreement-policy", C.tasks.ACCEPT_AGREEMENT_POLICY));
    }

    /**
     * Pairs with acceptAgreementPolicy, but uses its own name and constant, and likewise takes no
     * input.
     */
    public void checkAgreementPolicy() {
        CheckAgreementPolicyAction checkAgreementPolicyAction = new CheckAgreementPolicyAction();
        execute(this, new ActiveModel.ActiveModelTask(checkAgreementPolicyAction, "check-agreement-policy", C.tasks.CHECK_AGREEMENT_POLICY));
    }

    /**
     * The name set-push-notification-token does not match the constant, which is the shorter
     * SET_PUSH_TOKEN. pushToken goes to the action unchanged for the given customer type.
     */
    public void setPushNotificationToken(CustomerType customerType, String pushToken) {
        SetPushNotificationTokenAction setPushNotificationTokenAction = new SetPushNotificationTokenAction(customerType, pushToken);
        execute(this, new ActiveModel.ActiveModelTask(setPushNotificationTokenAction, "set-push-notification-token", C.tasks.SET_PUSH_TOKEN));
    }
}
