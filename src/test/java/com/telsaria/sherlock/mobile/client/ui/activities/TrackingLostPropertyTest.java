/*
 * Robolectric tests of lost-property reports for a retail ride made finished by moving the
 * BookingServer clock two hours. reportsLostItem enters through LostPropertyListActivity, taps the
 * booking, and adds a report in the BaseActionActivity that this starts. editsAndDeletesReport
 * seeds a report with AddLostPropertyAction and reaches the reports through the booking's menu. It
 * edits the report in the same add modal, then removes it through the swipe action and a confirm
 * modal. Both tests check the final state on the server with LoadLostPropertiesAction, not only on
 * the screen.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.TrackingTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.lost_property.LoadLostPropertiesAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.List;
import java.util.UUID;

import bookingserver.BookingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lost property of a finished ride: from the list of bookings or the booking's menu, reporting an item, editing and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class TrackingLostPropertyTest {

    /**
     * Adds a report through the screens and expects exactly that text stored on the server.
     */
    @Test
    public void reportsLostItem() throws Exception {
        logIn();
        UUID id = book("Street");
        BookingServer.advanceMinutes(120);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LostPropertyListActivity.class);   // as customer service opens it
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        LostPropertyListActivity list = Robolectric.buildActivity(LostPropertyListActivity.class, intent).setup().get();
        // One row, because only one booking was made.
        waitFor(() -> find(list.getWindow().getDecorView()).getChildCount() == 1);   // the bookings, from the server
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        find(list.getWindow().getDecorView()).getChildAt(0).performClick();
        BaseActionActivity a = next(list, BaseActionActivity.class);   // the booking's reports
        // The extra carries the whole BookingDetails, not just an id, and it must be the booking
        // tapped.
        assertEquals(id, ((BookingDetails) a.getIntent().getSerializableExtra("BOOKING_HISTORY_ITEM")).id);
        waitFor(() -> a.findViewById(R.id.lostPropertyModalFragment_addButtonImageView).isEnabled());
        waitFor(() -> true);
        a.findViewById(R.id.lostPropertyModalFragment_addButtonImageView).performClick();
        // The edit text exists only while the add modal is shown, so its appearance marks the
        // modal as open.
        waitFor(() -> a.findViewById(R.id.addLostPropertyModalFragment_editText) != null);
        ((EditText) a.findViewById(R.id.addLostPropertyModalFragment_editText)).setText("Black umbrella");
        a.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        // The edit text disappearing marks the modal as closed after submit, before the server is
        // queried.
        waitFor(() -> a.findViewById(R.id.addLostPropertyModalFragment_editText) == null);
        List<com.telsaria.sherlock.mobile.client.dto.lost_property.LostPropertyDto> reports =
                run(new LoadLostPropertiesAction(id, CustomerType.RETAIL)).value.properties;
        // A duplicate submit would show up here as a size of 2.
        assertEquals(1, reports.size());
        assertEquals("Black umbrella", reports.get(0).property);
    }

    /**
     * Editing replaces the seeded text on the server and in the row. Deleting it leaves the empty
     * state on screen and no reports on the server.
     */
    @Test
    public void editsAndDeletesReport() throws Exception {
        logIn();
        UUID id = book("Street");
        BookingServer.advanceMinutes(120);
        // The report is seeded through the action, so this test starts with one row without using
        // the add screens.
        run(new com.telsaria.sherlock.mobile.client.actions.lost_property.AddLostPropertyAction(id, CustomerType.RETAIL, "Black umbrella"));
        BaseActionActivity a = menu(openBooking(id), R.string.historyItemActivity_lostPropertyAction);   // from the booking's menu
        // The callable returns null while the list does not exist yet, so the waits poll it
        // without throwing.
        java.util.concurrent.Callable<android.view.View> row = () -> find(a.getWindow().getDecorView()) == null ? null
                : find(a.getWindow().getDecorView()).getChildAt(0);
        waitFor(() -> row.call() != null && row.call().isShown());
        // The reports fragment is kept so that endExitAnimation can be given it after each modal
        // opens.
        androidx.fragment.app.Fragment reports = a.getSupportFragmentManager().findFragmentById(R.id.baseActionActivity_fragmentContainer);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((com.daimajia.swipe.SwipeLayout) row.call()).getSurfaceView().performClick();   // the report opens for editing
        waitFor(() -> a.findViewById(R.id.addLostPropertyModalFragment_editText) != null);
        endExitAnimation(reports);
        ((EditText) a.findViewById(R.id.addLostPropertyModalFragment_editText)).setText("");
        assertFalse(a.findViewById(R.id.baseSubmitModalFragment_positiveButton).isEnabled());   // no empty report
        ((EditText) a.findViewById(R.id.addLostPropertyModalFragment_editText)).setText("Red umbrella");
        a.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        // The wait is on the row's new text, not just a visible row. The old row is shown before
        // the reload, so checking visibility alone would pass too early.
        waitFor(() -> row.call() != null && row.call().isShown() && "Red umbrella".equals(   // the list is loaded again
                ((android.widget.TextView) row.call().findViewById(R.id.viewHolder_propertyNameTextView)).getText().toString()));
        // click finds the remove label inside the row itself, where it sits hidden under the
        // swipe.
        click(row.call(), R.string.lostPropertyModalFragment_remove);   // under the swipe
        waitFor(() -> a.findViewById(R.id.baseConfirmModalFragment_positiveButton) != null);
        endExitAnimation(reports);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitFor(() -> a.findViewById(R.id.lostPropertyModalFragment_emptyContainerContentBox) != null
                && a.findViewById(R.id.lostPropertyModalFragment_emptyContainerContentBox).isShown());   // no reports left
        // An empty server list, not only the empty screen, shows the delete reached the server.
        assertTrue(run(new LoadLostPropertiesAction(id, CustomerType.RETAIL)).value.properties.isEmpty());
    }
}
