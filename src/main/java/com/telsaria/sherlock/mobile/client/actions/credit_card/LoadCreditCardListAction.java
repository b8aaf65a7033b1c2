/*
 * Loads the saved credit cards for one customer type, optionally tied to an amend job, and makes
 * sure every returned card has a type. A missing card list from the server is replaced by an empty
 * one. Each card then goes through setCreditCardTypeIfAbsent, which fills the type from the card
 * number when the server left it out. The response's list is then replaced by the resulting Guava
 * list.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.FluentIterable;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.CreditCardRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.credit_card.LoadCreditCardResponse;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class LoadCreditCardListAction extends ClientRestAction<LoadCreditCardResponse> {

    private CustomerType customerType;
    private UUID amendJobId;

    public LoadCreditCardListAction(CustomerType customerType, UUID amendJobId) {
        this.customerType = customerType;
        this.amendJobId = amendJobId;
    }

    @Override
    protected LoadCreditCardResponse execute(ClientRestManager rest) throws RestError {
        Preconditions.checkNotNull(customerType);

        LoadCreditCardRequest request = new LoadCreditCardRequest();
        // The request takes a list of customer types; this action always sends a list holding
        // exactly the one type it was given.
        request.customerTypes = Collections.singletonList(customerType);
        request.amendJobId = amendJobId;

        LoadCreditCardResponse response = rest.getService(CreditCardRestService.class).loadCreditCards(request);

        List<ShortCreditCard> creditCardList = response.creditCards != null ?
                response.creditCards : Collections.emptyList();
        // FluentIterable.toList builds an ImmutableList, so callers cannot add or remove cards on
        // the returned list, and a null element from the transform would make it throw.
        response.creditCards = FluentIterable.from(creditCardList)
                .transform(new Function<ShortCreditCard, ShortCreditCard>() {
                    @Nullable
                    @Override
                    public ShortCreditCard apply(@Nullable ShortCreditCard creditCard) {
                        return setCreditCardTypeIfAbsent(creditCard);
                    }
                })
                .toList();
        return response;
    }

    /**
     * Mutates the given card in place and returns the same object. A type already set by the
     * server is kept; otherwise the card gets the id of the type CreditCardUtils derives from its
     * number.
     */
    private ShortCreditCard setCreditCardTypeIfAbsent(ShortCreditCard card) {
        if (card.type == null) {
            card.type = CreditCardUtils.getCreditCardTypeByNumber(card.number).getId();
        }

        return card;
    }
}
