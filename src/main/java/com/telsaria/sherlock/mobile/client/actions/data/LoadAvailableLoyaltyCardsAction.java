/*
 * Refreshes the locally stored loyalty cards marked available for the logged-in customer types,
 * and records for each customer type whether loyalty cards are in use. execute first deletes every
 * stored available card. It then asks the discount REST service for cards. Inside one database
 * transaction it stores the returned cards and sets the loyalty flag on discount settings through
 * updateDiscountSettings. execute dereferences dbManager, so
 * LoadAvailableLoyaltyCardsAction_Metacode.inject has to fill it before the action runs.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.LoyaltyCardsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.LoyaltyCardsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Runs with a client REST manager and hands the server's loyalty card response back to the caller,
 * whatever its status.
 */
public class LoadAvailableLoyaltyCardsAction extends ClientRestAction<LoyaltyCardsResponse> {

    /**
     * Null until injected from a ChinaAppScope scope.
     */
    protected DbManager dbManager;

    /**
     * Copied unchanged into the request; the constructor does not check it, so it may be null.
     */
    private UUID amendJobId;

    public LoadAvailableLoyaltyCardsAction(UUID amendJobId) {
        this.amendJobId = amendJobId;
    }

    @Override
    protected LoyaltyCardsResponse execute(ClientRestManager rest) throws RestError {

        try {
            //Delete old values
            DeleteBuilder<LoyaltyCard, ?> deleteBuilder
                    = dbManager.getDao(LoyaltyCard.class).deleteBuilder();
            // Only rows with AVAILABLE true are removed, so cards stored without that flag stay.
            // This runs before the request and outside the later transaction, so if the REST call
            // throws, the old available cards are already gone.
            deleteBuilder.where().eq("AVAILABLE", true);
            deleteBuilder.delete();
        } catch (SQLException e) {
            // SQL errors are rethrown unchecked because execute only declares RestError.
            throw new RuntimeException(e);
        }

        LoyaltyCardsRequest request = new LoyaltyCardsRequest();
        // The same list drives the settings loop inside the transaction, so exactly the requested
        // customer types get their flag recomputed.
        request.customerTypes = ProfileUtils.getLoginCustomerTypes();
        request.amendJobId = amendJobId;

        final LoyaltyCardsResponse response = rest.getService(DiscountRestService.class)
                .loadLoyaltyCards(request);

        try {
            // Card inserts and settings updates run in one transaction; the catch below turns any
            // SQLException into an unchecked exception.
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Cards are stored only when the response is non-null, has status OK and a
                    // non-empty card list. Any other outcome takes the else branch, which clears
                    // the loyalty flag on every booking settings row.
                    if (response != null && response.status == ResponseStatus.OK &&
                            ArrayUtils.isNotEmpty(response.loyaltyCards)) {

                        for (LoyaltyCard createdLoyaltyCard : response.loyaltyCards) {
                            // Marking each card available is what lets the delete at the start of
                            // the next run find and replace it.
                            createdLoyaltyCard.available = true;
                            dbManager.cascadeCreate(createdLoyaltyCard);
                        }

                        //update loyaltyCardsUsed
                        for (CustomerType customerType : request.customerTypes) {
                            // loyaltyCardUsed is true only when the returned list is non-empty.
                            // For example, with two types and cards matching just one, the other
                            // type's flag is set to false.
                            List<LoyaltyCard> loyaltyCardList = executeAction(new GetAvailableLoyaltyCardsAction(
                                    customerType));

                            boolean loyaltyCardUsed =  ArrayUtils.isNotEmpty(loyaltyCardList);
                            updateDiscountSettings(customerType, loyaltyCardUsed);
                        }

                    } else {
                        // disable loyalty cards.
                        updateDiscountSettings(false);
                    }
                    // The Callable is typed Void, so null is the only value it can return.
                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Returned even when the status is not OK, so callers check the status themselves.
        return response;

    }

    /**
     * Passing a null customer type makes the two-argument method query every booking settings row
     * instead of filtering.
     */
    private void updateDiscountSettings(boolean loyaltyCardsUsed) throws SQLException {
        updateDiscountSettings(null, loyaltyCardsUsed);
    }

    /**
     * Sets LOYALTY_CARDS_USED on the discount settings row linked to each matching booking
     * settings row. A null customerType matches all rows; otherwise only rows whose CUSTOMER_TYPE
     * equals it match.
     */
    private void updateDiscountSettings(CustomerType customerType, boolean loyaltyCardsUsed) throws SQLException {
        List<BookingSettings> bookingSettingsList;
        Dao<BookingSettings, UUID> bookingSettingsDao = dbManager.getDao(BookingSettings.class);
        if (customerType == null) {
            bookingSettingsList = bookingSettingsDao.queryForAll();
        }  else {
            bookingSettingsList = bookingSettingsDao.queryForEq("CUSTOMER_TYPE", customerType);
        }
        // A null or empty result updates nothing, so a customer type without booking settings
        // leaves all discount settings untouched.
        if (ArrayUtils.isNotEmpty(bookingSettingsList)) {
            for (BookingSettings bookingSettings : bookingSettingsList) {
                // A fresh update builder is made per row, and each update targets one discount
                // settings id, so three matching rows give three single-row updates. The linked
                // discountSettings is dereferenced, so each booking settings row needs one.
                UpdateBuilder discountSettings = dbManager.getDao(DiscountSettings.class).updateBuilder();
                discountSettings.updateColumnValue("LOYALTY_CARDS_USED", loyaltyCardsUsed)
                        .where()
                        .idEq(bookingSettings.discountSettings.id);
                discountSettings.update();
            }
        }
    }

}
