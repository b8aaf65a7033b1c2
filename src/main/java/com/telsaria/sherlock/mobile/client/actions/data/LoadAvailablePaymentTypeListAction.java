/*
 * Fetches the payment types the server allows for the given customer types and replaces the
 * locally stored available ones with them. execute sends the request. On an OK response with
 * types, it may seed the default payment preference when exactly one customer type was asked for.
 * Then, in one transaction, it deletes the old available rows for those customer types and inserts
 * the new ones. prefs and dbManager must be injected before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadPaymentTypesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadPaymentTypesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class LoadAvailablePaymentTypeListAction extends SecurityRestAction<LoadPaymentTypesResponse> {

    protected DbManager dbManager;

    protected SharedPreferences prefs;

    /**
     * Must be non-null, which execute checks first; its size decides whether a default payment
     * type is saved.
     */
    private List<CustomerType> customerTypes;

    private UUID amendJobId;

    public LoadAvailablePaymentTypeListAction(List<CustomerType> customerTypes, UUID amendJobId) {
        this.customerTypes = customerTypes;
        this.amendJobId = amendJobId;
    }

    @Override
    protected LoadPaymentTypesResponse execute(RestManager rest) throws RestError {
        // Guava throws NullPointerException here, before any network call is made.
        Preconditions.checkNotNull(customerTypes);

        LoadPaymentTypesRequest request = new LoadPaymentTypesRequest();
        request.customerTypes = customerTypes;
        request.amendJobId = amendJobId;

        final LoadPaymentTypesResponse response = rest.getService(BookingDataRestService.class)
                .loadAvailablePaymentTypes(request);

        // When the status is not OK or the list is null or empty, nothing stored changes and the
        // old rows stay.
        if (response.status == ResponseStatus.OK && !ArrayUtils.isEmpty(response.paymentTypes)) {
            // The preference key is built from one customer type, so with two or more types no
            // default is written.
            if (customerTypes.size() == 1) {
                updateDefaultPaymentForCustomer(customerTypes.get(0), response.paymentTypes);
            }

            try {
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Deletion runs in the same transaction as the inserts, so both are
                        // committed as one unit.
                        deletePaymentTypes(customerTypes);
                        for (PaymentType type : response.paymentTypes) {
                            // Each type gets genarateId called and available set before storing;
                            // the flag is what the next delete matches on.
                            type.genarateId();
                            type.available = true;
                            dbManager.cascadeCreate(type);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        return response;
    }

    private void deletePaymentTypes(List<CustomerType> customerTypes) throws SQLException {
        DeleteBuilder<PaymentType, ?> deleteBuilder = dbManager.getDao(PaymentType.class).deleteBuilder();
        // Only rows whose CUSTOMER_TYPE is in the list and whose AVAILABLE is true are removed.
        // For example, a refresh for one type leaves another type's stored payment types in place.
        deleteBuilder.where().in("CUSTOMER_TYPE", customerTypes)
                .and().eq("AVAILABLE", true);
        deleteBuilder.delete();
    }

    /**
     * Writes a default only when this customer type's preference key is absent, so a choice
     * already saved is never overwritten. The first type with defaultType true wins; otherwise the
     * first type in the list is used.
     */
    private void updateDefaultPaymentForCustomer(CustomerType customerType, List<PaymentType> paymentTypes) {
        if (!prefs.contains(ProfileUtils.getPrefsDefaultPaymentType(customerType))) {
            for (PaymentType type : paymentTypes) {
                if (BooleanUtils.isTrue(type.defaultType)) {
                    // SharedPreferences.apply updates memory at once and writes to disk in the
                    // background; the early return ignores any later flagged types.
                    prefs.edit().putString(ProfileUtils.getPrefsDefaultPaymentType(customerType),
                            type.code).apply();
                    return;
                }
            }
            // Reached only when no type is flagged. For example, codes A then B with neither
            // flagged store A.
            if (ArrayUtils.isNotEmpty(paymentTypes)) {
                prefs.edit().putString(ProfileUtils.getPrefsDefaultPaymentType(customerType),
                        paymentTypes.get(0).code).apply();
            }
        }
    }

}
