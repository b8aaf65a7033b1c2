/*
 * Extends BaseResponse with one PayPalAccount entity, the same field the delete request carries.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.paypal;

import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class DeletePayPalAccountResponse extends BaseResponse {
    public PayPalAccount account;
}
