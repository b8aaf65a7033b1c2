/*
 * Groups a payment type with an optional credit card or PayPal account; the one-argument
 * constructor sets only the type, leaving both account fields null.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;

public class ProfilePayment {

    public PaymentType paymentType;
    public ShortCreditCard creditCard;
    public PayPalAccount payPalAccount;

    public ProfilePayment() {
    }

    public ProfilePayment(PaymentType paymentType) {
        this.paymentType = paymentType;
    }
}
