/*
 * Gson exclusion rule that drops named fields according to the type that declares them, while
 * leaving every class itself eligible. Each branch checks whether the field's declaring class is
 * the listed entity or a subtype, and returns true for the fields to exclude. Fields declared in
 * any other class are never skipped.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.telsaria.sherlock.mobile.client.dto.resources.ResourceDto;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Airline;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceField;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;

public class ClientSerializationExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // isAssignableFrom on the declaring class means a rule covers fields declared in that type
        // or its subclasses, but not fields inherited from a superclass outside the list. The
        // first matching branch wins, so a class under two listed types only gets the earlier
        // rule.
        if (JobService.class.isAssignableFrom(f.getDeclaringClass())) {
            // Names are compared exactly and case-sensitively, so renaming one of these fields
            // silently stops it being skipped.
            return f.getName().equals("passengerCount") || f.getName().equals("offerService") || f.getName().equals("routeSettings")
                    || f.getName().equals("serverEntityId") || f.getName().equals("available") || f.getName().equals("tariffDescription")
                    || f.getName().equals("availablePaymentTypesString");
        } else if (SpecialInstruction.class.isAssignableFrom(f.getDeclaringClass())) {
            // bookingDetails here and in Contact, Stop and Reference is the parent link that
            // BookingDetailsTypeDeserializer sets. Excluding it keeps Gson from following the link
            // back into the parent, where it would recurse without end.
            return f.getName().equals("field") || f.getName().equals("bookingDetails") || f.getName().equals("id") || f.getName().equals("selected");
        } else if (Price.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("priceDetails") || f.getName().equals("id");
        } else if (PriceField.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id");
        } else if (Address.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id") || f.getName().equals("addressSearch");
        } else if (RouteInfo.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id");
        } else if (Airline.class.isAssignableFrom(f.getDeclaringClass())) {
            // Both fields that AirlineTypeJsonAdapter moves between are excluded for Airline;
            // LoyaltyCard below drops only serverEntityId and keeps id.
            return f.getName().equals("id") || f.getName().equals("serverEntityId");
        } else if (RouteSettings.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id");
        } else if (Contact.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id") || f.getName().equals("bookingDetails");
        } else if (PaymentType.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id") || f.getName().equals("available");
        } else if (ArrivalDetails.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("id");
        } else if (Stop.class.isAssignableFrom(f.getDeclaringClass())) {
            // order, which BookingDetailsTypeDeserializer derives from list position, is excluded
            // along with id and the parent link.
            return f.getName().equals("id") || f.getName().equals("order") || f.getName().equals("bookingDetails");
        } else if (ResourceDto.class.isAssignableFrom(f.getDeclaringClass())) {
            // ResourceDto is the only type outside the entity package here; its resourceId,
            // resourceName and link are excluded.
            return f.getName().equals("resourceId") || f.getName().equals("resourceName") || f.getName().equals("link");
        } else if (LoyaltyCard.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("serverEntityId") || f.getName().equals("available");
        } else if (Voucher.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("serverEntityId") || f.getName().equals("available");
        } else if (Reference.class.isAssignableFrom(f.getDeclaringClass())) {
            return f.getName().equals("dependOn") || f.getName().equals("tooltip") || f.getName().equals("pattern") || f.getName().equals("defaultOption") ||
                    f.getName().equals("showOptions") || f.getName().equals("mandatory") || f.getName().equals("mustBeInList") ||
                    f.getName().equals("bookingDetails") || f.getName().equals("serverEntityId");
        } else {
            return false;
        }
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
