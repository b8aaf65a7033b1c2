/*
 * Drives an address bar over a map through a few visual states: default, searching, service or
 * address unavailable, and network problem. setViewState and the public setters move the bar
 * between states by animating a shared set of child views. setDefaultState detects the unavailable
 * look from the search icon's alpha and undoes it. Two ObjectAnimators are built once after
 * inflation and have their targets reset before each start. setCurrentAddress can split a caption
 * into a bold first line and a smaller remainder.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

public class MapAddressBarView extends LinearLayout {

    protected TextView addressTextView;
    protected ImageView customerTypeIndicatorImageView;
    protected RelativeLayout addressBarLayout;
    protected TextView pickLocationTextView;
    protected ImageView searchAddressImageView;
    protected ImageView warningImageView;
    protected DilatingDotsProgressBar dotsProgressBar;

    /**
     * Reused across states: each caller sets the target value and duration before start, and that
     * setting persists until the next call changes it.
     */
    protected ObjectAnimator searchAddressAnimator;
    protected ObjectAnimator pickLocationAnimator;

    public MapAddressBarView(Context context) {
        super(context);
    }

    public MapAddressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapAddressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init();
        }
    }

    public MapAddressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        MetaHelper.createLoggers(this);
        inflate(getContext(), R.layout.view__map_address_bar, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addressTextView = (TextView) findViewById(R.id.mapAddressBarView_addressTextView);
        customerTypeIndicatorImageView = (ImageView) findViewById(R.id.mapAddressBarView_customerTypeIndicatorImageView);
        addressBarLayout = (RelativeLayout) findViewById(R.id.mapAddressBarView_addressBarLayout);
        pickLocationTextView = (TextView) findViewById(R.id.mapAddressBarView_pickLocationTextView);
        searchAddressImageView = (ImageView) findViewById(R.id.mapAddressBarView_searchAddressImageView);
        warningImageView = (ImageView) findViewById(R.id.mapAddressBarView_warningImageView);
        dotsProgressBar = (DilatingDotsProgressBar) findViewById(R.id.mapAddressBarView_dotsProgressBar);
        // The animators are built here because they need the child views found above.
        initAnimators();
    }

    private void initAnimators() {
        // A single float value makes the animator run from the view's current alpha to that value;
        // 0 is only the initial target, and later calls replace it through setFloatValues.
        searchAddressAnimator = ObjectAnimator.ofPropertyValuesHolder(searchAddressImageView,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0));
        searchAddressAnimator.setInterpolator(new AccelerateInterpolator());
        searchAddressAnimator.setDuration(150);

        pickLocationAnimator = ObjectAnimator.ofPropertyValuesHolder(pickLocationTextView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0));
        pickLocationAnimator.setDuration(200);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Clicks are attached to the inner bar layout rather than to this view, so a listener set
        // on the whole view fires only for taps on the bar.
        addressBarLayout.setOnClickListener(onClickListener);
    }

    /**
     * Takes a resolved colour value, not a resource id, and tints the indicator, the pick-location
     * text and the dots.
     */
    public void updateCustomerTypeColor(int customerTypeColor) {
        customerTypeIndicatorImageView.setColorFilter(customerTypeColor);
        pickLocationTextView.setTextColor(customerTypeColor);
        dotsProgressBar.setDotColor(customerTypeColor);
    }

    public enum ViewState {
        DEFAULT,
        START_SEARCH_ADDRESS,
        STOP_SEARCH_ADDRESS,
        SERVICE_UNAVAILABLE
    }

    public void setViewState(ViewState state) {
        switch (state) {
            case DEFAULT:
                setDefaultState();
                break;
            case START_SEARCH_ADDRESS:
                startSearchAddress();
                break;
            case STOP_SEARCH_ADDRESS:
                stopSearchAddress();
                break;
            case SERVICE_UNAVAILABLE:
                setServiceUnavailableState();
                break;
        }
    }

    private void startSearchAddress() {
        // The default state is restored first, so a search started from the unavailable look
        // clears the warning before the loading text appears.
        setDefaultState();
        addressTextView.setText(R.string.mainActivity_searchAddressLoading);
        addressTextView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.animation__blink_address_bar));

        // The reveal runs only when the dots are not already on screen. Repeated search starts
        // therefore keep the indicator hidden and the text shifted 50 pixels without restarting
        // the fades.
        if (!dotsProgressBar.isShown()) {
            dotsProgressBar.showNow();
            dotsProgressBar.animate().alpha(1f).setDuration(300);
            customerTypeIndicatorImageView.setAlpha(0f);
            addressTextView.animate().translationX(50).setDuration(300);
        }
    }

    private void stopSearchAddress() {
        // The dots are hidden with 300 passed and faded to alpha 0 over 300 ms. The indicator
        // reappears at once, the blink is cleared and the text slides back to its unshifted
        // position.
        dotsProgressBar.hide(300);
        dotsProgressBar.animate().alpha(0f).setDuration(300);
        customerTypeIndicatorImageView.setAlpha(1f);
        addressTextView.clearAnimation();
        addressTextView.animate().translationX(0).setDuration(300);
    }

    private void setDefaultState() {
        // The unavailable state fades the search icon toward 0, so an alpha below 1 or a running
        // fade marks that look as active. Only then do the restore steps run, including reversing
        // the background transition.
        if (searchAddressImageView.getAlpha() < 1 || searchAddressAnimator.isRunning()) {
            searchAddressAnimator.setFloatValues(1.0f);
            searchAddressAnimator.setDuration(100);
            searchAddressAnimator.start();

            pickLocationTextView.setAlpha(0);
            warningImageView.animate().alpha(0).scaleX(0).scaleY(0)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(250);
            customerTypeIndicatorImageView.animate().alpha(1).scaleX(1).scaleY(1)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(250);
            ((TransitionDrawable) addressBarLayout.getBackground()).reverseTransition(250);
        }
    }

    private void setServiceUnavailableState() {
        setUnavailableState(R.string.mainActivity_serviceUnavailableTitle, R.string.mainActivity_serviceUnavailableMessage);
    }

    /**
     * Shared by the service-unavailable and address-unavailable states, which differ only in their
     * title and message strings. Over 200 ms the indicator is swapped for the warning icon. The
     * background must be a TransitionDrawable, and it runs its forward transition over 250 ms.
     */
    private void setUnavailableState(int titleId, int messageId) {
        customerTypeIndicatorImageView.animate().alpha(0).scaleX(0).scaleY(0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(200);
        warningImageView.animate().alpha(1).scaleX(1).scaleY(1)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(200);
        ((TransitionDrawable) addressBarLayout.getBackground()).startTransition(250);

        String title = getContext().getString(titleId);
        // The title and message are joined by a newline. With a 4-character title, the bold error
        // colour covers indices 0 to 3, and the 0.8 size runs from index 4, the newline, to the
        // end.
        String messageUnavailableAddress = title + "\n" + getContext().getString(messageId);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(messageUnavailableAddress);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.error_color)), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.8f), title.length(), messageUnavailableAddress.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        addressTextView.setText(spannableStringBuilder);

        // Fading the search icon to 0 is what later lets setDefaultState recognise this state. The
        // label is then placed 30 pixels left, made visible and slid to 0 over 200 ms.
        searchAddressAnimator.setFloatValues(0.0f);
        searchAddressAnimator.setDuration(150);
        searchAddressAnimator.start();
        pickLocationTextView.setTranslationX(-30f);
        pickLocationTextView.setAlpha(1);
        pickLocationAnimator.setFloatValues(0.0f);
        pickLocationAnimator.start();
    }

    public void setNetworkProblemState(boolean isNetworkProblem) {
        // Search is stopped and the indicator restored before the message is set. The closing
        // setDefaultState removes only an unavailable look, so the network text stays.
        stopSearchAddress();
        customerTypeIndicatorImageView.animate().alpha(1).scaleX(1).scaleY(1)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(250);
        addressTextView.setText(isNetworkProblem ? R.string.networkProblems : R.string.serverError);
        setDefaultState();
    }

    public void setNotAllowedState() {
        setUnavailableState(R.string.mainActivity_addressUnavailableTitle, R.string.mainActivity_addressUnavailableMessage);
    }

    public void setCurrentAddress(Address address, AddressSearchType addressSearchType) {
        setDefaultState();
        // Manually placed addresses show a fixed label: PICKUP gets the from-position text and any
        // other search type the to-position text. address must be non-null.
        if (address.source == AddressSource.MANUAL) {
            if (addressSearchType == AddressSearchType.PICKUP) {
                addressTextView.setText(R.string.mainActivity_fromPosition);
            } else {
                addressTextView.setText(R.string.mainActivity_toPosition);
            }
        } else {
            addressTextView.setText(getAddressCaption(address));
        }
    }

    public void setWarningIconColor(int color) {
        warningImageView.setColorFilter(color);
    }

    private CharSequence getAddressCaption(Address address) {
        // When the fields map holds a non-blank value under the configured caption key, that value
        // becomes a bold first line and the rest of the caption a smaller second line.
        if (address.fields != null) {
            String addressCaptionField = address.fields.get(getContext().getString(R.string.addressCaptionFieldKey));
            if (StringUtils.isNotBlank(addressCaptionField)) {
                // Spaces around commas are dropped so the field can be cut out together with its
                // comma. For example, caption "Main St 5, Springfield" with field "Main St 5"
                // normalises to "Main St 5,Springfield". The first branch then removes "Main St
                // 5," and leaves "Springfield".
                String addressCaption = address.getCaption()
                        .replaceAll(" ,", ",").replaceAll(", ", ",");
                if (addressCaption.contains(addressCaptionField + ",")) {
                    addressCaption = addressCaption.replace(addressCaptionField + ",", "");
                } else if (addressCaption.contains("," + addressCaptionField)) {
                    addressCaption = addressCaption.replace("," + addressCaptionField, "");
                } else {
                    // With neither comma form present, every plain occurrence of the field is
                    // removed.
                    addressCaption = addressCaption.replace(addressCaptionField, "");
                }
                // Commas are re-spaced as ", " only in the remainder. The spans split at the field
                // length, which puts the newline in the smaller part; the example above ends as
                // the field, a newline, then "Springfield".
                addressCaption = addressCaptionField + "\n" + addressCaption.replaceAll(",", ", ");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(addressCaption);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, addressCaptionField.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new RelativeSizeSpan(0.8f), addressCaptionField.length(), addressCaption.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                return spannableStringBuilder;
            }
        }
        // Without a usable caption field, a favourite with a name shows that name above the
        // caption; otherwise the plain caption is returned unstyled.
        if (address instanceof FavouriteAddress) {
            FavouriteAddress fAddress = (FavouriteAddress) address;
            if (fAddress.favouriteName != null) {
                return getFavouriteAddressCaption(fAddress, fAddress.favouriteName + "\n" + address.getCaption());
            }
        }
        return address.getCaption();
    }

    private CharSequence getFavouriteAddressCaption(FavouriteAddress address, String addressCaption) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(addressCaption);
        // Only the favourite name at the start is bolded; the caller has already placed it before
        // the newline.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, address.favouriteName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }
}
