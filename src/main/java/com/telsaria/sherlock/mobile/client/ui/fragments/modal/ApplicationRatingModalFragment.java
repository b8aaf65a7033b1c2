/*
 * Asks the user to rate the app, showing the launcher icon, a message that includes the app name
 * and a rate button styled by customer type. Its three exits record different preference entries:
 * closing or rating sets APP_RATED to true, while the negative button stores the current time in
 * milliseconds under IN_APP_RATING_REMIND_ME_LATER. When the fragment is destroyed with nothing
 * left on the back stack, the host activity is finished too. Logger, preferences, views and the
 * retained customer type are written into its fields by the companion metacode class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

import java.util.Date;

public class ApplicationRatingModalFragment extends ChinaFragment {

    //---------------------------------------------------------------------------------| Public Static |

    public static ApplicationRatingModalFragment newInstance(CustomerType customerType) {
        ApplicationRatingModalFragment fragment = new ApplicationRatingModalFragment();
        fragment.customerType = customerType;
        return fragment;
    }

    //---------------------------------------------------------------------------------| Components Declaration |

    // Logger
    protected Logger logger;

    // Preferences
    protected SharedPreferences prefs;

    // Views
    protected CustomFontTextView negativeButton;
    protected AppCompatImageView backButtonImageView;
    protected TextView messageTextView;
    protected CustomerTypeButton rateButton;
    protected AppCompatImageView appIconImageView;

    // Parameters
    protected CustomerType customerType;

    //---------------------------------------------------------------------------------| Lifecycle |

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__application_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back arrow is tinted with the primary colour for the current customer type.
        backButtonImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        // The launcher icon is looked up by name in the mipmap resources of the running package,
        // so it follows whatever icon that package ships.
        appIconImageView.setImageResource(getResources().getIdentifier("ic_launcher", "mipmap", getActivity().getPackageName()));
        messageTextView.setText(getString(R.string.applicationRatingScreen_message, getString(R.string.app_name)));
        rateButton.setCustomerType(customerType);

        // Listeners
        backButtonImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Close button click");
                // apply() writes the flag asynchronously, so the back press does not wait for the
                // write to reach disk.
                prefs.edit().putBoolean("APP_RATED", true).apply();
                getActivity().onBackPressed();
            }
        });
        rateButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Rate button click");
                prefs.edit().putBoolean("APP_RATED", true).apply();
                getActivity().finish();
                AppUtils.openWebBrowser(getActivity(), "market://details?id=" + getActivity().getPackageName());
            }
        });
        negativeButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Unlike the other two exits this leaves APP_RATED untouched and records the
                // moment as milliseconds since the epoch.
                prefs.edit().putLong("IN_APP_RATING_REMIND_ME_LATER", new Date().getTime()).apply();
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A count of zero means no fragment transaction is left to pop, and in that case the
        // activity itself is finished.
        if (getFragmentManager().getBackStackEntryCount() == 0) getActivity().finish();
    }
}
