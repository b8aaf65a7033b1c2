/*
 * Response that adds a list of ServiceItem objects to the inherited BaseResponse fields; the list
 * stays null unless assigned.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class LoadCustomerServiceResponse extends BaseResponse {

    public List<ServiceItem> serviceItems;

}
