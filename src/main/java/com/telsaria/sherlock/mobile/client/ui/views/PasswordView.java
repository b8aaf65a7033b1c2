/*
 * A PIN entry widget that mirrors a single EditText into a row of PasswordCellView cells.
 * addPasswordCells sets the expected length, caps the EditText with a length filter and adds one
 * equal-weight cell per character. A text watcher compares the old and new text on every edit to
 * animate the affected cells. When the text reaches full length, the watcher disables input and,
 * after a short pause, reports the password to the listener. clearPassword blinks every cell,
 * empties the cells, then resets the text and re-enables input.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;

public class PasswordView extends RelativeLayout {

    /**
     * Length of one half of the blink in clearPassword; a full clear takes two of these, 560 ms.
     */
    private static final int BLINK_ANIMATION_DURATION = 280; // ms
    private LinearLayout passwordLayout;
    private EditText passwordEditText;
    private int passwordLength;
    private OnPasswordInputCompleteListener inputCompleteListener;

    public PasswordView(Context context) {
        super(context);
        init();
        // Inflating from code does not make the framework call onFinishInflate for this view, so
        // it is called here to bind the views and attach the text watcher; the XML constructor
        // leaves that to the framework.
        onFinishInflate();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.view__password_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        passwordLayout = (LinearLayout) findViewById(R.id.passwordView_passwordLayout);
        passwordEditText = (EditText) findViewById(R.id.passwordView_passwordEditText);
        passwordEditText.addTextChangedListener(new TextChangedAdapter() {
            String oldTextValue;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldTextValue = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String newTextValue = s.toString();
                // Example with four cells: going from "123" to "1234" shows '4' in cell 3 and
                // masks cell 2. Because 4 equals passwordLength, input is then disabled, and 500
                // ms later cell 3 is masked and the listener receives "1234".
                if (StringUtils.isNotEmpty(newTextValue)) {
                    // Longer text is treated as one digit typed at the end and shorter text as one
                    // digit deleted at the end; the cell index is derived from the new length.
                    if (newTextValue.length() > oldTextValue.length()) {
                        // add animation to new filled cell
                        PasswordCellView cell = (PasswordCellView) passwordLayout.getChildAt(newTextValue.length() - 1);
                        cell.addDigitView(String.valueOf(newTextValue.charAt(newTextValue.length() - 1)));

                        // add animation to previously filled cell
                        if (newTextValue.length() != 1) { // first cell is not previous
                            cell = (PasswordCellView) passwordLayout.getChildAt(newTextValue.length() - 2);
                            cell.hideDigitText();
                        }
                    } else {
                        // remove animation from removed cell
                        PasswordCellView digitLayout = (PasswordCellView) passwordLayout.getChildAt(newTextValue.length());
                        digitLayout.removeDigitView();
                    }
                    // send callback if textfield length full
                    if (newTextValue.length() == passwordLength) {
                        // inputCompleteListener is called without a null check, so
                        // setPasswordInputCompleteListener must be called before the last digit
                        // can be entered.
                        final PasswordCellView trueCell = (PasswordCellView) passwordLayout.getChildAt(newTextValue.length() - 1);
                        setPasswordInputEnabled(false);
                        passwordEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                trueCell.hideDigitText();
                                inputCompleteListener.onPasswordInputComplete(getPassword());
                            }
                        }, 500);
                    }
                } else if (oldTextValue.length() == 1) {
                    // Deleting the only digit leaves empty text, which the non-empty branch above
                    // skips, so cell 0 is cleared here.
                    PasswordCellView digitLayout = (PasswordCellView) passwordLayout.getChildAt(newTextValue.length());
                    digitLayout.removeDigitView();
                }
            }
        });
    }

    public void addPasswordCells(int passwordLength) {
        this.passwordLength = passwordLength;

        // The filter stops the text from growing past the cell count, so the watcher's index new
        // length minus one stays within the cells added here.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(passwordLength);
        passwordEditText.setFilters(filterArray);

        // add password cell views
        for (int i = 0; i < passwordLength; i++) {
            PasswordCellView passwordCellView = new PasswordCellView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            passwordLayout.addView(passwordCellView, layoutParams);
        }
    }

    public String getPassword() {
        return passwordEditText.getText().toString();
    }

    public void setPassword(String password) {
        passwordEditText.setText(password);
    }

    public EditText getEditText() {
        return passwordEditText;
    }

    public void setPasswordInputCompleteListener(OnPasswordInputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Timeline per cell: the background transition starts at 0 ms, and at 280 ms it is reversed
     * and the cell is emptied. The last cell also schedules, at 560 ms, clearing the text,
     * re-enabling input and running postPasswordClear when it is not null. Each cell's digit
     * layout background must be a TransitionDrawable. With no cells the loop does nothing, so
     * postPasswordClear never runs.
     */
    public void clearPassword(final Runnable postPasswordClear) {
        for (int i = 0; i < passwordLayout.getChildCount(); i++) {
            final int index = i;
            final PasswordCellView passwordCellView = (PasswordCellView) passwordLayout.getChildAt(i);
            FrameLayout baseLayout = passwordCellView.findViewById(R.id.passwordCellView_baseLayout);
            RelativeLayout digitLayout = baseLayout.findViewById(R.id.passwordCell_digitLayout);
            final TransitionDrawable transition = (TransitionDrawable) digitLayout.getBackground();
            transition.startTransition(BLINK_ANIMATION_DURATION);

            digitLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    transition.reverseTransition(BLINK_ANIMATION_DURATION);
                    passwordCellView.removeDigitView();
                    if (index == (passwordLayout.getChildCount() - 1)) {
                        passwordCellView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setPassword("");
                                setPasswordInputEnabled(true);
                                if (postPasswordClear != null) {
                                    postPasswordClear.run();
                                }
                            }
                        }, BLINK_ANIMATION_DURATION);
                    }
                }
            }, BLINK_ANIMATION_DURATION);
        }
    }

    public void setPasswordInputEnabled(boolean enable) {
        passwordEditText.setEnabled(enable);
    }

    public interface OnPasswordInputCompleteListener {
        void onPasswordInputComplete(String password);
    }
}
