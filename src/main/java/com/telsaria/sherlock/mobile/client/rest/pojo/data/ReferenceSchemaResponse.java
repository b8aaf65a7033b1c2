/*
 * Response that adds a list of Reference entities to the inherited BaseResponse fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class ReferenceSchemaResponse extends BaseResponse {

    public List<Reference> references;

}
