/*
 * Robolectric tests of the saved-address screens: the list reached from the drawer, adding a place
 * on the map and naming it, refusing an empty name, and removing an entry. Robolectric records
 * started activities instead of launching them, so each screen is built from the intent the
 * previous one started, via MapTestSupport.start or next. Where the list must react to a dialog,
 * the result goes back by hand with receiveResult. addOnMap is the shared add path: plus button,
 * details map, my-location, confirm, name dialog.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.ui.activities.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapMyAddressesTest {

    /** From the drawer: my addresses, add one on the map at the device's position (my-location button), name it; the list shows it, and a second one added the same way. */
    @Test
    public void addAddressOnMapFromDrawer() {
        MainActivity main = MapTestSupport.startMain();
        main.findViewById(R.id.toolbar_leftButtonImageView).performClick();
        main.findViewById(R.id.navigationMenuFragment_myAddressesLayout).performClick();
        // The drawer's my-addresses intent is kept and reused to rebuild the list three times,
        // each build showing the addresses saved so far.
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.navigationMenuFragment_paymentLayout).performClick(); // the drawer's other profile screens
        // Each click is followed at once by taking its intent, so each assertion reads the intent
        // of that click alone.
        assertEquals(ProfilePaymentTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.navigationMenuFragment_discountsLayout).performClick();
        assertEquals(ProfileDiscountsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MyAddressesActivity list = MapTestSupport.start(listIntent);
        // A fresh account has no addresses, so the empty layout shows before the first add.
        waitFor("empty list", () -> list.findViewById(R.id.myAddressesActivity_emptyLayout).getVisibility() == View.VISIBLE);
        addOnMap(list, "Office");

        MyAddressesActivity again = MapTestSupport.start(listIntent);
        // Clicking the saved name on a rebuilt list proves the first save reached the server; the
        // details screen it starts is only checked, not built.
        MapTestSupport.clickText(again, "Office");
        assertEquals(MyAddressDetailsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        addOnMap(again, "Home"); // with one address listed, the toolbar's "+" is the way to add another
        // The third build must list Home; clickText fails by timing out if the text never shows.
        MapTestSupport.clickText(MapTestSupport.start(listIntent), "Home");
    }

    /** On the list, the toolbar's "+" (shown and tappable), the map at the device's position (my-location button), the name: saved. */
    private static void addOnMap(MyAddressesActivity list, String name) {
        View plus = list.findViewById(R.id.toolbar_rightButtonImageView);
        // The button must be really usable: shown, clickable and fully opaque, so a dimmed or
        // hidden plus fails before the click.
        assertTrue(plus.isShown() && plus.isClickable() && plus.getAlpha() == 1);
        plus.performClick();
        MyAddressDetailsActivity details = MapTestSupport.next(list);
        // the map opens on the default place, where the server knows no address
        waitFor("the default place", () -> details.getScreenState() == MyAddressDetailsActivity.ScreenState.FAILED_REQUEST_STATE);
        // My-location moves the map to the device position set by startMain, whose address the
        // server knows.
        details.findViewById(R.id.myAddressConfirmFragment_myLocationButton).performClick();
        // The address text is searched for anywhere in the window, so no particular view id is
        // relied on.
        waitFor("address on the map", () -> MapTestSupport.find(details.getWindow().getDecorView(), TextView.class,
                t -> t.getText().toString().contains("Downing Street")) != null);
        details.findViewById(R.id.myAddressConfirmFragment_confirmAddressLayout).performClick();
        Intent createIntent = shadowOf(details).getNextStartedActivity();
        // Confirming hands over to the generic modal activity, chosen by this fragment tag.
        assertEquals("CREATE_FAVOURITE_ADDRESS_FRAGMENT", createIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity create = MapTestSupport.start(createIntent);
        ((EditText) create.findViewById(R.id.createFavoriteAddressModalFragment_favoriteEditText)).setText(name);
        create.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        // The dialog is polled until it finishes, and only then is RESULT_OK asserted.
        waitFor("favourite saved", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
    }

    /** A favourite address needs a name: with none the dialog stays open and shows why. */
    @Test
    public void favouriteWithoutNameIsRefused() {
        MapTestSupport.logIn();
        // The address comes straight from the server action, so this test skips the map and opens
        // the dialog directly with the extras the list path also sets.
        Address found = MapTestSupport.inBackground(new LoadAddressByQueryAction(AddressSearchType.PICKUP, "Savoy",
                MapTestSupport.LAT, MapTestSupport.LNG, CustomerType.RETAIL, new ArrayList<>())).value.addresses.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActionActivity.class);
        // The three extras name the fragment, the customer type and the address to save; the
        // dialog is built from these alone.
        intent.putExtra("FRAGMENT_CONTENT_TAG", "CREATE_FAVOURITE_ADDRESS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
        intent.putExtra("FAVOURITE_ADDRESS", FavouriteAddress.createFavouriteAddress(found));
        Activity create = MapTestSupport.start(intent);
        create.findViewById(R.id.baseSubmitModalFragment_positiveButton).performClick();
        // Submit with the name blank; the check runs right after the click, without waiting.
        assertFalse(create.isFinishing());
        // The error is read from the TextInputLayout, not the EditText, and compared via
        // String.valueOf because getError returns a CharSequence.
        assertEquals(create.getString(R.string.historyList_action_createFavorite_errorEmpty),
                String.valueOf(((TextInputLayout) create.findViewById(R.id.createFavoriteAddressModalFragment_editLayout)).getError()));
    }

    /** A saved address is removed from the list with its remove button and a confirmation. */
    @Test
    public void removeAddress() {
        MapTestSupport.logIn();
        // Saved through the server action, so the list loads it like any other address.
        MapTestSupport.saveAddress("Gym", "Ritz");
        MyAddressesActivity list = MapTestSupport.myAddresses();
        waitFor("the address", () -> MapTestSupport.find(list.getWindow().getDecorView(), TextView.class,
                t -> t.getText().toString().equals("Gym")) != null);
        // findViewById returns the first remove button in the window; with one address saved, that
        // is Gym's.
        list.findViewById(R.id.myAddressItem_removeButton).performClick();
        waitFor("confirmation", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent confirmIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("REMOVE_FAVOURITE_ADDRESS_FRAGMENT", confirmIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity confirm = MapTestSupport.start(confirmIntent);
        confirm.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitFor("removed", confirm::isFinishing);
        // The confirmation's result is handed to the list by hand; only after this does the list
        // show the empty layout the next line waits for.
        shadowOf(list).receiveResult(confirmIntent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        waitFor("empty list", () -> list.findViewById(R.id.myAddressesActivity_emptyLayout).getVisibility() == View.VISIBLE);
    }
}
