/*
 * Holds the login, profile, credit-card and PayPal models for an account-info screen and exposes
 * each through a getter. Instances come from newInstance, which delegates to the static provider.
 * The static block runs static injection when the class is initialized, before newInstance can
 * first be called.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.model.CreditCardModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.model.PayPalActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;

import org.brooth.jeta.Provider;

public class AccountInfoActiveModelFragment extends ChinaFragment {

    /**
     * This is built through the overridable createLoginModel while the object is being
     * constructed, so an override runs before any subclass field initializers.
     */
    protected LoginModel loginModel = createLoginModel();
    protected ProfileModel profileModel = new ProfileModel();
    protected CreditCardModel creditCardModel = new CreditCardModel();
    protected PayPalActiveModel payPalActiveModel = new PayPalActiveModel();

    static {
        MetaHelper.injectStatic(AccountInfoActiveModelFragment.class);
    }

    public static AccountInfoActiveModelFragment newInstance() {
        // If static injection left provider unassigned, this throws a NullPointerException.
        return provider.get();
    }

    protected static Provider<AccountInfoActiveModelFragment> provider;

    protected LoginModel createLoginModel() {
        return new LoginModel();
    }

    public LoginModel getLoginModel() {
        return loginModel;
    }

    public ProfileModel getProfileModel() {
        return profileModel;
    }

    public CreditCardModel getCreditCardModel() {
        return creditCardModel;
    }

    public PayPalActiveModel getPayPalActiveModel() {
        return payPalActiveModel;
    }
}
