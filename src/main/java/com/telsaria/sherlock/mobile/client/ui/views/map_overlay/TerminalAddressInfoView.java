/*
 * Shows a caption label for a terminal address: a triangle image above a single-line text with a
 * shaped background. The view starts fully transparent. Acting as a MarkerPositionAnimator
 * subscriber, it moves itself so it sits centred just below the address's screen point. It fades
 * in and out over 200 ms, and the State field, which is set when an animation starts, skips
 * repeated requests.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

public class TerminalAddressInfoView extends LinearLayout implements MarkerPositionAnimator.Subscriber {

    private static final long ANIMATION_DURATION = 200;
    private static final int DEFAULT_MARGIN = AppUtils.dpToPx(2);

    public enum State {
        DEFAULT, SHOWING, HIDING
    }

    /**
     * Set inside onAnimationStart, so it changes only once the fade actually begins.
     */
    private State state = State.DEFAULT;

    private Address address = null;

    /**
     * The target alpha of the last hide request, so a hide to a different alpha runs even while
     * HIDING.
     */
    private float hideAlpha = 0;

    public TerminalAddressInfoView(Context context) {
        this(context, null);
    }

    public TerminalAddressInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TerminalAddressInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setElevation(AppUtils.dpToPx(2));
        setAlpha(0);

        AppCompatImageView markerTriangle = new AppCompatImageView(context);
        markerTriangle.setImageResource(R.drawable.ic_terminal_address_marker_info_triangle);
        addView(markerTriangle);

        CustomFontTextView textView = new CustomFontTextView(context);
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape__terminal_address_marker_info_view));
        textView.setPadding(AppUtils.dpToPx(4), AppUtils.dpToPx(8), AppUtils.dpToPx(4), AppUtils.dpToPx(8));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white_text));
        textView.setSingleLine(true);
        textView.setTextSize(12);
        addView(textView);
    }

    /**
     * Child 1 is the text view, added second in the constructor. The caption uses the two-address
     * form only when a parent address is given.
     */
    public void setAddress(Address cacheParentAddress, Address address) {
        this.address = address;

        if (cacheParentAddress != null)
            ((CustomFontTextView) getChildAt(1)).setText(Address.getTerminalNormalizedCaption(cacheParentAddress, address));
        else
            ((CustomFontTextView) getChildAt(1)).setText(Address.getTerminalNormalizedCaption(address));
    }

    /**
     * Needs a FrameLayout parent because of the cast. Example: with the point at x = 300 and a
     * width of 120, leftMargin is 240, which centres the view; topMargin puts it half a marker
     * plus 2 dp below the point. With no address, only bringToFront runs.
     */
    @Override
    public void updateScreenPosition(Projection projection) {
        bringToFront();
        if (address != null) {
            Point addressScreenLocation = projection.toScreenLocation(new LatLng(address.latitude, address.longitude));

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.leftMargin = addressScreenLocation.x - getWidth() / 2;
            params.topMargin = addressScreenLocation.y + RecentAddressMarker.MARKER_SIZE / 2 + DEFAULT_MARGIN;
            setLayoutParams(params);
        }
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * Skips the request when a show fade has already started.
     */
    public void startShowAnimation() {
        if (state != State.SHOWING) {
            animate().alpha(1)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            state = State.SHOWING;
                        }
                    })
                    .start();
        }
    }

    /**
     * Example: a hide to 0.3 issued while a hide to 0 is running restarts the fade toward 0.3.
     */
    public void startHideAnimation(float alpha) {
        if (state != State.HIDING || hideAlpha != alpha) {
            hideAlpha = alpha;
            animate().alpha(alpha)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            state = State.HIDING;
                        }
                    })
                    .start();
        }
    }
}
