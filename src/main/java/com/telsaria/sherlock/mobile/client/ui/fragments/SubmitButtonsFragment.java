/*
 * Shows a negative and a positive button in a container that slides in when the keyboard appears
 * and slides out when it hides or a back event is handled. Each tap is forwarded to the hosting
 * activity through the nested OnClickListener interface. onViewCreated picks the positive button's
 * background from the activity intent's CUSTOMER_TYPE extra. The isBottomButtonsShowed flag
 * changes only when a slide animation ends, and the keyboard handlers read it so they do not
 * repeat a slide. newInstance reads the static provider, which the static initializer sets through
 * MetaHelper.injectStatic.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.log.Log;

public class SubmitButtonsFragment extends ChinaFragment {

    /**
     * Returns whatever the static provider yields; if static injection never assigned provider,
     * this call throws a NullPointerException.
     */
    public static SubmitButtonsFragment newInstance() {
        return provider.get();
    }

    @Log("SubmitButtonsFragment") protected Logger logger;

    /**
     * Bound by id through the metacode's applyFindViews; the listeners and animations below need
     * them to be non-null.
     */
    @FindView(R.id.submitButtonsFragment_negativeButton) protected RelativeLayout negativeButton;
    @FindView(R.id.submitButtonsFragment_positiveButton) protected RelativeLayout positiveButton;
    @FindView(R.id.submitButtonsFragment_submitButtonsContainer) protected LinearLayout submitButtonsContainer;

    // boolean variables
    protected boolean isBottomButtonsShowed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment__submit_buttons_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // prepare view colors according to the customer type
        CustomerType customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");

        // A missing extra gives null, which is not RETAIL, so the corporate selector is used.
        prepareFragmentColors(customerType);

        // A detached fragment has a null activity, which also fails the instanceof check, so a tap
        // then throws IllegalStateException rather than being ignored.
        negativeButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("onNegativeButtonClick()");

                if (getActivity() instanceof OnClickListener) {
                    ((OnClickListener) getActivity()).onNegativeButtonClick();
                } else {
                    throw new IllegalStateException("Activity does not implement SubmitButtonsFragment.OnClickListener");
                }
            }
        });

        // Same contract as the negative button: the host activity must implement OnClickListener
        // or the tap throws.
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("onPositiveButtonClick()");

                if (getActivity() instanceof OnClickListener) {
                    ((OnClickListener) getActivity()).onPositiveButtonClick();
                } else {
                    throw new IllegalStateException("Activity does not implement SubmitButtonsFragment.OnClickListener");
                }
            }
        });
    }

    protected void prepareFragmentColors(CustomerType customerType) {
        // prepare positive button color
        int positiveButtonSelector;

        // Only RETAIL selects the individual selector; every other value, null included, gets the
        // corporate one.
        boolean isIndividualCustomer = customerType == CustomerType.RETAIL;
        if (isIndividualCustomer) {
            positiveButtonSelector = R.drawable.selector__submit_modal_individual_positive_button;
        } else {
            positiveButtonSelector = R.drawable.selector__submit_modal_corporate_positive_button;
        }

        positiveButton.setBackgroundResource(positiveButtonSelector);
    }

    /**
     * Slides the buttons out without reading isBottomButtonsShowed, so the hide animation runs
     * even when they are already hidden.
     */
    public void onBackEventHandled() {
        // hide keyboard
        UiHelper.hideKeyboard(submitButtonsContainer);

        // change the position of buttons layout
        hideButtonsLayout();
    }

    /**
     * The flag flips only at animation end, so a second call while a show animation is still
     * running starts the show again.
     */
    public void onKeyboardShowEventHandled() {
        // check showed state
        if (!isBottomButtonsShowed) {
            // show buttons
            showButtonsLayout();
        }
    }

    public void onKeyboardHideEventHandled() {
       // check showed state
        if (isBottomButtonsShowed) {
            // hide buttons
            hideButtonsLayout();
        }
    }

    /**
     * Returns the container to translation 0, its laid-out position, over 200 ms;
     * isBottomButtonsShowed becomes true only in onAnimationEnd.
     */
    private void showButtonsLayout() {
        submitButtonsContainer
                .animate()
                .translationY(0)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isBottomButtonsShowed = true;
                    }
                })
                .start();
    }

    /**
     * Shifts the container down by its own height, e.g. a 120 px tall container ends 120 px below
     * its layout spot. The slide takes 100 ms, half the show time, and a container not yet laid
     * out has height 0, so it does not move.
     */
    private void hideButtonsLayout() {
        submitButtonsContainer.
                animate()
                .translationY(submitButtonsContainer.getHeight())
                .setDuration(100)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isBottomButtonsShowed = false;
                    }
                })
                .start();
    }

    /**
     * Must be implemented by any activity hosting this fragment; both click handlers cast
     * getActivity() to it.
     */
    public interface OnClickListener {

        void onNegativeButtonClick();
        void onPositiveButtonClick();

    }

    /**
     * Read by newInstance; assigned only during static injection.
     */
    protected static Provider<SubmitButtonsFragment> provider;

    static {
        MetaHelper.injectStatic(SubmitButtonsFragment.class);
    }
}
