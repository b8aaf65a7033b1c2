/*
 * Fetches from the server the PayPal accounts for one customer type, optionally tied to an amended
 * job, and mirrors them into the local database. When the reply is OK and has a list, a single
 * transaction first deletes every stored available account of that type and then inserts each
 * loaded account marked available. The dbManager field is injected by
 * LoadAvailablePayPalAccountListAction_Metacode. The reply itself is returned unchanged to the
 * caller.
 */
package com.telsaria.sherlock.mobile.client.actions.paypal;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.rest.PayPalRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.LoadPayPalAccountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.paypal.LoadPayPalAccountResponse;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

public class LoadAvailablePayPalAccountListAction extends SecurityRestAction<LoadPayPalAccountResponse> {

    /**
     * Set by LoadAvailablePayPalAccountListAction_Metacode when the action is built in a
     * ChinaAppScope.
     */
    protected DbManager dbManager;

    private CustomerType customerType;
    /**
     * May be null; it is copied into the request without the check applied to customerType.
     */
    private UUID amendJobId;

    public LoadAvailablePayPalAccountListAction(CustomerType customerType, UUID amendJobId) {
        this.customerType = customerType;
        this.amendJobId = amendJobId;
    }

    @Override
    protected LoadPayPalAccountResponse execute(RestManager restManager) throws RestError {
        Preconditions.checkNotNull(customerType);

        LoadPayPalAccountRequest request = new LoadPayPalAccountRequest();
        // The request accepts a list of types, but this action always sends exactly one.
        request.customerTypes = Collections.singletonList(customerType);
        request.amendJobId = amendJobId;

        PayPalRestService paymentAccountRestService = restManager.getService(PayPalRestService.class);
        final LoadPayPalAccountResponse response = paymentAccountRestService.loadPayPalAccounts(request);

        // A missing account list leaves the stored accounts in place; an empty one clears the
        // stored available accounts of this type.
        if (response.status == ResponseStatus.OK && response.accounts != null) {
            try {
                dbManager.callInTransaction(new Callable<Void>() {

                    @Override
                    public Void call() throws Exception {
                        // replace the locally stored available accounts with the loaded ones
                        deleteAccounts(customerType);

                        for (PayPalAccount account : response.accounts) {
                            // Marked available so that GetAvailablePayPalAccountListAction, which
                            // reads only AVAILABLE rows, will return it. For example, a reply with
                            // two accounts ends as exactly two available rows for this type.
                            account.available = true;
                            dbManager.cascadeCreate(account);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                // A database failure is rethrown unchecked instead of returning the response.
                throw new RuntimeException(e);
            }
        }

        return response;
    }

    /**
     * Removes only available rows of the given type; rows with AVAILABLE false, or of other
     * customer types, survive.
     */
    private void deleteAccounts(CustomerType customerType) throws SQLException {
        DeleteBuilder deleteBuilder =
                dbManager.getDao(PayPalAccount.class).deleteBuilder();
        deleteBuilder.where().eq("CUSTOMER_TYPE", customerType)
                .and()
                .eq("AVAILABLE", true);
        deleteBuilder.delete();
    }
}
