/*
 * Turns a booking JSON object into a linked BookingDetails graph. A base Gson parses the whole
 * tree, then genarateId is called on nested entities, and child rows (passengers, instructions,
 * references, stops and price details) get a link back to their parent. The instance is a
 * singleton made through a statically injected provider and then given its jsonManager by
 * MetaHelper.inject. Both price and extPrice go through the same priceTypeDeserialize helper.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.app.utils.SupermarketBookingUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;

import java.lang.reflect.Type;
import java.util.List;

import org.brooth.jeta.Provider;

public class BookingDetailsTypeDeserializer implements JsonDeserializer<BookingDetails> {

    private static volatile BookingDetailsTypeDeserializer instance;

    protected JsonManager jsonManager;

    /**
     * Set by the static initializer's MetaHelper.injectStatic call, which runs before getInstance
     * can be reached.
     */
    protected static Provider<BookingDetailsTypeDeserializer> provider;

    protected BookingDetails bookingDetails;

    static {
        MetaHelper.injectStatic(BookingDetailsTypeDeserializer.class);
    }

    public BookingDetailsTypeDeserializer() {
    }

    public static BookingDetailsTypeDeserializer getInstance() {
        if (instance == null) {
            synchronized (BookingDetailsTypeDeserializer.class) {
                if (instance == null) {
                    // The provider supplies the object; instance fields such as jsonManager still
                    // need MetaHelper.inject before the object is published.
                    BookingDetailsTypeDeserializer created = provider.get();
                    MetaHelper.inject(created);
                    instance = created;
                }
            }
        }
        return instance;
    }

    @Override
    public BookingDetails deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Parses with a Gson built fresh from getBaseGsonBuilderWithoutBookingDetails, then fixes
        // up the result in place.
        BookingDetails details = ((SherlockJsonManager) jsonManager).getBaseGsonBuilderWithoutBookingDetails().create().fromJson(json, BookingDetails.class);

        // driver, promoCode and contact are optional and checked for null; paymentType and
        // routeInfo are dereferenced directly, so the JSON has to supply them.
        if (details.driver != null) {
            details.driver.genarateId();
        }
        details.paymentType.genarateId();
        if (details.promoCode != null) {
            details.promoCode.genarateId();
        }
        if (details.contact != null) {
            details.contact.genarateId();
        }
        details.routeInfo.genarateId();

        // Back-references are set after parsing. SpecialInstruction and Contact entries also get
        // genarateId, while Reference entries only get the link.
        if (ArrayUtils.isNotEmpty(details.passengers)) {
            for (Contact passenger : details.passengers) {
                passenger.genarateId();
                passenger.bookingDetails = details;
            }
        }

        if (ArrayUtils.isNotEmpty(details.instructions)) {
            for (SpecialInstruction instruction : details.instructions) {
                instruction.genarateId();
                instruction.bookingDetails = details;
            }
        }

        if (ArrayUtils.isNotEmpty(details.references)) {
            for (Reference reference : details.references) {
                reference.bookingDetails = details;
            }
        }

        // order is the stop's index in getStops(), so stops A, B and C get 0, 1 and 2. address has
        // no null check, unlike arrivalDetails, contact and deliveryDetails.
        List<Stop> stops = details.getStops();
        for (int i = 0; i < stops.size(); i++) {
            Stop stop = stops.get(i);
            stop.bookingDetails = details;
            stop.order = i;
            if (stop.arrivalDetails != null) {
                stop.arrivalDetails.genarateId();
            }
            if (stop.contact != null) {
                stop.contact.genarateId();
            }
            if (stop.deliveryDetails != null) {
                stop.deliveryDetails.genarateId();
            }
            stop.address.genarateId();
        }

        if (details.price != null) {
            priceTypeDeserialize(details.price);
        }

        if (details.extPrice != null) {
            priceTypeDeserialize(details.extPrice);
        }

        // Passes the parsed flags back through setFlags so that setter's handling is applied;
        // skipped when flags is null or empty.
        if (ArrayUtils.isNotEmpty(details.flags)) {
            details.setFlags(details.flags);
        }

        if (SupermarketBookingUtils.isSupermarketBooking(details)) {
            if (details.driver != null) { // supermarket bookings: don't use driver avatar
                details.driver.photoId = null;
            }
        }

        return details;
    }

    /**
     * Calls genarateId on the price and on its net, taxTotal, gross and discount fields, none of
     * which is null-checked, then links each PriceDetails entry back to this price.
     */
    private void priceTypeDeserialize(Price price) {
        price.genarateId();
        price.net.genarateId();
        price.taxTotal.genarateId();
        price.gross.genarateId();
        price.discount.genarateId();

        if (ArrayUtils.isNotEmpty(price.priceDetails)) {
            for (PriceDetails details : price.priceDetails) {
                details.genarateId();
                details.amount.genarateId();
                details.price = price;
            }
        }
    }
}
