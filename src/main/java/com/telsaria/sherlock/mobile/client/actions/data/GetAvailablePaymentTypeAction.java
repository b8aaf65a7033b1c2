/*
 * Reads from the local database, through the injected DbManager, every PaymentType row whose
 * CUSTOMER_TYPE equals the given type and whose AVAILABLE flag is true. Any SQLException is
 * rethrown wrapped in a RuntimeException.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class GetAvailablePaymentTypeAction extends Action<List<PaymentType>> {

    /**
     * Filled by the generated injector from the app scope, so it must be injected before execute
     * dereferences it.
     */
    protected DbManager dbManager;

    private CustomerType customerType;

    public GetAvailablePaymentTypeAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    protected List<PaymentType> execute() {
        try{
            QueryBuilder queryBuilder = dbManager.getDao(PaymentType.class).queryBuilder();
            queryBuilder.where().eq("CUSTOMER_TYPE", customerType).and().eq("AVAILABLE", true);
            return queryBuilder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
