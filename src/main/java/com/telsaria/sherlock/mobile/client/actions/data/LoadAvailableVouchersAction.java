/*
 * Refreshes the locally stored available vouchers for the logged-in customer types that have
 * vouchers enabled. execute deletes every stored available voucher and keeps only the customer
 * types whose booking settings say vouchers are used. If any remain, it requests vouchers for them
 * and stores an OK, non-empty result in one transaction. With no eligible types it makes no
 * request and returns null.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.VouchersResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

public class LoadAvailableVouchersAction extends ClientRestAction<VouchersResponse> {

    protected DbManager dbManager;

    private UUID amendJobId;

    public LoadAvailableVouchersAction(UUID amendJobId) {
        this.amendJobId = amendJobId;
    }

    @Override
    protected VouchersResponse execute(ClientRestManager rest) throws RestError {

        // The delete runs before any eligibility check, so even when null is returned no available
        // vouchers remain stored.
        try {
            //Delete old values
            DeleteBuilder<Voucher, ?> deleteBuilder
                    = dbManager.getDao(Voucher.class).deleteBuilder();
            deleteBuilder.where().eq("AVAILABLE", true);
            deleteBuilder.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        VouchersRequest request = new VouchersRequest();
        request.customerTypes = new ArrayList<>();
        request.amendJobId = amendJobId;
        // For example, logged in as two types where only one has vouchersUsed true, the request
        // carries just that one.
        for (CustomerType customerType : ProfileUtils.getLoginCustomerTypes()) {
            BookingSettings bookingSettings = executeAction(new GetBookingSettingsAction(customerType));
            // discountSettings is dereferenced, so any booking settings found must have discount
            // settings.
            if (bookingSettings != null && bookingSettings.discountSettings.vouchersUsed) {
                request.customerTypes.add(customerType);
            }
        }

        if (ArrayUtils.isNotEmpty(request.customerTypes)) {

            final VouchersResponse finalResponse = rest.getService(DiscountRestService.class)
                    .loadVouchers(request);

            // A null, non-OK or empty response stores nothing but is still returned to the caller.
            if (finalResponse != null && finalResponse.status == ResponseStatus.OK
                    && !ArrayUtils.isEmpty(finalResponse.vouchers)) {
                try {
                    dbManager.callInTransaction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            for (Voucher voucher : finalResponse.vouchers) {
                                // The available flag lets the delete at the start of the next run
                                // remove these vouchers.
                                voucher.available = true;
                                dbManager.cascadeCreate(voucher);
                            }
                            return null;
                        }
                    });
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
            return finalResponse;
        }
        // Null means no customer type qualified and no request was sent.
        return null;
    }
}
