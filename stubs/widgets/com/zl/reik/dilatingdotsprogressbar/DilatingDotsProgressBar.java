// Stand-in for the DilatingDotsProgressBar library (not served): three dots that grow and shrink one after another
// while it is shown.
package com.zl.reik.dilatingdotsprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class DilatingDotsProgressBar extends View {
    /**
     * The count is fixed at three here, while the library lets it be set.
     */
    private static final int DOTS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, DOTS);
    private final Runnable hide = this::hideNow;

    public DilatingDotsProgressBar(Context context) {
        this(context, null);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        // None of the library's XML attributes are read, so dot color, size and speed come from
        // the fixed values below.
        super(context, attrs);
        paint.setColor(0xff757575);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> invalidate());
    }

    public void setDotColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void showNow() {
        removeCallbacks(hide);
        setVisibility(VISIBLE);
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void hideNow() {
        removeCallbacks(hide);
        animator.cancel();
        setVisibility(GONE);
    }

    /** Hides after delayMs. */
    public void hide(int delayMs) {
        removeCallbacks(hide);
        postDelayed(hide, delayMs);
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(dot * DOTS * 2, widthMeasureSpec), resolveSize(dot * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the dots sit side by side in the middle, each as wide as the view is high (at most a third of its width)
        float step = Math.min(getWidth() / (float) DOTS, getHeight());
        float radius = step / 2f;
        float left = (getWidth() - step * DOTS) / 2f;
        Object value = animator.getAnimatedValue();
        float phase = value == null ? 0 : (Float) value;
        for (int i = 0; i < DOTS; i++) {
            // the dot whose turn it is grows to full size, the others rest at half
            float d = Math.abs(phase - i - 0.5f);
            float scale = animator.isRunning() ? 0.5f + 0.5f * Math.max(0, 1 - d) : 0.5f;
            canvas.drawCircle(left + step * (i + 0.5f), getHeight() / 2f, radius * scale, paint);
        }
    }
}
