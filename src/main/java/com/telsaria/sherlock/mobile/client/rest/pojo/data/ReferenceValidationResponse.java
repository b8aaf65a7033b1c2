/*
 * Response carrying a list of Reference entities and a separate list of ReferenceValidationInfo
 * objects on top of the inherited BaseResponse fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.dto.booking.ReferenceValidationInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class ReferenceValidationResponse extends BaseResponse {

    public List<Reference> references;
    public List<ReferenceValidationInfo> validation;
}
