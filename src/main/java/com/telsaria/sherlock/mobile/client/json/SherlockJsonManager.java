/*
 * Builds the Gson configurations for the client. getBaseGsonBuilder extends the parent's builder
 * with a Date adapter and a serialization exclusion strategy; getGsonBuilder adds the per-entity
 * adapters on top, and getBaseGsonBuilderWithoutBookingDetails adds the same ones except the
 * BookingDetails deserializer. The entity adapters do their own field work through the base
 * builder, which is what keeps them from invoking themselves.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.GsonBuilder;
import com.telsaria.china.json.GsonJsonManager;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.ShortCreditCard;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;

import java.util.Date;

public class SherlockJsonManager extends GsonJsonManager {
    @Override
    public GsonBuilder getGsonBuilder() {
        // Registers onto the builder getBaseGsonBuilder returns; every adapter here is the single
        // instance from its getInstance.
        GsonBuilder builder = getBaseGsonBuilder();
        builder.registerTypeAdapter(JobService.class, ServiceTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(ShortCreditCard.class, ShortCreditCardTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(LoyaltyCard.class, LoyaltyCardTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(Voucher.class, VoucherTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(Airline.class, AirlineTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(Reference.class, ReferenceTypeJsonAdapter.getInstance());
        // A hierarchy adapter, so it also handles subclasses of BookingDetails, not only the exact
        // class.
        builder.registerTypeHierarchyAdapter(BookingDetails.class, createBookingDetailsTypeDeserializer());
        builder.registerTypeAdapter(PayPalAccount.class, PayPalAccountTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(DeliveryStatus.class, DeliveryStatusTypeJsonAdapter.getInstance());
        return builder;
    }

    /**
     * The PayPalAccount, Reference, JobService, ShortCreditCard and Voucher adapters use this
     * builder for their own field conversion, so anything added here affects them as well.
     */
    public GsonBuilder getBaseGsonBuilder() {
        GsonBuilder builder = super.getGsonBuilder();
        builder.registerTypeAdapter(Date.class, DateTypeJsonAdapter.getInstance());
        // The exclusion strategy applies only when writing JSON, not when reading it.
        builder.addSerializationExclusionStrategy(createSerializationExclusionStrategy());
        return builder;
    }

    /**
     * Same registrations as getGsonBuilder minus the BookingDetails hierarchy deserializer, so
     * BookingDetails types fall back to the base builder's handling.
     */
    public GsonBuilder getBaseGsonBuilderWithoutBookingDetails(){
        GsonBuilder builder = getBaseGsonBuilder();
        builder.registerTypeAdapter(JobService.class, ServiceTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(ShortCreditCard.class, ShortCreditCardTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(LoyaltyCard.class, LoyaltyCardTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(Voucher.class, VoucherTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(Airline.class, AirlineTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(Reference.class, ReferenceTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(PayPalAccount.class, PayPalAccountTypeJsonAdapter.getInstance());
        builder.registerTypeAdapter(DeliveryStatus.class, DeliveryStatusTypeJsonAdapter.getInstance());
        return builder;
    }

    /**
     * Protected factory hooks: a subclass can return a different deserializer or exclusion
     * strategy without copying the registration code.
     */
    protected BookingDetailsTypeDeserializer createBookingDetailsTypeDeserializer() {
        return BookingDetailsTypeDeserializer.getInstance();
    }

    /**
     * Each builder gets its own new strategy object.
     */
    protected ClientSerializationExclusionStrategy createSerializationExclusionStrategy() {
        return new ClientSerializationExclusionStrategy();
    }
}
