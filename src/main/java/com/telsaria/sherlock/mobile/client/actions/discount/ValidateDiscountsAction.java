/*
 * Copies the current booking from a JobContext, together with a customer type, into a
 * discount-validation request and returns the discount REST service's answer. Preconditions run
 * first. The request is then filled field by field, with some fields sent only under conditions:
 * the used job id, stops with a known address source, the promo code number, the credit card and
 * the PayPal account. The JobContext is read, not modified.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateDiscountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateDiscountResponse;

import java.util.ArrayList;

public class ValidateDiscountsAction extends ClientRestAction<ValidateDiscountResponse> {

	private JobContext job;
	private CustomerType customerType;

	public ValidateDiscountsAction(JobContext job, CustomerType customerType) {
		this.job = job;
		this.customerType = customerType;
	}

	@Override
	protected ValidateDiscountResponse execute(ClientRestManager rest) throws RestError {
		// customerType, operationType and routeInfo must be non-null (NullPointerException
		// otherwise). stops must pass ArrayUtils.isNotEmpty, and a failure there is an
		// IllegalArgumentException from checkArgument, not the IllegalStateException the other
		// actions use.
		Preconditions.checkNotNull(customerType);
		Preconditions.checkNotNull(job.operationType);
		Preconditions.checkArgument(ArrayUtils.isNotEmpty(job.stops));
		Preconditions.checkNotNull(job.routeInfo);

		ValidateDiscountRequest request = new ValidateDiscountRequest();
		request.customerType = customerType;
		request.operationType = job.operationType;
		// The job id is sent as usedJobId for every operation type except CREATE.
		if (job.operationType != BookingOperationType.CREATE) {
			request.usedJobId = job.id;
		}
		request.service = job.service;
		request.paymentType = job.paymentTypePojo;
		request.notes = job.notes;
		request.requestId = job.requestId;
		request.asap = job.asap;
		request.date = job.date;

		// Only stops whose address has a non-null source are sent. For example, three stops where
		// the middle one has no source produce a request with two stops, in their original order.
		request.stops = new ArrayList<>();
		for (Stop stop : job.stops) {
			if (stop.address.source != null) {
				request.stops.add(stop);
			}
		}

		request.routeInfo = job.routeInfo;
		request.price = job.price;
		request.contact = job.contact;
		request.passengers = job.passengers;
		// JobHelper reduces the job's instructions to the selected ones before they are sent.
		request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
		request.voucher = job.voucher;
		request.loyaltyCard = job.loyaltyCard;
		// Only the promo code's number is sent; with no promo code, request.promoCode stays unset.
		if (job.promoCode != null) {
			request.promoCode = job.promoCode.number;
		}
		// The credit card goes out only when creditCardsAvailable is exactly TRUE; a null flag
		// counts as false through Boolean.TRUE.equals.
		if (Boolean.TRUE.equals(job.paymentTypePojo.creditCardsAvailable)) {
			request.creditCard = job.creditCard;
		}
		// The PayPal account is attached only when AppUtils treats the payment type code as a
		// PayPal payment.
		if (AppUtils.isPayPalPayment(job.paymentTypePojo.code)) {
			request.payPalAccount = job.payPalAccount;
		}
		request.numberOfPassengers = job.numberOfPassengers;
		request.smallBagsNumber = job.smallBagsNumber;
		request.bigBagsNumber = job.bigBagsNumber;

		return rest.getService(DiscountRestService.class).validateDiscounts(request);
	}
}
