/*
 * Request body that confirms a survey by id, with its answers, a skipped flag and a rate, built on
 * the customer request base.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.rate;

import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.List;
import java.util.UUID;

public class ConfirmSurveyRequest extends CustomerRequest {

    public UUID surveyId;
    public List<AnswerDto> answers;
    public boolean skipped;
    /**
     * Boxed, so it can stay null when no rate is given.
     */
    public Integer rate;
}
