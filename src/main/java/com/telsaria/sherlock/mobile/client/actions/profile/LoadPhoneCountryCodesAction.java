/*
 * Builds a list of countries and their international dialling codes without contacting the server.
 * Every ISO country code known to java.util.Locale is looked up in libphonenumber, countries it
 * has no code for are dropped, and the rest are sorted by display name, ignoring case.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadPhoneCountryCodesResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class LoadPhoneCountryCodesAction extends ClientRestAction<LoadPhoneCountryCodesResponse> {

    protected Context context;

    /**
     * Shared libphonenumber instance, obtained once per action and reused for every country
     * lookup.
     */
    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    @Override
    protected LoadPhoneCountryCodesResponse execute(ClientRestManager restManager) throws RestError {
        LoadPhoneCountryCodesResponse response = new LoadPhoneCountryCodesResponse();
        response.phoneCountryCodes = new ArrayList<>();

        // Two-letter ISO 3166 country codes, such as "DE" or "FR".
        String[] countries = Locale.getISOCountries();
        Locale locale;
        for (String country : countries) {
            // An empty language gives a country-only locale, so getDisplayCountry returns the
            // country's name in the device's default language.
            locale = new Locale("", country);

            PhoneCountryCode phoneCountryCode = new PhoneCountryCode();
            phoneCountryCode.countryName = locale.getDisplayCountry();
            phoneCountryCode.countryCode = locale.getCountry();
            // libphonenumber returns the calling code for a region, for example 49 for "DE", and 0
            // for a region it does not know.
            phoneCountryCode.phoneCode = phoneNumberUtil.getCountryCodeForRegion(phoneCountryCode.countryCode);

            // Skips regions with calling code 0, so only countries that can be dialled end up in
            // the list.
            if (phoneCountryCode.phoneCode != 0) {
                response.phoneCountryCodes.add(phoneCountryCode);
            }
        }

        if (ArrayUtils.isNotEmpty(response.phoneCountryCodes)) {
            class PhoneCountryCodeComparator implements Comparator<PhoneCountryCode> {
                @Override
                public int compare(PhoneCountryCode lhs, PhoneCountryCode rhs) {
                    // Lower-casing both names makes the order ignore case; Collections.sort is
                    // stable, so equal names keep their ISO-code order.
                    return lhs.countryName.toLowerCase().compareTo(rhs.countryName.toLowerCase());
                }
            }

            Collections.sort(response.phoneCountryCodes, new PhoneCountryCodeComparator());
        }

        return response;
    }
}
