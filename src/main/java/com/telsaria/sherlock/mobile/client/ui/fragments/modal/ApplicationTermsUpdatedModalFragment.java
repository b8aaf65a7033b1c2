/*
 * Shows updated terms with inline links to the privacy policy and terms, and lets the user accept
 * them only after switching the agree toggle on. Acceptance goes through a LoginModel that this
 * fragment observes from onCreate to onDestroy; its task callbacks drive the button's progress
 * state and decide the outcome. An OK response sets RESULT_OK and finishes the activity, any other
 * status shows the server's error message through the host activity, and a failed request is
 * passed to the base class's connection check.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.LoginModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

public class ApplicationTermsUpdatedModalFragment extends BaseModalFragment
        implements ActiveModel.Observer {

    //---------------------------------------------------------------------------------| Public Static |

    public static ApplicationTermsUpdatedModalFragment newInstance(InitialSettingsDto initialSettings) {
        ApplicationTermsUpdatedModalFragment fragment = new ApplicationTermsUpdatedModalFragment();
        fragment.initialSettings = initialSettings;
        return fragment;
    }

    //---------------------------------------------------------------------------------| Components Declaration |

    protected InitialSettingsDto initialSettings;
    protected CustomFontTextView subHeaderTextView;
    protected BottomButton positiveButton;
    protected CustomFontTextView messageTextView;
    protected SwitchCompat agreeSwitcher;
    /**
     * Created with the fragment, so each instance owns its own model; it is released in onDestroy
     * only when the activity is finishing.
     */
    private LoginModel loginModel = new LoginModel();

    //---------------------------------------------------------------------------------| Lifecycle |

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onViewCreated keeps the observer in place for the
        // whole fragment life, matched by the unregister in onDestroy.
        loginModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__application_terms_updated, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        messageTextView.setText(Html.fromHtml(AppUtils.createPrivacyPolicyLink(initialSettings,
                getString(R.string.termsAndConditionsUpdatedModalFragment_message),
                getString(R.string.termsAndConditionsUpdatedModalFragment_privacyPolicy),
                getString(R.string.termsAndConditionsUpdatedModalFragment_termsConditions))));
        // Without LinkMovementMethod the links produced by Html.fromHtml would render but not
        // respond to taps.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Clicks
        agreeSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                positiveButton.setEnabled(isChecked);
            }
        });
        positiveButton.setCustomerType(CustomerType.RETAIL);
        positiveButton.setBackgroundResource(R.drawable.selector__customer_type_button_individual);
        // The change listener fires only on later toggles, so the button's starting state is
        // copied from the switch here; for example a switch restored as checked starts with an
        // enabled button.
        positiveButton.setEnabled(agreeSwitcher.isChecked());
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                loginModel.acceptAgreementPolicy();
            }
        });
    }

    @Override
    public void onDestroy() {
        loginModel.unregisterObserver(this);
        // Release happens only while the activity is finishing; on any other destroy the model is
        // unregistered but not released.
        if (getActivity().isFinishing()) {
            loginModel.release();
        }
        super.onDestroy();
        // Destroying this fragment ends the host activity, including after a rejected or
        // failed request, but not on a configuration change.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }

    @Override
    public void onTaskStarted(int actionId) {
        positiveButton.startProgress();
    }

    @Override
    public void onTaskSucceeded(RestActionResult actionResult, int actionId) {
        positiveButton.stopProgress();
        // The result value is taken to be a BaseResponse; any other type would throw
        // ClassCastException here.
        BaseResponse response = (BaseResponse) actionResult.value;
        // Only ResponseStatus.OK closes the activity with RESULT_OK; any other status keeps the
        // modal open and shows response.errorMessage, which requires the host activity to
        // implement ActivityDialogProvider.
        if (response.status == ResponseStatus.OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
        }
    }

    @Override
    public void onTaskFailed(RestActionResult actionResult, int actionId) {
        positiveButton.stopProgress();
        onCheckWsConnectionProblem(actionResult);
    }
}
