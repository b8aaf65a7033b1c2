/*
 * Drives a looping, non-interactive demo of marking a booking as favorite over an empty favorites
 * list. init wires a RecyclerView with six placeholder rows, a slow snapping layout manager and a
 * touch-swallowing shield. Each bind plays an entry animation. When the last pending one ends, the
 * adapter swipes the top row open, pulses and recolors its favorite button, closes it, reveals the
 * triangle and star marks, then resets them and scrolls to the other end. The newly bound rows
 * start the cycle again, and topViewHolder, startedAnimations, lastPosition and forward carry
 * state between the steps.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.google.common.collect.Lists;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter;

import java.util.Collections;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class FavoriteBookingsEmptyListAnimator {
    /**
     * Number of null placeholder items; it must exceed TOP_VIEW_INDEX_LIST_DOWN (3) so that the
     * row being scrolled to exists.
     */
    private static final int ADAPTER_SIZE = 6;

    public static void init(View view, CustomerType customerType) {
        RecyclerView recyclerView = view.findViewById(R.id.favoriteBookingsEmpty_list);
        // The custom manager makes the alternating scrolls slow and leaves the target row at the
        // top.
        recyclerView.setLayoutManager(new SmoothScrollLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new FavoriteBookingsEmptyListAdapter(recyclerView, customerType, ADAPTER_SIZE));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no view cache, a row that scrolled off and comes back is rebound rather than
        // reused, and that rebind is what replays its entry animation.
        recyclerView.setItemViewCacheSize(0);
        // swallows all touches so the demo list can't be interacted with
        View shield = view.findViewById(R.id.favoriteBookingsEmpty_shield);
        shield.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Adapter over null placeholders whose binds start the demo. The chain runs
     * buildMarkAsFavoriteAnimation, buildMarkButtonAnimation, buildMarkItemAnimation, then
     * restartAnimation, each started from the previous step's listener or posted runnable.
     */
    public static class FavoriteBookingsEmptyListAdapter extends BaseSwipeAdapter<Void> {
        /**
         * Rows that carry the favorite demo: 3 is the target when scrolling down and 0 when
         * scrolling back up, alternating through forward.
         */
        private static final int TOP_VIEW_INDEX_LIST_DOWN = 3;
        private static final int TOP_VIEW_INDEX_LIST_UP = 0;

        private static final int PRESS_FAVORITE_BUTTON_DURATION = 400;
        private static final float INVISIBLE_ALPHA = 0.f;
        private static final float VISIBLE_ALPHA = 1.f;
        private static final float INVISIBLE_SCALE = 0.f;
        private static final float VISIBLE_SCALE = 1.f;
        private static final float FAVORITE_IMAGE_VIEW_INITIAL_ALPHA = 0.3f;
        private static final int CLOSE_ITEM_DELAY = 200;
        private static final int FAVORITE_ITEM_MARK_DURATION = 300;
        private static final int FAVORITE_BUTTON_MARK_DURATION = 200;
        private static final int RESTART_DELAY = 800;

        /**
         * app and resources are assigned by the companion Metacode's inject method.
         * onBindItemViewHolder reads both, so injection has to happen before the first bind.
         */
        protected Application app;
        protected Resources resources;
        private final RecyclerView recyclerView;
        private final CustomerType customerType;
        /**
         * Last position that got an entry animation; starting at -1 makes the first bind at 0
         * count as moving down.
         */
        private int lastPosition = -1;
        /**
         * Entry animations started but not yet ended; the demo chain starts only when this falls
         * back to zero.
         */
        private int startedAnimations = 0;

        /**
         * Row driven by the demo chain; it is set when position 0 or 3 is bound and cleared in
         * restartAnimation before scrolling.
         */
        private ViewHolder topViewHolder = null;
        private boolean forward = true;

        public FavoriteBookingsEmptyListAdapter(RecyclerView recyclerView, CustomerType customerType, int adapterSize) {
            // The list holds adapterSize null entries only to give the base adapter a count;
            // onBindItemViewHolder never reads them.
            super(Lists.newArrayList(Collections.nCopies(adapterSize, null)), false, false);
            this.recyclerView = recyclerView;
            this.customerType = customerType;
        }

        @Override
        protected String getIntroductionPrefsKey() {
            return null;
        }

        @Override
        public SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_favorite_bookings_empty_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(SwipeItemViewHolder viewHolder, int dataPosition, int adapterPosition) {
            viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            // Either top index becomes the demo row and gets customer-type colors. This runs
            // before the lastPosition check, so a repeated bind at the same position still
            // refreshes the holder.
            if (adapterPosition == TOP_VIEW_INDEX_LIST_DOWN || adapterPosition == TOP_VIEW_INDEX_LIST_UP) {
                topViewHolder = (ViewHolder) viewHolder;
                int primaryShadowColor = (customerType == CustomerType.RETAIL ?
                        ContextCompat.getColor(app, R.color.individual_primary_shadow_color) :
                        ContextCompat.getColor(app, R.color.corporate_primary_shadow_color));
                topViewHolder.favoriteButton.setBackgroundColor(UiHelper.getCustomerTypePrimaryColor(customerType));
                topViewHolder.favoriteButton.setColor(primaryShadowColor);
            }

            // A repeated bind of the same position plays no second entry animation and leaves the
            // counter untouched.
            if (adapterPosition == lastPosition) {
                return;
            }

            // A higher position than the previous one means the list moved down, so the row slides
            // up from the bottom; otherwise it drops in from the top.
            int resId = adapterPosition > lastPosition ? R.anim.animation__up_from_bottom : R.anim.animation__down_from_top;
            Animation animation = AnimationUtils.loadAnimation(viewHolder.itemView.getContext(), resId);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The guard keeps the counter from going negative if more ends arrive than
                    // starts.
                    if (startedAnimations > 0) startedAnimations--;
                    if (startedAnimations == 0 && topViewHolder != null) buildMarkAsFavoriteAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            int mediumAnimTime = resources.getInteger(android.R.integer.config_mediumAnimTime);
            // Staggers rows by half the platform medium duration for each animation already
            // pending, read before the increment. With a medium time of 400 ms, counts 0, 1, 2 and
            // 3 give offsets of -200, 0, 200 and 400 ms.
            animation.setStartOffset(((startedAnimations - 1) * mediumAnimTime) / 2);
            startedAnimations++;
            viewHolder.itemView.startAnimation(animation);
            lastPosition = adapterPosition;
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops the entry animation on a row leaving the window, so a recycled view starts its
            // next bind without it.
            holder.itemView.clearAnimation();
        }

        /**
         * Opening the swipe layout fires onOpen, which starts the pulse and, after
         * PRESS_FAVORITE_BUTTON_DURATION, the button recolor. That step closes the row, and
         * onClose removes this listener so later cycles on the same layout do not stack listeners.
         */
        private void buildMarkAsFavoriteAnimation() {
            topViewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    topViewHolder.favoriteButton.start();
                    topViewHolder.favoriteButton.postOnAnimationDelayed(new Runnable() {
                        @Override
                        public void run() {
                            buildMarkButtonAnimation();
                        }
                    }, PRESS_FAVORITE_BUTTON_DURATION);
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    topViewHolder.swipeLayout.removeSwipeListener(this);
                    buildMarkItemAnimation();
                }

            });
            topViewHolder.swipeLayout.open(true, true);
        }

        /**
         * Runs three 200 ms animators together: the button background goes from the primary color
         * to the selected color, the star tint from white to its selected color, and the star
         * alpha from 0.3 to 1. CLOSE_ITEM_DELAY after they finish, the row closes.
         */
        private void buildMarkButtonAnimation() {
            ValueAnimator cardBackgroundAnimator = ValueAnimator.ofInt(
                    UiHelper.getCustomerTypePrimaryColor(customerType),
                    ContextCompat.getColor(app, R.color.favorite_bookings_empty_selected_star_bg));
            // ofInt alone would interpolate the packed color integers as plain numbers;
            // ArgbEvaluator blends each channel instead.
            cardBackgroundAnimator.setEvaluator(new ArgbEvaluator());
            cardBackgroundAnimator.setDuration(FAVORITE_BUTTON_MARK_DURATION);
            cardBackgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    topViewHolder.favoriteButton.setBackgroundColor(
                            (Integer) animation.getAnimatedValue());
                }
            });

            ValueAnimator starImageViewAnimator = ValueAnimator.ofInt(
                    ContextCompat.getColor(app, R.color.white),
                    ContextCompat.getColor(app, R.color.favorite_bookings_empty_selected_star_icon_color));
            starImageViewAnimator.setEvaluator(new ArgbEvaluator());
            starImageViewAnimator.setDuration(FAVORITE_BUTTON_MARK_DURATION);
            starImageViewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    topViewHolder.favoriteImageView.setColorFilter((Integer) animation.getAnimatedValue());
                }
            });

            ObjectAnimator favoriteImageViewAnimator = ObjectAnimator.ofFloat(topViewHolder.favoriteImageView,
                    "alpha", FAVORITE_IMAGE_VIEW_INITIAL_ALPHA, VISIBLE_ALPHA);
            favoriteImageViewAnimator.setDuration(FAVORITE_BUTTON_MARK_DURATION);

            AnimatorSet animatorSet = new AnimatorSet();
            // Linking both play calls through starImageViewAnimator makes all three start at the
            // same moment.
            animatorSet.play(cardBackgroundAnimator).with(starImageViewAnimator);
            animatorSet.play(starImageViewAnimator).with(favoriteImageViewAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    topViewHolder.swipeLayout.postOnAnimationDelayed(new Runnable() {
                        @Override
                        public void run() {
                            topViewHolder.swipeLayout.close(true, true);
                        }
                    }, CLOSE_ITEM_DELAY);
                }
            });
            animatorSet.start();

        }

        /**
         * Fades the triangle in over 300 ms. After a 300 ms delay it scales the star from 0 to 1
         * with overshoot, so the star pops as the triangle finishes. The star's end starts the
         * restart.
         */
        private void buildMarkItemAnimation() {
            topViewHolder.favouriteTriangleImageView.animate()
                    .alpha(VISIBLE_ALPHA)
                    .setDuration(FAVORITE_ITEM_MARK_DURATION);

            topViewHolder.favouriteStarImageView.animate()
                    .scaleX(VISIBLE_SCALE)
                    .scaleY(VISIBLE_SCALE)
                    .setDuration(FAVORITE_ITEM_MARK_DURATION)
                    .setStartDelay(FAVORITE_ITEM_MARK_DURATION)
                    .setInterpolator(new OvershootInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            restartAnimation();
                        }
                    })
                    .start();

        }

        /**
         * After RESTART_DELAY, puts back the colors, alpha and scale values the chain changed, so
         * the row looks unmarked when it is shown again. It then scrolls to the end not targeted
         * last time and flips forward.
         */
        private void restartAnimation() {
            topViewHolder.itemView.postOnAnimationDelayed(new Runnable() {
                @Override
                public void run() {
                    topViewHolder.favoriteButton.setBackgroundColor(UiHelper.getCustomerTypePrimaryColor(customerType));
                    topViewHolder.favoriteImageView.setColorFilter(ContextCompat.getColor(app, R.color.white));
                    topViewHolder.favoriteImageView.setAlpha(FAVORITE_IMAGE_VIEW_INITIAL_ALPHA);

                    topViewHolder.favouriteTriangleImageView.setAlpha(INVISIBLE_ALPHA);
                    topViewHolder.favouriteStarImageView.setScaleX(INVISIBLE_SCALE);
                    topViewHolder.favouriteStarImageView.setScaleY(INVISIBLE_SCALE);

                    // Cleared before scrolling, so entry animations that end during the scroll
                    // cannot start a chain on this holder; the target row's bind sets it again.
                    topViewHolder = null;
                    recyclerView.smoothScrollToPosition(forward ? TOP_VIEW_INDEX_LIST_DOWN : TOP_VIEW_INDEX_LIST_UP);
                    forward = !forward;
                }
            }, RESTART_DELAY);
        }

        /**
         * The fields are filled by the companion ViewHolder Metacode's applyFindViews from the
         * item layout's ids; favoriteButton takes the shadow color through setColor.
         */
        public static class ViewHolder extends SwipeItemViewHolder {
            ImageView favouriteTriangleImageView;
            PulsatorLayout favoriteButton;
            ImageView favoriteImageView;
            ImageView favouriteStarImageView;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * Linear layout manager whose smooth scrolls move at a fixed, slow speed and stop with the
     * target row aligned at the top.
     */
    private static class SmoothScrollLayoutManager extends LinearLayoutManager {
        private static final float MILLISECONDS_PER_INCH = 100.f;
        /**
         * Kept because the scroller created in smoothScrollToPosition needs a context.
         */
        private Context mContext;

        public SmoothScrollLayoutManager(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            LinearSmoothScroller smoothScroller =
                    new LinearSmoothScroller(mContext) {

                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            // Delegates to the layout manager for the direction of travel toward
                            // the target.
                            return SmoothScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                        }

                        @Override
                        protected int getVerticalSnapPreference() {
                            // Aligns the target row with the top edge once scrolling ends,
                            // whichever direction it came from.
                            return LinearSmoothScroller.SNAP_TO_START;
                        }

                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Gives milliseconds per pixel as 100 ms per inch divided by dots per
                            // inch. At 160 dpi that is 0.625 ms per pixel, so 1000 px take about
                            // 625 ms.
                            return MILLISECONDS_PER_INCH/displayMetrics.densityDpi;
                        }
                    };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }


    }



}
