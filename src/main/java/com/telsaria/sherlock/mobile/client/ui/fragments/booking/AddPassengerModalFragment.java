/*
 * Collects a name, phone and e-mail for a passenger or contact, either new or prefilled from an
 * existing Contact. newInstance stores every input in plain fields, and onViewCreated binds the
 * three edit texts and copies the contact into them. On submit, the trimmed values are validated;
 * a valid entry is wrapped in a new Contact and handed to the target fragment through
 * onActivityResult, and then the modal closes with a back press.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.ContactType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

/**
 * Form for a new (or edited) passenger or contact: name, phone and e-mail. The contact goes back
 * to the target fragment as CONTACT.
 */
public class AddPassengerModalFragment extends BaseSubmitModalFragment {

    /**
     * These fields are set by newInstance and not through setArguments, so they hold values only
     * on the instance that newInstance built.
     */
    protected JobContext job;
    protected Contact contact;
    protected ProfileSettings profileSettings;
    protected ContactType contactType;

    protected CustomFontEditText nameEditText;
    protected CustomFontEditText phoneEditText;
    protected CustomFontEditText emailEditText;

    public static AddPassengerModalFragment newInstance(CustomerType customerType, JobContext job, Contact contact,
                                                        ProfileSettings profileSettings, ContactType contactType) {
        AddPassengerModalFragment fragment = new AddPassengerModalFragment();
        // customerType belongs to the base class and is passed to each edit text in onViewCreated.
        fragment.customerType = customerType;
        fragment.job = job;
        fragment.contact = contact;
        fragment.profileSettings = profileSettings;
        fragment.contactType = contactType;
        return fragment;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_add_passenger;
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(contactType == ContactType.PASSENGER
                ? R.string.addPassengerModalFragment_passengerTitle : R.string.addPassengerModalFragment_contactTitle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameEditText = (CustomFontEditText) view.findViewById(R.id.addPassengerModalFragment_nameEditText);
        phoneEditText = (CustomFontEditText) view.findViewById(R.id.addPassengerModalFragment_phoneEditText);
        emailEditText = (CustomFontEditText) view.findViewById(R.id.addPassengerModalFragment_emailEditText);
        nameEditText.setCustomerType(customerType);
        phoneEditText.setCustomerType(customerType);
        emailEditText.setCustomerType(customerType);
        // A null contact means a new entry, so the fields start empty.
        if (contact != null) {
            nameEditText.setText(contact.name);
            phoneEditText.setText(contact.phone);
            emailEditText.setText(contact.email);
        }
    }

    /**
     * A name is required and an e-mail, when given, must be well formed.
     */
    @Override
    protected void onPositiveButtonClick() {
        // Trimming means input made only of spaces counts as empty in the checks below.
        String name = nameEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim();
        String email = emailEditText.getText().toString().trim();
        // On a failed check the error flag is set and the method returns before anything is sent
        // or closed, so the user can correct the entry and submit again.
        if (StringUtils.isEmpty(name)) {
            nameEditText.setError(true);
            return;
        }
        // The e-mail field is optional: it is checked against the platform e-mail pattern only
        // when it has text in it.
        if (StringUtils.isNotEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailEditText.setError(true);
            return;
        }
        logger.d("Contact added: back");
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            Intent data = new Intent();
            // Blank optional fields are stored as null rather than as an empty string; for
            // example, a phone field holding "  " trims to "" and becomes null.
            data.putExtra("CONTACT", new Contact(name, StringUtils.isEmpty(phone) ? null : phone,
                    StringUtils.isEmpty(email) ? null : email, customerType));
            // The result goes straight to the target's onActivityResult with the target request
            // code, so the receiver tells this reply apart by that code and the CONTACT extra.
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        // The keyboard is hidden while the edit text is still attached, before the back press
        // closes the modal.
        UiHelper.hideKeyboard(nameEditText);
        getActivity().onBackPressed();
    }
}
