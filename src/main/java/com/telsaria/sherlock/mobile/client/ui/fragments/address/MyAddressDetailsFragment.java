/*
 * Shows the name, note and caption of the favourite address held by MyAddressDetailsActivity, and
 * hides itself entirely when there is none. A global address is shown read-only, and its caption
 * click moves the map to the address. An editable address gets listeners that move the activity
 * into EDIT_STATE, delete the address or open the caption. Afterwards the activity drives the
 * fragment through setScreenState, onBackEventHandled and onKeyboardHidden. Before saving, the
 * activity reads the fields through getNameText and getNoteText, after isAddressAbleToEdit has
 * checked the name.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.jeta.Provider;

public class MyAddressDetailsFragment extends ChinaFragment {

    /**
     * The logger and all views are assigned from outside before onViewCreated, which uses the icon
     * views and rootView immediately.
     */
    protected Logger logger;

    protected RelativeLayout rootView;
    protected RelativeLayout captionLayout;
    protected TextView captionTextView;
    protected RelativeLayout nameLayout;
    protected CustomFontEditText nameEditText;
    protected RelativeLayout noteLayout;
    protected CustomFontEditText noteEditText;
    protected RelativeLayout deleteLayout;
    protected TextView nameErrorTextView;
    protected RelativeLayout globalAddressWarningLayout;
    protected View nameDivider;
    protected TextInputLayout nameTextInputLayout;

    protected AppCompatImageView nameImageView;
    protected AppCompatImageView captionArrowImageView;
    protected AppCompatImageView captionImageView;
    protected AppCompatImageView noteImageView;

    protected static Provider<MyAddressDetailsFragment> provider;

    static {
        MetaHelper.injectStatic(MyAddressDetailsFragment.class);
    }

    /**
     * Depends on the static initializer having set provider; a null provider makes this throw.
     */
    public static MyAddressDetailsFragment newInstance() {
        return provider.get();
    }

    /**
     * Unchecked cast of the host, which must be a MyAddressDetailsActivity; getActivity() is null
     * when the fragment is detached.
     */
    private MyAddressDetailsActivity getDetailsActivity() {
        return (MyAddressDetailsActivity) getActivity();
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment__my_address_details, container, false);
    }

    @Override
    public void onViewCreated(
            final View view,
            final Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        // The icons are tinted for every address, including when the root is about to be hidden.
        prepareFragmentColors();

        if (getDetailsActivity().getFavouriteAddress() != null) {
            updateFavouriteFieldsWithStartValues();

            // A blank caption leaves the caption view with its layout text; otherwise an
            // AddressSpannable built from the whole address is shown.
            if (StringUtils.isNotBlank(getDetailsActivity().getFavouriteAddress().getCaption())) {
                captionTextView.setText(
                        new AddressSpannable(getContext(), getDetailsActivity().getFavouriteAddress())
                );
            }

            // The mode is chosen once here; each branch adds its own listeners and nothing removes
            // them later.
            if (getDetailsActivity().getFavouriteAddress().global) {
                initFragmentAsGlobalAddress();
            } else {
                initFragmentAsEditAddress();
            }
        } else {
            // Hidden with GONE, not by translation, so a later START_STATE animation changes
            // translationY but does not make the root visible.
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * The same customer-type colour from UiHelper tints all three icons.
     */
    protected void prepareFragmentColors() {
        final int customerTypePrimaryColor = UiHelper.getCustomerTypePrimaryColor(getDetailsActivity().getCustomerType());

        nameImageView.setColorFilter(customerTypePrimaryColor);
        captionImageView.setColorFilter(customerTypePrimaryColor);
        noteImageView.setColorFilter(customerTypePrimaryColor);
    }

    /**
     * Delete and the caption arrow are hidden, the warning is shown, and both fields are disabled.
     * The only interaction left is a caption click that centres the map on the stored latitude and
     * longitude.
     */
    private void initFragmentAsGlobalAddress() {
        deleteLayout.setVisibility(View.GONE);
        captionArrowImageView.setVisibility(View.GONE);
        globalAddressWarningLayout.setVisibility(View.VISIBLE);

        nameEditText.setEnabled(false);
        noteEditText.setEnabled(false);
        captionLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(final View v) {
                getDetailsActivity().gotoLocation((
                        new LatLng(getDetailsActivity().getFavouriteAddress().latitude,
                                getDetailsActivity().getFavouriteAddress().longitude)
                        ));
            }
        });
    }

    /**
     * Focusing either field moves the activity into EDIT_STATE. A tap on the name or note row
     * gives that field focus, which in turn triggers the same state change.
     */
    private void initFragmentAsEditAddress() {
        nameEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears an error that isAddressAbleToEdit set and restores the normal
                // divider colour; only editable addresses get this reset.
                nameErrorTextView.setText("");
                nameDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.myAddressDetails_dividerColor));
            }
        });

        deleteLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(final View v) {
                logger.d("onDeleteLayoutClick()");
                getDetailsActivity().onDeleteAddressClick();
            }
        });
        final View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                if (hasFocus) {
                    getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.EDIT_STATE);
                }
            }
        };
        nameEditText.setOnFocusChangeListener(onFocusChangeListener);
        noteEditText.setOnFocusChangeListener(onFocusChangeListener);
        nameLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(final View v) {
                nameEditText.requestFocus();
                // The cursor moves to the end of the current text before the keyboard opens.
                nameEditText.setSelection(nameEditText.getText().length());
                UiHelper.showKeyboard(nameEditText);
            }
        });
        noteLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(final View v) {
                noteEditText.requestFocus();
                noteEditText.setSelection(noteEditText.getText().length());
                UiHelper.showKeyboard(noteEditText);
            }
        });
        captionLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(final View v) {
                getDetailsActivity().onAddressCaptionClick();
            }
        });
    }

    public void setScreenState(final MyAddressDetailsActivity.ScreenState screenState) {
        switch (screenState) {
            case START_STATE: {
                showDetailsLayout();
                // START_STATE re-enables editing, except for a global address, which stays
                // read-only as set in initFragmentAsGlobalAddress.
                setEditTextsEnabled(getDetailsActivity().getFavouriteAddress() == null
                        || !getDetailsActivity().getFavouriteAddress().global);
                break;
            }
            case START_STATE_TO_SEARCH_ON_MAP: {
                // The fields are disabled as well as moved, so they cannot take focus while the
                // map search is active.
                hideDetailsFragment();
                setEditTextsEnabled(false);
                break;
            }
            // Delete stays disabled while editing; onBackEventHandled is what re-enables it.
            case EDIT_STATE: {
                setDeleteLayoutEnabled(false);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * In EDIT_STATE, back throws away unsaved edits by restoring the stored values, drops focus
     * and re-enables delete. All other states do nothing.
     */
    public void onBackEventHandled() {
        switch (getDetailsActivity().getScreenState()) {
            case EDIT_STATE: {
                updateFavouriteFieldsWithStartValues();
                clearFocus();

                setDeleteLayoutEnabled(true);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Hiding the keyboard in START_STATE or EDIT_STATE also throws away typed text and drops
     * focus, but unlike back it leaves delete disabled.
     */
    public void onKeyboardHidden() {
        switch (getDetailsActivity().getScreenState()) {
            case START_STATE:
            case EDIT_STATE: {
                updateFavouriteFieldsWithStartValues();
                clearFocus();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Returns 0 before the first layout pass.
     */
    public int getLayoutHeight() {
        return rootView.getHeight();
    }

    public void clearFocus() {
        nameEditText.clearFocus();
        noteEditText.clearFocus();
    }

    /**
     * The Boolean is unboxed, so the argument must not be null.
     */
    public void setEditTextsEnabled(final Boolean isEnabled) {
        nameEditText.setEnabled(isEnabled);
        noteEditText.setEnabled(isEnabled);
    }

    public boolean isFocused() {
        return nameEditText.isFocused() || noteEditText.isFocused();
    }

    public String getNameText() {
        return nameEditText.getText().toString();
    }

    public String getNoteText() {
        return noteEditText.getText().toString();
    }

    public void setCaptionText(final Spannable spannable) {
        captionTextView.setText(spannable);
    }

    public void setDeleteLayoutEnabled(final boolean isEnabled) {
        deleteLayout.setEnabled(isEnabled);
    }

    /**
     * The name is checked without trimming: a blank name fails first, then a name longer than
     * C.MAX_LENGTH_FAVOURITE_EDIT_TEXT characters. For example, "  " fails as empty. Each failure
     * animates the field, turns the divider red, shows its message and returns false.
     */
    public boolean isAddressAbleToEdit() {
        if (StringUtils.isBlank(nameEditText.getText().toString())) {
            logger.d("error - favourite name is empty");
            UiHelper.startErrorEditTextAnimation(nameTextInputLayout, nameEditText);
            nameDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.error_color));
            nameErrorTextView.setText(getString(R.string.historyList_action_createFavorite_errorEmpty));

            return false;
        } else if (nameEditText.getText().toString().length() > C.MAX_LENGTH_FAVOURITE_EDIT_TEXT) {
            logger.d("error - favourite name too long");
            UiHelper.startErrorEditTextAnimation(nameTextInputLayout, nameEditText);
            nameDivider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.error_color));
            nameErrorTextView.setText(getString(R.string.historyList_action_createFavorite_errorTooLong));

            return false;
        }
        return true;
    }

    /**
     * Requires a non-null favourite address. A blank stored name leaves the current name text and
     * error as they are.
     */
    public void updateFavouriteFieldsWithStartValues() {
        if (StringUtils.isNotBlank(getDetailsActivity().getFavouriteAddress().favouriteName)) {
            nameEditText.setText(getDetailsActivity().getFavouriteAddress().favouriteName);
            nameErrorTextView.setText("");
        }
        // The note is always overwritten; setText treats a null note as empty text.
        noteEditText.setText(getDetailsActivity().getFavouriteAddress().note);
    }

    protected void hideDetailsFragment() {
        // Slides the root down by its current height so it leaves the screen; at height 0, before
        // layout, nothing moves.
        rootView.animate()
                .translationY(rootView.getHeight())
                .setDuration(400)
                .start();
    }

    protected void showDetailsLayout() {
        rootView.animate()
                .translationY(0)
                .setDuration(400)
                .start();
    }

}
