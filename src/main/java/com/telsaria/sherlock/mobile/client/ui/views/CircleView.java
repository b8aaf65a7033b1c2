/*
 * Draws a filled ring whose outer and inner radii are fractions of half the view's smaller side.
 * An animator drives the two radii through the Property objects. The outer progress also picks the
 * colour between the start and end colours.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Ripple behind a circle check box: a filled outer circle whose colour runs from the start to the
 * end colour, hollowed out by a growing inner circle.
 */
public class CircleView extends View {

    /**
     * Lets an ObjectAnimator drive the progress through the setter, which redraws the view.
     */
    public static final Property<CircleView, Float> INNER_CIRCLE_RADIUS_PROGRESS =
            new Property<CircleView, Float>(Float.class, "innerCircleRadiusProgress") {
                @Override
                public Float get(CircleView object) {
                    return object.getInnerCircleRadiusProgress();
                }

                @Override
                public void set(CircleView object, Float value) {
                    object.setInnerCircleRadiusProgress(value);
                }
            };

    public static final Property<CircleView, Float> OUTER_CIRCLE_RADIUS_PROGRESS =
            new Property<CircleView, Float>(Float.class, "outerCircleRadiusProgress") {
                @Override
                public Float get(CircleView object) {
                    return object.getOuterCircleRadiusProgress();
                }

                @Override
                public void set(CircleView object, Float value) {
                    object.setOuterCircleRadiusProgress(value);
                }
            };

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * ARGB colours resolved from resources; 0 means fully transparent.
     */
    private int startColor;
    private int endColor;

    /**
     * Fractions of the largest radius: 0 is a point and 1 touches the nearer edge.
     */
    private float outerCircleRadiusProgress = 0f;
    private float innerCircleRadiusProgress = 0f;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param colorResId colour resource id; 0 leaves the colour transparent
     */
    public void setStartColor(int colorResId) {
        startColor = colorResId == 0 ? 0 : ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    public void setEndColor(int colorResId) {
        endColor = colorResId == 0 ? 0 : ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    public float getInnerCircleRadiusProgress() {
        return innerCircleRadiusProgress;
    }

    public void setInnerCircleRadiusProgress(float innerCircleRadiusProgress) {
        this.innerCircleRadiusProgress = innerCircleRadiusProgress;
        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }

    public float getOuterCircleRadiusProgress() {
        return outerCircleRadiusProgress;
    }

    public void setOuterCircleRadiusProgress(float outerCircleRadiusProgress) {
        this.outerCircleRadiusProgress = outerCircleRadiusProgress;
        // The paint colour is only recomputed here, so a colour set later shows from the next call
        // of this setter. Progress 0.5 gives the colour halfway between start and end; values
        // outside 0..1 are clamped for the colour only.
        circlePaint.setColor((Integer) argbEvaluator.evaluate(
                Math.max(0f, Math.min(1f, outerCircleRadiusProgress)), startColor, endColor));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 100 x 80 view the largest radius is 40; outer progress 1 and inner progress 0.5
        // give radii 40 and 20, drawn as a 20 px stroke on a circle of radius 30.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float outerRadius = outerCircleRadiusProgress * maxRadius;
        float innerRadius = innerCircleRadiusProgress * maxRadius;
        // Once the inner circle reaches the outer one, the ring is gone and nothing is drawn.
        if (outerRadius <= innerRadius) {
            return;
        }
        // The ring is drawn as a stroke between the two radii, so the view stays transparent
        // inside the inner circle without an offscreen mask.
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(outerRadius - innerRadius);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (outerRadius + innerRadius) / 2f, circlePaint);
    }
}
