/*
 * Serializable survey: an id and the list of its questions.
 */
package com.telsaria.sherlock.mobile.client.dto.rate;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class SurveyDto implements Serializable {

    public UUID id;

    public List<QuestionDto> questions;

}
