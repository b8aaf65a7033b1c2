/*
 * A rounded address search box that holds either an editable field or a read-only text view, with
 * its background and icon tint chosen by customer type. In the editable form, each edit and the
 * keyboard's search action pass the full current text to the OnPerformSearchListener, if one is
 * set. A text watcher swaps the search icon for a clear icon when text first appears, and swaps it
 * back when the field empties. Tapping the clear icon empties the field, which runs the watcher
 * again.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.concurrent.atomic.AtomicReference;

public class AddressSearchEditText extends LinearLayout {

    protected boolean editable = true;
    protected boolean w3wEnable;
    protected TextView addressTextView;
    protected ImageView searchImageView;

    private OnPerformSearchListener onPerformSearchListener;

    protected CustomerType customerType;

    /**
     * Does not call init, so no layout is inflated and addressTextView and searchImageView stay
     * null until init runs; editable keeps its default of true and customerType stays null.
     */
    public AddressSearchEditText(Context context, boolean w3wEnable) {
        super(context);
        this.w3wEnable = w3wEnable;
    }

    public AddressSearchEditText(Context context, CustomerType customerType, boolean editable, boolean w3wEnable) {
        super(context);
        this.customerType = customerType;
        this.editable = editable;
        this.w3wEnable = w3wEnable;
        if (!isInEditMode()) {
            init();
        }
    }

    protected void init() {
        // The layout and the text view id are both chosen by editable, so they always match each
        // other.
        inflate(getContext(), editable ? R.layout.layout__address_search_edit_text: R.layout.layout__address_search_text_view, this);

        addressTextView = (TextView) findViewById(editable ? R.id.addressSearchView_addressEditTextView : R.id.addressSearchView_addressTextView);
        searchImageView = (ImageView) findViewById(R.id.addressSearchView_searchImageView);
        if (w3wEnable) {
            addressTextView.setHint(R.string.searchAddressActivity_searchAddress_enableW3W);
        }

        updateTextViewCursor();

        // Any customer type other than RETAIL, null included, gets the corporate background.
        setBackgroundResource(customerType == CustomerType.RETAIL ?
                R.drawable.shape__search_address_edit_text_individual_bg :
                R.drawable.shape__search_address_edit_text_corporate_bg);

        if (searchImageView != null) {
            searchImageView.setColorFilter(UiHelper.getCustomerTypePlainColor(customerType));
            searchImageView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    // In the editable form this goes through the text watcher, which restores the
                    // search icon and sends an empty query.
                    addressTextView.setText("");
                }
            });
        }

        if (editable) {
            addressTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action is consumed; the keyboard is hidden even when no
                    // listener is set, and other actions return false so default handling still
                    // runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (onPerformSearchListener != null) {
                            onPerformSearchListener.onPerformSearch(addressTextView.getText().toString());
                        }
                        UiHelper.hideKeyboard(addressTextView);
                        return true;
                    }
                    return false;
                }
            });

            // A final holder that the anonymous watcher can write to, keeping the text as it was
            // just before each change.
            final AtomicReference<String> textBeforeChanges = new AtomicReference<>();
            addressTextView.addTextChangedListener(new TextChangedAdapter() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    textBeforeChanges.set(s.toString());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only transitions between empty and non-empty matter: "" to "a" shows the
                    // clear icon, "a" to "" restores the search icon, and "ab" to "abc" changes
                    // nothing.
                    if (textBeforeChanges.get().length() == 0 && s.length() > 0) {
                        onSearchTextEntered();
                    }
                    else if (textBeforeChanges.get().length() > 0 && s.length() == 0) {
                        onSearchTextCleared();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires on every edit, so a search runs for each keystroke, including an empty
                    // query after clearing.
                    if (onPerformSearchListener != null) {
                        onPerformSearchListener.onPerformSearch(addressTextView.getText().toString());
                    }
                }
            });
        }
    }

    /**
     * The icon stops being clickable at once, then fades to 0.15 over 100 ms, swaps to the search
     * drawable and fades back to 0.5 over 150 ms.
     */
    private void onSearchTextCleared() {
        searchImageView.setClickable(false);
        searchImageView.animate().alpha(0.15f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                searchImageView.setImageResource(R.drawable.ic_address_search);
                searchImageView.animate().alpha(0.5f).setDuration(150).start();
            }
        }).start();

    }

    /**
     * Runs the same 250 ms fade sequence toward the clear drawable, but the icon becomes clickable
     * only after the fade-in ends.
     */
    private void onSearchTextEntered() {
        searchImageView.animate().alpha(0.15f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                searchImageView.setImageResource(R.drawable.ic_search_toolbar_clear);
                searchImageView.animate().alpha(0.5f).setDuration(150).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        searchImageView.setClickable(true);
                    }
                }).start();
            }
        }).start();
    }

    protected void updateTextViewCursor() {
        UiHelper.changeTextViewCursorColor(addressTextView);
    }

    /**
     * Null or empty text is ignored, so this never clears the field; in the editable form the
     * cursor goes after the last character, e.g. index 7 for "Main St".
     */
    public void setText(String text) {
        if (StringUtils.isNotEmpty(text)) {
            addressTextView.setText(text);
            if (editable) {
                ((EditText) addressTextView).setSelection(text.length());
            }
        }
    }

    public interface OnPerformSearchListener {
        void onPerformSearch(String query);
    }

    /**
     * Holds a single listener; a new call replaces the previous one, and passing null stops search
     * callbacks.
     */
    public void setOnPerformSearchListener(OnPerformSearchListener onPerformSearchListener) {
        this.onPerformSearchListener = onPerformSearchListener;
    }
}
