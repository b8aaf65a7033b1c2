/*
 * A phone number input made of a country flag area and a CustomFontEditText whose text is
 * reformatted for the current country on every change. init inflates the layout, applies styled
 * attributes, installs a formatting text watcher and then selects the default country.
 * phoneCountryCode is shared by the watcher, the flag logic and the number getters, so it must be
 * set before any text change. getPhoneNumber turns what was typed into a country code plus
 * national number by trying several prefix rules, and validatePhoneNumber checks that result
 * against the current country. changeCountryCode and setPhoneNumber both rewrite the text so that
 * the watcher reformats it.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.i18n.phonenumbers.Phonenumber;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PhoneNumberUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class PhoneNumberEditText extends LinearLayout {

    protected CustomFontEditText phoneEditText;
    protected LinearLayout countryImageLayout;
    protected ImageView countryImageView;
    protected PhoneCountryCode phoneCountryCode;

    public PhoneNumberEditText(Context context) {
        super(context);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setup is skipped in the layout editor preview, so the child view fields stay null there;
        // the Context-only constructor never runs init either.
        if (!isInEditMode()) {
            init(context, attrs, 0, 0);
        }
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(getContext(), getViewLayoutId(), this);

        countryImageLayout = (LinearLayout) findViewById(R.id.countryImageLayout);
        countryImageView = (ImageView) findViewById(R.id.countryImageView);
        phoneEditText = (CustomFontEditText) findViewById(R.id.phoneEditText);
        LinearLayout dropDownImageLayout = (LinearLayout) findViewById(R.id.phoneNumberEditText_dropDownImageLayout);
        LinearLayout flagLayout = (LinearLayout) findViewById(R.id.countryImageLayout);

        if (attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.PhoneNumberEditText, defStyleAttr, defStyleRes);

            // The 16 sp default is converted to pixels and applied with COMPLEX_UNIT_PX, so the
            // size is not scaled a second time.
            int fontSize = styledAttrs.getDimensionPixelSize(R.styleable.PhoneNumberEditText_fontSize, AppUtils.spToPx(16));
            phoneEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            boolean showDropDown = styledAttrs.getBoolean(R.styleable.PhoneNumberEditText_showDropDown, true);
            dropDownImageLayout.setVisibility(showDropDown ? VISIBLE : GONE);

            boolean alignRight = styledAttrs.getBoolean(R.styleable.PhoneNumberEditText_flagAlignRight, false);
            // change rule from start (default) to end
            if (alignRight) {
                // The cast requires the flag layout's parent in the inflated layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) flagLayout.getLayoutParams();
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                flagLayout.setLayoutParams(relativeLayoutParams);
            }

            setEditTextPadding(styledAttrs);
            styledAttrs.recycle();
        }

        phoneEditText.addTextChangedListener(new TextChangedAdapter() {
            private static final String VIEW_TAG = "VIEW_TAG";
            private int oldCount = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone;
                // The tag guards against re-entry: setText and append below fire this listener
                // again, and while the tag is set those nested calls do nothing, so each user edit
                // is formatted once.
                if (phoneEditText.getTag() != VIEW_TAG) {
                    phone = s.toString();

                    int position = phoneEditText.getSelectionStart();
                    phoneEditText.setTag(VIEW_TAG);
                    phoneEditText.setText("");
                    phoneEditText.append(PhoneNumberUtils.format(phone, phoneCountryCode.countryCode, phoneCountryCode.phoneCode));
                    updateCountryFlag();
                    int count1 = phoneEditText.getText().length();
                    // The cursor is restored only when the formatted text did not grow and the
                    // cursor was not at the start, clamped to the new length; otherwise append
                    // leaves it at the end. Example: if a deletion at cursor 5 takes the formatted
                    // text from 12 to 11 characters, the cursor is set back to 5.
                    if (oldCount >= count1 && position > 0) {
                        if (position > count1) {
                            position = count1;
                        }
                        phoneEditText.setSelection(position);
                    }
                    oldCount = count1;
                    phoneEditText.setTag(null);
                }
            }
        });

        setDefaultPhoneCountryCode();
    }


    /**
     * A subclass may return another layout, which must contain every id that init looks up.
     */
    protected int getViewLayoutId() {
        return R.layout.view__phone_number_edit_text;
    }

    /**
     * Sets {@link #phoneEditText} padding according to custom attributes
     */
    protected void setEditTextPadding(TypedArray styledAttrs) {
        int paddingLeft = styledAttrs.getDimensionPixelSize(R.styleable.PhoneNumberEditText_editTextPaddingLeft, 0);
        int paddingRight = styledAttrs.getDimensionPixelSize(R.styleable.PhoneNumberEditText_editTextPaddingRight, 0);
        // Left and right padding come from attributes and default to 0, while top and bottom are
        // always 16 dp.
        phoneEditText.setPadding(paddingLeft, AppUtils.dpToPx(16), paddingRight, AppUtils.dpToPx(16));
    }


    private void updateCountryFlag() {
        String phoneNumber = getPhoneNumber();
        // When the number validates, the flag follows the country derived from the number itself,
        // and a result of "ZZ" leaves the flag unchanged; otherwise the flag of the selected
        // country is shown.
        if (validatePhoneNumber(phoneNumber)) {
            PhoneCountryCode updatedPhoneCountryCode = new PhoneCountryCode();
            String countryCode = PhoneNumberUtils.getCountryCodeByPhoneNumber(phoneNumber);
            updatedPhoneCountryCode.countryCode = countryCode;
            if (!countryCode.equals("ZZ")) {
                updatedPhoneCountryCode.phoneCode = PhoneNumberUtils.getPhoneCodeFromPhoneNumber(phoneNumber, countryCode);
                setCountryFlagImage(countryCode);
            }
        } else {
            setCountryFlagImage(phoneCountryCode.countryCode);
        }
    }

    public PhoneCountryCode getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getUnformattedFullPhoneNumber() {
        // The phone code is joined, as its decimal form, in front of the edit text exactly as it
        // is displayed, formatting included.
        return phoneCountryCode.phoneCode + phoneEditText.getText().toString();
    }

    public String getPhoneNumber() {
        String enteredPhoneNumber = phoneEditText.getText().toString();
        String fullPhoneNumber = phoneCountryCode.phoneCode + enteredPhoneNumber;
        String returnPhoneNumber = null;

        // First try: the selected country's phone code placed in front of the entered text.
        boolean isPhoneNumberValid = validatePhoneNumber(fullPhoneNumber);
        if (!isPhoneNumberValid) {
            // Second try: a single leading 0 is dropped except when the phone code is 225, where
            // it is kept. A leading 00 is dropped and the rest is taken as a full number, and any
            // other text is taken as already complete. Example with phone code 44: "0123456"
            // becomes "44123456".
            if (enteredPhoneNumber.startsWith("0") && !enteredPhoneNumber.startsWith("00")) {
                if (phoneCountryCode.phoneCode == 225) {
                    fullPhoneNumber = phoneCountryCode.phoneCode + enteredPhoneNumber;
                } else {
                    fullPhoneNumber = phoneCountryCode.phoneCode + enteredPhoneNumber.substring(1);
                }
            } else if (enteredPhoneNumber.startsWith("00")) {
                fullPhoneNumber = enteredPhoneNumber.substring(2);
            } else {
                fullPhoneNumber = enteredPhoneNumber;
            }
            isPhoneNumberValid = validatePhoneNumber(fullPhoneNumber);
        }

        if (isPhoneNumberValid) {
            Phonenumber.PhoneNumber nationalPhoneNumber = PhoneNumberUtils.getNationalPhoneNumber(fullPhoneNumber);
            if (nationalPhoneNumber != null) {
                String phoneCodeNumber = String.valueOf(nationalPhoneNumber.getCountryCode());
                String phoneNumber = String.valueOf(nationalPhoneNumber.getNationalNumber());

                // The national number is a long and so loses leading zeros; they are appended
                // after the country code instead. Example: code 39 with one leading zero and
                // national number 612345678 gives "390612345678".
                if (nationalPhoneNumber.hasItalianLeadingZero()) {
                    for (int i = 0; i < nationalPhoneNumber.getNumberOfLeadingZeros(); i++) {
                        phoneCodeNumber += "0";
                    }
                }
                returnPhoneNumber = phoneCodeNumber + phoneNumber;
            } else {
                returnPhoneNumber = fullPhoneNumber;
            }
        } else {
            // If neither try validates, the same prefix rules are applied without validation,
            // except that a leading 00 is replaced by the selected phone code rather than simply
            // dropped.
            if (enteredPhoneNumber.startsWith("0") && !enteredPhoneNumber.startsWith("00")) {
                if (phoneCountryCode.phoneCode == 225) {
                    returnPhoneNumber = phoneCountryCode.phoneCode + enteredPhoneNumber;
                } else {
                    returnPhoneNumber = phoneCountryCode.phoneCode + enteredPhoneNumber.substring(1);
                }
            } else if (enteredPhoneNumber.startsWith("00")) {
                returnPhoneNumber = phoneCountryCode.phoneCode + enteredPhoneNumber.substring(2);
            } else {
                returnPhoneNumber = enteredPhoneNumber;
            }
        }

        return returnPhoneNumber;
    }

    /**
     * Set PhoneNumber to view
     */
    public void setPhoneNumber(String unformattedPhoneNumber) {
        // A number that parses first switches to the country derived from it, which reformats the
        // current text; the text is then replaced by the formatted full number, which the watcher
        // formats again. Empty or null input clears the text.
        if (StringUtils.isNotEmpty(unformattedPhoneNumber)) {
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtils.getNationalPhoneNumber(unformattedPhoneNumber);
            if (phoneNumber != null) {
                PhoneCountryCode phoneCountryCode = new PhoneCountryCode();
                phoneCountryCode.countryCode = PhoneNumberUtils.getCountryCodeByPhoneNumber(unformattedPhoneNumber);
                phoneCountryCode.phoneCode = PhoneNumberUtils.getPhoneCodeFromPhoneNumber(unformattedPhoneNumber, phoneCountryCode.countryCode);
                changeCountryCode(phoneCountryCode);
            }
            phoneEditText.setText(PhoneNumberUtils.getFormattedValue(PhoneNumberUtils.getFullNumberWithoutFormatter(unformattedPhoneNumber)));
        } else {
            phoneEditText.setText(null);
        }
    }

    public CustomFontEditText getPhoneEditText() {
        return phoneEditText;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks are routed to the flag area only, not to the whole view.
        countryImageLayout.setOnClickListener(l);
    }

    public void changeCountryCode(PhoneCountryCode phoneCountryCode) {
        // The field is assigned before the text is rewritten because the watcher reads
        // phoneCountryCode while reformatting.
        this.phoneCountryCode = phoneCountryCode;
        // change text after country code changed to reformat phone number
        phoneEditText.setText(phoneEditText.getText());
        setCountryFlagImage(this.phoneCountryCode.countryCode);
    }

    private void setCountryFlagImage(String countryCode) {
        int resId = UiHelper.getCountryFlagResId(countryCode);
        if (resId != 1) {
            countryImageView.setImageResource(resId);
        }
    }

    public boolean validatePhoneNumber() {
        return validatePhoneNumber(getPhoneNumber());
    }

    private boolean validatePhoneNumber(String phone) {
        // Empty or null input is invalid; otherwise the full-number form of the input is checked
        // against the currently selected country.
        return !StringUtils.isEmpty(phone) && PhoneNumberUtils.validatePhoneNumber(PhoneNumberUtils.getFullNumber(phone), phoneCountryCode.countryCode);
    }

    public void setError(String phoneError) {
        phoneEditText.setError(phoneError);
    }

    public String getDefaultCountryCode() {
        // During init phoneCountryCode is still null, so the first default comes from the
        // defaultCountryCode string resource; after that the selected country is returned.
        if (phoneCountryCode == null) {
            return getContext().getString(R.string.defaultCountryCode);
        } else {
            return phoneCountryCode.countryCode;
        }
    }

    private void setDefaultPhoneCountryCode() {
        PhoneCountryCode phoneCountryCode = new PhoneCountryCode();
        phoneCountryCode.countryCode = getDefaultCountryCode();
        phoneCountryCode.phoneCode = PhoneNumberUtils.getPhoneCodeByCountryCode(phoneCountryCode.countryCode);

        changeCountryCode(phoneCountryCode);
    }

    public void setCustomerType(final CustomerType customerType) {
        phoneEditText.setCustomerType(customerType);
    }

    public void setError(boolean isError) {
        phoneEditText.setError(isError);
    }

    public void setError(boolean isError, boolean isTextError) {
        phoneEditText.setError(isError, isTextError);
    }
}
