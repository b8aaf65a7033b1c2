/*
 * Response holding one survey object on top of the shared base response fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.rate;

import com.telsaria.sherlock.mobile.client.dto.rate.SurveyDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class LoadSurveyResponse extends BaseResponse {

    public SurveyDto survey;
}
