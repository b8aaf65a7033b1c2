/*
 * Validates a voucher number for a customer type through the discount REST service and returns the
 * response unchanged. The inputs are stored at construction and checked only when execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateVoucherRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateVoucherResponse;

public class ValidateVoucherAction extends ClientRestAction<ValidateVoucherResponse> {

	private CustomerType customerType;
	private String number;

	public ValidateVoucherAction(CustomerType customerType, String number) {
		this.customerType = customerType;
		this.number = number;
	}

	@Override
	protected ValidateVoucherResponse execute(ClientRestManager rest) throws RestError {
		// A null customerType throws NullPointerException and a number rejected by
		// StringUtils.isNotEmpty throws IllegalStateException, so no request is sent for either.
		Preconditions.checkNotNull(customerType);
		Preconditions.checkState(StringUtils.isNotEmpty(number));
		ValidateVoucherRequest request = new ValidateVoucherRequest();
		request.customerType = customerType;
		request.number = number;
		return rest.getService(DiscountRestService.class).validateVoucher(request);
	}
}
