/*
 * ORMLite entity holding three job-offer timing values, each mapped to the column named by its
 * public constant.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = JobOfferSettings.TABLE_NAME)
public class JobOfferSettings extends UuidEntity {

    public static final String TABLE_NAME = "JOB_OFFER_SETTINGS";
    public static final String JOB_OFFER_REFRESH_PERIOD_COLUMN = "JOB_OFFER_REFRESH_PERIOD";
    public static final String JOB_OFFER_TIMEOUT_COLUMN = "JOB_OFFER_TIMEOUT";
    public static final String JOB_OFFER_DECISION_TIMEOUT_COLUMN = "JOB_OFFER_DECISION_TIMEOUT";

    /**
     * The three fields are boxed Integer, so a column with no stored value reads back as null
     * rather than zero; callers must check for null before unboxing.
     */
    @DatabaseField(columnName = JOB_OFFER_REFRESH_PERIOD_COLUMN)
    public Integer jobOfferRefreshPeriod;

    @DatabaseField(columnName = JOB_OFFER_TIMEOUT_COLUMN)
    public Integer jobOfferTimeout;

    @DatabaseField(columnName = JOB_OFFER_DECISION_TIMEOUT_COLUMN)
    public Integer jobOfferDecisionTimeout;

}
