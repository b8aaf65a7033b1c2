/*
 * Response that adds a list of Voucher entities to the inherited BaseResponse fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class VouchersResponse extends BaseResponse {

    public List<Voucher> vouchers;

}
