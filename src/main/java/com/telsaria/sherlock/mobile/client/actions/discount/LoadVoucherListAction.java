/*
 * Loads the vouchers for a list of customer types, optionally tied to an amended job, through the
 * discount REST service. The inputs are stored at construction and validated only when execute
 * runs.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersResponse;

import java.util.List;
import java.util.UUID;

public class LoadVoucherListAction extends ClientRestAction<VouchersResponse> {

	private List<CustomerType> customerTypes;
	private UUID amendJobId;

	public LoadVoucherListAction(List<CustomerType> customerTypes, UUID amendJobId) {
		this.customerTypes = customerTypes;
		this.amendJobId = amendJobId;
	}

	@Override
	protected VouchersResponse execute(ClientRestManager rest) throws RestError {
		// checkState throws IllegalStateException when ArrayUtils.isNotEmpty rejects the list;
		// amendJobId is not checked and passes through as given, null included.
		Preconditions.checkState(ArrayUtils.isNotEmpty(customerTypes));
		VouchersRequest request = new VouchersRequest();
		request.customerTypes = customerTypes;
		request.amendJobId = amendJobId;
		return rest.getService(DiscountRestService.class).loadVouchers(request);
	}
}
