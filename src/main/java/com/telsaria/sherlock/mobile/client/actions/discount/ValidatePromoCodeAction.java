/*
 * Validates a promo code for a customer type on a given date through the discount REST service and
 * returns the response unchanged. The three inputs are stored at construction and checked only
 * when execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidatePromoCodeRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidatePromoCodeResponse;

import java.util.Date;

public class ValidatePromoCodeAction extends ClientRestAction<ValidatePromoCodeResponse> {

	private CustomerType customerType;
	private String code;
	private Date date;

	public ValidatePromoCodeAction(CustomerType customerType, String code, Date date) {
		this.customerType = customerType;
		this.code = code;
		this.date = date;
	}

	@Override
	protected ValidatePromoCodeResponse execute(ClientRestManager rest) throws RestError {
		// A null customerType throws NullPointerException. A code rejected by
		// StringUtils.isNotEmpty throws IllegalStateException. Both checks run before the request
		// is built.
		Preconditions.checkNotNull(customerType);
		Preconditions.checkState(StringUtils.isNotEmpty(code));
		ValidatePromoCodeRequest request = new ValidatePromoCodeRequest();
		request.customerType = customerType;
		request.code = code;
		// date is not checked and is sent as given, null included.
		request.date = date;
		return rest.getService(DiscountRestService.class).validatePromoCode(request);
	}
}
