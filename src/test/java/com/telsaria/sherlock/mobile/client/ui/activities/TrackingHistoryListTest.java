package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.TrackingTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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

    @Test
    public void listsBookingsAndOpensOne() throws Exception {
        logIn();
        book("Street");
        BookingServer.advanceMinutes(120);   // the first ride is over
        book("Street");                       // and one still active
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryListActivity.class);
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        HistoryListActivity a = Robolectric.buildActivity(HistoryListActivity.class, intent).setup().get();
        RecyclerView list = find(a.getWindow().getDecorView());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && list.getChildCount() > 0);
        ((com.daimajia.swipe.SwipeLayout) list.getChildAt(0)).getSurfaceView().performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(BeirutHistoryItemActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getSerializableExtra("BOOKING_HISTORY_ITEM_ID"));
    }
}
