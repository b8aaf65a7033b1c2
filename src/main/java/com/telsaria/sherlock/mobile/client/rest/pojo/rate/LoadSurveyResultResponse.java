/*
 * Response returning a survey's id, the answers recorded for it and its rate; the rate is boxed
 * and may be null.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.rate;

import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;
import java.util.UUID;

public class LoadSurveyResultResponse extends BaseResponse {

    public UUID surveyId;
    public List<AnswerDto> surveyAnswers;
    public Integer rate;
}
