/*
 * Shows a full-screen notice that the installed version is out of date, with the stored version
 * name, an animated placeholder image styled by customer type, and an update button. Views,
 * logger, preferences and retained parameters are written into the protected fields by the
 * companion metacode class. Clicking update opens the given URL, or the app's own store listing
 * when none was given, and the phone animation runs only between onResume and onPause.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CircleImageWithCityBackgroundView;

public class ApplicationOutdatedModalFragment extends ChinaFragment {

    //---------------------------------------------------------------------------------| Public Static |

    public static ApplicationOutdatedModalFragment newInstance(CustomerType customerType, String url) {
        ApplicationOutdatedModalFragment fragment = new ApplicationOutdatedModalFragment();
        fragment.customerType = customerType;
        fragment.url = url;
        return fragment;
    }

    //---------------------------------------------------------------------------------| Components Declaration |

    // Logger
    protected Logger logger;

    // Preferences
    protected SharedPreferences prefs;

    // Parameters
    protected CustomerType customerType;
    /**
     * May be null or empty; the update click then replaces it with a store URI built from the
     * package name.
     */
    protected String url;

    // Views
    protected TextView versionTextView;
    protected CircleImageWithCityBackgroundView placeholderImageView;
    protected BottomButton positiveButton;

    //---------------------------------------------------------------------------------| Lifecycle |

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__application_outdated, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The version name comes from the APP_VERSION_NAME preference; when that key is absent the
        // empty default is formatted in, so the text shows no version.
        versionTextView.setText(getString(R.string.applicationOutdatedScreen_version, prefs.getString("APP_VERSION_NAME", "")));
        placeholderImageView.setCustomerType(customerType);
        placeholderImageView.setImageGravity(Gravity.BOTTOM, 4);
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Update button click");
                if (StringUtils.isEmpty(url)) {
                    url = "market://details?id=" + getActivity().getPackageName();
                }
                AppUtils.openWebBrowser(getActivity(), url);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        placeholderImageView.animatePhone();
    }

    @Override
    public void onPause() {
        // Stopping before super.onPause pairs with the start in onResume, so the animation does
        // not keep running while the fragment is paused.
        placeholderImageView.stopPhoneAnimation();
        super.onPause();
    }
}
