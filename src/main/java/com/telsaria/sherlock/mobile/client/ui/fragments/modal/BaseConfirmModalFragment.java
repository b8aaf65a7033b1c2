/*
 * Base for confirmation dialogs: it inflates one fixed layout and fills its header, title icon,
 * title, message and two buttons from hooks that subclasses override. The views and the logger are
 * assigned by BaseConfirmModalFragment_Metacode before onViewCreated uses them, and customerType
 * comes from BaseModalFragment. onViewCreated hides the header, icon or title when its hook
 * returns blank text or 0, and sends button clicks to onNegativeButtonClick and
 * onPositiveButtonClick. startProgress and stopProgress toggle progress on the positive button.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;

public abstract class BaseConfirmModalFragment extends BaseModalFragment {

    /**
     * Set by BaseConfirmModalFragment_Metacode.applyLogger under the name
     * "BaseConfirmModalFragment"; onNegativeButtonClick dereferences it, so it must be assigned
     * before that button is clicked.
     */
    protected Logger logger;

    /**
     * This and the other view fields are assigned by
     * BaseConfirmModalFragment_Metacode.applyFindViews from ids in the inflated layout;
     * onViewCreated dereferences all of them except additionalContentLayout.
     */
    protected TextView headerTextView;

    protected ImageView titleIconImageView;

    protected TextView titleTextView;

    protected FrameLayout additionalContentLayout;

    protected TextView messageTextView;

    protected TextView negativeButtonTextView;

    protected CustomerTypeButton positiveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String headerText = getHeaderText();
        if (StringUtils.isBlank(headerText)) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setVisibility(View.VISIBLE);
            headerTextView.setText(headerText);
            // RETAIL gets the individual header background; every other value, null included, gets
            // the corporate one.
            headerTextView.setBackgroundResource(customerType == CustomerType.RETAIL ?
                    R.drawable.shape__dialog_header_individual_bg : R.drawable.shape__dialog_header_corporate_bg);
        }

        // A resource id of 0, which is what getTitleIconImageResId returns unless overridden,
        // hides the icon view entirely.
        if (getTitleIconImageResId() == 0) {
            titleIconImageView.setVisibility(View.GONE);
        } else {
            titleIconImageView.setVisibility(View.VISIBLE);
            titleIconImageView.setImageResource(getTitleIconImageResId());
            int titleIconColorFilter = getTitleIconColorFilter();
            // 0 means no explicit tint, so the icon takes the customer type's primary color; any
            // nonzero value returned by getTitleIconColorFilter is used as the tint itself.
            if (titleIconColorFilter == 0) {
                titleIconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            } else {
                titleIconImageView.setColorFilter(titleIconColorFilter);
            }
        }

        if (StringUtils.isNotBlank(getTitleText())) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(getTitleText());
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        // Unlike the header and title, the message view is never hidden, so an empty message
        // leaves an empty text view on screen.
        messageTextView.setText(getMessageText());

        negativeButtonTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onNegativeButtonClick();
            }
        });

        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onPositiveButtonClick();
            }
        });
        // The positive button gets the same customer type as the header, so both follow one theme.
        positiveButton.setCustomerType(customerType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When no back-stack entries remain as this fragment is destroyed, the host activity is
        // finished too, so dismissing the last modal also closes its activity.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    protected int getTitleIconColorFilter() {
        return 0;
    }

    protected int getTitleIconImageResId() {
        return 0;
    }

    protected abstract String getTitleText();

    protected abstract CharSequence getMessageText();

    protected String getHeaderText() {
        return null;
    }

    /**
     * Default dismissal logs the click and hands a back press to the activity; subclasses override
     * this to react differently.
     */
    protected void onNegativeButtonClick() {
        logger.d("Back button click");
        getActivity().onBackPressed();
    }

    protected abstract void onPositiveButtonClick();

    protected void setPositiveButtonText(String text) {
        positiveButton.setText(text);
    }

    protected void setNegativeButtonText(String text) {
        negativeButtonTextView.setText(text);
    }

    protected void startProgress() {
        positiveButton.startProgress();
    }

    protected void stopProgress() {
        positiveButton.stopProgress();
    }
}
