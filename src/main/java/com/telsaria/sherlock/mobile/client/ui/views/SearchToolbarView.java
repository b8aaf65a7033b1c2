/*
 * Renders a toolbar with a left action button, a title and a search button, and switches between
 * that title mode and a search mode with an edit field, a clear button and a cancel button.
 * Outside the layout editor, the constructors that take attributes inflate the layout and apply
 * the title gravity, text and line limit from XML. onFinishInflate, which the inflater calls after
 * this view and its children are built, then wires every handler. The search button animates title
 * mode out and search mode in, and the cancel button reverses this. A text watcher and the
 * keyboard search action report queries to the OnQueryTextListener.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class SearchToolbarView extends RelativeLayout {

    public interface OnQueryTextListener {
        void onQueryTextChange(String query);
        void onQueryTextSubmit(String query);
    }

    /**
     * Overshoot tension for the edit field and cancel button sliding in and for the search button
     * sliding back; higher values swing further past the target.
     */
    public static final float OVERSHOOT_TENSION = 1.5f;
    /**
     * The search button's fade on entering search mode, and the edit field's and cancel button's
     * fade on leaving it, use a fifth of these: 500 / 5 = 100 ms.
     */
    public static final int ENABLE_SEARCH_MODE_ANIMATION_DURATION = 500;
    public static final int DISABLE_SEARCH_MODE_ANIMATION_DURATION = 500;

    /**
     * Codes of the titleGravity XML attribute, mapped to Gravity flags in init.
     */
    public static final int GRAVITY_START = 0x00;
    public static final int GRAVITY_CENTER = 0x01;
    public static final int GRAVITY_END = 0x02;

    protected ImageView leftActionButton;
    protected CustomFontTextView titleTextView;
    protected ImageView searchButton;
    protected ImageView cancelSearchButton;
    protected EditText searchEditText;
    protected ImageView clearSearchButton;

    protected OnQueryTextListener onQueryTextListener;

    /**
     * Last text seen by the watcher; it starts empty, so text that stays empty is never reported.
     */
    private String oldQueryText = "";

    /**
     * Does not inflate the layout, so the child view fields stay null with this constructor.
     */
    public SearchToolbarView(Context context) {
        super(context);
    }

    public SearchToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the view stays empty; the layout is inflated only when not in edit
        // mode.
        if (!isInEditMode()) {
            init(context, attrs, 0, 0);
        }
    }

    public SearchToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public SearchToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(getContext(), R.layout.view__search_toolbar, this);

        leftActionButton = findViewById(R.id.searchToolbarView_leftActionButton);
        titleTextView = findViewById(R.id.searchToolbarView_titleTextView);
        searchButton = findViewById(R.id.searchToolbarView_searchButton);
        cancelSearchButton = findViewById(R.id.searchToolbarView_cancelSearchButton);
        searchEditText = findViewById(R.id.searchToolbarView_searchEditText);
        clearSearchButton = findViewById(R.id.searchToolbarView_clearSearchButton);

        if (attrs != null) {
            int titleGravityInt;

            // Reads the attributes with the default style applied; the array must be released by
            // the recycle call below.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchToolbarView, defStyleAttr, defStyleRes);
            // A missing attribute gives 0, which is GRAVITY_START.
            titleGravityInt = ta.getInt(R.styleable.SearchToolbarView_titleGravity, 0);

            int titleGravity;
            switch (titleGravityInt) {
                case GRAVITY_START:
                    titleGravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    break;
                case GRAVITY_CENTER:
                    titleGravity = Gravity.CENTER;
                    break;
                case GRAVITY_END:
                    titleGravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    break;
                // An unknown code keeps only vertical centering.
                default:
                    titleGravity = Gravity.CENTER_VERTICAL;
                    break;
            }
            titleTextView.setGravity(titleGravity);

            // An unset titleText yields null, which TextView shows as empty text.
            titleTextView.setText(ta.getString(R.styleable.SearchToolbarView_titleText));

            titleTextView.setMaxLines(ta.getInteger(R.styleable.SearchToolbarView_titleMaxLines, 1));

            ta.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        searchButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // The cancel button and edit field start one title width to the right and
                // transparent, then slide to 0 with an overshoot.
                cancelSearchButton.setVisibility(VISIBLE);
                cancelSearchButton.setTranslationX(titleTextView.getWidth());
                cancelSearchButton.setAlpha(0.0f);

                searchEditText.setVisibility(VISIBLE);
                searchEditText.setTranslationX(titleTextView.getWidth());
                searchEditText.setAlpha(0.0f);

                leftActionButton.animate().alpha(0.0f).setDuration(500);
                titleTextView.animate().alpha(0.0f).setDuration(500);

                // Slides left by half the title width plus its own left padding while fading out
                // in 100 ms: a 600 px title and 24 px padding give -324 px.
                final ViewPropertyAnimator searchButtonAnimator = searchButton.animate()
                        .translationX(-titleTextView.getWidth() / 2.0f - searchButton.getPaddingLeft())
                        .alpha(0.0f)
                        .setDuration(ENABLE_SEARCH_MODE_ANIMATION_DURATION / 5);
                searchButtonAnimator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener stays on the view's animator across animate() calls, so it
                        // is cleared here to keep later search button animations from running this
                        // handler again.
                        searchButtonAnimator.setListener(null);
                        searchEditText.requestFocus();
                        UiHelper.showKeyboard(searchEditText);
                        // The title-mode views leave the layout only after the fade ends, and
                        // their alpha stays 0 until the cancel handler fades them back.
                        leftActionButton.setVisibility(GONE);
                        titleTextView.setVisibility(GONE);
                        searchButton.setVisibility(GONE);
                    }
                });

                // Not started explicitly; a ViewPropertyAnimator starts on the next frame,
                // together with the cancel button animation started below.
                searchEditText.animate()
                        .translationX(0)
                        .alpha(1.0f)
                        .setInterpolator(new OvershootInterpolator(OVERSHOOT_TENSION))
                        .setDuration(ENABLE_SEARCH_MODE_ANIMATION_DURATION);
                cancelSearchButton.animate()
                        .translationX(0)
                        .alpha(1.0f)
                        .setInterpolator(new OvershootInterpolator(OVERSHOOT_TENSION))
                        .setDuration(ENABLE_SEARCH_MODE_ANIMATION_DURATION)
                        .start();
            }
        });

        cancelSearchButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Clearing the text runs the watcher, which reports an empty query if the field
                // held text.
                searchEditText.setText("");

                leftActionButton.setVisibility(VISIBLE);
                titleTextView.setVisibility(VISIBLE);
                searchButton.setVisibility(VISIBLE);
                UiHelper.hideKeyboard(searchEditText);

                // The search button was left at a negative offset with alpha 0; it now starts one
                // title width to the left and overshoots back to 0 over 500 ms.
                searchButton.setTranslationX(-1 * titleTextView.getWidth());

                // A 100 ms delay plus 400 ms of fading ends together with the 500 ms search button
                // animation.
                leftActionButton.animate().alpha(1.0f).setStartDelay(100).setDuration(400);
                titleTextView.animate().alpha(1.0f).setStartDelay(100).setDuration(400);

                final ViewPropertyAnimator searchButtonAnimator = searchButton.animate()
                        .translationX(0)
                        .alpha(1.0f)
                        .setInterpolator(new OvershootInterpolator(OVERSHOOT_TENSION))
                        .setDuration(DISABLE_SEARCH_MODE_ANIMATION_DURATION);
                searchButtonAnimator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared for the same reason as in the search handler; the edit field and
                        // cancel button leave the layout only when this 500 ms animation ends,
                        // after their own 100 ms fade.
                        searchButtonAnimator.setListener(null);
                        cancelSearchButton.setVisibility(GONE);
                        searchEditText.setVisibility(GONE);
                    }
                });

                // Half the edit field width: an 800 px field makes it and the cancel button slide
                // 400 px right while fading out in 100 ms.
                float translationX = searchEditText.getWidth() / 2.0f;
                cancelSearchButton.animate().alpha(0.0f).translationX(translationX).setDuration(DISABLE_SEARCH_MODE_ANIMATION_DURATION / 5);
                searchEditText.animate()
                        .alpha(0.0f)
                        .translationX(translationX)
                        .setDuration(DISABLE_SEARCH_MODE_ANIMATION_DURATION / 5)
                        .start();
            }
        });

        searchEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE keeps the clear button's space, so the field width does not change as
                // text appears or goes.
                if (s.length() > 0) {
                    clearSearchButton.setVisibility(VISIBLE);
                } else if (s.length() == 0) {
                    clearSearchButton.setVisibility(INVISIBLE);
                }

                String newQueryText = s.toString();
                // TextUtils.equals compares characters, so setting the same text again, such as ""
                // on an empty field, reports nothing.
                if (onQueryTextListener != null && !TextUtils.equals(s, oldQueryText)) {
                    onQueryTextListener.onQueryTextChange(newQueryText);
                }
                // Updated even with no listener, so a listener set later is compared against the
                // real current text.
                oldQueryText = newQueryText;
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and get default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Editable editable = searchEditText.getText();
                    // Blank or whitespace-only text is not submitted, but the keyboard is still
                    // hidden.
                    if (editable != null && TextUtils.getTrimmedLength(editable) > 0 && onQueryTextListener != null) {
                        onQueryTextListener.onQueryTextSubmit(editable.toString());
                    }
                    UiHelper.hideKeyboard(searchEditText);
                    return true;
                }
                return false;
            }
        });

        clearSearchButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                searchEditText.setText("");
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public void setTitle(int resId) {
        titleTextView.setText(resId);
    }

    public void setFontTextStyle(int fontTextStyle) {
        titleTextView.setFontTextStyle(fontTextStyle);
    }

    public void setTitleTextColor(int colorRes) {
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * A null customer type gives black icons and the default light cursor; RETAIL and any other
     * type pick different search button colors.
     */
    public void setCustomerType(CustomerType customerType) {
        if (customerType == null) {
            leftActionButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
            searchButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
            UiHelper.changeTextViewCursorColor(searchEditText, R.drawable.shape__search_toolbar_default_light_cursor);
        } else {
            leftActionButton.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            searchButton.setColorFilter(
                    ContextCompat.getColor(MetaHelper.app(), customerType == CustomerType.RETAIL ?
                            R.color.search_toolbar_view_search_button_individual_color :
                            R.color.search_toolbar_view_search_button_corporate_color)
            );
            UiHelper.changeTextViewCursorColor(searchEditText, customerType);
        }
    }

    /**
     * The first argument goes straight to setColorFilter as a color value, while the cursor
     * argument is a drawable resource id.
     */
    public void setColorScheme(int colorRes, int cursorDrawableRes) {
        leftActionButton.setColorFilter(colorRes);
        searchButton.setColorFilter(colorRes);
        UiHelper.changeTextViewCursorColor(searchEditText, cursorDrawableRes);
    }

    public void setOnLeftActionButtonClickListener(OnClickListener onClickListener) {
        leftActionButton.setOnClickListener(onClickListener);
    }

    public void setOnQueryTextListener(OnQueryTextListener onQueryTextListener) {
        this.onQueryTextListener = onQueryTextListener;
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the title does not move.
     */
    public void enableSearch(boolean enabled) {
        if (enabled) {
            searchButton.setVisibility(VISIBLE);
        } else {
            searchButton.setVisibility(INVISIBLE);
        }
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    /**
     * Returns the current text of the edit field, which is "" after cancel or clear.
     */
    public String getSearchText() {
        return searchEditText.getText().toString();
    }

    public void setLeftButtonImageResource(int resId) {
        leftActionButton.setImageResource(resId);
    }
}
