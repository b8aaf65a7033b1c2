/*
 * Wraps one PayPalAccount entity in a public field and extends no other class.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.paypal;

import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;

public class DeletePayPalAccountRequest {
    public PayPalAccount account;
}
