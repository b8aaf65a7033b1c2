/*
 * Follows the same pattern as the account-info fragment but holds only a profile model and a
 * private login model, which is created directly with no creation hook. newInstance depends on the
 * static provider being assigned.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;

import org.brooth.jeta.Provider;

public class BaseLoginModelFragment extends ChinaFragment {

    protected ProfileModel profileModel = new ProfileModel();
    private LoginModel loginModel = new LoginModel();

    static {
        MetaHelper.injectStatic(BaseLoginModelFragment.class);
    }

    public static BaseLoginModelFragment newInstance() {
        // If static injection did not assign provider, this throws a NullPointerException.
        return provider.get();
    }

    protected static Provider<BaseLoginModelFragment> provider;

    public ProfileModel getProfileModel() {
        return profileModel;
    }

    public LoginModel getLoginModel() {
        return loginModel;
    }
}
