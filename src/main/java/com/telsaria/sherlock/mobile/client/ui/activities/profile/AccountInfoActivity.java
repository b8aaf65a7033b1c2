/*
 * Shows and manages the account of one customer type: the cached profile, the settings toggles,
 * and entry points for editing, password change, deletion and logout. Profile text is read from
 * encrypted preferences and drawn at once, while a profile load refreshes the stored values
 * through ProfileModel. Each action opens baseActionActivityClass with a fragment tag, and the
 * request code brings the result back to onActivityResult. Long work runs as model tasks whose
 * callbacks come back to this activity as an observer. Finished tasks set the result codes the
 * caller acts on.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadProfileDetailsResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.util.Collections;

/**
 * The account of one customer type: its profile, the individual profile editing, password change
 * and deletion, the booking settings and the log out.
 */
public class AccountInfoActivity extends BaseFragmentActivity implements ActiveModel.Observer {

    protected Logger logger;

    protected EventBus bus;
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    protected ActionExecutor actionExecutor;
    protected SharedPreferences prefs;

    protected ToolbarView toolbarView;
    protected CityProfileHeaderView2 cityProfileHeaderView;
    protected LinearLayout accountInfoLayout;
    protected LinearLayout profileLayout;
    protected ImageView profileImageView;
    protected TextView activityHeader;
    protected TextView activitySubHeader;
    protected DilatingDotsProgressBar accountNameProgressBar;
    protected TextView nameTextView;
    protected TextView emailTextView;
    protected TextView phoneTextView;
    protected TextView editProfileTextView;
    protected LinearLayout changePasswordLayout;
    protected LinearLayout deleteAccountLayout;
    protected LinearLayout settingsLayout;
    protected LinearLayout destinationUnknownLayout;
    protected ImageView destinationUnknownImageView;
    protected CustomFontTextView destinationUnknownDesc;
    protected LinearLayout showPassengerLocationLayout;
    protected CustomFontTextView showPassengerLocationDesc;
    protected BottomButton logoutButton;

    /**
     * Both models come from the retained fragment in initFragments. Every task callback below
     * originates from one of them.
     */
    protected LoginModel loginModel;
    protected ProfileModel profileModel;

    /**
     * The observers are registered on every creation, but the profile load starts only on a fresh
     * start. On recreation savedInstanceState is non-null, so a rotation does not send a second
     * load while the first may still be running.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginModel.registerObserver(this);
        profileModel.registerObserver(this);

        if (savedInstanceState == null) {
            profileModel.loadProfileDetails(customerType);
        }
    }

    /**
     * Observers are always removed so a destroyed instance gets no callbacks. The models are
     * released only when the activity is really finishing, so a configuration change keeps them,
     * and any task in flight, for the next instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginModel.unregisterObserver(this);
        profileModel.unregisterObserver(this);
        if (isFinishing()) {
            loginModel.release();
            profileModel.release();
        }
    }

    /**
     * The fragment is found again by tag after recreation, so the same model instances survive.
     * The instance is used directly rather than waiting for the committed transaction, so both
     * getters work immediately.
     */
    @Override
    protected void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AccountInfoActiveModelFragment fragment = (AccountInfoActiveModelFragment) fragmentManager.findFragmentByTag("ACCOUNT_INFO_ACTIVE_MODEL_FRAGMENT");
        if (fragment == null) {
            fragment = AccountInfoActiveModelFragment.newInstance();
            fragmentManager.beginTransaction().add(fragment, "ACCOUNT_INFO_ACTIVE_MODEL_FRAGMENT").commit();
        }
        loginModel = fragment.getLoginModel();
        profileModel = fragment.getProfileModel();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__account_info);
        super.initViews();

        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Toolbar: back");
                finish();
            }
        });

        // The primary color tints the edit link here and the enabled destination icon in
        // updateSettingsViews.
        int primaryColor = UiHelper.getCustomerTypePrimaryColor(customerType);
        cityProfileHeaderView.setCustomerType(customerType);
        logoutButton.setCustomerType(customerType);

        // Only RETAIL accounts can be edited, have their password changed or be deleted here. For
        // any other type those three entries are hidden and the corporate icon and subheader are
        // used.
        boolean retail = customerType == CustomerType.RETAIL;
        profileImageView.setImageResource(retail ? R.drawable.ic_menu_individual : R.drawable.ic_menu_corporate);
        activitySubHeader.setText(retail ? R.string.drawerMenuItem_individualAccount : R.string.drawerMenuItem_corporateAccount);
        editProfileTextView.setTextColor(primaryColor);
        editProfileTextView.setVisibility(retail ? View.VISIBLE : View.GONE);
        changePasswordLayout.setVisibility(retail ? View.VISIBLE : View.GONE);
        deleteAccountLayout.setVisibility(retail ? View.VISIBLE : View.GONE);

        editProfileTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Edit profile click");
                startActionActivity("EDIT_INDIVIDUAL_ACCOUNT_FRAGMENT", C.requests.EDIT_INDIVIDUAL_ACCOUNT);
            }
        });
        changePasswordLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Change password click");
                startActionActivity("CHANGE_PASSWORD_FRAGMENT", C.requests.CHANGE_INDIVIDUAL_PASSWORD);
            }
        });
        deleteAccountLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Delete account click");
                startActionActivity("IDENTITY_VERIFICATION_MODAL_FRAGMENT", C.requests.REMOVE_PROFILE);
            }
        });
        logoutButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Logout click");
                startActionActivity("LOGOUT_FRAGMENT", C.requests.LOGOUT);
            }
        });

        // The settings section is built from two independent sources. The destination row needs
        // stored booking settings with destinationUnknownUsed set. The passenger location row
        // needs the server flag in prefs. For example, with null settings and the flag absent,
        // both rows and the whole section are GONE.
        BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        boolean destinationUnknownShown = bookingSettings != null && bookingSettings.destinationUnknownUsed;
        boolean passengerLocationShown = prefs.getBoolean("SHOW_PASSENGER_LOCATION_SERVER", false);
        destinationUnknownLayout.setVisibility(destinationUnknownShown ? View.VISIBLE : View.GONE);
        showPassengerLocationLayout.setVisibility(passengerLocationShown ? View.VISIBLE : View.GONE);
        settingsLayout.setVisibility(destinationUnknownShown || passengerLocationShown ? View.VISIBLE : View.GONE);

        destinationUnknownLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                // The toggle flips the key for the current customer type, treating an absent key
                // as false, then redraws the labels from prefs.
                String key = getDestinationUnknownPrefsKey();
                prefs.edit().putBoolean(key, !prefs.getBoolean(key, false)).apply();
                updateSettingsViews();
            }
        });
        showPassengerLocationLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                // An absent local key counts as true, matching the default in updateSettingsViews.
                // So the first tap writes false and shows the setting as off.
                prefs.edit().putBoolean("SHOW_PASSENGER_LOCATION_LOCAL", !prefs.getBoolean("SHOW_PASSENGER_LOCATION_LOCAL", true)).apply();
                updateSettingsViews();
            }
        });

        // Cached values are drawn immediately, so the screen is filled while the profile load runs
        // and stays filled if the load fails.
        updateProfileViews();
        updateSettingsViews();
    }

    /**
     * The fragment tag selects which screen the action activity shows. The request code is the
     * only thing onActivityResult uses to choose how to handle the outcome.
     */
    private void startActionActivity(String fragmentTag, int requestCode) {
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", fragmentTag);
        intent.putExtra("CUSTOMER_TYPE", customerType);
        startActivityForResult(intent, requestCode);
    }

    /**
     * RETAIL and every other type keep separate destination-unknown flags, so toggling one account
     * does not change the other.
     */
    private String getDestinationUnknownPrefsKey() {
        return customerType == CustomerType.RETAIL ? "INDIVIDUAL_DESTINATION_UNKNOWN_ENABLE" : "PRIORITY_ACCOUNT_DESTINATION_UNKNOWN_ENABLE";
    }

    /**
     * Missing keys read as empty strings. For non-RETAIL types the header shows the account name
     * while the name row shows the caller name. The phone is formatted and then expanded by
     * PhoneNumberUtils before display.
     */
    protected void updateProfileViews() {
        SharedPreferences encryptedPrefs = encryptedPrefsProvider.getPrefs();
        if (customerType == CustomerType.RETAIL) {
            activityHeader.setText(encryptedPrefs.getString("INDIVIDUAL_PROFILE_NAME", ""));
            nameTextView.setText(encryptedPrefs.getString("INDIVIDUAL_PROFILE_NAME", ""));
            emailTextView.setText(encryptedPrefs.getString("INDIVIDUAL_PROFILE_EMAIL", ""));
            phoneTextView.setText(PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(
                    encryptedPrefs.getString("INDIVIDUAL_PROFILE_MOBILE_PHONE", ""))));
        } else {
            activityHeader.setText(encryptedPrefs.getString("PRIORITY_ACCOUNT_NAME", ""));
            nameTextView.setText(encryptedPrefs.getString("PRIORITY_ACCOUNT_CALLER_NAME", ""));
            emailTextView.setText(encryptedPrefs.getString("PRIORITY_ACCOUNT_EMAIL", ""));
            phoneTextView.setText(PhoneNumberUtils.getFullNumber(PhoneNumberUtils.getFormattedValue(
                    encryptedPrefs.getString("PRIORITY_ACCOUNT_MOBILE_PHONE", ""))));
        }
        // Rows whose text came out empty are hidden rather than left as blank lines.
        nameTextView.setVisibility(nameTextView.length() > 0 ? View.VISIBLE : View.GONE);
        emailTextView.setVisibility(emailTextView.length() > 0 ? View.VISIBLE : View.GONE);
        phoneTextView.setVisibility(phoneTextView.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * An enabled destination setting tints its icon in the customer type color and a disabled one
     * in the off color. The passenger row changes only its description text.
     */
    protected void updateSettingsViews() {
        boolean destinationUnknown = prefs.getBoolean(getDestinationUnknownPrefsKey(), false);
        destinationUnknownImageView.setColorFilter(destinationUnknown ? UiHelper.getCustomerTypePrimaryColor(customerType)
                : ContextCompat.getColor(this, R.color.account_info_setting_off_color));
        destinationUnknownDesc.setText(destinationUnknown ? R.string.accountInfoActivity_settingOn : R.string.accountInfoActivity_settingOff);

        boolean passengerLocation = prefs.getBoolean("SHOW_PASSENGER_LOCATION_LOCAL", true);
        showPassengerLocationDesc.setText(passengerLocation ? R.string.accountInfoActivity_settingOn : R.string.accountInfoActivity_settingOff);
    }

    /**
     * Any non-OK result, such as a cancelled screen, goes to the base class. Edit and logout do
     * not finish here; they start model tasks whose success is handled in onTaskSucceeded. Profile
     * removal finishes at once with PROFILE_REMOVE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == C.requests.EDIT_INDIVIDUAL_ACCOUNT) {
            // Name and email come back as extras from the edit screen and are sent to the model,
            // which reports through the SAVE_PROFILE_DETAILS task.
            profileModel.saveProfileDetails(data.getStringExtra("INDIVIDUAL_NAME"), data.getStringExtra("INDIVIDUAL_EMAIL"));
        } else if (requestCode == C.requests.CHANGE_INDIVIDUAL_PASSWORD) {
            showMessageFragment(R.string.accountInfoActivity_passwordChanged);
        } else if (requestCode == C.requests.LOGOUT) {
            // The logout covers only this customer type. Whether another type stays logged in is
            // checked when the LOGOUT task succeeds.
            loginModel.logout(Collections.singletonList(customerType), true);
        } else if (requestCode == C.requests.REMOVE_PROFILE) {
            logger.i("Profile removed: back with result - PROFILE_REMOVE");
            setResult(C.results.PROFILE_REMOVE);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The profile load uses the small inline dots so the screen stays usable. Every other task
     * blocks with the progress dialog, which onTaskSucceeded and onTaskFailed dismiss.
     */
    @Override
    public void onTaskStarted(int taskId) {
        if (taskId == C.tasks.LOAD_PROFILE_DETAILS) {
            accountNameProgressBar.showNow();
        } else {
            showProgressDialog();
        }
    }

    /**
     * Results are cast by task id, so each id must carry the matching response type.
     */
    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        if (taskId == C.tasks.LOAD_PROFILE_DETAILS) { // load profile details
            accountNameProgressBar.hideNow();
            LoadProfileDetailsResponse response = (LoadProfileDetailsResponse) result.value;
            // Stored values change only on an OK status with a profile present. Any other load
            // result leaves the cached values on screen.
            if (response.status == ResponseStatus.OK && response.profile != null) {
                SharedPreferences.Editor editor = encryptedPrefsProvider.getPrefs().edit();
                if (customerType == CustomerType.RETAIL) {
                    editor.putString("INDIVIDUAL_PROFILE_NAME", response.profile.name)
                            .putString("INDIVIDUAL_PROFILE_EMAIL", response.profile.email);
                } else {
                    editor.putString("PRIORITY_ACCOUNT_CALLER_NAME", response.profile.name)
                            .putString("PRIORITY_ACCOUNT_EMAIL", response.profile.email);
                    // A null accountName keeps the previously stored account name instead of
                    // clearing the header.
                    if (response.profile.accountName != null) {
                        editor.putString("PRIORITY_ACCOUNT_NAME", response.profile.accountName);
                    }
                }
                editor.apply();
                updateProfileViews();
            }
            // The load never showed the dialog, so it returns before the dismissal that the other
            // tasks need.
            return;
        }

        dismissProgressDialog();
        BaseResponse response = (BaseResponse) result.value;
        // Any non-OK status for save or logout only shows the server message and leaves the
        // activity open.
        if (response.status != ResponseStatus.OK) {
            showMessageFragment(response.errorMessage);
        } else if (taskId == C.tasks.SAVE_PROFILE_DETAILS) { // save profile details
            logger.i("On save profile details result: back with result - CUSTOMER_NAME_CHANGED");
            updateProfileViews();
            // The result is set without finishing, so the caller learns of the name change
            // whenever the user leaves.
            setResult(C.results.CUSTOMER_NAME_CHANGED);
        } else if (taskId == C.tasks.LOGOUT) { // logout
            // After logout, if another customer type is still logged in, the caller gets
            // CUSTOMER_TYPE_CHANGED with the last active type. Otherwise it gets
            // OPEN_WELCOME_ACTIVITY.
            if (ProfileUtils.checkAlreadyLogin()) {
                logger.i("On logout result: back with result - CUSTOMER_TYPE_CHANGED");
                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", ProfileUtils.getLastActiveCustomerType());
                setResult(C.results.CUSTOMER_TYPE_CHANGED, intent);
            } else {
                logger.i("On logout result: back with result - OPEN_WELCOME_ACTIVITY");
                setResult(C.results.OPEN_WELCOME_ACTIVITY);
            }
            finish();
        }
    }

    /**
     * A failed profile load is silent, keeping the cached profile. Other failures close the dialog
     * and pass the result to the base connection check.
     */
    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        if (taskId == C.tasks.LOAD_PROFILE_DETAILS) {
            accountNameProgressBar.hideNow();
        } else {
            dismissProgressDialog();
            onCheckWsConnectionProblem(result);
        }
    }

    /**
     * Every exit path, including the toolbar back button and the result paths above, goes through
     * here, so all of them get the same exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityAnimationUtils.finishActivityOutRight(this);
    }
}
