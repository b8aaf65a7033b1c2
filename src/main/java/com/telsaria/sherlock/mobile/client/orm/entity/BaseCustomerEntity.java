/*
 * Gives each extending entity's table a CUSTOMER_TYPE column, because ORMLite also maps annotated
 * superclass fields; it has no table itself.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.j256.ormlite.field.DatabaseField;

public abstract class BaseCustomerEntity extends UuidEntity {
    public static final String CUSTOMER_TYPE_COLUMN = "CUSTOMER_TYPE";

    @DatabaseField(columnName = CUSTOMER_TYPE_COLUMN) public CustomerType customerType;
}
