/*
 * Serializable code and value pair, held in QuestionDto's values list as one answer option.
 */
package com.telsaria.sherlock.mobile.client.dto.rate;

import java.io.Serializable;

public class AnswerValueDto implements Serializable {

    public String code;
    public String value;

}
