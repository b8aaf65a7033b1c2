/*
 * Shows the contact list for picking an address contact and hands the chosen Contact back to the
 * calling activity as a result. Before loading, it checks the read-contacts permission. When
 * nothing is denied, it asks profileModel to load the address contact book; otherwise it restarts
 * the injected main activity class. The logger and mainActivityClass fields are filled by
 * AddressContactBookModalFragment_Metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactsModalFragment;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

public class AddressContactBookModalFragment extends ContactsModalFragment {

    @Log
    protected Logger logger;

    @Inject
    protected Class<? extends MainActivity> mainActivityClass;

    /**
     * Sets the inherited customerType directly on the new instance instead of passing it through
     * arguments.
     */
    public static AddressContactBookModalFragment newInstance(CustomerType customerType) {
        AddressContactBookModalFragment fragment = new AddressContactBookModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    protected void performLoadData() {
        // An empty result from getDeniedReadContactsPermission means the permission is granted, so
        // loading can go ahead.
        if (StringUtils.isEmpty(PermissionsUtils.getDeniedReadContactsPermission(requireActivity()))) {
            profileModel.loadAddressContactBook();
        } else {
            Intent returnIntent = new Intent();
            returnIntent.setClass(requireActivity(), mainActivityClass);
            // CLEAR_TOP finishes any activities above an existing main activity in the task, so
            // the user lands back on the main screen.
            returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(returnIntent);
        }
    }

    @Override
    protected void selectContact(Contact selectedContact) {
        logger.i("selectContact: back with result - OK");
        Intent returnIntent = new Intent();
        // The contact travels under the "CONTACT" key, which the receiving activity must read with
        // the same key.
        returnIntent.putExtra("CONTACT", selectedContact);
        // The result is set before onBackPressed so it is already in place when the host activity
        // closes and returns it.
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().onBackPressed();
    }

}
