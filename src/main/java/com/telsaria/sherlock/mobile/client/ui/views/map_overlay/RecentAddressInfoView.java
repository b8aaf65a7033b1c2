/*
 * Caption above a RecentAddressMarker: it is bound to one marker, moved to sit above that marker's
 * screen point on each projection update, and faded in or out. The marker animator stops updating
 * it once isHidden reports it fully faded.
 */
package com.telsaria.sherlock.mobile.client.ui.views.map_overlay;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.Projection;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

/**
 * Caption over the recent address the pin is near (its favourite name, else its address); it
 * follows the marker and fades in and out.
 */
public class RecentAddressInfoView extends LinearLayout implements MarkerPositionAnimator.Subscriber {

    private static final long ANIMATION_DURATION = 200;
    private static final int DEFAULT_MARGIN = AppUtils.dpToPx(4);

    private final CustomFontTextView textView;
    private RecentAddressMarker marker;
    /**
     * Whether the caption is meant to be gone, as opposed to merely faded.
     */
    private boolean hidden = true;

    public RecentAddressInfoView(Context context) {
        super(context);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setElevation(AppUtils.dpToPx(2));
        // Starts invisible; only startShowInfoViewAnimation fades it in.
        setAlpha(0);

        textView = new CustomFontTextView(context);
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape__terminal_address_marker_info_view));
        textView.setPadding(AppUtils.dpToPx(8), AppUtils.dpToPx(4), AppUtils.dpToPx(8), AppUtils.dpToPx(4));
        textView.setTextColor(ContextCompat.getColor(context, R.color.white_text));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxWidth(AppUtils.dpToPx(220));
        textView.setTextSize(12);
        addView(textView);

        AppCompatImageView triangle = new AppCompatImageView(context);
        triangle.setImageResource(R.drawable.ic_terminal_address_marker_info_triangle);
        // The triangle is turned upside down and sits below the text, because the layout is
        // vertical.
        triangle.setRotation(180);
        addView(triangle);
    }

    public void bindMarker(RecentAddressMarker marker) {
        this.marker = marker;
        if (marker != null) {
            RecentAddress address = marker.getRecentAddress();
            // A favourite name that is not blank wins; otherwise the address caption shows.
            textView.setText(StringUtils.isNotBlank(address.favouriteName) ? address.favouriteName : address.getCaption());
        }
    }

    /**
     * Bigger zoom, bigger caption, within 0.8..1.
     */
    public void setScale(float zoom) {
        // zoom / 16, clamped: zoom 16 gives 1, zoom 12 gives 0.75 raised to 0.8, and zoom 20 gives
        // 1.25 cut to 1.
        float scale = Math.max(0.8f, Math.min(1f, zoom / 16f));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void updateScreenPosition(Projection projection) {
        if (marker == null || projection == null) {
            return;
        }
        // Brought to the front on every update so the caption is not covered by marker views added
        // later.
        bringToFront();
        Point point = projection.toScreenLocation(marker.position);
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            // Centred on the marker's x; the bottom sits MARKER_SIZE / 2 plus 4 dp above the
            // marker's centre, which is the top of the marker plus a gap.
            params.leftMargin = point.x - getWidth() / 2;
            params.topMargin = point.y - RecentAddressMarker.MARKER_SIZE / 2 - DEFAULT_MARGIN - getHeight();
            setLayoutParams(params);
        }
    }

    @Override
    public boolean isHidden() {
        // Still false while a fade-out runs, so the caption keeps following the map until it is
        // fully transparent.
        return hidden && getAlpha() == 0f;
    }

    public void startShowInfoViewAnimation() {
        // A caption with no marker is never shown.
        if (marker != null) {
            hidden = false;
            animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        }
    }

    /**
     * @param pinned the pin sits on the marker: the caption stays, half seen, under the address bar
     */
    public void startHideInfoViewAnimation(boolean pinned) {
        // A pinned caption stays at half alpha and is not hidden, so it keeps following the map.
        hidden = !pinned;
        animate().alpha(pinned ? 0.5f : 0f).setDuration(ANIMATION_DURATION).start();
    }
}
