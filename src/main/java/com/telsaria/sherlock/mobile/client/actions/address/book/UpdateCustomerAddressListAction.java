/*
 * Refreshes favourite and recent addresses for each given customer type by running the two load
 * actions in turn, and returns an empty BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.address.book;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class UpdateCustomerAddressListAction extends Action<RestActionResult<BaseResponse>> {
    private List<CustomerType> customerTypes;

    public UpdateCustomerAddressListAction(List<CustomerType> customerTypes) {
        this.customerTypes = customerTypes;
    }

    @Override
    protected RestActionResult<BaseResponse> execute() {
        // A null list fails with NullPointerException before any request.
        Preconditions.checkNotNull(customerTypes);

        // Types are handled in list order, favourites before recents, and a null or failed
        // sub-result does not stop the loop.
        for (CustomerType type : customerTypes) {
            executeAction(new LoadAllFavouriteAddressListAction(type));
            executeAction(new LoadRecentAddressListAction(type));
        }
        // Nothing from the sub-actions is copied into the response.
        return new RestActionResult<>(new BaseResponse());
    }
}
