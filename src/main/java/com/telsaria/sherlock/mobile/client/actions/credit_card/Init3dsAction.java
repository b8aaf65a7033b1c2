/*
 * Starts a 3DS step for a card. It picks which card identifier to send according to the init type,
 * posts the request to the service path supplied by the caller, and turns any redirect fragment
 * into a full HTML page. The init type is copied onto the response, so whoever handles the
 * response can tell which flow it answers.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.Init3DSResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.InitType;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.UUID;

public class Init3dsAction extends ClientRestAction<Init3DSResponse> {

    private final String initPath;
    private final CustomerType customerType;
    private final CreditCardDto card;
    private final InitType initType;
    private final UUID bookingRequestId;
    private final UUID amendJobId;

    public Init3dsAction(String initPath, CustomerType customerType, CreditCardDto card, InitType initType,
                         UUID bookingRequestId, UUID amendJobId) {
        this.initPath = initPath;
        this.customerType = customerType;
        this.card = card;
        this.initType = initType;
        this.bookingRequestId = bookingRequestId;
        this.amendJobId = amendJobId;
    }

    @Override
    protected Init3DSResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);

        Init3DSRequest request = new Init3DSRequest();
        request.customerType = customerType;
        request.type = initType;

        // For SAVE, a non-blank session id is sent instead of the raw number, and the card id,
        // booking request id and amend job id are not set in this branch.
        if (initType == InitType.SAVE) {
            if (StringUtils.isBlank(card.sessionId)) {
                request.creditCardNumber = card.number;
            } else {
                request.sessionId = card.sessionId;
            }
        } else {
            // For the other types, exactly one identifier is sent, tried in this order: stored
            // card id, then non-blank session id, then raw number. Example: a card with a null id
            // and session id s1 sends only s1. The booking and amend ids are always copied and may
            // be null.
            if (card.id != null) {
                request.creditCardId = card.id;
            } else if (StringUtils.isNotBlank(card.sessionId)) {
                request.sessionId = card.sessionId;
            } else {
                request.creditCardNumber = card.number;
            }
            request.bookingRequestId = bookingRequestId;
            request.amendJobId = amendJobId;
        }

        Init3DSResponse response = rest.getService(CreditCardRestService.class).init3DS(initPath, request);
        response.initType = initType;

        if (response.status == ResponseStatus.OK) {
            if (response.redirectDto != null) {
                // Runs only on OK with a redirect present. Each backslash-quote pair in the
                // fragment becomes a plain quote, so action=\"u\" turns into action="u", and the
                // result is wrapped in doctype, html and body tags.
                response.redirectDto.html = "<!doctype html><html><body>"
                        + response.redirectDto.html.replace("\\\"", "\"")
                        + "</body></html>";
            }
        }

        return response;
    }
}
