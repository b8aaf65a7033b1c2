/*
 * Asks the server to delete a PayPal account and, when the reply is OK, removes the matching local
 * row inside a transaction. The dbManager field is set by DeletePayPalAccountAction_Metacode
 * before execute runs. The response is returned with its account field replaced by the account
 * passed to the constructor.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.PayPalRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.DeletePayPalAccountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.DeletePayPalAccountResponse;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class DeletePayPalAccountAction
        extends ClientRestAction<DeletePayPalAccountResponse> {

    protected DbManager dbManager;

    private PayPalAccount account;


    public DeletePayPalAccountAction(PayPalAccount account) {
        this.account = account;
    }

    @Override
    protected DeletePayPalAccountResponse execute(ClientRestManager restManager) throws RestError {
        Preconditions.checkNotNull(account);

        DeletePayPalAccountRequest request = new DeletePayPalAccountRequest();
        request.account = account;

        PayPalRestService payPalRestService = restManager.getService(PayPalRestService.class);

        DeletePayPalAccountResponse response = payPalRestService.deleteAccount(request);

        // A null response is tolerated here: it skips the local delete and is simply returned.
        if (response != null && response.status == ResponseStatus.OK) {
            // Overwrites whatever account the server put in the reply with the caller's own
            // instance.
            response.account = account;
            try {
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        DeleteBuilder deleteBuilder = dbManager.getDao(PayPalAccount.class).deleteBuilder();
                        // Only an available row whose local ID matches is removed; rows with
                        // AVAILABLE false are kept, so an account not stored as available leaves
                        // the table unchanged.
                        deleteBuilder.where().eq("ID", account.id)
                                .and().eq("AVAILABLE", true);
                        deleteBuilder.delete();
                        return null;
                    }
                });
            } catch (SQLException e) {
                // A local delete failure is rethrown unchecked, whereas account creation only logs
                // the same kind of error.
                throw new RuntimeException(e);
            }
        }

        return response;
    }
}
