/*
 * Reads the available vouchers for a customer type from the local database. The list is ordered by
 * expiration date so the soonest-expiring voucher comes first. Any SQLException is rethrown
 * wrapped in a RuntimeException.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class GetAvailableVouchersAction extends Action<List<Voucher>> {

    /**
     * Filled by the generated injector from the app scope and must be set before execute runs.
     */
    protected DbManager dbManager;

    private CustomerType customerType;

    public GetAvailableVouchersAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected List<Voucher> execute() {
        try{
            QueryBuilder queryBuilder = dbManager.getDao(Voucher.class).queryBuilder();
            queryBuilder.where().eq("CUSTOMER_TYPE", customerType).and().eq("AVAILABLE", true);
            // Passing true to orderBy sorts ascending, so earlier EXPIRATION_DATE values come
            // first.
            queryBuilder.orderBy("EXPIRATION_DATE", true);
            return queryBuilder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
