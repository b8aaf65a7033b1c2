/*
 * Drives the scale and alpha of carousel cards while a VelocityViewPager scrolls, and snaps the
 * pager to the tracked card once a dragged scroll settles. Cards rest at DEFAULT_SCALE and
 * DEFAULT_ALPHA and reach the SELECTED values at focus. onPageScrolled interpolates between these
 * from the offset for the card being left and the card approached, taking their views from the
 * adapter. enableScaling keeps the adapter's flag in step so new cards start shrunken.
 * currentPosition, updated on each scroll, and draggingPerformed are read when the scroll state
 * returns to 0.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.view.View;

import au.com.glassechidna.velocityviewpager.VelocityViewPager;

import com.telsaria.sherlock.mobile.client.ui.views.ServiceCarouselView;

public class ServiceCarouselCardScaleTransformer implements VelocityViewPager.OnPageChangeListener {
    public static final float DEFAULT_SCALE = 0.8f;
    public static final float DEFAULT_ALPHA = 0.6f;
    public static final float SELECTED_SCALE = 1.0f;
    public static final float SELECTED_ALPHA = 1.0f;

    /**
     * Differences of 0.2 in scale and 0.4 in alpha between rest and focus.
     */
    private static final float SCALE_DIFFERENCE = Math.abs(DEFAULT_SCALE - SELECTED_SCALE);
    private static final float ALPHA_DIFFERENCE = Math.abs(DEFAULT_ALPHA - SELECTED_ALPHA);

    private ServiceCarouselView viewPager;
    private ServiceCarouselAdapter adapter;
    private boolean scalingEnabled;
    private float lastOffset;
    /**
     * Card that the last scroll callback was moving toward; it is the snapping target.
     */
    private int currentPosition = 0;
    private boolean draggingPerformed = false;

    public ServiceCarouselCardScaleTransformer(ServiceCarouselView viewPager, ServiceCarouselAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    /**
     * The adapter is told first, so cards inflated from now on use the new resting state. The
     * current card is animated only when the flag actually flips.
     */
    public void enableScaling(boolean enable) {
        adapter.enableScaling(enable);

        if (scalingEnabled && !enable) {
            // shrink main card
            View currentCard = adapter.getViewAtPosition(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(DEFAULT_SCALE);
                currentCard.animate().scaleX(DEFAULT_SCALE);
                currentCard.animate().alpha(DEFAULT_ALPHA);
            }
        } else if (!scalingEnabled && enable) {
            // enlarge main card
            View currentCard = adapter.getViewAtPosition(viewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(SELECTED_SCALE);
                currentCard.animate().scaleX(SELECTED_SCALE);
                currentCard.animate().alpha(SELECTED_ALPHA);
            }
        }
        scalingEnabled = enable;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        int currPosition = position;
        int nextPosition = position + 1;
        float currOffset = offset;
        float nextOffset = (1.f - currOffset);

        // if dragging to other direction, swap positions and offsets
        if (lastOffset > offset) {
            nextPosition = position;
            currPosition = position + 1;
            nextOffset = offset;
            currOffset = (1f - offset);
        }

        if (currPosition > adapter.getCount() - 1)
            return;

        // The approached card becomes the snap target. Example: dragging from 3 toward 4 sets it
        // to 4, and reversing the drag makes it 3.
        currentPosition = nextPosition;

        View currentCard = adapter.getViewAtPosition(currPosition);
        if (currentCard != null) {
            if (scalingEnabled) {
                // Example: nextOffset 0.5 gives scale 0.9 and alpha 0.8. At offset 0 without a
                // swap, the current card sits at 1.0 and 1.0.
                currentCard.setScaleX(
                        DEFAULT_SCALE + SCALE_DIFFERENCE * nextOffset);
                currentCard.setScaleY(
                        DEFAULT_SCALE + SCALE_DIFFERENCE * nextOffset);
                currentCard.setAlpha(
                        DEFAULT_ALPHA + ALPHA_DIFFERENCE * nextOffset);
            }
        }

        View nextCard = adapter.getViewAtPosition(nextPosition);
        if (nextCard != null) {
            if (scalingEnabled) {
                nextCard.setScaleX(
                        DEFAULT_SCALE + SCALE_DIFFERENCE * currOffset);
                nextCard.setScaleY(
                        DEFAULT_SCALE + SCALE_DIFFERENCE * currOffset);

                nextCard.setAlpha(
                        DEFAULT_ALPHA + ALPHA_DIFFERENCE * currOffset);
            }
        }
        lastOffset = offset;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 records that this scroll involved a drag; only then is the card snapped.
        if (state == 1)
            draggingPerformed = true;

        // end of scrolling, return to final position
        if (state == 0) {
            if (draggingPerformed) {

                // When the pager has settled on a different card than the one last approached, it
                // is moved there; otherwise onPageSelected is invoked for that card.
                if (viewPager.getCurrentItem() != currentPosition)
                    viewPager.setCurrentItem(currentPosition);
                else
                    onPageSelected(currentPosition);

                // Clearing the flag means the scroll started by setCurrentItem does not snap again
                // when it settles.
                draggingPerformed = false;
            }
        }
    }
}
