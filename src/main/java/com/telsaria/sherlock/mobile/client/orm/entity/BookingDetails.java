/*
 * Maps one booking in the BOOKING_DETAILS table. It ties together status, date, payment choices,
 * driver, prices, route and customer type, plus lists of stops, passengers, references and special
 * instructions kept in child tables. Single linked records sit in foreign columns that hold row
 * ids. Child rows point back through their BOOKING_DETAILS_ID column and are loaded eagerly with
 * the booking. A version number backs VersionedEntity, and a set of string flags is stored as one
 * joined string through getFlags and setFlags.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.Cascade;
import com.telsaria.china.orm.VersionedEntity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@DatabaseTable(tableName = BookingDetails.TABLE_NAME)
public class BookingDetails extends BaseCustomerEntity implements VersionedEntity {

    public static final String FLAGS_COLLECTION_SEPARATOR = ";";

    public static final String TABLE_NAME = "BOOKING_DETAILS";
    public static final String ACCOUNT_COLUMN = "ACCOUNT";
    public static final String CANCELLABLE_COLUMN = "CANCELLABLE";
    public static final String AMENDABLE_COLUMN = "AMENDABLE";
    public static final String SHAREABLE_COLUMN = "SHAREABLE";
    public static final String NUMBER_COLUMN = "NUMBER";
    public static final String RATE_COLUMN = "RATE";
    public static final String STATUS_COLUMN = "STATUS";
    public static final String FLAGS_COLUMN = "FLAGS";
    public static final String CONTACT_ID_COLUMN = "CONTACT_ID";
    public static final String PRICE_ID_COLUMN = "PRICE_ID";
    public static final String DRIVER_ID_COLUMN = "DRIVER_ID";
    public static final String CREDIT_CARD_ID_COLUMN = "CREDIT_CARD_ID";
    public static final String PAY_PAL_ACCOUNT_ID_COLUMN = "PAY_PAL_ACCOUNT_ID";
    public static final String LOYALTY_CARD_ID_COLUMN = "LOYALTY_CARD_ID";
    public static final String JOB_DATE_COLUMN = "JOB_DATE";
    public static final String NOTES_COLUMN = "NOTES";
    public static final String ASAP_COLUMN = "ASAP";
    public static final String SMALL_BAGS_NUMBER_COLUMN = "SMALL_BAGS_NUMBER";
    public static final String BIG_BAGS_NUMBER_COLUMN = "BIG_BAGS_NUMBER";
    public static final String FAVOURITE_COLUMN = "FAVOURITE";
    public static final String FAVOURITE_NAME_COLUMN = "FAVOURITE_NAME";
    public static final String PAYMENT_TYPE_ID_COLUMN = "PAYMENT_TYPE_ID";
    public static final String VOUCHER_ID_COLUMN = "VOUCHER_ID";
    public static final String SERVICE_ID_COLUMN = "SERVICE_ID";
    public static final String PROMO_CODE_ID_COLUMN = "PROMO_CODE_ID";
    public static final String EXT_PRICE_ID_COLUMN = "EXT_PRICE_ID";
    public static final String RATE_SKIPPED_COLUMN = "RATE_SKIPPED";
    public static final String NUMBER_OF_PASSENGERS_COLUMN = "NUMBER_OF_PASSENGERS";
    public static final String ROUTE_INFO_ID_COLUMN = "ROUTE_INFO_ID";

    // version support
    @DatabaseField(canBeNull = false, columnName = "VERSION") public int version;
    /**
     * Returns the persisted VERSION value; as an int it is 0 on a new object, and the column is
     * declared non-null.
     */
    @Override public int getVersion() { return version; }

    @DatabaseField(columnName = STATUS_COLUMN) public BookingStatus status;
    @DatabaseField(columnName = JOB_DATE_COLUMN) public Date date;

    @DatabaseField(columnName = NUMBER_COLUMN) public String number;
    @DatabaseField(columnName = ACCOUNT_COLUMN) public String account;
    @Cascade @DatabaseField(columnName = CONTACT_ID_COLUMN, foreign = true) public Contact contact;
    @Cascade @DatabaseField(columnName = CREDIT_CARD_ID_COLUMN, foreign = true) public ShortCreditCard creditCard;
    @Cascade @DatabaseField(columnName = LOYALTY_CARD_ID_COLUMN, foreign = true) public LoyaltyCard loyaltyCard;
    @Cascade @DatabaseField(columnName = PAY_PAL_ACCOUNT_ID_COLUMN, foreign = true) public PayPalAccount payPalAccount;
    /**
     * price and extPrice both point at Price rows, each through its own column.
     */
    @Cascade @DatabaseField(columnName = PRICE_ID_COLUMN, foreign = true) public Price price;
    @Cascade @DatabaseField(columnName = DRIVER_ID_COLUMN, foreign = true) public Driver driver;
    @DatabaseField(columnName = RATE_COLUMN) public Integer rate;
    @DatabaseField(columnName = RATE_SKIPPED_COLUMN) public Boolean rateSkipped;

    // flags are persisted as a separator-joined string
    @DatabaseField(columnName = FLAGS_COLUMN) private String flagsString;
    /**
     * eager = true: ORMLite loads the Reference rows whose BOOKING_DETAILS_ID matches this booking
     * when the booking itself is queried.
     */
    @ForeignCollectionField(columnName = "BOOKING_DETAILS_ID", eager = true) public Collection<Reference> references;
    @DatabaseField(columnName = NOTES_COLUMN) public String notes;
    @DatabaseField(columnName = ASAP_COLUMN) public Boolean asap;

    /**
     * Child Stop rows are read in ascending order of their ORDER column.
     */
    @ForeignCollectionField(columnName = "BOOKING_DETAILS_ID", eager = true, orderColumnName = "ORDER")
    public Collection<Stop> stops;

    @DatabaseField(columnName = SMALL_BAGS_NUMBER_COLUMN) public Integer smallBagsNumber;
    @DatabaseField(columnName = BIG_BAGS_NUMBER_COLUMN) public Integer bigBagsNumber;
    @DatabaseField(columnName = NUMBER_OF_PASSENGERS_COLUMN) public Integer numberOfPassengers;
    /**
     * Passengers are Contact rows whose BOOKING_DETAILS_ID is this booking, apart from the contact
     * held through CONTACT_ID.
     */
    @ForeignCollectionField(columnName = "BOOKING_DETAILS_ID", eager = true) public Collection<Contact> passengers;
    /**
     * Primitive boolean with a column default of false, so a row with no stored value reads as
     * false rather than null.
     */
    @DatabaseField(columnName = FAVOURITE_COLUMN, defaultValue = "false") public boolean favourite;
    @DatabaseField(columnName = FAVOURITE_NAME_COLUMN) public String favouriteName;
    @Cascade @DatabaseField(columnName = PAYMENT_TYPE_ID_COLUMN, foreign = true) public PaymentType paymentType;
    @Cascade @DatabaseField(columnName = VOUCHER_ID_COLUMN, foreign = true) public Voucher voucher;
    @Cascade @DatabaseField(columnName = SERVICE_ID_COLUMN, foreign = true) public JobService service;
    @DatabaseField(columnName = CANCELLABLE_COLUMN) public Boolean cancellable;
    @DatabaseField(columnName = AMENDABLE_COLUMN) public Boolean amendable;
    @DatabaseField(columnName = SHAREABLE_COLUMN) public Boolean shareable;
    @Cascade @DatabaseField(columnName = PROMO_CODE_ID_COLUMN, foreign = true) public PromoCode promoCode;
    @Cascade @DatabaseField(columnName = EXT_PRICE_ID_COLUMN, foreign = true) public Price extPrice;
    @Cascade @DatabaseField(columnName = ROUTE_INFO_ID_COLUMN, foreign = true) public RouteInfo routeInfo;
    @ForeignCollectionField(columnName = "BOOKING_DETAILS_ID", eager = true) public Collection<SpecialInstruction> instructions;
    /**
     * Neither hidden nor flags is annotated, so neither is persisted; getFlags and setFlags work
     * on flagsString, not on this flags field.
     */
    public boolean hidden;
    public Set<String> flags;


    /**
     * Returns the loaded stops collection itself viewed as a List, so no copy is made and the
     * order follows the ORDER column.
     */
    @SuppressWarnings("unchecked")
    public List<Stop> getStops() {
        return (List<Stop>) stops;
    }

    public Set<String> getFlags() {
        // Each call builds a new set from flagsString, so changes to the returned set are not
        // stored until the set is passed to setFlags. A blank string gives an empty set. "a;b;"
        // splits to {a, b} because String.split drops trailing empty strings, and "a;a" collapses
        // to {a}.
        if (StringUtils.isBlank(flagsString))
            return new HashSet<String>();
        else
            return new HashSet<String>(Arrays.asList(flagsString.split(FLAGS_COLLECTION_SEPARATOR)));
    }

    public void setFlags(Set<String> flags) {
        // Every flag is followed by the separator, so {a, b} becomes "a;b;" in the set's iteration
        // order, and an empty set becomes "". A null set throws NullPointerException, and a flag
        // containing ';' comes back from getFlags as two flags.
        StringBuilder sb = new StringBuilder();
        for (String flag : flags) {
            sb.append(flag);
            sb.append(FLAGS_COLLECTION_SEPARATOR);
        }
        flagsString = sb.toString();
    }
}
