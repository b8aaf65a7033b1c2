/*
 * Persists a bookable service in the SERVICE table: caption and descriptions, capacity defaults,
 * flags, and links to route and capacity-requirement settings. Equality and hashing use only the
 * server entity id and customer type, so two copies of the same service match whatever their local
 * ids. Payment-type data sits in two private string columns. Their accessors turn one into a list
 * of codes and the other into a string-to-string map, and both directions of the map need a
 * JsonManager.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.google.common.collect.Maps;
import com.google.gson.reflect.TypeToken;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.orm.Cascade;
import com.telsaria.china.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@DatabaseTable(tableName = JobService.TABLE_NAME)
public class JobService extends BaseCustomerEntity {

    public static final String TABLE_NAME = "SERVICE";

    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String CAPTION_COLUMN = "CAPTION";
    public static final String DESCRIPTION_COLUMN = "DESCRIPTION";
    public static final String SHORT_TARIFF_DESCRIPTION_COLUMN = "SHORT_TARIFF_DESCRIPTION";
    public static final String TARIFF_DESCRIPTION_COLUMN = "TARIFF_DESCRIPTION";
    public static final String PASSENGER_COUNT_COLUMN = "PASSENGER_COUNT";
    public static final String DEFAULT_SMALL_BAGS_COLUMN = "DEFAULT_SMALL_BAGS";
    public static final String DEFAULT_BIG_BAGS_COLUMN = "DEFAULT_BIG_BAGS";
    public static final String DELIVERY_COLUMN = "DELIVERY_COLUMN";
    public static final String OFFER_SERVICE_COLUMN = "OFFER_SERVICE";
    public static final String VEHICLE_MODEL_TYPE_COLUMN = "VEHICLE_MODEL_TYPE";
    public static final String ASAP_ONLY_COLUMN = "ASAP_ONLY";
    public static final String ROUTE_SETTINGS_ID_COLUMN = "ROUTE_SETTINGS_ID";
    public static final String CAPACITY_REQUIREMENTS_SETTINGS_ID_COLUMN = "CAPACITY_REQUIREMENTS_SETTINGS_ID";
    public static final String AVAILABLE_PAYMENT_TYPES_COLUMN = "AVAILABLE_PAYMENT_TYPES";
    public static final String UNAVAILABLE_PAYMENT_TYPES_COLUMN = "UNAVAILABLE_PAYMENT_TYPES";
    public static final String AVAILABLE_COLUMN = "AVAILABLE";

    /**
     * A primitive, so it defaults to false; the Boolean flags below can also hold null.
     */
    @DatabaseField(columnName = AVAILABLE_COLUMN)
    public boolean available;

    @DatabaseField(columnName = OFFER_SERVICE_COLUMN)
    public Boolean offerService;

    @DatabaseField(columnName = ASAP_ONLY_COLUMN)
    public Boolean asapOnly;

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = CAPTION_COLUMN)
    public String caption;

    @DatabaseField(columnName = DESCRIPTION_COLUMN)
    public String description;

    @DatabaseField(columnName = SHORT_TARIFF_DESCRIPTION_COLUMN)
    public String shortTariffDescription;

    @DatabaseField(columnName = TARIFF_DESCRIPTION_COLUMN)
    public String tariffDescription;

    @DatabaseField(columnName = PASSENGER_COUNT_COLUMN)
    public Integer passengerCount;

    @DatabaseField(columnName = DEFAULT_SMALL_BAGS_COLUMN)
    public Integer defaultSmallBags;

    @DatabaseField(columnName = DEFAULT_BIG_BAGS_COLUMN)
    public Integer defaultBigBags;

    @DatabaseField(columnName = DELIVERY_COLUMN)
    public Boolean delivery;

    @DatabaseField(columnName = VEHICLE_MODEL_TYPE_COLUMN)
    public String vehicleModelType;

    /**
     * Foreign reference, so only the RouteSettings id is kept in this row's column.
     */
    @Cascade
    @DatabaseField(columnName = ROUTE_SETTINGS_ID_COLUMN, foreign = true)
    public RouteSettings routeSettings;

    @Cascade
    @DatabaseField(columnName = CAPACITY_REQUIREMENTS_SETTINGS_ID_COLUMN, foreign = true)
    public CapacityRequirementsSettings capacityRequirementsSettings;

    // available types are persisted as a comma-separated string, unavailable ones as a json-encoded map

    @DatabaseField(columnName = AVAILABLE_PAYMENT_TYPES_COLUMN)
    private String availablePaymentTypesString;

    @DatabaseField(columnName = UNAVAILABLE_PAYMENT_TYPES_COLUMN)
    private String unavailablePaymentTypesString;

    /**
     * Copies the identifying fields and display text from source. Tariff texts, counts, flags,
     * settings and payment-type strings keep the values this object already had.
     */
    public void apply(JobService source) {
        this.id = source.id;
        this.customerType = source.customerType;
        this.serverEntityId = source.serverEntityId;
        this.caption = source.caption;
        this.description = source.description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        JobService that = (JobService) o;

        // Two services are equal when their serverEntityId values are equal or both null, and
        // their customerType values are the same. The local id and every other field are ignored.
        return !(serverEntityId != null ? !serverEntityId.equals(that.serverEntityId) : that.serverEntityId != null)
                && customerType == that.customerType;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals with the multiply-by-31 step, so equal objects
        // always hash alike; when both fields are null the hash is 0.
        int result = 0;
        result = 31 * result + (serverEntityId != null ? serverEntityId.hashCode() : 0);
        result = 31 * result + (customerType != null ? customerType.hashCode() : 0);
        return result;
    }

    /**
     * Splits the stored string on commas. String.split drops trailing empty strings, so the
     * trailing comma the setter writes disappears: "CASH,CARD," gives [CASH, CARD]. Returns a new
     * mutable list, or null when StringUtils.isNotEmpty rejects the stored string.
     */
    public List<String> getAvailablePaymentTypes() {
        if (StringUtils.isNotEmpty(availablePaymentTypesString)) {
            String[] paymentTypeNames = availablePaymentTypesString.split(",");
            return new ArrayList<String>(Arrays.asList(paymentTypeNames));
        }
        return null;
    }

    public void setAvailablePaymentTypes(List<String> availablePaymentTypesList) {
        // Rebuilds the string from scratch and appends a comma after each code. An empty list
        // stores "", which the getter reads back as null; a null list throws NullPointerException
        // in the loop.
        this.availablePaymentTypesString = "";
        for (String paymentTypeCode:availablePaymentTypesList) {
            this.availablePaymentTypesString += paymentTypeCode + ",";
        }
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getUnavailablePaymentTypes(JsonManager jsonManager) {
        // Starts from an empty HashMap, so callers get an empty map rather than null when nothing
        // is stored.
        Map<String, String> retval = Maps.newHashMap();
        if (StringUtils.isNotEmpty(unavailablePaymentTypesString)) {
            // The anonymous TypeToken subclass captures the full Map<String, String> type for the
            // deserializer; the cast of its result is unchecked, which the annotation above
            // suppresses.
            TypeToken<Map<String, String>> stringToStringType = new TypeToken<Map<String, String>>(){};
            retval = (Map<String, String>) jsonManager.deserialize(unavailablePaymentTypesString, stringToStringType.getType());
        }
        return retval;
    }

    public void setUnavailablePaymentTypes(JsonManager jsonManager, Map<String, String> unavailablePaymentTypes) {
        // Replaces the stored JSON with the serialized form of the given map;
        // getUnavailablePaymentTypes reads it back with a JsonManager.
        this.unavailablePaymentTypesString = jsonManager.serialize(unavailablePaymentTypes);
    }

    /**
     * Supplies a JobService to code that should not construct one directly.
     */
    public interface JobServiceMetaFactory {
        JobService getJobService();
    }

}
