/*
 * Defines the client's local SQLite schema as a fixed list of entity classes, and says how that
 * schema is built and rebuilt. onCreate makes one table per listed class. onUpgrade drops every
 * listed table, calls onCreate to build them again, then clears the stored last-update dates of
 * the synced lists. The same ENTITIES array drives both paths, so creation and teardown always
 * cover the same set of tables.
 */
package com.telsaria.sherlock.mobile.client.orm;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.BaseEntity;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.CapacityRequirementsSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.DeliveryDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Driver;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AddressesRestrictions;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.AirportStopSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ArrivalPickupDelaySettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.JobOfferSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ShipTerminalStopSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.TrainStopSettings;

import java.sql.SQLException;

/**
 * The client's local database: a cache of what the server sent (addresses, bookings, services,
 * payment means and settings), one table per entity.
 */
public class ClientDbManager extends DbManager {

    /**
     * Used by onCreate and onUpgrade but never assigned in this class, so it has to be set from
     * outside before either runs.
     */
    protected Logger logger;

    /**
     * Every table the database holds. onCreate and onUpgrade touch only the classes listed here,
     * so a new entity needs an entry, and existing installs only get its table through the rebuild
     * in onUpgrade. Raw Class is used because the entries have different type parameters, which is
     * why the casts below are unchecked.
     */
    private static final Class[] ENTITIES = {
            Address.class, FavouriteAddress.class, RecentAddress.class, AddressesRestrictions.class, SpecialPlaceType.class,
            BookingDetails.class, Stop.class, Contact.class, ArrivalDetails.class, Airline.class, DeliveryDetails.class,
            Driver.class, Price.class, PriceField.class, PriceDetails.class, RouteInfo.class, Reference.class,
            SpecialInstruction.class, PromoCode.class,
            JobService.class, RouteSettings.class, CapacityRequirementsSettings.class, PaymentType.class,
            ShortCreditCard.class, LoyaltyCard.class, Voucher.class, PayPalAccount.class, FileDescriptor.class,
            SystemSettings.class, AirportStopSettings.class, TrainStopSettings.class, ShipTerminalStopSettings.class,
            BookingSettings.class, CreditCardSettings.class, DiscountSettings.class, JobOfferSettings.class,
            ProfileSettings.class, ArrivalPickupDelaySettings.class
    };

    public ClientDbManager(String dbName, int dbVersion) {
        super(dbName, dbVersion);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        logger.i("create database %s, version %d", databaseName, databaseVersion);
        for (Class entity : ENTITIES) {
            // Tables are created in array order, with each entry cast to the BaseEntity shape that
            // createTable takes.
            createTable(connectionSource, (Class<? extends BaseEntity<?>>) entity);
        }
    }

    /**
     * The database only caches server data, so an old schema is dropped and built again; the
     * sync dates go too, so the next loads bring the data back in full.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        logger.i("upgrade database from version %d to %d", oldVersion, newVersion);
        try {
            for (Class entity : ENTITIES) {
                // ignoreErrors is true, so a table that is absent from the old schema is skipped
                // instead of ending the loop.
                TableUtils.dropTable(connectionSource, getMetaEntityClass(entity), true);
            }
        } catch (SQLException e) {
            // Any other SQL failure stops the upgrade here, before onCreate, and surfaces
            // unchecked because onUpgrade cannot declare SQLException.
            throw new RuntimeException(e);
        }
        // Reusing onCreate means a fresh install and an upgrade end with the same tables.
        onCreate(database, connectionSource);

        // Each key is one list's sync date. Bookings and favourite addresses are split by retail
        // and corporate, and the place lists have one key each. All are removed in a single edit,
        // so a new synced list with its own date key needs that key added here too.
        prefs.edit()
                .remove("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE")
                .remove("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE")
                .remove("RETAIL_FAVOURITE_ADDRESS_LAST_UPDATE_DATE")
                .remove("CORPORATE_FAVOURITE_ADDRESS_LAST_UPDATE_DATE")
                .remove("SPECIAL_PLACE_LAST_UPDATE_DATE")
                .remove("TRAIN_STATION_LAST_UPDATE_DATE")
                .remove("AIRPORT_LAST_UPDATE_DATE")
                .remove("SHIP_TERMINAL_LAST_UPDATE_DATE")
                .apply();
    }
}
