/*
 * Submits a customer's survey answers or rating for a booking. When the server answers OK, it
 * records the rating and the skipped flag on the local BookingDetails row. Which request fields
 * are sent depends on whether a rate is given and whether the survey was skipped. The database
 * manager must be injected before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.rate;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.rate.AnswerDto;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.SurveyRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.rate.ConfirmSurveyRequest;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class ConfirmSurveyAction extends ClientRestAction<BaseResponse> {

    protected DbManager dbManager;

    /**
     * bookingId selects the local row to update, while surveyId identifies the survey on the
     * server. Only surveyId is checked for null.
     */
    private UUID bookingId;
    private CustomerType customerType;
    private List<AnswerDto> answers;
    private Integer rate;
    private boolean skipped;
    private UUID surveyId;

    public ConfirmSurveyAction(UUID bookingId, CustomerType customerType, List<AnswerDto> answers,
                               Integer rate, boolean skipped, UUID surveyId) {
        this.bookingId = bookingId;
        this.customerType = customerType;
        this.rate = rate;
        this.answers = answers;
        this.skipped = skipped;
        this.surveyId = surveyId;
    }

    @Override
    protected BaseResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(surveyId);
        ConfirmSurveyRequest request = new ConfirmSurveyRequest();
        request.customerType = customerType;
        request.surveyId = surveyId;
        request.skipped = skipped;

        // With no rate, neither answers nor rate are sent. Example: rate 4 with skipped false
        // sends the answers and rate 4. Rate 4 with skipped true sends rate 4 without answers. A
        // null rate sends only the customer type, survey id and skipped flag.
        if (rate != null) {
            if (!skipped) {
                request.answers = answers;
            }
            request.rate = rate;
        }

        BaseResponse response = rest.getService(SurveyRestService.class).confirmSurvey(request);
        // A null response skips the local update and is returned as it is.
        if (response != null && response.status == ResponseStatus.OK) {
            try {
                UpdateBuilder update = dbManager.getDao(BookingDetails.class).updateBuilder();
                // The rate is written even when it is null, so a submission without a rating sets
                // RATE to null on the row.
                update.updateColumnValue("RATE", rate);
                update.updateColumnValue("RATE_SKIPPED", request.skipped);
                update.where().idEq(bookingId);
                update.update();
            } catch (SQLException e) {
                // A database failure surfaces as an unchecked exception, after the server has
                // already accepted the survey.
                throw new RuntimeException(e);
            }
        }
        return response;
    }
}
