/*
 * A full-window guide overlay that covers the activity in a background colour, cuts a rounded hole
 * around a target view, and shows an info card with a title, a description and a try button just
 * above that hole. showFor adds at most one overlay to the window's decor view, recognised by its
 * tag. After the card's first layout, show reads the target's window position, builds the hole
 * rectangle, places the card and its pointer, then chains an overlay fade-in, a card slide-in and
 * an endless bounce. Only once the bounce starts does hide work: it fades out, removes the overlay
 * from its parent and calls OnHiddenListener.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;

public class BookingDetailsGuideView extends FrameLayout {

    /**
     * Boxed to an Integer both when set and when searched; findViewWithTag compares with equals,
     * so a second showFor finds the first overlay.
     */
    private static final int VIEW_TAG = 100;
    /**
     * Pixel gap between the target and the hole's edge; it is also the card's minimum side margin
     * and its gap above the target.
     */
    private static final float TARGET_VIEW_PADDING = AppUtils.dpToPx(6);
    private static final float CORNER_RADIUS = AppUtils.dpToPx(6);
    /**
     * A description longer than this is capped at the pixel width of its first 40 characters, e.g.
     * 90 characters wrap at about 40 per line; shorter text keeps no cap.
     */
    private static final int MAX_DESCRIPTION_LINE_LENGTH = 40;
    /**
     * Milliseconds for the overlay fade-in, the card slide-in and each bounce swing; hide fades
     * over three quarters of it, 300 ms.
     */
    private static final long ANIMATION_DURATION = 400;

    private int bgColor;

    private View targetView;
    private Paint bgCuttingPaint;
    private OnHiddenListener hiddenListener;

    private View infoView;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView tryTextView;
    private ImageView pointerView;
    private ImageView closeImageView;

    /**
     * The hole in window coordinates; it stays null until show runs, so onDraw cuts nothing before
     * then.
     */
    private RectF roundedRectangle;
    private int[] targetViewXY = new int[2];
    /**
     * Set only when the bounce starts, so taps during the entry animations are ignored, and
     * cleared on the first hide so the fade-out runs once.
     */
    private boolean hideable = false;
    private ObjectAnimator bounceAnim;

    private BookingDetailsGuideView(Context context,
                                    View targetView,
                                    OnHiddenListener hiddenListener,
                                    int titleResId,
                                    int descriptionResId,
                                    @ColorRes int positiveButtonTextColor) {
        super(context);
        this.targetView = targetView;
        this.hiddenListener = hiddenListener;
        init(titleResId,descriptionResId,positiveButtonTextColor);
    }

    private void init(int titleResId,
                      int descriptionResId,
                      @ColorRes int positiveButtonTextColor) {

        inflate(getContext(), R.layout.view__booking_details_guide, this);

        // onDraw only runs with willNotDraw off; the hardware layer gives the CLEAR paint its own
        // buffer to erase, so the hole shows the activity rather than black.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setClickable(true);

        bgColor = getResources().getColor(R.color.booking_details_guide_view_bg);
        setBackgroundColor(bgColor);
        setAlpha(0);

        bgCuttingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgCuttingPaint.setStyle(Paint.Style.FILL);
        // Filling with CLEAR erases pixels instead of painting them, which is what cuts the hole.
        bgCuttingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        infoView = findViewById(R.id.bookingDetailsGuide_infoView);
        titleTextView = (TextView) findViewById(R.id.bookingDetailsGuide_infoViewTitle);
        descriptionTextView = (TextView) findViewById(R.id.bookingDetailsGuide_infoViewDescription);
        tryTextView = (TextView) findViewById(R.id.bookingDetailsGuideInfoView_tryTextView);
        pointerView = (ImageView) findViewById(R.id.bookingDetailsGuideInfoView_pointerView);
        closeImageView = (ImageView) findViewById(R.id.bookingDetailsGuide_closeImageView);

        Rect bounds = new Rect();
        String description = getResources().getString(descriptionResId);
        if (description.length() > MAX_DESCRIPTION_LINE_LENGTH) {
            descriptionTextView.getPaint().getTextBounds(description, 0, MAX_DESCRIPTION_LINE_LENGTH, bounds);
            descriptionTextView.setMaxWidth(bounds.width());
        }

        tryTextView.setTextColor(ContextCompat.getColor(getContext(), positiveButtonTextColor));

        titleTextView.setText(titleResId);
        descriptionTextView.setText(descriptionResId);
        tryTextView.setText(R.string.guideThrough_tryNow_text);

        // The card stays invisible until infoViewShowAnimation fades it in.
        infoView.setAlpha(0.0f);

        initListeners();
    }

    private void initListeners(){
        setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                hide();
            }
        });
        tryTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Runs the target's own click action before closing the overlay.
                targetView.performClick();
                hide();
            }
        });
        closeImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                hide();
            }
        });
        // Forwards touches so the target behaves as if uncovered: a down or up inside the hole
        // reaches it, and that up also hides the overlay. Moves are forwarded only outside the
        // hole, so the target sees the pointer leave and can drop its pressed state. An up on the
        // card returns true, which skips the overlay's own click, so tapping the card body does
        // not close it.
        setOnTouchListener((v, event) -> {
            Rect targetViewRect = new Rect();
            targetView.getGlobalVisibleRect(targetViewRect);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (targetViewRect.contains((int) event.getX(), (int) event.getY())) {
                        targetView.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!targetViewRect.contains((int) event.getX(), (int) event.getY())) {
                        targetView.onTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (targetViewRect.contains((int) event.getX(), (int) event.getY())) {
                        targetView.onTouchEvent(event);
                        hide();
                    }
                    else {
                        // Reuses the rectangle to hold the card's bounds.
                        infoView.getGlobalVisibleRect(targetViewRect);
                        if (targetViewRect.contains((int) event.getX(), (int) event.getY())) {
                            return true;
                        }
                    }
                    break;
            }
            return false;
        });
        // Waits for the first layout so the card and pointer sizes are known; the listener removes
        // itself so show runs only once.
        infoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                infoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                show();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No hole is cut while the target has zero width or height; the background was already
        // drawn before onDraw, so the hole is erased from it.
        if (targetViewHasSize()) {
            if (roundedRectangle != null) {
                canvas.drawRoundRect(roundedRectangle, CORNER_RADIUS, CORNER_RADIUS, bgCuttingPaint);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite bounce once the overlay leaves the window.
        if (bounceAnim != null) {
            bounceAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    public static void showFor(Activity activity,
                               View targetView,
                               OnHiddenListener hiddenListener,
                               int titleResId,
                               int descriptionResId,
                               @ColorRes int positiveButtonTextColorRes) {

        // The overlay fills the decor view from its top-left corner, so its own coordinates match
        // the window coordinates that show reads.
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();

        // If an overlay is already present the call does nothing, and this hiddenListener is never
        // called.
        if (contentView.findViewWithTag(VIEW_TAG) == null) {
            BookingDetailsGuideView bookingDetailsGuideView =
                    new BookingDetailsGuideView(activity,
                            targetView,
                            hiddenListener,
                            titleResId,
                            descriptionResId,
                            positiveButtonTextColorRes);
            bookingDetailsGuideView.setTag(VIEW_TAG);
            contentView.addView(bookingDetailsGuideView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void show() {
        targetView.getLocationInWindow(targetViewXY);
        // E.g. a target at (100, 800) sized 200x50, with 18 px padding, gives a hole from (82,
        // 782) to (318, 868).
        roundedRectangle = new RectF(
                targetViewXY[0] - TARGET_VIEW_PADDING,
                targetViewXY[1] - TARGET_VIEW_PADDING,
                targetViewXY[0] + targetView.getWidth() + TARGET_VIEW_PADDING,
                targetViewXY[1] + targetView.getHeight() + TARGET_VIEW_PADDING
        );
        initInfoViewPosition();
        showAnimation();
    }

    private void initInfoViewPosition() {
        // Sets the card's bottom on the hole's top edge: target y 800, card height 300 and 18 px
        // padding give 482; a target near the top gives a negative margin.
        int topMargin = (int) (targetViewXY[1] - infoView.getHeight() - TARGET_VIEW_PADDING);
        int leftMargin = (int) TARGET_VIEW_PADDING;
        int rightMargin = (int) TARGET_VIEW_PADDING;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenCenter = screenWidth / 2;
        int targetViewCenter = targetViewXY[0] + (targetView.getWidth() / 2);

        // On the left half, the card starts at the target's left edge unless that is within the
        // padding of the screen edge. On the right half, the card's right edge lines up with the
        // target's: target x 700, width 300 and card width 600 give 400. A negative result moves
        // the card flush right, never below the padding, and a card as wide as the screen keeps
        // the padding.
        if (targetViewCenter <= screenCenter) {
            if (targetViewXY[0] > TARGET_VIEW_PADDING) {
                leftMargin = targetViewXY[0];
            }
        }
        else {
            if (infoView.getWidth() < screenWidth) {
                leftMargin = targetViewXY[0] + targetView.getWidth() - infoView.getWidth();
                if (leftMargin < 0) {
                    leftMargin = screenWidth - infoView.getWidth();
                }
                if (leftMargin < TARGET_VIEW_PADDING) {
                    leftMargin = (int) TARGET_VIEW_PADDING;
                }
            }
        }
        MarginLayoutParams lp = (MarginLayoutParams) infoView.getLayoutParams();
        lp.topMargin = topMargin;
        lp.setMarginStart(leftMargin);
        lp.setMarginEnd(rightMargin);
        infoView.setLayoutParams(lp);
        // The card starts one card height above its resting place, and infoViewShowAnimation
        // slides it down to zero.
        infoView.setTranslationY(-infoView.getHeight());
        // Centres the pointer on the target, measured from the card's left margin: target centre
        // 850, margin 400 and pointer width 40 give 430; for an odd width, half the width rounds
        // down.
        float pointerX = targetViewCenter - leftMargin - pointerView.getWidth() / 2;
        pointerView.setX(pointerX);
    }

    private boolean targetViewHasSize() {
        return targetView != null && targetView.getHeight() != 0 && targetView.getWidth() != 0;
    }

    /**
     * First step of the chain: the overlay fades in, then the card slides in, then the bounce
     * starts.
     */
    private void showAnimation() {
        animate()
                .alpha(1.0f).setDuration(ANIMATION_DURATION).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        infoViewShowAnimation();
                    }
        })
                .start();
    }

    private void infoViewShowAnimation() {
        infoView.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                infoViewBounceAnimation();
            }
        }).translationY(0).setDuration(ANIMATION_DURATION).alpha(1.0f).start();
    }

    private void infoViewBounceAnimation() {
        // Swings the card between its rest position and 12 dp above it, reversing forever until it
        // is cancelled on detach.
        bounceAnim = ObjectAnimator.ofFloat(infoView, View.TRANSLATION_Y, -AppUtils.dpToPx(12));
        bounceAnim.setRepeatMode(ObjectAnimator.REVERSE);
        bounceAnim.setRepeatCount(ObjectAnimator.INFINITE);
        bounceAnim.setInterpolator(new DecelerateInterpolator());
        bounceAnim.setDuration(ANIMATION_DURATION);
        bounceAnim.start();
        hideable = true;
    }

    /**
     * Ignored until the bounce has started, and the flag lets only the first call fade out;
     * removal and the listener call wait until the 300 ms fade ends.
     */
    private void hide() {
        if (hideable) {
            hideable = false;
            animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.GONE);
                    ((ViewGroup)getParent()).removeView(BookingDetailsGuideView.this);
                    if (hiddenListener != null) {
                        hiddenListener.onHidden();
                    }
                }
            }).alpha(0.0f).setDuration(3 * ANIMATION_DURATION / 4).start();
        }
    }

    public interface OnHiddenListener {
        void onHidden();
    }
}
