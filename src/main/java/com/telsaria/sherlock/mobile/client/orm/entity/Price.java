/*
 * Maps a stored price as a row in PRICE that points to four PriceField rows (gross, net, tax
 * total, discount) through id columns, and owns a list of PriceDetails rows that point back to it
 * through their PRICE_ID column. Reading a Price loads the details list at the same time.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = Price.TABLE_NAME)
public class Price extends UuidEntity {
    public static final String TABLE_NAME = "PRICE";

    public static final String GROSS_PRICE_FIELD_ID_COLUMN = "GROSS_PRICE_FIELD_ID";
    public static final String NET_PRICE_FIELD_ID_COLUMN = "NET_PRICE_FIELD_ID";
    public static final String TAX_TOTAL_PRICE_FIELD_ID_COLUMN = "TAX_TOTAL_PRICE_FIELD_ID";
    public static final String DISCOUNT_PRICE_FIELD_ID_COLUMN = "DISCOUNT_PRICE_FIELD_ID";

    public static final String PREFIX_COLUMN = "PREFIX";

    /**
     * foreign = true keeps only the referenced PriceField's id in GROSS_PRICE_FIELD_ID. With no
     * auto-refresh set, a loaded Price holds a PriceField with just its id filled, and the same
     * holds for the other three.
     */
    @Cascade
    @DatabaseField(columnName = GROSS_PRICE_FIELD_ID_COLUMN, foreign = true)
    public PriceField gross;

    @Cascade
    @DatabaseField(columnName = NET_PRICE_FIELD_ID_COLUMN, foreign = true)
    public PriceField net;

    @Cascade
    @DatabaseField(columnName = TAX_TOTAL_PRICE_FIELD_ID_COLUMN, foreign = true)
    public PriceField taxTotal;

    @Cascade
    @DatabaseField(columnName = DISCOUNT_PRICE_FIELD_ID_COLUMN, foreign = true)
    public PriceField discount;

    /**
     * The column named here lives on the PriceDetails side. eager = true makes ORMLite fetch every
     * PriceDetails whose PRICE_ID equals this Price's id when the Price is read.
     */
    @ForeignCollectionField(columnName = PriceDetails.PRICE_ID_COLUMN, eager = true)
    public Collection<PriceDetails> priceDetails;

    @DatabaseField(columnName = PREFIX_COLUMN)
    public String prefix;
}
