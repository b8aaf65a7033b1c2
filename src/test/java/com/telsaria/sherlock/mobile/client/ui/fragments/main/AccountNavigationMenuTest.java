package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import static com.telsaria.sherlock.mobile.client.ui.activities.AccountSteps.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountNavigationMenuTest {

    /** Drawer: "switch" with only the individual account adds the corporate one (its login), which the main screen then
     * uses; then it switches back and forth without a login screen. */
    @Test
    public void addsACorporateAccountAndSwitches() {
        Activity main = loggedInMain("72000001");
        TextView type = main.findViewById(R.id.navigationMenuFragment_profileTypeTextView);
        assertEquals(main.getString(R.string.drawerMenuItem_individualAccount), type.getText().toString());
        idle(600);
        main.findViewById(R.id.navigationMenuFragment_switchAccountLayout).performClick();
        Activity login = nextWhenStarted(main);
        loginCorporate(login);
        back(login, main);
        idle(1000);
        assertEquals(main.getString(R.string.drawerMenuItem_corporateAccount), type.getText().toString());
        assertEquals(CustomerType.CORPORATE, main.getIntent().getSerializableExtra("CUSTOMER_TYPE"));
        main.findViewById(R.id.navigationMenuFragment_switchAccountLayout).performClick();
        idle(1000);
        assertEquals(main.getString(R.string.drawerMenuItem_individualAccount), type.getText().toString());
        main.findViewById(R.id.navigationMenuFragment_switchAccountLayout).performClick();
        idle(1000);
        assertEquals(main.getString(R.string.drawerMenuItem_corporateAccount), type.getText().toString());
    }
}
