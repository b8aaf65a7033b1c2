/*
 * Serializable bundle of contact and policy links, two feature flags and a password length, which
 * is 0 until set because it is a primitive int.
 */
package com.telsaria.sherlock.mobile.client.dto;

import java.io.Serializable;

public class InitialSettingsDto implements Serializable {
    public String privacyPolicyUrl;
    public String termsAndConditionUrl;
    public String customerServicePhone;
    public String supportEmail;
    public String pricingPolicyURL;
    public String website;
    public boolean requirePolicyAgreement;
    public boolean passwordRecoveryCallbackEnabled;
    public int passwordLength;
}
