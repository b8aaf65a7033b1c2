/*
 * Shows a booking's details in views filled from one BookingDetails. updateViews can be called
 * before or after the views are bound: it always stores the details, returns early while
 * timeTextView is still null, and initViews replays it once the views exist. Each section is
 * rebuilt from scratch on every call. Stops are drawn as delivery item views or as from/via/to
 * table rows depending on the service's delivery flag, and discount shows the first of promo code,
 * voucher or loyalty card. Price lines appear only when an action allows prices for this customer
 * type and route, and taps open the base action activity with a fragment tag and the data it
 * needs.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history.item;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.CheckShowPriceAction;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.PriceDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper;
import com.telsaria.sherlock.mobile.client.ui.views.DriverInfoLayout;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.HistoryDeliveryItemView;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

import org.brooth.jeta.Provider;

/**
 * The lower part of the booking screen: date, status, route, service, payment, discount, price
 * lines, driver, rating and the passengers/instructions row that opens the booking options.
 * Details passed before the views are bound are kept and applied in initViews.
 */
public class HistoryMoreDetailsFragment extends ChinaFragment {

    protected Logger logger;
    protected ActionExecutor actionExecutor;
    protected SharedPreferences prefs;
    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    /**
     * Filled by MetaHelper.injectStatic in the static block; newInstance just returns
     * provider.get().
     */
    protected static Provider<HistoryMoreDetailsFragment> provider;

    static {
        MetaHelper.injectStatic(HistoryMoreDetailsFragment.class);
    }

    public static HistoryMoreDetailsFragment newInstance() {
        return provider.get();
    }

    /**
     * Last details given to updateViews; kept so initViews can apply them and the options click
     * can pass them on.
     */
    protected BookingDetails bookingDetails;

    protected TextView timeTextView;
    protected TextView dateTextView;
    protected TextView statusTextView;
    protected TextView waitAndReturnTextView;
    protected TableLayout stopsTableLayout;
    protected LinearLayout deliveryStopsLayout;
    protected TableRow payerTableRow;
    protected TextView payerTextView;
    protected TextView accountTextView;
    protected TextView serviceTextView;
    protected TextView paymentTextView;
    protected LinearLayout discountLayout;
    protected TextView discountTypeTextView;
    protected TextView discountNameTextView;
    protected TextView discountNumberTextView;
    protected TextView discountValueTextView;
    protected LinearLayout priceLayout;
    protected TextView journeyPriceTitleTextView;
    protected TextView pricePrefixTextView;
    protected LinearLayout priceListLayout;
    protected DriverInfoLayout driverInfoLayout;
    protected LinearLayout journeyRateLayout;
    protected ScaleRatingBar journeyRateRatingBar;
    protected LinearLayout additionalInformationLayout;
    protected LinearLayout passengerCountLayout;
    protected TextView passengerCountTextView;
    protected LinearLayout instructionCountLayout;
    protected TextView instructionCountTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__history_more_details, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not retained across configuration changes, so it and its stored details
        // are recreated with the activity.
        setRetainInstance(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The listener reads bookingDetails when tapped, not when set up, so it always passes the
        // latest details given to updateViews.
        additionalInformationLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Additional information click");
                Intent intent = new Intent(getActivity(), baseActionActivityClass);
                intent.putExtra("FRAGMENT_CONTENT_TAG", "HISTORY_ITEM_OPTIONS_FRAGMENT");
                intent.putExtra("BOOKING_HISTORY_ITEM", bookingDetails);
                intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
                startActivity(intent);
            }
        });
        // Applies details that arrived before the views were bound.
        if (bookingDetails != null) {
            updateViews(bookingDetails);
        }
    }

    /**
     * Safe to call before the view exists: the details are kept until initViews.
     */
    public void updateViews(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
        // timeTextView serves as the sign that views are bound; the other view fields are used as
        // if bound together with it.
        if (timeTextView == null) {
            return;
        }

        HistoryViewHelper.updateDateViews(timeTextView, dateTextView, bookingDetails.date);
        HistoryViewHelper.updateStatusView(statusTextView, bookingDetails.status);
        HistoryViewHelper.updateWaitAndReturnView(waitAndReturnTextView, waitAndReturnTextView, bookingDetails);

        updateStopViews(bookingDetails);

        // The account row is hidden when blank; the service text is cleared when there is no
        // service.
        setTextOrHide(accountTextView, bookingDetails.account);
        serviceTextView.setText(bookingDetails.service != null ? bookingDetails.service.caption : null);
        updatePaymentView(bookingDetails);
        updateDiscountView(bookingDetails);
        updatePriceView(bookingDetails);

        // driver
        if (bookingDetails.driver != null) {
            driverInfoLayout.setVisibility(View.VISIBLE);
            // The driver details preference counts as true when it was never written.
            driverInfoLayout.updateInfo(bookingDetails, null, prefs.getBoolean("SHOW_DRIVER_DETAILS", true));
        } else {
            driverInfoLayout.setVisibility(View.GONE);
        }

        // rating
        if (bookingDetails.rate != null) {
            journeyRateLayout.setVisibility(View.VISIBLE);
            journeyRateRatingBar.setRating(bookingDetails.rate);
        } else {
            journeyRateLayout.setVisibility(View.GONE);
        }

        // passengers and special instructions
        int passengerCount = bookingDetails.numberOfPassengers != null ? bookingDetails.numberOfPassengers : 0;
        int instructionCount = bookingDetails.instructions != null ? bookingDetails.instructions.size() : 0;
        // A null passenger count is treated as 0 and a null instruction list as 0, which hides
        // each row while its count text is still set.
        passengerCountLayout.setVisibility(passengerCount > 0 ? View.VISIBLE : View.GONE);
        passengerCountTextView.setText(String.valueOf(passengerCount));
        instructionCountLayout.setVisibility(instructionCount > 0 ? View.VISIBLE : View.GONE);
        instructionCountTextView.setText(String.valueOf(instructionCount));
    }

    private void updateStopViews(BookingDetails bookingDetails) {
        // The list may be null or empty; the containers are cleared and their visibility set
        // before that is checked.
        List<Stop> stops = bookingDetails.getStops();
        // Everything, including the payer row, is cleared first, so repeated calls don't stack
        // rows and the payer row only shows when this call finds a paying stop.
        stopsTableLayout.removeAllViews();
        deliveryStopsLayout.removeAllViews();
        payerTableRow.setVisibility(View.GONE);

        // Delivery only when a service is present and its delivery flag is true; a null flag
        // counts as not delivery.
        boolean delivery = bookingDetails.service != null && BooleanUtils.isTrue(bookingDetails.service.delivery);
        deliveryStopsLayout.setVisibility(delivery ? View.VISIBLE : View.GONE);
        stopsTableLayout.setVisibility(delivery ? View.GONE : View.VISIBLE);
        if (ArrayUtils.isEmpty(stops)) {
            return;
        }

        if (delivery) {
            for (int i = 0; i < stops.size(); i++) {
                final Stop stop = stops.get(i);
                // Each item gets its index and whether it is the last, e.g. 3 stops give last
                // flags false, false, true.
                HistoryDeliveryItemView itemView = new HistoryDeliveryItemView(getContext(), stop, i, i == stops.size() - 1);
                itemView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View view) {
                        logger.d("Delivery stop click");
                        Intent intent = new Intent(getActivity(), baseActionActivityClass);
                        intent.putExtra("FRAGMENT_CONTENT_TAG", "DELIVERY_SIGNATURE_MODAL_FRAGMENT");
                        // stop is final per iteration, so each item's listener sends its own stop.
                        intent.putExtra("DELIVERY_STOP", stop);
                        intent.putExtra("CUSTOMER_TYPE", bookingDetails.customerType);
                        startActivity(intent);
                    }
                });
                deliveryStopsLayout.addView(itemView);
                // the paying stop is named in the payer row
                if (BooleanUtils.isTrue(stop.paymentAddress)) {
                    payerTableRow.setVisibility(View.VISIBLE);
                    // The contact name wins when not blank, otherwise the address is shown; if
                    // several stops are paying, the last one's text stays since each overwrites
                    // it.
                    payerTextView.setText(stop.contact != null && StringUtils.isNotBlank(stop.contact.name)
                            ? (CharSequence) stop.contact.name : new AddressSpannable(getContext(), stop.address));
                }
            }
            // The unknown-destination item is appended after all real stops.
            if (bookingDetails.routeInfo != null && bookingDetails.routeInfo.destinationUnknown) {
                deliveryStopsLayout.addView(new HistoryDeliveryItemView(getContext(), true));
            }
            // Delivery bookings never get table rows or the special route row below.
            return;
        }

        for (int i = 0; i < stops.size(); i++) {
            // The title is chosen by index: first is from, last is to, others via; e.g. 3 stops
            // give from, via, to, and a single stop only gets from because index 0 is checked
            // first.
            int titleId = i == 0 ? R.string.historyMoreDetailsFragment_from
                    : (i == stops.size() - 1 ? R.string.bookingDetailsStopListFragment_to : R.string.historyMoreDetailsFragment_via);
            addStopRow(getString(titleId), new AddressSpannable(getContext(), stops.get(i).address));
        }
        // as directed and destination unknown routes show their own last row
        if (bookingDetails.routeInfo != null && (bookingDetails.routeInfo.asDirected
                || (bookingDetails.routeInfo.destinationUnknown && stops.size() == 1))) {
            // These views exist only so HistoryViewHelper can fill them; only the two texts are
            // used for the row. As directed always adds the row, an unknown destination only with
            // a single stop, e.g. one pickup gives a from row plus this row.
            TextView typeTextView = new TextView(getContext());
            TextView addressTextView = new TextView(getContext());
            ImageView typeImageView = new ImageView(getContext());
            HistoryViewHelper.setSpecialRouteAddressViews(bookingDetails.routeInfo, typeImageView, typeTextView, addressTextView);
            addStopRow(typeTextView.getText(), addressTextView.getText());
        }
    }

    /**
     * Two-column row: the title with right padding from a dimension resource, then the address.
     */
    private void addStopRow(CharSequence title, CharSequence address) {
        TableRow row = new TableRow(getContext());
        TextView titleTextView = new TextView(getContext());
        titleTextView.setText(title);
        titleTextView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.historyMoreDetailsFragment_columnSpacing), 0);
        TextView addressTextView = new TextView(getContext());
        addressTextView.setText(address);
        row.addView(titleTextView);
        row.addView(addressTextView);
        stopsTableLayout.addView(row);
    }

    private void updatePaymentView(BookingDetails bookingDetails) {
        // The payment text is the payment type name followed by the card number, or by the PayPal
        // email when there is no card number; the card wins when both are present.
        String payment = bookingDetails.paymentType != null ? bookingDetails.paymentType.name : null;
        if (bookingDetails.creditCard != null && StringUtils.isNotBlank(bookingDetails.creditCard.number)) {
            payment = payment + " " + bookingDetails.creditCard.number;
        } else if (bookingDetails.payPalAccount != null && StringUtils.isNotBlank(bookingDetails.payPalAccount.email)) {
            payment = payment + " " + bookingDetails.payPalAccount.email;
        }
        paymentTextView.setText(payment);
    }

    private void updateDiscountView(BookingDetails bookingDetails) {
        // Shown first and hidden only when none of the three discounts exist; only the first
        // non-null of promo code, voucher, loyalty card is shown.
        discountLayout.setVisibility(View.VISIBLE);
        if (bookingDetails.promoCode != null) {
            discountTypeTextView.setText(R.string.historyMoreDetailsFragment_promoCode);
            setTextOrHide(discountNameTextView, bookingDetails.promoCode.description);
            discountNumberTextView.setText(bookingDetails.promoCode.number);
            discountValueTextView.setText(bookingDetails.promoCode.discount);
        } else if (bookingDetails.voucher != null) {
            discountTypeTextView.setText(R.string.historyMoreDetailsFragment_voucher);
            // Vouchers show no name, so the name view is cleared and hidden.
            setTextOrHide(discountNameTextView, null);
            discountNumberTextView.setText(bookingDetails.voucher.number);
            discountValueTextView.setText(bookingDetails.voucher.discount);
        } else if (bookingDetails.loyaltyCard != null) {
            discountTypeTextView.setText(R.string.historyMoreDetailsFragment_loyaltyCard);
            setTextOrHide(discountNameTextView, bookingDetails.loyaltyCard.name);
            discountNumberTextView.setText(bookingDetails.loyaltyCard.number);
            discountValueTextView.setText(bookingDetails.loyaltyCard.discount);
        } else {
            discountLayout.setVisibility(View.GONE);
        }
    }

    private void updatePriceView(BookingDetails bookingDetails) {
        // The action runs only when a gross price exists, because of the short-circuit; all three
        // must hold for the price to show.
        boolean showPrice = bookingDetails.price != null && bookingDetails.price.gross != null
                && actionExecutor.execute(new CheckShowPriceAction(bookingDetails.customerType, bookingDetails.routeInfo));
        priceLayout.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        if (!showPrice) {
            return;
        }
        // Only DONE bookings get the journey price title; every other status gets the estimated
        // price title.
        journeyPriceTitleTextView.setText(bookingDetails.status == BookingStatus.DONE
                ? R.string.historyMoreDetailsFragment_journeyPrice : R.string.historyMoreDetailsFragment_estimatedPrice);
        setTextOrHide(pricePrefixTextView, bookingDetails.price.prefix);

        priceListLayout.removeAllViews();
        // Lines are rebuilt on each call; a null amount leaves the value text empty.
        if (bookingDetails.price.priceDetails != null) {
            for (PriceDetails priceDetails : bookingDetails.price.priceDetails) {
                addPriceLine(priceDetails.name, priceDetails.amount != null ? priceDetails.amount.formattedValue : null);
            }
        }
    }

    private void addPriceLine(String name, String value) {
        LinearLayout line = new LinearLayout(getContext());
        TextView nameTextView = new TextView(getContext());
        nameTextView.setText(name);
        TextView valueTextView = new TextView(getContext());
        valueTextView.setText(value);
        // Width 0 with weight 1 makes the name take the free width and pushes the value to the end
        // of the line.
        line.addView(nameTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        line.addView(valueTextView);
        priceListLayout.addView(line);
    }

    /**
     * Null or blank text hides the view, e.g. "  " gives GONE, though the text is still set.
     */
    private static void setTextOrHide(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(StringUtils.isNotBlank(text) ? View.VISIBLE : View.GONE);
    }
}
