/*
 * Stores per-customer booking settings. Plain display flags sit next to foreign references to
 * child settings rows: caller, contact and passenger profile settings, discount, job offer, credit
 * card, arrival pickup delay and address restrictions. Each foreign field stores only the child's
 * id in its own column and is marked @Cascade. With ORMLite's plain foreign = true, a queried
 * BookingSettings has children whose id alone is filled until they are refreshed.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.china.orm.Cascade;
import com.telsaria.sherlock.mobile.client.orm.entity.BaseCustomerEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = BookingSettings.TABLE_NAME)
public class BookingSettings extends BaseCustomerEntity {

    public static final String TABLE_NAME = "BOOKING_SETTINGS";
    public static final String SHOW_PRICE_COLUMN = "SHOW_PRICE";
    public static final String SHOW_PASSENGERS_COLUMN = "SHOW_PASSENGERS";
    public static final String CAN_ENTER_REFERRAL_CODE_COLUMN = "CAN_ENTER_REFERRAL_CODE";
    public static final String CALLER_SETTINGS_ID_COLUMN = "CALLER_SETTINGS_ID";
    public static final String CONTACT_SETTINGS_ID_COLUMN = "CONTACT_SETTINGS_ID";
    public static final String PASSENGER_SETTINGS_ID_COLUMN = "PASSENGER_SETTINGS_ID";
    public static final String DISCOUNT_SETTINGS_ID_COLUMN = "DISCOUNT_SETTINGS_ID";
    public static final String JOB_OFFER_SETTINGS_ID_COLUMN = "JOB_OFFER_SETTINGS_ID";
    public static final String CREDIT_CARD_SETTINGS_ID_COLUMN = "CREDIT_CARD_SETTINGS_ID";
    public static final String SHIP_TERMINAL_PREBOOK_AVAILABLE_COLUMN = "SHIP_TERMINAL_PREBOOK_AVAILABLE";
    public static final String ADDRESSES_RESTRICTIONS_ID_COLUMN = "ADDRESSES_RESTRICTIONS_ID";
    public static final String ARRIVAL_PICKUP_DELAY_SETTINGS_ID_COLUMN = "ARRIVAL_PICKUP_DELAY_SETTINGS_ID";
    public static final String DESTINATION_UNKNOWN_USED_COLUMN = "DESTINATION_UNKNOWN_USED_COLUMN";
    public static final String SHOW_PRICE_DESTINATION_UNKNOWN_COLUMN = "SHOW_PRICE_DESTINATION_UNKNOWN";
    public static final String ETA_DURATION_MINUTES_COLUMN = "ETA_DURATION_MINUTES";


    /**
     * Paired with showPriceForDestinationUnknown, which covers orders without a destination. The
     * two flags are stored and read independently.
     */
    @DatabaseField(columnName = SHOW_PRICE_COLUMN)
    public boolean showPrice;

    @DatabaseField(columnName = SHOW_PRICE_DESTINATION_UNKNOWN_COLUMN)
    public boolean showPriceForDestinationUnknown;

    @DatabaseField(columnName = SHOW_PASSENGERS_COLUMN)
    public boolean showPassengers;

    @DatabaseField(columnName = CAN_ENTER_REFERRAL_CODE_COLUMN)
    public boolean canEnterReferralCode;

    /**
     * callerSettings, contactSettings and passengerSettings share the ProfileSettings type but use
     * separate id columns. Each of the three roles can therefore point to a different row.
     */
    @Cascade
    @DatabaseField(columnName = CALLER_SETTINGS_ID_COLUMN, foreign = true)
    public ProfileSettings callerSettings;

    @Cascade
    @DatabaseField(columnName = CONTACT_SETTINGS_ID_COLUMN, foreign = true)
    public ProfileSettings contactSettings;

    @Cascade
    @DatabaseField(columnName = PASSENGER_SETTINGS_ID_COLUMN, foreign = true)
    public ProfileSettings passengerSettings;

    @Cascade
    @DatabaseField(columnName = DISCOUNT_SETTINGS_ID_COLUMN, foreign = true)
    public DiscountSettings discountSettings;

    @Cascade
    @DatabaseField(columnName = JOB_OFFER_SETTINGS_ID_COLUMN, foreign = true)
    public JobOfferSettings jobOfferSettings;

    @Cascade
    @DatabaseField(columnName = CREDIT_CARD_SETTINGS_ID_COLUMN, foreign = true)
    public CreditCardSettings creditCardSettings;

    /**
     * Links to the airport and train delay values defined in ArrivalPickupDelaySettings. The
     * reference is null when no such row is linked.
     */
    @Cascade
    @DatabaseField(columnName = ARRIVAL_PICKUP_DELAY_SETTINGS_ID_COLUMN, foreign = true)
    public ArrivalPickupDelaySettings arrivalPickupDelaySettings;

    @DatabaseField(columnName = SHIP_TERMINAL_PREBOOK_AVAILABLE_COLUMN)
    public boolean shipTerminalPrebookAvailable;

    /**
     * A null reference means no AddressesRestrictions row is attached. Callers must then check for
     * null before calling isRestricted or anyRestrictions.
     */
    @Cascade
    @DatabaseField(columnName = ADDRESSES_RESTRICTIONS_ID_COLUMN, foreign = true)
    public AddressesRestrictions restrictions;

    /**
     * Defaults to false, so destination-unknown ordering stays off unless a stored value sets it.
     */
    @DatabaseField(columnName = DESTINATION_UNKNOWN_USED_COLUMN)
    public boolean destinationUnknownUsed = false;

    /**
     * Nullable, so a missing ETA duration stays null instead of reading as 0.
     */
    @DatabaseField(columnName = ETA_DURATION_MINUTES_COLUMN)
    public Integer etaDurationMinutes;
}
