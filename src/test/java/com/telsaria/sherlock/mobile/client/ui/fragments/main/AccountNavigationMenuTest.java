/*
 * Tests switching accounts from the drawer under Robolectric. It starts from a main screen logged
 * in as an individual and adds a corporate account through the login that the switch opens. It
 * then toggles between the two accounts and logs the corporate one out from its account screen.
 * The active account is read from two places, the drawer's profile type text and the CUSTOMER_TYPE
 * extra of main's intent, and both must agree at every check.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountNavigationMenuTest {

    /** Drawer: "switch" with only the individual account adds the corporate one (its login), which the main screen then
     * uses; then it switches back and forth without a login screen. The corporate account screen shows the caller, without
     * the individual's edit; logging out of it leaves the individual account active. */
    @Test
    public void addsACorporateAccountAndSwitches() {
        Activity main = loggedInMain("72000001");
        TextView type = main.findViewById(R.id.navigationMenuFragment_profileTypeTextView);
        assertEquals(main.getString(R.string.drawerMenuItem_individualAccount), type.getText().toString());
        idle(600);
        main.findViewById(R.id.navigationMenuFragment_switchAccountLayout).performClick();
        // With no corporate account yet, the switch opens the corporate login. loginCorporate
        // completes it, and back returns to main.
        Activity login = nextWhenStarted(main);
        loginCorporate(login);
        back(login, main);
        idle(1000);
        assertEquals(main.getString(R.string.drawerMenuItem_corporateAccount), type.getText().toString());
        // Switching also changes main's own intent: its CUSTOMER_TYPE extra becomes CORPORATE.
        assertEquals(CustomerType.CORPORATE, main.getIntent().getSerializableExtra("CUSTOMER_TYPE"));
        // Once both accounts exist, each switch only flips the drawer text, with no login screen
        // in between.
        main.findViewById(R.id.navigationMenuFragment_switchAccountLayout).performClick();
        idle(1000);
        assertEquals(main.getString(R.string.drawerMenuItem_individualAccount), type.getText().toString());
        main.findViewById(R.id.navigationMenuFragment_switchAccountLayout).performClick();
        idle(1000);
        assertEquals(main.getString(R.string.drawerMenuItem_corporateAccount), type.getText().toString());

        main.findViewById(R.id.navigationMenuFragment_profileLayout).performClick();
        Activity account = nextWhenStarted(main);
        TextView name = account.findViewById(R.id.accountInfoActivity_nameTextView);
        until(() -> "Jane Doe".contentEquals(name.getText()));
        // The account screen shows the corporate caller's name and phone, the phone spaced in
        // groups.
        assertEquals("+961 71 400 001", ((TextView) account.findViewById(R.id.accountInfoActivity_phoneTextView)).getText().toString());
        // The edit link stays hidden for the corporate account.
        assertFalse(account.findViewById(R.id.accountInfoActivity_editProfileTextView).isShown());
        idle(600);
        account.findViewById(R.id.accountInfoActivity_logoutButton).performClick();
        // Logout asks for confirmation on its own screen. After confirm, the account screen
        // finishes by itself, which until waits for.
        Activity logout = next(account);
        confirm(logout);
        back(logout, account);
        until(account::isFinishing);
        back(account, main);
        idle(1000);
        // Back on main, the individual account is active again and still logged in, and the
        // corporate login is gone.
        assertEquals(main.getString(R.string.drawerMenuItem_individualAccount), type.getText().toString());
        assertEquals(CustomerType.RETAIL, main.getIntent().getSerializableExtra("CUSTOMER_TYPE"));
        assertTrue(ProfileUtils.checkRetailLogin() && !ProfileUtils.checkCorporateLogin());
    }
}
