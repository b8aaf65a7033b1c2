/*
 * Deletes a stored credit card on the server by its server-side id. When the server answers OK, it
 * attaches the local card entity to the response, so the caller receives the object that was
 * removed.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.DeleteCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.DeleteCreditCardResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

public class DeleteCreditCardAction extends ClientRestAction<DeleteCreditCardResponse> {

    private CustomerType customerType;
    private ShortCreditCard creditCard;

    public DeleteCreditCardAction(CustomerType customerType, ShortCreditCard creditCard) {
        this.customerType = customerType;
        this.creditCard = creditCard;
    }

    @Override
    protected DeleteCreditCardResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(creditCard);

        DeleteCreditCardRequest request = new DeleteCreditCardRequest();
        request.customerType = customerType;
        // Only the server entity id is taken from the local card; none of the entity's other data
        // goes into the request.
        request.creditCardId = creditCard.serverEntityId;

        DeleteCreditCardResponse response = rest.getService(CreditCardRestService.class)
                .deleteCreditCard(request);
        // A null response, or any status other than OK, is returned as is without the card
        // attached, so callers must check the status before reading response.creditCard.
        if (response != null && response.status == ResponseStatus.OK) {
            response.creditCard = creditCard;
        }

        return response;
    }
}
