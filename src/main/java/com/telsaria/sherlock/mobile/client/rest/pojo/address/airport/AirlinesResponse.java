/*
 * Pairs a list of Airline entities with a search string, on top of the base response fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address.airport;

import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class AirlinesResponse extends BaseResponse {
    public List<Airline> airlines;
    public String searchString;
}
