/*
 * Card helpers that guess a card brand from its digits, map brand names to drawable ids, mask card
 * numbers and decide whether a CVC is needed for the current job. Brand names are matched against
 * CreditCardNumberType ids by case-insensitive substring, and unmatched names fall back to
 * DEFAULT.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.enums.CreditCardNumberType;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;

public class CreditCardUtils {

    /**
     * Accepted prefixes are 51–55, 2221–2229, 223–229, 23–26, 270–271 and 2720, with any remainder
     * allowed, e.g. "2223…" matches but "2721…" does not.
     */
    private static final String MASTERCARD_REGEX = "^(?:5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720).*";

    //region Platform provider helpers functions

    public static boolean isAdyenCCProvider(String provider) {
        boolean isAdyenCCProvider = false;
        // Null or empty gives false; otherwise the comparison ignores case, e.g. "adyen" is true.
        if (StringUtils.isNotEmpty(provider)) {
            isAdyenCCProvider = "ADYEN".equals(provider.toUpperCase());
        }
        return isAdyenCCProvider;
    }
    //endregion

    public static boolean checkCvcRequired(JobContext jobContext, CreditCardType creditCardType) {
        // A null creditCardsAvailable counts as false. When both flags hold, the card type refines
        // the answer: EPP_NEW needs a selected card, STRIPE and CSE need the card to have an id,
        // EPP_ALL never needs a CVC, and other types stay true.
        boolean isCVCRequired = Boolean.TRUE.equals(jobContext.paymentTypePojo.creditCardsAvailable) && jobContext.paymentTypePojo.cvcRequiredForExistingCreditCards;
        if (isCVCRequired) {
            switch (creditCardType) {
                case EPP_NEW:
                    isCVCRequired = jobContext.creditCard != null;
                    break;
                case STRIPE:
                case CSE:
                    isCVCRequired = jobContext.creditCard.id != null;
                    break;
                case EPP_ALL:
                    isCVCRequired = false;
            }
        }
        return isCVCRequired;
    }

    public static String getCreditCardTypeNameByNumber(CreditCardDto creditCardDto) {
        // Checks length and prefix together in this order, returning null when nothing fits.
        // Example: "4111111111111111" has 16 digits, fails the MASTERCARD regex and starts with 4,
        // so it yields the VISA id.
        if (creditCardDto.number.length() == 15 && (creditCardDto.number.startsWith("34") || creditCardDto.number.startsWith("37"))) {
            return CreditCardNumberType.AMEX.getId();
        } else if (creditCardDto.number.length() == 16 && creditCardDto.number.matches(MASTERCARD_REGEX)) {
            return CreditCardNumberType.MASTERCARD.getId();
        } else if ((creditCardDto.number.length() == 13 || creditCardDto.number.length() == 16) && creditCardDto.number.startsWith("4"))  {
            return CreditCardNumberType.VISA.getId();
        }
        return null;
    }

    public static CreditCardNumberType getCreditCardTypeByNumber(String number) {
        // Prefix only, with no length check, so partial input is classified as typed: "37" gives
        // AMEX, while "5" alone gives DEFAULT because the regex needs two digits.
        if (number.startsWith("34") || number.startsWith("37")) {
            return CreditCardNumberType.AMEX;
        } else if (number.matches(MASTERCARD_REGEX)) {
            return CreditCardNumberType.MASTERCARD;
        } else if (number.startsWith("4")) {
            return CreditCardNumberType.VISA;
        }
        return CreditCardNumberType.DEFAULT;
    }

    public static String maskedCreditCardNumber(String number) {
        // Null or empty gets a fully masked placeholder.
        if (StringUtils.isEmpty(number)) {
            return "****-****-****-****";
        }

        String str = "\\d\\d\\d\\d\\d\\d\\d\\d\\d\\d\\d\\d";
        // Replaces the first run of twelve consecutive digits, e.g. "4111111111111111" becomes
        // "****-****-****-1111". Input with separators, or with fewer than twelve digits in a row,
        // comes back unchanged.
        return number.replaceFirst(str, "****-****-****-");
    }

    public static boolean isMaskedCreditCardNumber(String number) {
        // Any asterisk anywhere counts as masked.
        return number.contains("*");
    }

    public static int getCreditCardNumberTypeResourceId(String ccType) {
        // The resource stays 0 only for a type with no case below; unknown names already map to
        // DEFAULT.
        int resId = 0;
        switch (getCreditCardNumberTypeByName(ccType)) {
            case DEFAULT:
                resId = R.drawable.ic_credit_card_default;
                break;
            case MASTERCARD:
                resId = R.drawable.ic_credit_card_mastercard;
                break;
            case VISA:
                resId = R.drawable.ic_credit_card_visa;
                break;
            case AMEX:
                resId = R.drawable.ic_credit_card_amex;
                break;
            case MAESTRO:
                resId = R.drawable.ic_credit_card_maestro;
                break;
        }
        return resId;
    }

    public static int getProfileCreditCardNumberTypeResourceId(String ccType) {
        // Same mapping as getCreditCardNumberTypeResourceId, but with the profile-screen
        // drawables.
        int resId = 0;
        switch (getCreditCardNumberTypeByName(ccType)) {
            case DEFAULT:
                resId = R.drawable.ic_profile_payment_credit_card_default;
                break;
            case MASTERCARD:
                resId = R.drawable.ic_profile_payment_credit_card_mastercard;
                break;
            case VISA:
                resId = R.drawable.ic_profile_payment_credit_card_visa;
                break;
            case AMEX:
                resId = R.drawable.ic_profile_payment_credit_card_amex;
                break;
            case MAESTRO:
                resId = R.drawable.ic_profile_payment_credit_card_maestro;
                break;
        }
        return resId;
    }

    public static CreditCardNumberType getCreditCardNumberTypeByName(String ccType) {
        // Null or empty gives DEFAULT. Otherwise the first brand whose id occurs in the name wins,
        // checked as MASTERCARD, VISA, AMEX, MAESTRO, e.g. "visa_debit" gives VISA.
        CreditCardNumberType cardNumberType = CreditCardNumberType.DEFAULT;
        if (StringUtils.isNotEmpty(ccType)) {
            if (checkCreditCardTypeName(ccType, CreditCardNumberType.MASTERCARD)) {
                cardNumberType = CreditCardNumberType.MASTERCARD;
            } else if (checkCreditCardTypeName(ccType, CreditCardNumberType.VISA)) {
                cardNumberType = CreditCardNumberType.VISA;
            } else if (checkCreditCardTypeName(ccType, CreditCardNumberType.AMEX)) {
                cardNumberType = CreditCardNumberType.AMEX;
            } else if (checkCreditCardTypeName(ccType, CreditCardNumberType.MAESTRO)) {
                cardNumberType = CreditCardNumberType.MAESTRO;
            }
        }
        return cardNumberType;
    }

    private static boolean checkCreditCardTypeName(String ccType, CreditCardNumberType creditCardNumberType) {
        // Lowercases both sides, then runs a substring test rather than an equality test.
        return ccType.toLowerCase().contains(creditCardNumberType.getId().toLowerCase());
    }
}
