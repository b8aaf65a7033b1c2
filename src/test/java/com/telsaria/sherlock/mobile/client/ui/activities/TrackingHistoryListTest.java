/*
 * Robolectric tests of the retail booking history list. Each test logs in and creates bookings on
 * the test BookingServer. Moving that server's clock forward turns earlier bookings into finished
 * rides while later ones stay active. The first two tests start HistoryListActivity and drive its
 * RecyclerView: opening a row, refreshing, searching, and the actions under each row's swipe.
 * Because the list fills in asynchronously, every step waits on a waitFor condition. The third
 * test skips the screen and runs the load and search history actions directly. swipeAction reveals
 * a row's hidden actions by sending raw touch events.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.TrackingTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.beirut.ui.activities.BeirutHistoryItemActivity;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.UUID;

import bookingserver.BookingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history list: past and active bookings from the server, opening one. */
@RunWith(RobolectricTestRunner.class)
public class TrackingHistoryListTest {

    /**
     * Two bookings with the clock moved between them give one finished and one active ride.
     * Tapping the first row must start BeirutHistoryItemActivity with the booking's id.
     */
    @Test
    public void listsBookingsAndOpensOne() throws Exception {
        logIn();
        book("Street");
        BookingServer.advanceMinutes(120);   // the first ride is over
        book("Street");                       // and one still active
        // Without the CUSTOMER_TYPE extra the activity would not know which customer's bookings to
        // list. setup() takes it through create, start and resume in one call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryListActivity.class);
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        HistoryListActivity a = Robolectric.buildActivity(HistoryListActivity.class, intent).setup().get();
        RecyclerView list = find(a.getWindow().getDecorView());
        // The adapter's item count says what is loaded, and getChildCount says what is laid out.
        // The test needs both, because getChildAt(0) below must return a row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && list.getChildCount() > 0);
        ((com.daimajia.swipe.SwipeLayout) list.getChildAt(0)).getSurfaceView().performClick();
        // getNextStartedActivity removes the recorded intent from the shadow's queue. If the click
        // started nothing, this returns null and the next line fails.
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(BeirutHistoryItemActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
    }

    /**
     * Covers the cached map preview, pull to refresh, search filtering with its empty state, and
     * the Repeat and Cancel swipe actions.
     */
    @Test
    public void searchesRefreshesShowsMapsAndSwipeActions() throws Exception {
        logIn();
        book("Street");
        BookingServer.advanceMinutes(120);   // a finished ride
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryListActivity.class);
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        HistoryListActivity a = Robolectric.buildActivity(HistoryListActivity.class, intent).setup().get();
        RecyclerView list = find(a.getWindow().getDecorView());
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.viewHolder_mapImageView).getVisibility() == View.VISIBLE);
        // Exactly one history_item_ file means one stored preview for the single finished ride.
        waitFor(() -> a.getFilesDir().list((d, n) -> n.startsWith("history_item_")).length == 1);   // the map preview is kept for next time
        book("Street");   // a new ride, shown after a pull to refresh
        ((com.telsaria.sherlock.mobile.client.ui.fragments.history.list.HistoryListFragment)   // what the pull calls
                a.getSupportFragmentManager().findFragmentById(R.id.history_list_fragment)).onRefresh();
        // Two items after the refresh show that the new booking was fetched, not only the cached
        // one.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        android.widget.EditText search = a.findViewById(R.id.searchToolbarView_searchEditText);
        // A term matching neither ride should empty the filtered adapter.
        search.setText("no such place");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.historyListFragment_emptySearchContainer).getVisibility());   // "nothing found", not "pull to refresh"
        assertEquals(View.GONE, a.findViewById(R.id.historyListFragment_swipeRefreshEmptyLayout).getVisibility());
        search.setText("");
        // Clearing the search restores both rides. The wait also requires two attached rows so
        // that getChildAt(1) is not null.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // Index 1 is the finished ride, so the later, still-active booking is listed first.
        swipeAction(list.getChildAt(1), R.string.historyItemActivity_repeatAction);   // the finished ride, under its swipe
        // peek leaves the intent queued, so the getNextStartedActivity call below can still read
        // the JOB_CONTEXT extra.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(a).getNextStartedActivity().getSerializableExtra("JOB_CONTEXT"));
        swipeAction(list.getChildAt(0), R.string.historyItemActivity_cancelAction);   // the active one
        // Cancel starts its screen for a result, so it appears in the for-result queue and not in
        // the plain one checked above.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        assertEquals("HISTORY_ITEM_CANCEL_RIDE_FRAGMENT", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("FRAGMENT_CONTENT_TAG"));
    }

    /** A search finds a stored ride by its pickup street. */
    @Test
    public void searchFindsRideByItsStreet() throws Exception {
        logIn();
        UUID id = book("Street");
        // The history is loaded first, so the search below runs over rides that are already
        // stored.
        run(new com.telsaria.sherlock.mobile.client.actions.history.LoadHistoryJobsAction(java.util.Collections.singletonList(CustomerType.RETAIL), false));
        // The term given to SearchHistoryBookingAction must match the booked ride's street as the
        // server stores it.
        assertTrue(run(new com.telsaria.sherlock.mobile.client.actions.history.SearchHistoryBookingAction(
                java.util.Collections.singletonList(CustomerType.RETAIL), "Downing", false)).value.bookings.stream().anyMatch(b -> id.equals(b.id)));
    }

    /** Swipes the row open (right to left) and taps the action under it. */
    private static void swipeAction(View row, int textId) {
        // Two seconds of virtual main-looper time pass with no real waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // the swipe's first showing is over
        // One timestamp serves as both down time and event time for all four events.
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // The drag starts 5 px inside the right edge, moves 50 px in, then to 5 px from the left
        // edge, and lifts there. This pulls the surface nearly the full width to the left.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, row.getWidth() - 5}, {MotionEvent.ACTION_MOVE, row.getWidth() - 50},
                {MotionEvent.ACTION_MOVE, 5}, {MotionEvent.ACTION_UP, 5}})
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], e[1], y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // This collects views whose text equals the action's label. The click then goes to the
        // first match's grandparent rather than the text view itself, and if nothing matched,
        // get(0) throws.
        row.findViewsWithText(found, row.getContext().getString(textId), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent().getParent()).performClick();
    }
}
