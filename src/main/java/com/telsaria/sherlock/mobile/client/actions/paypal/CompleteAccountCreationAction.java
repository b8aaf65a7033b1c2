/*
 * Sends the customer type and feedback from a finished account setup to the server. When the reply
 * is OK and carries an account, it saves that account locally unless a row with the same server
 * entity id already exists. The dbManager field is filled from outside by
 * CompleteAccountCreationAction_Metacode before execute runs, and execute uses it only on that OK
 * path. The server reply is returned unchanged whether or not anything was stored.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.paypal.PayPalFeedbackDto;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PayPalRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalFeedbackRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.PayPalResponse;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class CompleteAccountCreationAction extends ClientRestAction<PayPalResponse> {

    /**
     * Injected only when the action is built in a ChinaAppScope; otherwise it keeps its default
     * null.
     */
    protected DbManager dbManager;

    private PayPalFeedbackDto feedback;
    private CustomerType customerType;


    public CompleteAccountCreationAction(CustomerType customerType, PayPalFeedbackDto feedback) {
        this.customerType = customerType;
        this.feedback = feedback;
    }

    @Override
    protected PayPalResponse execute(ClientRestManager restManager) throws RestError {
        // Only feedback is required here; customerType is copied into the request unchecked, so a
        // null type is sent as is.
        Preconditions.checkNotNull(feedback);

        PayPalFeedbackRequest request = new PayPalFeedbackRequest();
        request.customerType = customerType;
        request.feedback = feedback;

        PayPalRestService payPalRestService = restManager.getService(PayPalRestService.class);
        final PayPalResponse response = payPalRestService.completeAccountCreation(request);

        // A non-OK status or a reply without an account skips local storage entirely, and the
        // response still goes back to the caller.
        if (response.status == ResponseStatus.OK && response.account != null) {
                try {
                    QueryBuilder builder = dbManager.getDao(PayPalAccount.class).queryBuilder();
                    builder.where().eq("SERVER_ENTITY_ID", response.account.serverEntityId);
                    // store the account only if it is not known locally yet
                    if (builder.queryForFirst() == null) {
                        dbManager.callInTransaction(new Callable<Void>() {
                            @Override
                            public Void call() {
                                // Marks the new row as available so the available-account queries,
                                // which filter on AVAILABLE = true, will return it.
                                response.account.available = true;
                                dbManager.cascadeCreate(response.account);
                                return null;
                            }
                        });
                    }
                } catch (SQLException e) {
                    // A database failure is only logged, not rethrown, so the caller still
                    // receives the server's OK response.
                    logger.e(e.getMessage(), e);
                }
            }

        return response;
    }
}
