/*
 * A RecyclerView item decoration that adds vertical spacing around items and paints a divider
 * under each visible child. Settings go through the nested Builder, which changes a single
 * instance and hands it out only from create(Context), after setting the divider drawable.
 * getItemOffsets reserves topMargin above items and bottomMargin below them. onDraw places each
 * divider topMargin below the child's bottom edge plus its layout bottom margin.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    /**
     * Space reserved above each item, and also the gap between a child's bottom and its divider in
     * onDraw.
     */
    private int topMargin = 0;
    private int bottomMargin = 0;
    /**
     * While false, the first adapter item gets no top space.
     */
    private boolean includeFirstItem = false;
    /**
     * While false, the last adapter item gets no bottom space.
     */
    private boolean includeLastItem = false;
    private boolean enableFooterDivider = false;
    /**
     * -1 means the drawable's intrinsic height is used; the same value on the side margins means
     * no inset.
     */
    private int dividerHeight = -1;
    private int dividerLeftMargin = -1;
    private int dividerRightMargin = -1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Positions come from the adapter: with 5 items and both flags false, item 0 gets only
        // bottom space and item 4 only top space.
        if (includeFirstItem || parent.getChildAdapterPosition(view) != 0) outRect.top = topMargin;
        if ((includeLastItem || parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1)) {
            outRect.bottom = bottomMargin;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the parent's content width, narrowed by the optional side margins; a
        // width of 1080 with 16 padding on each side and a left margin of 72 gives left 88 and
        // right 1064.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        if (dividerLeftMargin != -1) left += dividerLeftMargin;
        if (dividerRightMargin != -1) right -= dividerRightMargin;

        // without a footer divider nothing is drawn below the last child
        int childCount = parent.getChildCount();
        if (!enableFooterDivider) childCount--;

        // Children are the attached views in layout order, so the one skipped is the last visible
        // child, which is not always the adapter's last item.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child ending at y=300 with no layout margin and a topMargin of 8 gets a divider
            // starting at y=308.
            final int top = child.getBottom() + params.bottomMargin + topMargin;
            int bottom = top + divider.getIntrinsicHeight();
            // An explicit height replaces the intrinsic one, stretching or squashing the drawable
            // to fit.
            if (dividerHeight != -1) bottom = top + dividerHeight;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public static class Builder {

        /**
         * Theme attribute for the platform list divider, read when no drawable resource is given.
         */
        private static final int[] ATTRS = new int[]{
                android.R.attr.listDivider
        };

        private final DividerItemDecoration dividerItemDecoration;
        /**
         * -1 marks that no drawable was chosen, and create then falls back to the theme divider.
         */
        private int dividerResId = -1;

        public Builder() {
            dividerItemDecoration = new DividerItemDecoration();
        }

        public Builder setTopMargin(int topMargin) {
            dividerItemDecoration.topMargin = topMargin;
            return this;
        }

        public Builder setBottomMargin(int bottomMargin) {
            dividerItemDecoration.bottomMargin = bottomMargin;
            return this;
        }

        public Builder includeFirstItem(boolean include) {
            dividerItemDecoration.includeFirstItem = include;
            return this;
        }

        public Builder includeLastItem(boolean include) {
            dividerItemDecoration.includeLastItem = include;
            return this;
        }

        public Builder setDividerDrawable(int dividerResId) {
            this.dividerResId = dividerResId;
            return this;
        }

        public Builder enableFooterDivider(boolean enableFooterDivider) {
            dividerItemDecoration.enableFooterDivider = enableFooterDivider;
            return this;
        }

        public Builder setDividerHeight(int dividerHeight) {
            dividerItemDecoration.dividerHeight = dividerHeight;
            return this;
        }

        public Builder setDividerLeftMargin(int dividerLeftMargin) {
            dividerItemDecoration.dividerLeftMargin = dividerLeftMargin;
            return this;
        }

        public Builder setDividerRightMargin(int dividerRightMargin) {
            dividerItemDecoration.dividerRightMargin = dividerRightMargin;
            return this;
        }

        /**
         * Resolves the drawable against the given context and returns the same instance on every
         * call, so later setter calls on this builder also change decorations already handed out.
         */
        public DividerItemDecoration create(Context context) {
            if (dividerResId == -1) {
                final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
                dividerItemDecoration.divider = typedArray.getDrawable(0);
                typedArray.recycle();
            } else {
                dividerItemDecoration.divider = ContextCompat.getDrawable(context, dividerResId);
            }
            return dividerItemDecoration;
        }
    }
}
