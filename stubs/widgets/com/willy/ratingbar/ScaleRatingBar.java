// Stand-in for SimpleRatingBar's ScaleRatingBar (not served): shows a rating as a row of five stars, the first
// `rating` ones drawn with the filled drawable and the rest faded.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub is a plain View with no touch handling, so the rating can't be changed by tapping,
 * unlike the library's bar.
 */
public class ScaleRatingBar extends View {
    /**
     * The count is fixed at five here, while the library's bar takes it from setNumStars.
     */
    private static final int STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable filled;
    private float rating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffb300);
    }

    public void setFilledDrawable(Drawable drawable) {
        filled = drawable;
        invalidate();
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * STARS, widthMeasureSpec), resolveSize(star, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth() / STARS, getHeight());
        for (int i = 0; i < STARS; i++) {
            // The stub rounds the rating to whole stars and fades the filled drawable for the
            // rest, where the library can show partial stars and draws a separate empty drawable.
            int alpha = i < Math.round(rating) ? 255 : 60;
            int left = i * getWidth() / STARS;
            if (filled != null) {
                filled.setBounds(left, 0, left + size, size);
                filled.setAlpha(alpha);
                filled.draw(canvas);
            } else {
                paint.setAlpha(alpha);
                canvas.drawCircle(left + size / 2f, size / 2f, size * 0.4f, paint);
            }
        }
    }
}
