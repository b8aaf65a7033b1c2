/*
 * Binds booking history data onto Android views. It splits a booking date into time and date
 * labels, colours a status badge, shows or hides a wait-and-return or destination-unknown note,
 * fills pickup and drop-off rows, and animates a favourite triangle and star in or out. It also
 * builds one concatenated search string per booking for filtering. All helpers are static, but
 * collectDataToFilter calls through historyViewHelper, which the static initializer asks
 * MetaHelper to inject. That field must therefore be set before any filtering happens.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.SupermarketBookingUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryViewHelper {
    /**
     * Day without padding, abbreviated month name in the default locale, and four-digit year.
     * collectDataToFilter joins this with TIME_FORMAT so the filter text matches what a row
     * displays.
     */
    public static final String DATE_FORMAT = "d MMM yyyy";
    public static final String TIME_FORMAT = "HH:mm";

    /**
     * Assigned only by the static injection below. collectDataToFilter dereferences it, so
     * filtering needs a scope that sets it.
     */
    protected static HistoryViewHelper historyViewHelper;

    static {
        // Runs once at class load. The metacode's injectStatic assigns historyViewHelper only when
        // the scope is a ClientAppScope.
        MetaHelper.injectStatic(HistoryViewHelper.class);
    }

    /**
     * A fresh SimpleDateFormat per call picks up the locale current at call time and avoids
     * sharing a formatter that is not thread-safe.
     */
    public static void updateDateViews(TextView timeTextView, TextView dateTextView, Date date) {
        timeTextView.setText(new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(date));
        dateTextView.setText(new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(date));
    }

    /**
     * The text comes from JobHelper, then background and text colour follow the status. BOOKED,
     * CANCELLED and DONE each have their own style, both waiting states share the pending style,
     * and every other value falls through to the in-progress style. Colours are resolved from the
     * view's own context.
     */
    public static void updateStatusView(TextView statusTextView, BookingStatus status) {
        statusTextView.setText(JobHelper.getBookingStatusDescription(status));
        if (status == BookingStatus.BOOKED) {
            statusTextView.setBackgroundResource(R.drawable.shape__job_status_booked_bg);
            statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.job_item_status_booked_text_color));
        } else if (status == BookingStatus.CANCELLED) {
            statusTextView.setBackgroundResource(R.drawable.shape__job_status_cancelled_bg);
            statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.white_text));
        } else if (status == BookingStatus.DONE) {
            statusTextView.setBackgroundResource(R.drawable.shape__job_status_done_bg);
            statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.white_text));
        } else if (status == BookingStatus.WAITING_FOR_CONFIRMATION || status == BookingStatus.WAITING_FOR_PAYMENT) {
            statusTextView.setBackgroundResource(R.drawable.shape__job_status_pending_bg);
            statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.job_item_status_pending_text_color));
        } else {
            statusTextView.setBackgroundResource(R.drawable.shape__job_status_in_progress_bg);
            statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.job_item_status_in_progress_text_color));
        }
    }

    /**
     * Visible when routeInfo exists and either waitAndReturn is set, or the destination is unknown
     * with more than one stop. For example, destinationUnknown with 2 stops shows the note, but
     * with 1 stop the container is hidden. A null routeInfo also hides it.
     */
    public static void updateWaitAndReturnView(View containerView, TextView waitAndReturnTextView, BookingDetails bookingDetails) {
        if (bookingDetails.routeInfo != null && (bookingDetails.routeInfo.waitAndReturn ||
                (bookingDetails.routeInfo.destinationUnknown && bookingDetails.stops.size() > 1))) {
            containerView.setVisibility(View.VISIBLE);
            // When both flags are set, the wait-and-return label wins.
            if (bookingDetails.routeInfo.waitAndReturn) {
                waitAndReturnTextView.setText(R.string.historyItemDetailsActivity_waitAndReturn);
            } else {
                waitAndReturnTextView.setText(R.string.historyActivity_historyItem_destinationUnknown);
            }
        } else {
            containerView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when ArrayUtils reports stops as non-empty; otherwise the views keep whatever they
     * already showed. routeInfo is dereferenced on this path, so it must be non-null here.
     */
    public static void updateStopListView(StopsViewHolder viewHolder, List<Stop> stops, RouteInfo routeInfo, int stopTextColor) {
        if (ArrayUtils.isNotEmpty(stops)) {
            // The first stop is always the pickup.
            viewHolder.pickupTextView.setText(new AddressSpannable(viewHolder.pickupTextView.getContext(), stops.get(0).address));
            // The icon and label are reset to "to" first, because a previous bind may have left
            // the "for" variant that setSpecialRouteAddressViews sets for as-directed routes.
            viewHolder.dropoffTypeImageView.setImageResource(R.drawable.ic_booking_route_to);
            viewHolder.dropoffTypeTextView.setText(R.string.bookingDetailsStopListFragment_to);
            // The last stop is shown only with at least two stops on a route that is not
            // as-directed. For example, with 3 stops, stops.get(2) is shown and the middle stop is
            // not listed. A single stop or an as-directed route falls to the special text.
            if (stops.size() > 1 && !routeInfo.asDirected) {
                viewHolder.dropoffTextView.setText(new AddressSpannable(viewHolder.dropoffTextView.getContext(), stops.get(stops.size() - 1).address));
                viewHolder.dropoffTextView.setTextColor(ContextCompat.getColor(viewHolder.dropoffTextView.getContext(), stopTextColor));
            } else {
                setSpecialRouteAddressViews(routeInfo, viewHolder.dropoffTypeImageView, viewHolder.dropoffTypeTextView, viewHolder.dropoffTextView);
            }
        }
    }

    /**
     * Fills a stop row when there is no concrete final address: as-directed routes show the booked
     * duration, all others show "destination unknown". Strings come from the application obtained
     * through MetaHelper.
     */
    public static void setSpecialRouteAddressViews(RouteInfo routeInfo,
                                                   ImageView stopTypeImageView,
                                                   TextView stopTypeTextView,
                                                   TextView stopAddressTextView) {
        String addressText;
        Application application = MetaHelper.app();
        if (routeInfo.asDirected) {
            // Durations up to 59 minutes use the minutes-only string. From 60 minutes they are
            // split into hours and remainder, so 135 becomes 2 and 15.
            addressText = routeInfo.asDirectedMinutes <= 59 ?
                    application.getString(R.string.historyActivity_historyItem_asDirected,
                            routeInfo.asDirectedMinutes) :
                    application.getString(R.string.historyActivity_historyItem_asDirected_hour,
                            routeInfo.asDirectedMinutes / 60, routeInfo.asDirectedMinutes % 60);
            stopTypeImageView.setImageResource(R.drawable.ic_booking_route_time_length);
            stopTypeTextView.setText(R.string.bookingDetailsStopListFragment_for);
        } else {
            stopTypeImageView.setImageResource(R.drawable.ic_booking_route_to);
            stopTypeTextView.setText(R.string.bookingDetailsStopListFragment_to);
            addressText = application.getString(R.string.historyActivity_historyItem_destinationUnknown);
        }
        // Overrides the stopTextColor that updateStopListView applies to real addresses, so
        // special text always looks secondary.
        stopAddressTextView.setTextColor(ContextCompat.getColor(stopAddressTextView.getContext(),
                R.color.secondary_text));
        stopAddressTextView.setText(addressText);
    }

    /**
     * Both animations return early when the views are already in the target state, so rebinding
     * the same value does not replay them.
     */
    public static void updateFavoriteView(ImageView favouriteTriangleImageView,
                                          ImageView favouriteStarImageView,
                                          boolean favorite) {
        if (favorite) {
            animateCreateFavouriteBooking(favouriteTriangleImageView, favouriteStarImageView);
        } else {
            animateRemoveFavouriteBooking(favouriteTriangleImageView, favouriteStarImageView);
        }
    }

    /**
     * Groups the four row views. The fields are package-private and read directly by
     * updateStopListView.
     */
    public static class StopsViewHolder {
        final TextView pickupTextView;
        final ImageView dropoffTypeImageView;
        final TextView dropoffTypeTextView;
        final TextView dropoffTextView;

        public StopsViewHolder(TextView pickupTextView, ImageView dropoffTypeImageView,
                               TextView dropoffTypeTextView, TextView dropoffTextView) {
            this.pickupTextView = pickupTextView;
            this.dropoffTypeImageView = dropoffTypeImageView;
            this.dropoffTypeTextView = dropoffTypeTextView;
            this.dropoffTextView = dropoffTextView;
        }
    }

    /**
     * Runs only while the triangle is not VISIBLE. The triangle fades in over 500 ms, and the star
     * scales up with overshoot after a 500 ms delay, so it pops once the fade ends. Each view
     * becomes VISIBLE in onAnimationStart, and the animations assume alpha and scale start near 0,
     * as left by the remove animation.
     */
    public static void animateCreateFavouriteBooking(final ImageView favouriteTriangleImageView,
                                                     final ImageView favouriteStarImageView) {
        // Only the triangle's visibility gates both animations.
        if (favouriteTriangleImageView.getVisibility() != View.VISIBLE) {
            // Show favourite triangle
            favouriteTriangleImageView.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            favouriteTriangleImageView.setVisibility(View.VISIBLE);
                        }
                    });
            // Show star over favourite triangle
            favouriteStarImageView.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(500)
                    .setStartDelay(500)
                    .setInterpolator(new OvershootInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            favouriteStarImageView.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        }
    }

    /**
     * Runs unless the triangle is already GONE. A ViewPropertyAnimator keeps its start delay and
     * interpolator between uses, so the delay is reset to 0 and overshoot is replaced with linear.
     * Otherwise the star would wait 500 ms and bounce. Both views become GONE at the end, so they
     * take no layout space.
     */
    public static void animateRemoveFavouriteBooking(final ImageView favouriteTriangleImageView,
                                                     final ImageView favouriteStarImageView) {
        if (favouriteTriangleImageView.getVisibility() != View.GONE) {
            // Hide triangle under the star
            favouriteTriangleImageView.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            favouriteTriangleImageView.setVisibility(View.GONE);
                        }
                    });
            // Hide star
            favouriteStarImageView.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(500)
                    .setStartDelay(0)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            favouriteStarImageView.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }

    /**
     * Concatenates without separators, in this order: every stop caption, the driver name, car
     * model and registration when allowed, the payment type name, the status description, the
     * service caption and booking number, the time and date, then each passenger's lowercased name
     * and phone. With no separators, a query can match across field boundaries.
     */
    public static String collectDataToFilter(BookingDetails bookingDetails) {
        StringBuilder builder = new StringBuilder();

        for (Stop stop : bookingDetails.getStops()) {
            builder.append(stop.address.getCaption());
        }
        // Skipped when there is no driver or the booking is a supermarket booking.
        if (historyViewHelper.isCollectDriverDetailsToFilter(bookingDetails)) {
            builder.append(bookingDetails.driver.name);
            if (bookingDetails.driver.carModel != null) {
                builder.append(bookingDetails.driver.carModel);
            }
            if (bookingDetails.driver.carRegNumber != null) {
                builder.append(bookingDetails.driver.carRegNumber);
            }
        }
        if (bookingDetails.paymentType != null && StringUtils.isNotEmpty(bookingDetails.paymentType.name)) {
            builder.append(bookingDetails.paymentType.name);
        }
        builder.append(JobHelper.getBookingStatusDescription(bookingDetails.status));
        builder.append(bookingDetails.service.caption).append(bookingDetails.number);

        // Uses the same patterns the row labels use, joined by a space.
        builder.append(new SimpleDateFormat(HistoryViewHelper.TIME_FORMAT + " " + HistoryViewHelper.DATE_FORMAT, Locale.getDefault()).format(bookingDetails.date));
        if (ArrayUtils.isNotEmpty(bookingDetails.passengers)) {
            // Null passenger entries are skipped; only names are lowercased.
            for (Contact contact : bookingDetails.passengers) {
                if (contact != null) {
                    if (StringUtils.isNotEmpty(contact.name)) {
                        builder.append(contact.name.toLowerCase());
                    }
                    if (StringUtils.isNotEmpty(contact.phone)) {
                        builder.append(contact.phone);
                    }
                }
            }
        }
        return builder.toString();
    }

    /**
     * An instance method called through the injected historyViewHelper rather than statically.
     */
    protected boolean isCollectDriverDetailsToFilter(BookingDetails bookingDetails) {
        return bookingDetails.driver != null && !SupermarketBookingUtils.isSupermarketBooking(bookingDetails);
    }
}
