/*
 * Cleans, formats, validates and parses phone numbers with the libphonenumber library. Input is
 * reduced to digits and read as international by adding a leading plus, so the country code must
 * come first among the digits. Validation accepts fully valid numbers, and for regions listed in
 * an app resource array it also accepts numbers that are only possible. format ties these
 * together: when the bare digits fail validation, it formats them again with a given country code
 * in front.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;

import java.util.Arrays;
import java.util.List;

public class PhoneNumberUtils {

    /**
     * The library's code for an unknown region; with it, parsing succeeds only for numbers that
     * start with a plus and a country code.
     */
    public static final String DEFAULT_REGION = "ZZ";

    /**
     * With phoneCode 44, digits that fail validation on their own are formatted as "44" followed
     * by those digits, and then the first "44" is cut from the result.
     */
    public static String format(String value, String region, int phoneCode) {
        String formattedValue = getFormattedValue(value, region);
        String fullNumber = getFullNumber(getFullNumberWithoutFormatter(formattedValue));
        if (!validatePhoneNumber(fullNumber)) {
            value = phoneCode + value;
            formattedValue = getFormattedValue(value, region).replaceFirst(String.valueOf(phoneCode), "");
        }
        return formattedValue;
    }

    public static String getFormattedValue(String value) {
        return getFormattedValue(value, DEFAULT_REGION);
    }

    public static String getFormattedValue(String value, String region) {
        if (StringUtils.isNotBlank(value)) {
            // Keeps only the digits, so "(555) 12-34" becomes "5551234"; input made only of
            // punctuation returns empty.
            value = value.replaceAll("\\D+", "");
            if (value.isEmpty()) {
                return value;
            }
            PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
            AsYouTypeFormatter formatter = instance.getAsYouTypeFormatter(region);
            formatter.clear();
            // The leading plus makes the formatter read the first digits as a country code, not as
            // part of a national number of the region.
            formatter.inputDigit('+');
            for (int i = 0; i < value.length() - 1; i ++) {
                formatter.inputDigit(value.charAt(i));
            }
            // The call for the last digit returns the whole formatted text; substring(1) drops the
            // plus fed in above, and trim removes a space that may follow it.
            value = formatter.inputDigit(value.charAt(value.length() - 1)).substring(1).trim();
        }
        return value;
    }

    public static boolean validatePhoneNumber(String mobilePhone) {
        return validatePhoneNumber(mobilePhone, DEFAULT_REGION);
    }

    public static boolean validatePhoneNumber(String mobilePhone, String region) {
        PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber;
        try {
            phoneNumber = instance.parse(mobilePhone, region);
        } catch (NumberParseException e) {
            return false;
        }
        // The looser possible-number check applies only to regions named in the
        // possible_region_codes array; every other region needs a fully valid number.
        if (StringUtils.isBlank(mobilePhone) || !instance.isValidNumber(phoneNumber)) {
            List<String> possibleCodes = Arrays.asList(MetaHelper.app().getResources().getStringArray(R.array.possible_region_codes));
            if (possibleCodes.contains(region) && instance.isPossibleNumber(phoneNumber)) {
                return true;
            }
            return false;
        }

        return true;
    }

    public static int getPhoneCodeFromPhoneNumber(String number) {
        return getPhoneCodeFromPhoneNumber(number, DEFAULT_REGION);
    }

    public static int getPhoneCodeFromPhoneNumber(String number, String region) {
        if (StringUtils.isNotEmpty(number)) {
            // The added plus makes the parser take the leading digits as the country code; empty
            // input or a parse failure gives 0.
            number = "+" + number.replaceAll("\\D+", "");
            try {
                return PhoneNumberUtil.getInstance().parse(number, region).getCountryCode();
            } catch (NumberParseException e) {
                // do nothing
            }
        }
        return 0;
    }

    public static String getFullNumber(String number) {
        if (StringUtils.isEmpty(number)) {
            return "";
        }
        return "+" + number;
    }

    public static String getFullNumberWithoutFormatter(String fullNumber) {
        if (StringUtils.isEmpty(fullNumber)) {
            return "";
        }
        return fullNumber.replaceAll("\\D", "");
    }

    public static String getCountryCodeByPhoneNumber(String phoneNumber){
        int phoneNumberCode = PhoneNumberUtils.getPhoneCodeFromPhoneNumber(phoneNumber);
        return PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(phoneNumberCode);
    }

    public static int getPhoneCodeByCountryCode(String countryCode) {
        // Returns the calling code for a region code, for example 44 for GB, and 0 for an unknown
        // region.
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode);
    }

    public static Phonenumber.PhoneNumber getNationalPhoneNumber(String mobilePhone) {
        return getNationalPhoneNumber(mobilePhone, DEFAULT_REGION);
    }

    public static Phonenumber.PhoneNumber getNationalPhoneNumber(String mobilePhone, String region) {
        if (StringUtils.isNotEmpty(mobilePhone)) {
            // Cleans the input the same way as getPhoneCodeFromPhoneNumber; empty input or a parse
            // failure returns null.
            mobilePhone = "+" + mobilePhone.replaceAll("\\D+", "");

            try {
                return PhoneNumberUtil.getInstance().parse(mobilePhone, region);
            } catch (NumberParseException e) {
                // do nothing
            }
        }
        return null;
    }
}
