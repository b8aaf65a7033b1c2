/*
 * Decides whether to show a price for a customer type by reading the booking settings row stored
 * for that type. The query loads only the two price flags. The route then picks the flag: a
 * destination-unknown route uses SHOW_PRICE_DESTINATION_UNKNOWN, and any other route uses
 * SHOW_PRICE. A missing row gives false, and SQL errors are rethrown unchecked.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class CheckShowPriceAction extends Action<Boolean> {
    /**
     * The constructor does not set this; CheckShowPriceAction_Metacode.inject assigns it, and
     * execute needs it set.
     */
    protected DbManager dbManager;

    private CustomerType customerType;
    private RouteInfo routeInfo;

    public CheckShowPriceAction(CustomerType customerType, RouteInfo routeInfo) {
        this.customerType = customerType;
        this.routeInfo = routeInfo;
    }

    @Override
    protected Boolean execute() {
        try {
            QueryBuilder<BookingSettings, UUID> querybuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
            // Only the two flags are selected, so the other fields of the loaded entity are not
            // filled.
            querybuilder
                    .selectColumns(
                            "SHOW_PRICE",
                            "SHOW_PRICE_DESTINATION_UNKNOWN");
            querybuilder.where()
                    .eq("CUSTOMER_TYPE", customerType);
            BookingSettings bookingSetting = querybuilder.queryForFirst();
            if (bookingSetting == null) {
                return false;
            }

            // A null route is handled like a known destination, so showPrice decides.
            if (routeInfo != null && routeInfo.destinationUnknown == true) {
                return bookingSetting.showPriceForDestinationUnknown;
            } else {
                return bookingSetting.showPrice;
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
