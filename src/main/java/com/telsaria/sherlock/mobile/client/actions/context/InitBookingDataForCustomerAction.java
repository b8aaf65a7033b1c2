/*
 * Prepares a job's booking data for a chosen customer type, covering discounts, payment type,
 * contact and passengers, and a PayPal account. The steps run in a fixed order because later ones
 * read what earlier ones wrote. The passenger built for a new booking copies job.contact, and the
 * PayPal step checks the job's payment type after the payment step has run. Loyalty card, voucher
 * and promo code are reset only for new or repeated bookings. Contact and passengers are rebuilt
 * only for new bookings; any other operation type just moves the existing contact and passengers
 * to the new customer type.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import android.content.SharedPreferences;

import com.google.common.collect.FluentIterable;
import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableLoyaltyCardsAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailablePaymentTypeAction;
import com.telsaria.sherlock.mobile.client.actions.data.GetAvailableVouchersAction;
import com.telsaria.sherlock.mobile.client.actions.paypal.GetAvailablePayPalAccountListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;

import org.brooth.jeta.inject.Inject;

import java.util.HashMap;
import java.util.List;

public class InitBookingDataForCustomerAction extends Action<Void> {

    /**
     * Read only in the PayPal step, to find the saved default account id for this customer type.
     */
    @Inject
    protected SharedPreferences prefs;

    protected JobContext job;
    private CustomerType customerType;
    /**
     * Maps customer types to preferred payment type codes. When payment types are available, this
     * map must hold an entry for customerType, because that entry's value is dereferenced.
     */
    private HashMap<CustomerType, String> customerPaymentsMap;

    public InitBookingDataForCustomerAction(JobContext job, CustomerType customerType,
                            HashMap<CustomerType, String> customerPaymentsMap) {
        this.job = job;
        this.customerType = customerType;
        this.customerPaymentsMap = customerPaymentsMap;
    }

    @Override
    protected Void execute() {
        // init booking settings
        BookingSettings bookingSettings = executeAction(new GetBookingSettingsAction(customerType));
        // init loyalty card and vouchers
        if (job.operationType == BookingOperationType.CREATE ||
                job.operationType == BookingOperationType.REPEAT) {
            // With no settings, or with loyalty cards unused, the job's loyalty card is cleared by
            // passing null.
            if (bookingSettings != null && bookingSettings.discountSettings.loyaltyCardsUsed) {
                List<LoyaltyCard> availableCards = executeAction(new GetAvailableLoyaltyCardsAction(customerType));
                if (ArrayUtils.isNotEmpty(availableCards)) {
                    LoyaltyCard selectedCard = null;
                    // A card matching the job's current card id wins at once. Otherwise the choice
                    // is the last card flagged default. Example: cards [A default, B, C default]
                    // with no job card gives C, and with job card B gives B.
                    for (LoyaltyCard card : availableCards) {
                        if (job.loyaltyCard != null &&
                                job.loyaltyCard.serverEntityId.equals(card.serverEntityId)) {
                            selectedCard = card;
                            break;
                        } else if (card.defaultCard) {
                            selectedCard = card;
                        }
                    }
                    // When no card matches and none is flagged default, the last card in the list
                    // is used.
                    if (selectedCard == null) {
                        selectedCard = availableCards.get(availableCards.size() - 1);
                    }
                    actionExecutor.execute(new AddLoyaltyCardAction(job, selectedCard));
                } else {
                    actionExecutor.execute(new AddLoyaltyCardAction(job, null));
                }
            } else {
                actionExecutor.execute(new AddLoyaltyCardAction(job, null));
            }
            // A voucher is looked up only when vouchers are used, the job has none yet, and
            // auto-populate is true. If any of these fails, the voucher is cleared, even one the
            // job already held. An empty lookup leaves the voucher null.
            if (bookingSettings != null && bookingSettings.discountSettings.vouchersUsed &&
                    job.voucher == null &&
                    BooleanUtils.isTrue(bookingSettings.discountSettings.autoPopulateVoucher)) {
                List<Voucher> vouchers = executeAction(new GetAvailableVouchersAction(customerType));
                if (ArrayUtils.isNotEmpty(vouchers)) {
                    actionExecutor.execute(new AddVoucherAction(job, vouchers.get(0)));
                }
            } else {
                actionExecutor.execute(new AddVoucherAction(job, null));
            }

            job.promoCode = null;
        }
        // init payment type
        List<PaymentType> availablePaymentTypes = executeAction(new GetAvailablePaymentTypeAction(customerType));
        if (ArrayUtils.isNotEmpty(availablePaymentTypes)) {
            // job.service must be non-null here, because its payment type codes are read without a
            // check.
            List<String> jobServicePaymentTypes = job.service.getAvailablePaymentTypes();
            // The default is the first available type. Filtering by the service's allowed codes
            // replaces both the list and the default only when at least one type survives.
            // Example: available [X, Y] with the service allowing [Y] gives [Y] and default Y. If
            // the service allows only [Z], the list stays [X, Y] and the default stays X.
            PaymentType type = availablePaymentTypes.get(0);
            if (ArrayUtils.isNotEmpty(jobServicePaymentTypes)) {
                List<PaymentType> allowedTypes = FluentIterable.from(availablePaymentTypes)
                        .filter(paymentTypePojo -> jobServicePaymentTypes.contains(paymentTypePojo.code))
                        .toList();
                if (ArrayUtils.isNotEmpty(allowedTypes)) {
                    availablePaymentTypes = allowedTypes;
                    type = availablePaymentTypes.get(0);
                }
            }
            // The customer's preferred code from customerPaymentsMap overrides the default only
            // when it is in the possibly filtered list. A preferred code that was filtered out is
            // ignored.
            for (PaymentType t : availablePaymentTypes)
                if (customerPaymentsMap.get(customerType).equals(t.code)) {
                    type = t;
                    break;
                }
            actionExecutor.execute(new AddPaymentTypeAction(job, type));
        }
        // init contact and passengers
        if (job.operationType == BookingOperationType.CREATE) {
            job.contact = ProfileUtils.getContactByCustomerType(customerType);
            job.passengers.clear();
            job.passengers.add(new Contact(job.contact.getNameValue(), job.contact.phone, job.contact.getEmailValue(), customerType));
            job.creditCard = null;
            job.payPalAccount = null;
        } else {
            // For other operations the existing contact and passengers are kept, but they are all
            // retagged with the new customer type.
            if(job.contact != null) {
                job.contact.customerType = customerType;
            }
            if (ArrayUtils.isNotEmpty(job.passengers)) {
                for (Contact p : job.passengers)
                    p.customerType = customerType;
            }
        }
        // init Pay Pal account
        if (job.paymentTypePojo != null && AppUtils.isPayPalPayment(job.paymentTypePojo.code) && job.payPalAccount == null) {
            List<PayPalAccount> payPalAccounts = actionExecutor.execute(new GetAvailablePayPalAccountListAction(customerType));
            if (ArrayUtils.isNotEmpty(payPalAccounts)) {
                PayPalAccount defaultAccount = payPalAccounts.get(0);
                String savedAccountId = prefs.getString(ProfileUtils.getPrefsDefaultPayPalAccount(customerType), "");
                for (PayPalAccount acc : payPalAccounts)
                    if (acc.serverEntityId.toString().equals(savedAccountId)) {
                        defaultAccount = acc;
                        break;
                    }
                actionExecutor.execute(new SetPayPalAccountAction(job, defaultAccount));
            } else {
                // availablePaymentTypes is the list after filtering here, or the full list
                // fetched above when filtering left none.
                PaymentType paymentType = availablePaymentTypes.get(0);
                // With no PayPal account to use, the payment type is switched to the first type
                // flagged defaultType, or to the list's first entry when no type is flagged.
                for (PaymentType p : availablePaymentTypes)
                    if (p.defaultType) {
                        paymentType = p;
                        break;
                    }
                actionExecutor.execute(new AddPaymentTypeAction(job, paymentType));
            }
        }
        return null;
    }
}
