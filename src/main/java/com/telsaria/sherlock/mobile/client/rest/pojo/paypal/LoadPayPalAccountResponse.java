/*
 * Extends BaseResponse with a list of PayPalAccount entities, which stays null until assigned.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.paypal;

import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadPayPalAccountResponse extends BaseResponse {
    public List<PayPalAccount> accounts;
}
