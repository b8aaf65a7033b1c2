/*
 * Serializable holder for one survey session: the survey, chosen rating and tip, the answers, the
 * offered tips and the booking, with STORAGE_KEY as its storage key.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey;

import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.dto.rate.SurveyDto;
import com.telsaria.sherlock.mobile.client.dto.rate.TipsDto;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyContext implements Serializable {

    public SurveyDto survey;
    public Integer rating;
    public TipsDto selectedTip;
    public ArrayList<AnswerDto> answers;
    public ArrayList<TipsDto> tipsRange;

    public BookingDetails bookingDetails;

    public static final String STORAGE_KEY = "SURVEY_CONTEXT";

    public SurveyContext() {
        // A null rating means nothing has been chosen yet, which stays distinct from a real score
        // such as 0.
        this.rating = null;
    }

}
