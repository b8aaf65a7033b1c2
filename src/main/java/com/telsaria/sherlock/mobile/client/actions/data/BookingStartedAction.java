/*
 * Calls the booking-data service's bookingStarted endpoint with C.MOCK_OBJECT as its argument and
 * returns the response unchanged. If the constructor asked for discounts and the response status
 * is OK, it then runs three follow-up actions in order through executeAction: loyalty card
 * loading, voucher loading, and a SetLanguageAction for the stored customer type. The amend job id
 * is used only by the two loading actions.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.language.SetLanguageAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.BookingStartedResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.UUID;

public class BookingStartedAction extends ClientRestAction<BookingStartedResponse> {

    private boolean loadAvailableDiscounts;
    private UUID amendJobId;
    private CustomerType customerType;

    public BookingStartedAction(boolean loadAvailableDiscounts, UUID amendJobId, CustomerType customerType) {
        this.loadAvailableDiscounts = loadAvailableDiscounts;
        this.amendJobId = amendJobId;
        this.customerType = customerType;
    }

    @Override
    protected BookingStartedResponse execute(ClientRestManager restManager) throws RestError {
        BookingDataRestService service = restManager.getService(BookingDataRestService.class);
        BookingStartedResponse response = service.bookingStarted(C.MOCK_OBJECT);
        // A null response or any non-OK status skips all follow-up loading. The response is still
        // returned, so the caller can see the failure.
        if (loadAvailableDiscounts && response != null && response.status == ResponseStatus.OK) {
            loadAvailableLoyaltyCard();
            loadAvailableVoucher();
            executeAction(new SetLanguageAction(customerType));
        }
        return response;
    }

    private void loadAvailableLoyaltyCard() {
        executeAction(new LoadAvailableLoyaltyCardsAction(amendJobId));
    }


    private void loadAvailableVoucher() {
        executeAction(new LoadAvailableVouchersAction(amendJobId));
    }
}
