/*
 * Serializable survey question with id, code, type and text. values lists its answer options as
 * code and value pairs.
 */
package com.telsaria.sherlock.mobile.client.dto.rate;

import com.telsaria.sherlock.mobile.client.dto.enums.QuestionType;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class QuestionDto implements Serializable {

    public UUID id;
    public String code;
    public QuestionType type;
    public String text;
    public List<AnswerValueDto> values;
}
