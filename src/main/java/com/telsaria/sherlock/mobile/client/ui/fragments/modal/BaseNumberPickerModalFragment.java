/*
 * Base for picker dialogs that wrap subclass content. onCreateView places the layout from
 * getContentLayoutResId inside a shared frame that holds a toolbar, an optional ASAP row, an
 * optional message and two buttons. The views, the logger and the retained message, titleId and
 * asapButtonTextId are set by BaseNumberPickerModalFragment_Metacode. onViewCreated then applies
 * them and sends clicks to onAsapButtonClick, onNegativeButtonClick and onPositiveButtonClick,
 * with colors taken from the customer type in BaseModalFragment.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public abstract class BaseNumberPickerModalFragment extends BaseModalFragment {

    protected static final int TIME_PICKER_INTERVAL = 5;

    protected Logger logger;

    protected String message;

    /**
     * -1 means no title, and the toolbar is then left untouched; any other value is passed to
     * toolbarView.setTitleText.
     */
    protected int titleId = -1;

    /**
     * -1 hides the ASAP row; any other value becomes the row's text resource and enables its click
     * handler.
     */
    protected int asapButtonTextId = -1;

    protected LinearLayout buttonsLayout;

    protected RelativeLayout asapLayout;

    protected TextView messageTextView;

    protected AppCompatButton positiveButton;

    protected ToolbarView toolbarView;

    protected TextView asapTextView;

    protected AppCompatButton negativeButton;

    protected View buttonsDivider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment__modal_base_number_picker, container, false);
        FrameLayout contentFrame = mainView.findViewById(R.id.baseNumberPickerModalFragment_contentLayout);

        // Inflated against container only for layout parameters and not attached there; it is
        // added to the content frame instead.
        View contentView = inflater.inflate(getContentLayoutResId(), container, false);
        contentFrame.addView(contentView);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (titleId != -1) {
            toolbarView.setTitleText(titleId);
        }

        if (asapButtonTextId != -1) {
            asapTextView.setText(asapButtonTextId);
            // The ASAP text and both buttons take the customer type's primary color, so a null
            // customerType reaches UiHelper here as well.
            asapTextView.setTextColor(UiHelper.getCustomerTypePrimaryColor(customerType));
            asapLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    onAsapButtonClick();
                }
            });
        } else {
            asapLayout.setVisibility(View.GONE);
        }

        // The message is shown only when it is non-empty; otherwise its view is set to GONE and
        // takes no space.
        if (StringUtils.isNotEmpty(message)) {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(message);
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        negativeButton.setTextColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        negativeButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onNegativeButtonClick();
            }
        });

        positiveButton.setTextColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onPositiveButtonClick();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Finishes the host activity once the back stack is empty as this fragment is destroyed,
        // as the other modal bases do.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    protected abstract int getContentLayoutResId();

    protected abstract void onAsapButtonClick();

    protected abstract void onPositiveButtonClick();

    /**
     * Default cancel logs the click and passes a back press to the activity.
     */
    protected void onNegativeButtonClick() {
        logger.d("Cancel button click");
        getActivity().onBackPressed();
    }
}
