/*
 * Builds the list of payment entries shown on a profile for one customer type, combining server
 * data with locally stored defaults. The available payment types are loaded through other actions
 * and sorted. The output list then gets three groups in this order: plain entries, PayPal entries
 * and credit-card entries. The PayPal entries are a header followed by one entry per account. The
 * credit-card entries are a header per card-capable type, each followed by one entry per saved
 * card. While adding cards, the stored default card in SharedPreferences may be rewritten so that
 * it points at a card the server still returns.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.credit_card.LoadCreditCardListAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.ProfilePayment;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfilePaymentTypeResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class LoadProfilePaymentTypeListAction extends ClientRestAction<LoadProfilePaymentTypeResponse> {

    /**
     * Injected by LoadProfilePaymentTypeListAction_Metacode; holds the default payment type and
     * default card id for each customer type.
     */
    protected SharedPreferences prefs;

    private CustomerType customerType;

    public LoadProfilePaymentTypeListAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected LoadProfilePaymentTypeResponse execute(ClientRestManager restManager) throws RestError {
        List<PaymentType> availablePaymentTypePayments = actionExecutor.execute(new GetAvailablePaymentTypeAction(customerType));
        // Sorting first fixes the order of every list derived below, because each filter keeps the
        // order it reads.
        Collections.sort(availablePaymentTypePayments);
        LoadProfilePaymentTypeResponse response = new LoadProfilePaymentTypeResponse();
        List<PaymentType> ccPaymentTypes = getCCPaymentTypes(availablePaymentTypePayments);
        // Set from the credit-card types alone; for example, two card-capable types give true, one
        // gives false.
        response.isMultiplePaymentTypeCCAvailable = ccPaymentTypes.size() > 1;

        addGeneralPayments(response.profilePayments, availablePaymentTypePayments);
        addPayPalPayments(response.profilePayments, availablePaymentTypePayments);

        if (ProfileUtils.checkCreditCardAvailable(actionExecutor, customerType)) {
            addCreditCardPayments(ccPaymentTypes, response);
        }

        return response;
    }

    private void addGeneralPayments(List<ProfilePayment> pmc, List<PaymentType> availablePaymentTypePayments) {
        for (PaymentType payment : availablePaymentTypePayments) {
            // Excludes card-capable types and PayPal types, because those two groups are added
            // later with their own sub-entries.
            if (BooleanUtils.isFalse(payment.creditCardsAvailable) && !AppUtils.isPayPalPayment(payment.code)) {
                pmc.add(new ProfilePayment(payment));
            }
        }
    }

    private void addPayPalPayments(List<ProfilePayment> pmc, List<PaymentType> availablePaymentTypePayments) {
        // Only the first PayPal type in sorted order is used; later PayPal types are ignored.
        PaymentType pp = null;
        for (PaymentType payment : availablePaymentTypePayments) {
            if (AppUtils.isPayPalPayment(payment.code)) {
                pp = payment;
                break;
            }
        }

        if (pp != null) {
            // A bare PayPal entry comes first, followed by one entry per account, each using the
            // same PaymentType.
            pmc.add(new ProfilePayment(pp));
            List<PayPalAccount> accounts;
            accounts = actionExecutor.execute(new GetAvailablePayPalAccountListAction(customerType));
            for (PayPalAccount account : accounts) {
                ProfilePayment payment = new ProfilePayment(pp);
                payment.payPalAccount = account;
                pmc.add(payment);
            }
        }
    }

    private void addCreditCardPayments(List<PaymentType> ccPaymentTypes, LoadProfilePaymentTypeResponse response) {
        // A failed, null or empty card-list result skips every credit-card entry, including the
        // type headers.
        RestActionResult<LoadCreditCardResponse> ccResult = actionExecutor.execute(new LoadCreditCardListAction(customerType, null));
        if (ccResult != null && ccResult.isSuccessful() && ccResult.value != null) {
            // With several card-capable types every saved card is repeated under each type; for
            // example, two types and three cards give 2 headers plus 6 card entries.
            if (ccPaymentTypes.size() > 1) {
                for (PaymentType paymentType: ccPaymentTypes) {
                    ProfilePayment payment = new ProfilePayment(paymentType);
                    response.profilePayments.add(payment);
                    createCreditCardPayments(response, ccResult.value.creditCards, paymentType);
                }
            } else {
                // Otherwise the first card-capable type is used, with one header followed by its
                // cards.
                ProfilePayment payment = new ProfilePayment(ccPaymentTypes.get(0));
                response.profilePayments.add(payment);
                createCreditCardPayments(response, ccResult.value.creditCards, ccPaymentTypes.get(0));
            }

            if (ArrayUtils.isNotEmpty(ccResult.value.creditCards)) {
                for (PaymentType paymentType : ccPaymentTypes) {
                    // The stored default card is only updated when the stored default payment type
                    // matches one of the card-capable types.
                    if (getPrefsPaymentTypeCode().equals(paymentType.code)) {
                        updateDefaultCreditCardPayment(ccResult.value.creditCards);
                    }
                }
            }
        }
    }

    /**
     * Appends one entry per card, each tagged with the given type; a null or empty card list adds
     * nothing.
     */
    private void createCreditCardPayments(LoadProfilePaymentTypeResponse response, @Nullable List<ShortCreditCard> creditCards,
                                          PaymentType ccPayment) {
        if (ArrayUtils.isNotEmpty(creditCards)) {
            for (ShortCreditCard cc : creditCards) {
                ProfilePayment payment = new ProfilePayment(ccPayment);
                payment.creditCard = cc;
                response.profilePayments.add(payment);
            }
        }
    }

    /**
     * Keeps, in their current order, the types whose creditCardsAvailable flag BooleanUtils.isTrue
     * accepts.
     */
    private List<PaymentType> getCCPaymentTypes(List<PaymentType> availablePaymentTypePayments) {
        List<PaymentType> ccPaymentTypes = new ArrayList<>();
        for (PaymentType payment : availablePaymentTypePayments) {
            if (BooleanUtils.isTrue(payment.creditCardsAvailable)) {
                ccPaymentTypes.add(payment);
            }
        }
        return ccPaymentTypes;
    }

    /**
     * Falls back to the first card, stores it when no default exists, and otherwise looks for the
     * stored default among the current cards.
     */
    private void updateDefaultCreditCardPayment(List<ShortCreditCard> creditCards) {
        ShortCreditCard defaultCreditCard = creditCards.get(0);
        if (getPrefsCreditCardId() == null) {
            setPrefsCreditCard(defaultCreditCard.serverEntityId);
        } else {
            for (ShortCreditCard creditCardFromList : creditCards) {
                // The stored value is matched either as the card's server id string or by its last
                // four characters against the card number; the first match wins, and the first
                // card is used when nothing matches.
                if (getPrefsCreditCardId().equals(creditCardFromList.serverEntityId.toString())
                        || isLastFourDigitsMatch(creditCardFromList.number, getPrefsCreditCardId())) {
                    defaultCreditCard = creditCardFromList;
                    break;
                }
            }
            // The preference is always rewritten with the chosen card's server id, so a value that
            // matched only by last four digits is replaced by that card's UUID string.
            setPrefsCreditCard(defaultCreditCard.serverEntityId);
        }
    }

    private String getPrefsPaymentTypeCode() {
        // Defaults to an empty string, so the equals call in addCreditCardPayments always has a
        // non-null receiver.
        return prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(customerType), "");
    }

    private void setPrefsCreditCard(UUID creditCardId) {
        prefs.edit().putString(ProfileUtils.getPrefsDefaultCreditCard(customerType), creditCardId.toString()).apply();
    }

    private String getPrefsCreditCardId() {
        String prefsCardId = prefs.getString(ProfileUtils.getPrefsDefaultCreditCard(customerType), "");
        // Turns an empty stored value into null, so callers test only one absent state.
        return StringUtils.isEmpty(prefsCardId) ? null : prefsCardId;
    }

    private boolean isLastFourDigitsMatch(String number1, String number2) {
        if (number1 == null || number2 == null) {
            return false;
        }
        // Either null argument returns false before any substring is taken.
        return getLastFourDigitsOfCreditCardNumber(number1).equals(getLastFourDigitsOfCreditCardNumber(number2));
    }

    private String getLastFourDigitsOfCreditCardNumber(String number) {
        // Needs at least four characters, otherwise substring throws
        // StringIndexOutOfBoundsException; for example, "123456789" gives "6789".
        return number.substring(number.length() - 4);
    }
}
