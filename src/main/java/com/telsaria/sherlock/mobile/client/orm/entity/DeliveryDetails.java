/*
 * Persists a delivery's status, time and signature URL in DELIVERY_DETAILS, and extracts the
 * signature identifier from that URL.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = DeliveryDetails.TABLE_NAME)
public class DeliveryDetails extends UuidEntity {

    public static final String TABLE_NAME = "DELIVERY_DETAILS";

    public static final String STATUS_COLUMN = "STATUS_COLUMN";
    public static final String DATE_COLUMN = "DATE_COLUMN";
    public static final String SIGNATURE_URL_COLUMN = "SIGNATURE_URL_COLUMN";

    @DatabaseField(columnName = STATUS_COLUMN)
    public DeliveryStatus status;

    @DatabaseField(columnName = DATE_COLUMN)
    public Date date;

    @DatabaseField(columnName = SIGNATURE_URL_COLUMN)
    public String signatureUrl;

    /**
     * Returns the text after the last "/" in signatureUrl, or null when StringUtils.isNotBlank
     * rejects the URL. Example: "files/signatures/abc123" splits into three tokens and yields
     * "abc123". A URL with no "/" is returned whole, and because split drops trailing empty
     * tokens, "a/b/" yields "b".
     */
    public String getSignatureUUID() {
        String signatureId = null;
        if (StringUtils.isNotBlank(signatureUrl)) {
            String[] urlTokens = signatureUrl.split("/");
            signatureId = urlTokens[urlTokens.length-1];
        }
        return signatureId;
    }

}
