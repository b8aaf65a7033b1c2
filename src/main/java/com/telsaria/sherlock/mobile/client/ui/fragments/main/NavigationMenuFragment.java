/*
 * Builds the side navigation menu, which switches between retail and corporate customer accounts
 * and opens the profile, payment, discount, address and service screens. The selected customer
 * type lives only as the tag of profileLayout: selectAccount writes it, and getSelectedAccountType
 * reads it for every click handler and for the payment and discount refreshes. initViews wires the
 * handlers and defers updateLoginIndicators to the first layout pass, which selects the last
 * active account without animation. The switch button goes through switchAccount, which either
 * opens a login screen or calls selectAccount with animation. Views, preferences, the executor,
 * the logger and the activity classes are filled in from outside by
 * NavigationMenuFragment_Metacode, not by this class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.DiscountSettings;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileDiscountsActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;

import org.brooth.jeta.Provider;

public class NavigationMenuFragment extends ChinaFragment {

    /**
     * Set by the static injection at class load, and only when the scope is a ClientAppScope;
     * newInstance depends on it being set.
     */
    protected static Provider<NavigationMenuFragment> provider;

    // Sets the static provider from the app scope
    static {
        MetaHelper.injectStatic(NavigationMenuFragment.class);
    }

    /**
     * Plain preferences holding the last active account id, the referral flag and the default
     * payment type codes.
     */
    protected SharedPreferences prefs;

    /**
     * Encrypted preferences holding the corporate and individual profile names shown in the
     * header.
     */
    protected EncryptedSharedPreferencesProvider encryptedSharedPrefs;

    protected ActionExecutor actionExecutor;

    protected LinearLayout discountsLayout;

    protected View discountsDividerView;

    protected RelativeLayout companyLogoLayout;

    protected ImageView companyLogoImageView;

    protected LinearLayout paymentLayout;

    protected TextView profileNameTextView;

    protected TextView paymentTypeTextView;

    protected LinearLayout profileLayout;

    protected TextView profileTypeTextView;

    protected ImageView profileImageView;

    protected RelativeLayout triangleLayout;

    protected LinearLayout myAddressesLayout;

    protected LinearLayout serviceItemLayout;

    protected LinearLayout switchAccountLayout;

    protected ImageView switchAccountImageView;

    protected TextView switchAccountTextView;

    protected Logger logger;

    /**
     * Screen classes come from the scope rather than being hard-coded, so the scope decides which
     * concrete activity each menu item opens.
     */
    protected Class<? extends CustomerServiceActivity> customerServiceActivityClass;

    protected Class<? extends LoginCorporateActivity> loginCorporateActivityClass;

    protected Class<? extends LoginIndividualActivity> loginIndividualActivityClass;

    protected Class<? extends BaseActionActivity> baseActionActivityClass;

    protected Class<? extends AccountInfoActivity> accountInfoActivityClass;

    protected Class<? extends MyAddressesActivity> myAddressesActivity;

    protected Class<? extends ProfilePaymentTypeActivity> profilePaymentTypeActivityClass;

    protected Class<? extends ProfileDiscountsActivity> discountsActivityClass;

    /**
     * The host activity must implement this, because selectAccount casts getActivity() to it and
     * otherwise fails with ClassCastException.
     */
    public interface OnChangeCustomerTypeListener {

        void onChangeCustomerType(CustomerType customerType);

    }

    /**
     * Hands creation to the injected provider, which asks the client scope's producer for the
     * instance.
     */
    public static NavigationMenuFragment newInstance() {
        return provider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment__main_navigation_menu, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Waits until profileLayout has been laid out before selecting the initial account. The
        // listener removes itself so this runs once, and does not re-run selectAccount on every
        // later layout pass.
        profileLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateLoginIndicators();

                profileLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        profileLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Profile layout button click");

                Intent intent = new Intent();
                // Every screen receives the selected type as "CUSTOMER_TYPE", and this is null if
                // no account has been selected yet.
                intent.putExtra("CUSTOMER_TYPE", getSelectedAccountType());
                intent.setClass(getActivity(), accountInfoActivityClass);
                // This resolves to the override below, so the host activity receives the result
                // and the slide-left animation plays.
                startActivityForResult(intent, C.requests.PROFILE_INFO_ACTIVITY);
            }
        });

        paymentLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Payment layout click");

                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", getSelectedAccountType());
                intent.setClass(getActivity(), profilePaymentTypeActivityClass);
                startActivityForResult(intent, C.requests.PROFILE_PAYMENT_ACTIVITY);
            }
        });

        discountsLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Discounts layout click");

                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", getSelectedAccountType());
                intent.setClass(getActivity(), discountsActivityClass);
                startActivityForResult(intent, 74);
            }
        });

        myAddressesLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("My addresses layout click");

                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", getSelectedAccountType());
                intent.setClass(getActivity(), myAddressesActivity);
                startActivityForResult(intent, C.requests.MY_ADDRESSES_ACTIVITY);

                ActivityAnimationUtils.startActivityInLeft(getActivity());
            }
        });

        serviceItemLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Service time layout click");

                Intent intent = new Intent(getActivity(), customerServiceActivityClass);
                intent.putExtra("CUSTOMER_TYPE", getSelectedAccountType());
                // Plain startActivity is not overridden, so the slide animation is applied
                // explicitly on the next line.
                startActivity(intent);

                ActivityAnimationUtils.startActivityInLeft(getActivity());
            }
        });

        switchAccountLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Switch account button click");
                CustomerType current = getSelectedAccountType();
                // Toggles the account: RETAIL becomes CORPORATE, and CORPORATE or a null tag
                // (nothing selected) becomes RETAIL.
                switchAccount(current == CustomerType.RETAIL ? CustomerType.CORPORATE : CustomerType.RETAIL);
            }
        });
    }

    /**
     * Order matters here: the tag must be set before updatePaymentTypeView and
     * updateDiscountsViewVisibility, since both read the type back through getSelectedAccountType.
     * With animation, the transition drawables are chosen as background so that the
     * TransitionDrawable cast further down succeeds. That cast relies on one of the two type
     * branches having run.
     */
    public void selectAccount(final CustomerType customerType, boolean initViewWithAnimation) {
        ((OnChangeCustomerTypeListener) getActivity()).onChangeCustomerType(customerType);
        prefs.edit().putString("LOGGED_IN_LAST_ACTIVE", customerType.getId()).apply();
        profileLayout.setTag(customerType);

        updatePaymentTypeView();
        updateDiscountsViewVisibility();

        if (customerType == CustomerType.CORPORATE) {
            profileImageView.setImageResource(R.drawable.ic_menu_corporate);
            profileTypeTextView.setText(R.string.drawerMenuItem_corporateAccount);
            updateProfileName(encryptedSharedPrefs.getPrefs().getString("PRIORITY_ACCOUNT_NAME", ""));
            companyLogoLayout.setBackgroundResource(initViewWithAnimation
                    ? R.drawable.transition__menu_corporate_bg
                    : R.drawable.shape__menu_corporate_company_logo_bg);
        } else if (customerType == CustomerType.RETAIL) {
            profileImageView.setImageResource(R.drawable.ic_menu_individual);
            profileTypeTextView.setText(R.string.drawerMenuItem_individualAccount);
            updateProfileName(encryptedSharedPrefs.getPrefs().getString("INDIVIDUAL_PROFILE_NAME", ""));
            companyLogoLayout.setBackgroundResource(initViewWithAnimation
                    ? R.drawable.transition__menu_individual_bg
                    : R.drawable.shape__menu_individual_company_logo_bg);
        }

        if (initViewWithAnimation) {
            // Resets the rotation first so every switch spins a full -360 from the same angle,
            // even if an earlier spin was cut short.
            switchAccountImageView.setRotation(0);
            switchAccountImageView.animate()
                    .rotationBy(-360).setDuration(600).setInterpolator(new OvershootInterpolator())
                    .start();

            switchAccountTextView.setTranslationX(0);
            // Slides the label 50dp right, swaps its text when that slide ends, then slides it
            // back, so the text change happens while the label is in motion.
            switchAccountTextView.animate().translationX(AppUtils.dpToPx(50))
                    .setDuration(350)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (needSwitchAccountTextView()) {
                                // The label names the other account: with RETAIL selected it
                                // offers the switch to corporate, and otherwise the switch to
                                // individual.
                                switchAccountTextView.setText(customerType == CustomerType.RETAIL
                                        ? R.string.drawerMenuItem_switchCorporateAccount
                                        : R.string.drawerMenuItem_switchIndividualAccount);
                            }
                            // The listener is cleared because the view's animator keeps its
                            // listener; if it were kept, the end of the return slide would fire
                            // this callback again and loop.
                            switchAccountTextView.animate().translationX(0)
                                    .setDuration(350)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setListener(null)
                                    .start();
                        }
                    })
                    .start();

            TransitionDrawable transition = (TransitionDrawable) companyLogoLayout.getBackground();
            transition.startTransition(500);
        } else {
            if (needSwitchAccountTextView()) {
                switchAccountTextView.setText(customerType == CustomerType.RETAIL
                        ? R.string.drawerMenuItem_switchCorporateAccount
                        : R.string.drawerMenuItem_switchIndividualAccount);
            }
        }
    }

    /**
     * Overridable point where the header name is set, used by selectAccount for both account
     * types.
     */
    protected void updateProfileName(String name) {
        profileNameTextView.setText(name);
    }

    /**
     * Returns true here; a subclass returning false leaves the switch label's text unchanged in
     * both the animated and the immediate path.
     */
    protected boolean needSwitchAccountTextView() {
        return true;
    }

    /**
     * Does nothing when no login exists, so the tag and the views keep their current state;
     * otherwise it restores the last active type with no animation.
     */
    public void updateLoginIndicators() {
        if (ProfileUtils.checkAlreadyLogin()) {
            selectAccount(ProfileUtils.getLastActiveCustomerType(), false);
        }
    }

    public void updatePaymentTypeView() {
        CustomerType customerType = getSelectedAccountType();
        // Looks up the preference key for this type's default payment, reads the stored code
        // (empty if missing) and resolves it to a PaymentType. If nothing is found the result is
        // null and the text is hidden.
        PaymentType paymentType = ProfileUtils.getPaymentTypeByCode(customerType, prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(customerType), ""));
        if (paymentType == null) {
            paymentTypeTextView.setVisibility(View.GONE);
        } else {
            paymentTypeTextView.setText(paymentType.name);
            paymentTypeTextView.setVisibility(View.VISIBLE);
        }
    }

    public void updateProfileName() {
        // Always reads the individual profile name, whatever type is currently selected;
        // selectAccount picks the name by type instead.
        profileNameTextView.setText(encryptedSharedPrefs.getPrefs().getString("INDIVIDUAL_PROFILE_NAME", ""));
    }

    public void updateDiscountsViewVisibility() {
        if (isDiscountAvailable()) {
            discountsLayout.setVisibility(View.VISIBLE);
            discountsDividerView.setVisibility(View.VISIBLE);
        } else {
            discountsLayout.setVisibility(View.GONE);
            discountsDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches booking settings for the selected type through the executor and reads them
     * synchronously. Examples: RETAIL with the referral flag unset (default true) gives true even
     * with loyalty cards and vouchers off. CORPORATE with both off gives false, and missing
     * settings or discount settings give false.
     */
    public boolean isDiscountAvailable() {
        CustomerType customerType = getSelectedAccountType();

        BookingSettings bookingSettings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        if (bookingSettings != null && bookingSettings.discountSettings != null) {

            DiscountSettings settings = bookingSettings.discountSettings;
            return (customerType == CustomerType.RETAIL && prefs.getBoolean("REFERRAL_PROGRAM_ENABLED", true))
                    || settings.loyaltyCardsUsed || settings.vouchersUsed;
        }

        return false;
    }

    /**
     * If the target account is not logged in, it opens the matching login screen for a result with
     * a slide-up animation. Otherwise it switches straight away with animation.
     */
    protected void switchAccount(CustomerType customerType) {
        if (customerType == CustomerType.RETAIL) {
            if (!ProfileUtils.checkRetailLogin()) {
                logger.i("switchAccount: login individual");
                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
                intent.setClass(getActivity(), loginIndividualActivityClass);
                startActivityForResult(intent, 14);

                ActivityAnimationUtils.startActivityInUp(getActivity());
            } else {
                selectAccount(CustomerType.RETAIL, true);
            }
        } else {
            if (!ProfileUtils.checkCorporateLogin()) {
                logger.i("switchAccount: login corporate");
                Intent intent = new Intent();
                intent.putExtra("CUSTOMER_TYPE", customerType);
                intent.setClass(getActivity(), loginCorporateActivityClass);
                startActivityForResult(intent, 14);

                ActivityAnimationUtils.startActivityInUp(getActivity());
            } else {
                selectAccount(CustomerType.CORPORATE, true);
            }
        }
    }

    /**
     * Starts through the activity rather than the fragment, so the result arrives in the
     * activity's onActivityResult with the request code unchanged. Every result-based launch here
     * also gets the slide-left animation.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
        ActivityAnimationUtils.startActivityInLeft(getActivity());
    }

    /**
     * Returns the tag set by selectAccount, or null before any account has been selected.
     */
    public CustomerType getSelectedAccountType() {
        return (CustomerType) profileLayout.getTag();
    }

}
