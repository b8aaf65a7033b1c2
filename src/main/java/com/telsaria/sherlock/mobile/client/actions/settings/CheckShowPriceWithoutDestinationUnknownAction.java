/*
 * Returns the SHOW_PRICE flag stored for one customer type, ignoring any route. It loads just that
 * column from the matching booking settings row. A missing row gives false, and SQL errors are
 * rethrown as RuntimeException.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class CheckShowPriceWithoutDestinationUnknownAction extends Action<Boolean> {
    /**
     * Assigned by CheckShowPriceWithoutDestinationUnknownAction_Metacode.inject; execute needs it
     * set first.
     */
    protected DbManager dbManager;

    private CustomerType customerType;

    public CheckShowPriceWithoutDestinationUnknownAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected Boolean execute() {
        try {
            QueryBuilder<BookingSettings, UUID> querybuilder = dbManager.getDao(BookingSettings.class).queryBuilder();
            querybuilder
                    .selectColumns(
                            "SHOW_PRICE");
            querybuilder.where()
                    .eq("CUSTOMER_TYPE", customerType);
            BookingSettings bookingSetting = querybuilder.queryForFirst();
            // No stored settings for this type means the price stays hidden.
            if (bookingSetting == null) {
                return false;
            }
            return bookingSetting.showPrice;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

}
