/*
 * Request body describing a job: its time, contact and passengers, luggage counts, stops, service,
 * price and payment, any card, voucher or promo code, route, references, instructions and notes.
 * It extends BaseJobRequest and embeds ORM entity objects directly, so their fields become part of
 * the serialized body.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo;

import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.BaseJobRequest;

import java.util.Date;
import java.util.List;

public class JobRequest extends BaseJobRequest {

    public Date date;
    /**
     * asap is primitive, so it is false when unset, while the Integer counts below are boxed and
     * may be null.
     */
    public boolean asap;
    public Contact contact;
    /**
     * passengers is kept apart from numberOfPassengers, and nothing here keeps the two consistent.
     */
    public List<Contact> passengers;

    public Integer smallBagsNumber;

    public Integer bigBagsNumber;

    public Integer numberOfPassengers;

    public List<Stop> stops;

    public JobService service;

    public Price price;

    public PaymentType paymentType;

    public LoyaltyCard loyaltyCard;

    public Voucher voucher;

    public String promoCode;

    public RouteInfo routeInfo;

    public List<Reference> references;

    public List<SpecialInstruction> instructions;

    public String notes;
}
