/*
 * Serializable answer to one survey question, keyed by the question's id and code.
 */
package com.telsaria.sherlock.mobile.client.dto.rate;

import java.io.Serializable;
import java.util.UUID;

public class AnswerDto implements Serializable {

    public UUID questionId;
    public String questionCode;

    public String answerCode;

    public String text;

    /**
     * Sets only the question keys; answerCode and text stay null until they are assigned.
     */
    public AnswerDto(UUID questionId, String questionCode) {
        this.questionId = questionId;
        this.questionCode = questionCode;
    }
}
