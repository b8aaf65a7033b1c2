/*
 * Holds the editable state of one booking while it is created or changed. That state covers
 * timing, service, route, contact, passengers, bag counts, payment and prices, plus an ordered
 * stop list whose first entry is the pickup. One constructor starts a fresh ASAP booking; the
 * other seeds the state from stored BookingDetails as an amend or as a repeat, reversed for a
 * return. Helpers read the pickup, test the service's capacity rules against the stops, and clear
 * or copy delivery data across stops. deepClone copies the whole object through an in-memory
 * serialization round trip.
 */
package com.telsaria.sherlock.mobile.client.app;

import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.CapacityRequirementsSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

/**
 * Every object reachable from these fields must be Serializable too, or deepClone returns null.
 */
public class JobContext implements Serializable {

    //job
    public UUID id;
    public UUID requestId;
    public BookingStatus status;
    public BookingOperationType operationType;
    /**
     * When true there is no fixed date; the amend path drops date whenever this is true.
     */
    public Boolean asap;
    public Date date;
    public JobService service;
    public RouteInfo routeInfo;

    //job details
    public Contact contact;
    public Integer delay;
    public Voucher voucher;
    public PromoCode promoCode;
    public ArrayList<Reference> references;
    public LoyaltyCard loyaltyCard;
    public String notes;
    public Integer bigBagsNumber;
    public Integer smallBagsNumber;
    public Integer numberOfPassengers;

    //payment
    public PaymentType paymentTypePojo;
    public PayPalAccount payPalAccount;
    public CreditCardDto creditCard;

    public ArrayList<Contact> passengers;
    public ArrayList<SpecialInstruction> instructions;
    public ArrayList<Stop> stops;

    public Price price;
    public Price extPrice;

    /**
     * New booking defaults are a random id, status NEW, operation CREATE, ASAP, one passenger and
     * zero big and small bags. stops and passengers start empty but non-null, while references and
     * instructions stay null.
     */
    public JobContext() {
        id = UUID.randomUUID();

        stops = new ArrayList<>();

        status = BookingStatus.NEW;

        operationType = BookingOperationType.CREATE;

        routeInfo = new RouteInfo();

        passengers = new ArrayList<>();

        asap = true;

        numberOfPassengers = 1;
        bigBagsNumber = smallBagsNumber = 0;
    }

    public JobContext(BookingDetails bookingDetails, BookingOperationType operationType) {
        // Reuses the stored booking's id instead of drawing a random one.
        id = bookingDetails.id;
        // The stops are copied into a new list, so reordering it leaves bookingDetails' list as it
        // was; the Stop objects themselves are the same ones.
        stops = new ArrayList<>(bookingDetails.getStops());
        if (operationType == BookingOperationType.RETURN) {
            // A return runs the route backwards: stops A, B, C become C, B, A, making the old
            // destination the new pickup.
            Collections.reverse(stops);
        }
        status = BookingStatus.NEW;

        // Only AMEND is kept; every other type, RETURN included, is recorded as REPEAT, so the
        // reversal above is the only mark of a return.
        this.operationType = operationType == BookingOperationType.AMEND ? BookingOperationType.AMEND : BookingOperationType.REPEAT;

        service = bookingDetails.service;

        routeInfo = bookingDetails.routeInfo;

        paymentTypePojo = bookingDetails.paymentType;

        payPalAccount = bookingDetails.payPalAccount;

        passengers = new ArrayList<>();

        smallBagsNumber = 0;
        bigBagsNumber = 0;

        // Example: three stored passengers give 3 and an empty list gives 1; an amend may later
        // replace this with the stored numberOfPassengers.
        numberOfPassengers = ArrayUtils.isNotEmpty(bookingDetails.passengers) ? bookingDetails.passengers.size() : 1;

        // The contact falls back in order: the stored contact, then the first stored passenger,
        // then the profile contact for the booking's customer type.
        if (bookingDetails.contact != null) {
            contact = bookingDetails.contact;
        } else if (ArrayUtils.isNotEmpty(bookingDetails.passengers)) {
            contact = bookingDetails.passengers.iterator().next();
        } else {
            contact = ProfileUtils.getContactByCustomerType(bookingDetails.customerType);
        }

        if (this.operationType == BookingOperationType.AMEND) {
            // asap is unboxed here, so an amend needs a non-null stored value; a fixed date is
            // kept only when asap is false.
            asap = bookingDetails.asap;
            date = !asap ? bookingDetails.date : null;

            loyaltyCard = bookingDetails.loyaltyCard;
            voucher = bookingDetails.voucher;
            promoCode = bookingDetails.promoCode;

            // A null stored bag count keeps the zero set above.
            if (bookingDetails.smallBagsNumber != null) {
                smallBagsNumber = bookingDetails.smallBagsNumber;
            }

            if (bookingDetails.bigBagsNumber != null) {
                bigBagsNumber = bookingDetails.bigBagsNumber;
            }

            notes = bookingDetails.notes;

            if (bookingDetails.creditCard != null) {
                creditCard = new CreditCardDto(bookingDetails.creditCard);
            }

            // A stored count that is null, 0 or negative is ignored, and the count from the
            // passenger list stays.
            if (bookingDetails.numberOfPassengers != null && bookingDetails.numberOfPassengers > 0) {
                numberOfPassengers = bookingDetails.numberOfPassengers;
            }

        } else {
            // Repeats and returns start ASAP with no date and drop the pickup's arrivalDetails;
            // the check reads stops.get(0), so this path needs at least one stop.
            asap = true;
            if (isArrivalDetailsExist()) {
                stops.get(0).arrivalDetails = null;
            }
        }

        // instructions and references stay null unless the stored lists have entries, whereas
        // passengers is always a list.
        if (ArrayUtils.isNotEmpty(bookingDetails.instructions)) {
            instructions = new ArrayList<>(bookingDetails.instructions);
        }

        if (ArrayUtils.isNotEmpty(bookingDetails.passengers)) {
            passengers.addAll(bookingDetails.passengers);
        }


        if (ArrayUtils.isNotEmpty(bookingDetails.references)) {
            references = new ArrayList<>(bookingDetails.references);
        }
    }

    public boolean isArrivalDetailsExist() {
        // Throws IndexOutOfBoundsException when there are no stops.
        return stops.get(0).arrivalDetails != null;
    }

    /**
     * Returns true at the first stop whose address is an airport, train station or ship terminal
     * with the matching requiredFor flag set. It returns false with no capacity settings or no
     * stops, and service must be non-null whenever there are stops.
     */
    public boolean isServiceCapacityRequired() {
        for (Stop stop : stops) {
            CapacityRequirementsSettings capacityRequirementsSettings = service.capacityRequirementsSettings;

            if (capacityRequirementsSettings != null
                    && ((JobHelper.isAirportAddress(stop.address) && capacityRequirementsSettings.requiredForAirports)
                    || (JobHelper.isTrainStationAddress(stop.address) && capacityRequirementsSettings.requiredForTrains)
                    || (JobHelper.isShipTerminalAddress(stop.address) && capacityRequirementsSettings.requiredForShips))) {
                return true;
            }
        }

        return false;
    }

    public Address getPickupAddress() {
        // The first stop is the pickup; an empty stop list throws here.
        return stops.get(0).address;
    }

    public void clearDeliveryData() {
        // Clears the same five per-stop fields that applyDeliveryData copies.
        for (Stop pickup : stops) {
            pickup.contact = null;
            pickup.notes = null;
            pickup.deliveryDetails = null;
            pickup.operationType = null;
            pickup.paymentAddress = null;
        }
    }

    public void applyDeliveryData(ArrayList<Stop> delivery) {
        // Copies only when the counts match; for example, 3 stops and 2 delivery entries leave
        // every stop unchanged.
        if (stops.size() == delivery.size()) {
            for (int i = 0; i < delivery.size(); i++) {
                stops.get(i).contact = delivery.get(i).contact;
                stops.get(i).notes = delivery.get(i).notes;
                stops.get(i).paymentAddress = delivery.get(i).paymentAddress;

                stops.get(i).deliveryDetails = delivery.get(i).deliveryDetails;
                stops.get(i).operationType = delivery.get(i).operationType;
            }
        }
    }


    /**
     * Writes this object to a byte array and reads it back, so the copy shares no mutable objects
     * with the original. Any I/O or class-lookup failure returns null, so callers must handle
     * null.
     */
    public JobContext deepClone() {
        JobContext result;
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            result = (JobContext) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }

        return result;
    }
}
