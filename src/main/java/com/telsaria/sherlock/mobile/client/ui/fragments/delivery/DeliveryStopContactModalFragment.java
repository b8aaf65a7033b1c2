/*
 * Edits the contact of one delivery stop held in retainContext. onViewCreated fills the name,
 * phone and note fields from the stop, and adds a switch for the stop's operation type only for
 * the intermediate variant. The phone field opens a country code list activity. The contact book
 * icon opens a contacts fragment, first requesting the read-contacts permission when it is denied.
 * Both results arrive in onActivityResult, and a picked contact is written into the stop so the
 * rebuilt fields show it. The positive button validates name and phone, writes everything back
 * into the same Stop object, returns it through the activity's result and finishes the activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.activities.PhoneCountryCodeListActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.ContactsModalFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.DeliveryPhoneEditText;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.DeliverySwitch;

import java.io.Serializable;

import org.brooth.jeta.Provider;

/**
 * Contact of one delivery stop: name, phone (with country code and contact book) and a note. On
 * an intermediate stop a switch tells whether the parcel is received or sent there. The edited stop
 * goes back to the caller as DELIVERY_STOP.
 */
public class DeliveryStopContactModalFragment extends BaseSubmitModalFragment {

    /**
     * Variant codes passed to newInstance; only VARIANT_INTERMEDIATE changes behaviour here, by
     * adding the delivery switch, so pickup and dropoff are handled alike.
     */
    public static final int VARIANT_PICKUP = 0;
    public static final int VARIANT_INTERMEDIATE = 1;
    public static final int VARIANT_DROPOFF = 2;

    /**
     * Set by MetaHelper.injectStatic in the static block below; newInstance builds every fragment
     * through it.
     */
    protected static Provider<DeliveryStopContactModalFragment> provider;

    protected SharedPreferences prefs;

    protected Class<? extends PhoneCountryCodeListActivity> phoneCountryCodeListActivity;

    /**
     * Holds the stop being edited and its variant; the Stop passed to newInstance is the object
     * that onActivityResult and onPositiveButtonClick modify.
     */
    protected RetainContext retainContext;

    protected NestedScrollView scrollRoot;
    protected FrameLayout deliverySwitchContainer;
    protected AppCompatImageView nameImageView;
    protected CustomFontEditText nameEditText;
    protected AppCompatImageView phoneImageView;
    protected DeliveryPhoneEditText phoneEditText;
    protected AppCompatImageView contactBookImageView;
    protected AppCompatImageView noteImageView;
    protected CustomFontEditText noteEditText;

    /**
     * Non-null only for the intermediate variant; onPositiveButtonClick reads this to decide
     * whether to change the stop's operationType at all.
     */
    protected DeliverySwitch deliverySwitch;

    static {
        MetaHelper.injectStatic(DeliveryStopContactModalFragment.class);
    }

    /**
     * Carries the stop and variant set by newInstance as one Serializable object.
     */
    public static class RetainContext implements Serializable {
        public Stop stop;
        public int variant;
    }

    /**
     * Arguments go into fields rather than a Bundle; customerType is a field inherited from the
     * base class.
     */
    public static DeliveryStopContactModalFragment newInstance(CustomerType customerType, Stop stop, int variant) {
        DeliveryStopContactModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.retainContext = new RetainContext();
        fragment.retainContext.stop = stop;
        fragment.retainContext.variant = variant;
        return fragment;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_delivery_stop_contact;
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.deliveryStopContactModalFragment_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // retainContext and its stop are expected to be set by newInstance before the view is
        // created.
        Stop stop = retainContext.stop;

        // Icons and input fields all take the primary colour of the customer type.
        int color = UiHelper.getCustomerTypePrimaryColor(customerType);
        nameImageView.setColorFilter(color);
        phoneImageView.setColorFilter(color);
        noteImageView.setColorFilter(color);
        contactBookImageView.setColorFilter(color);
        nameEditText.setCustomerType(customerType);
        noteEditText.setCustomerType(customerType);
        phoneEditText.setCustomerType(customerType);

        // A new stop may have no contact; the phone field is only filled when the stored phone is
        // not empty, otherwise it is left as it is.
        if (stop.contact != null) {
            nameEditText.setText(stop.contact.name);
            if (StringUtils.isNotEmpty(stop.contact.phone)) {
                phoneEditText.setPhoneNumber(stop.contact.phone);
            }
        }
        noteEditText.setText(stop.notes);

        // Cleared first so the container never holds more than one switch when the view is built
        // again.
        deliverySwitchContainer.removeAllViews();
        if (retainContext.variant == VARIANT_INTERMEDIATE) {
            deliverySwitch = createDeliverySwitch();
            // The switch starts at the operation type already stored in the stop.
            deliverySwitch.setState(stop.operationType);
            deliverySwitchContainer.addView(deliverySwitch);
            deliverySwitchContainer.setVisibility(View.VISIBLE);
        } else {
            deliverySwitch = null;
            deliverySwitchContainer.setVisibility(View.GONE);
        }

        phoneEditText.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Phone country code click: show phone country code list screen");
                // The chosen country code comes back in onActivityResult under the SELECT_COUNTRY
                // request code.
                Intent intent = new Intent(getActivity(), phoneCountryCodeListActivity);
                intent.putExtra("CUSTOMER_TYPE", customerType);
                startActivityForResult(intent, C.requests.SELECT_COUNTRY);
            }
        });
        contactBookImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Contact book click");
                // An empty result means reading contacts is already allowed; otherwise that
                // permission is requested and the contact book opens from
                // onRequestPermissionsResult once it is granted.
                String permission = PermissionsUtils.getDeniedReadContactsPermission(getActivity());
                if (StringUtils.isEmpty(permission)) {
                    showContactBook();
                } else {
                    requestPermissions(new String[]{permission}, C.requests.PERMISSION_READ_CONTACTS);
                }
            }
        });
    }

    protected DeliverySwitch createDeliverySwitch() {
        return new DeliverySwitch(getContext(), customerType);
    }

    /**
     * Replaces this fragment in the activity's container and adds the step to the back stack, so
     * going back returns here; this fragment is the target for the SELECT_CONTACT result.
     */
    private void showContactBook() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
        Fragment fragment = ContactsModalFragment.newInstance(customerType);
        fragment.setTargetFragment(this, C.requests.SELECT_CONTACT);
        transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On denial nothing happens and the user can tap the icon again.
        if (requestCode == C.requests.PERMISSION_READ_CONTACTS && PermissionsUtils.isPermissionGranted(grantResults)) {
            showContactBook();
        }
    }

    /**
     * The views are rebuilt when this fragment comes back from the contact book, so the chosen
     * contact is stored in the stop first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == C.requests.SELECT_COUNTRY && resultCode == Activity.RESULT_OK && data != null) {
            phoneEditText.changeCountryCode((PhoneCountryCode) data.getSerializableExtra("PHONE_COUNTRY_CODE"));
        } else if (requestCode == C.requests.SELECT_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            Contact contact = (Contact) data.getSerializableExtra("CONTACT");
            Stop stop = retainContext.stop;
            // A new Contact is built so the stop's contact carries this fragment's customer type;
            // the picked email is kept, and the fields are refilled from the stop when the view is
            // rebuilt.
            stop.contact = new Contact(contact.getNameValue(), contact.phone, contact.email, customerType);
        } else {
            // Other request codes, cancelled results and missing data go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPositiveButtonClick() {
        // The name is trimmed, so a name of only spaces counts as empty, marks the field in error
        // and saves nothing.
        String name = nameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            nameEditText.setError(true);
            return;
        }
        // Returning here too means the stop is only changed when both the name and the phone pass.
        if (!phoneEditText.validatePhoneNumber()) {
            phoneEditText.setError(true);
            return;
        }
        Stop stop = retainContext.stop;
        // The contact is replaced with a new one whose email is null, so an email taken over from
        // the contact book is not kept here.
        stop.contact = new Contact(name, phoneEditText.getPhoneNumber(), null, customerType);
        String note = noteEditText.getText().toString().trim();
        // A blank note is stored as null, e.g. "  " trims to "" and becomes null.
        stop.notes = StringUtils.isEmpty(note) ? null : note;
        if (deliverySwitch != null) {
            stop.operationType = deliverySwitch.getSelectedOperation();
        }
        UiHelper.hideKeyboard(nameEditText);
        logger.i("Stop contact saved: back");
        // The edited stop is returned through the hosting activity with RESULT_OK, and finishing
        // the activity closes the modal.
        Intent data = new Intent();
        data.putExtra("DELIVERY_STOP", stop);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
