/*
 * Shows a modal form filled with the individual's stored name and email from encrypted
 * preferences, validates both on confirm, and hands them back to the hosting activity as a
 * RESULT_OK intent before navigating back. The companion metacode class assigns the logger, the
 * injected preferences and the four view fields, and onViewCreated dereferences all of them, so
 * they must be set by then. Destroying the modal also finishes the activity, except during a
 * configuration change.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;

/** Modal fragment for edit account data */
public class EditIndividualAccountModalFragment extends BaseSubmitModalFragment {

    /**
     * Assigned by the metacode's applyLogger under the name "EditIndividualAccountModalFragment".
     */
    protected Logger logger;

    protected SharedPreferences prefs;

    /**
     * Supplies the saved name and email that prefill the form when the view is created.
     */
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    /**
     * Each layout shows the error message for its field, and its edit text holds the value being
     * validated and returned.
     */
    protected TextInputLayout nameLayout;
    protected EditText nameEditText;
    protected TextInputLayout emailLayout;
    protected EditText emailEditText;

    /**
     * Stores the customer type on the inherited field before the fragment is attached.
     */
    public static EditIndividualAccountModalFragment newInstance(CustomerType customerType){
        EditIndividualAccountModalFragment modal = new EditIndividualAccountModalFragment();
        modal.customerType = customerType;
        return modal;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing keys fall back to "", so a user with no saved profile sees empty fields rather
        // than null text.
        nameEditText.setText(encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_NAME", ""));
        emailEditText.setText(encryptedPrefsProvider.getPrefs().getString("INDIVIDUAL_PROFILE_EMAIL", ""));

        // Any edit clears the field's earlier error, so the message disappears as soon as the user
        // starts correcting it.
        nameEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                nameLayout.setError(null);
            }
        });

        emailEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                emailLayout.setError(null);
            }
        });

        // The keyboard's Done action in the email field submits the form like the positive button;
        // other actions return false so the default handling still runs.
        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onPositiveButtonClick();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying this modal finishes the hosting activity, unless the activity is being
        // recreated for a configuration change.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.individualAccountActivity_editAccountTitle);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment__modal_individual_edit_account;
    }

    /**
     * Nothing happens until both fields validate. The result intent is set before onBackPressed
     * because leaving the modal ends in the activity finishing, either directly or through
     * onDestroy, and the result must already be in place by then.
     */
    @Override
    protected void onPositiveButtonClick() {
        if (validateInformation()){
            logger.d("Edit individual account data confirm: back with result - OK");
            // The keyboard is hidden before navigating away so it does not stay open over the next
            // screen.
            UiHelper.hideKeyboard(nameEditText);
            Intent intent = new Intent();
            intent.putExtra("INDIVIDUAL_NAME", nameEditText.getText().toString());
            intent.putExtra("INDIVIDUAL_EMAIL", emailEditText.getText().toString());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().onBackPressed();
        }
    }

    @Override
    protected void onNegativeButtonClick() {
        UiHelper.hideKeyboard(nameEditText);
        super.onNegativeButtonClick();
    }

    /**
     * Checks the name first and returns on its failure, so at most one field shows an error at a
     * time. For example, name "  " fails as blank and the email is not checked; name "Ann" with
     * email "ann@" passes the name check and fails the email pattern. True is returned only when
     * both pass, and each passing field has its error cleared.
     */
    protected boolean validateInformation() {
        if (StringUtils.isBlank(nameEditText.getText().toString())){
            UiHelper.startErrorEditTextAnimation(nameLayout, nameEditText);
            nameLayout.setError(getString(R.string.individualAccountActivity_nameError));
            return false;
        }else{
            nameLayout.setError(null);
        }

        final String addressText = emailEditText.getText().toString();
        // The blank check runs before the pattern, so an empty address gets the same email error
        // as a malformed one.
        if (StringUtils.isBlank(addressText) || !Patterns.EMAIL_ADDRESS.matcher(addressText).matches()) {
            UiHelper.startErrorEditTextAnimation(emailLayout, emailEditText);
            emailLayout.setError(getString(R.string.individualAccountActivity_emailError));
            return false;
        }else{
            emailLayout.setError(null);
        }//check email correctness

        return true;
    }


}
