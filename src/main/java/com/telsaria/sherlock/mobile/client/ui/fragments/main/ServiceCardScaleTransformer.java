/*
 * Scales the current card of a ViewPager and the card it is paging toward, so the card in focus is
 * drawn at up to 1.1 times its size. The constructor registers the object as a page-change
 * listener on the pager. enableScaling animates the current card between 1.0 and 1.1 when the flag
 * flips. onPageScrolled interpolates the scale of the two cards involved from the scroll offset.
 * lastOffset carries the previous offset between scroll callbacks, which is how the drag direction
 * is detected.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ServiceCardScaleTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private boolean scalingEnabled;
    private ViewPager viewPager;
    private ServiceInfoCardPagerAdapter cardAdapter;
    private float lastOffset;

    public ServiceCardScaleTransformer(ViewPager viewPager, ServiceInfoCardPagerAdapter adapter) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.cardAdapter = adapter;
    }

    /**
     * The animation runs only on a real change of state; calling twice with the same value just
     * rewrites the flag.
     */
    public void enableScaling(boolean enable) {
        if (scalingEnabled && !enable) {
            // shrink main card
            View mainCard = cardAdapter.getCardLayoutByPosition(viewPager.getCurrentItem());
            if (mainCard != null) {
                mainCard.animate().scaleY(1.0F);
                mainCard.animate().scaleX(1.0F);
            }
        } else if (!scalingEnabled && enable) {
            // enlarge main card
            View mainCard = cardAdapter.getCardLayoutByPosition(viewPager.getCurrentItem());
            if (mainCard != null) {
                mainCard.animate().scaleY(1.1F);
                mainCard.animate().scaleX(1.1F);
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

        // A smaller offset than last time means the drag runs toward the lower position, so the
        // roles swap. Example: offset 0.3 after 0.4 makes position+1 the card being left, with
        // currOffset 0.7, and makes position the card approached, with nextOffset 0.3.
        if (lastOffset > offset) {
            nextPosition = position;
            currPosition = position + 1;
            nextOffset = offset;
            currOffset = (1.f - offset);
        }

        // Stops when the card being left would lie past the last item.
        if (currPosition > cardAdapter.getCount() - 1)
            return;

        View currentCard = cardAdapter.getCardLayoutByPosition(currPosition);
        if (currentCard != null && scalingEnabled) {
            // Example: without a swap, offset 0 gives nextOffset 1 and scale 1.1, while offset 1
            // brings the card back to 1.0.
            float currScale = (float) (nextOffset * 0.1 + 1.0);
            currentCard.setScaleX(currScale);
            currentCard.setScaleY(currScale);
        }

        View nextCard = cardAdapter.getCardLayoutByPosition(nextPosition);
        if (nextCard != null && scalingEnabled) {
            float nextScale = (float) (currOffset * 0.1 + 1.0);
            nextCard.setScaleX(nextScale);
            nextCard.setScaleY(nextScale);
        }
        lastOffset = offset;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void transformPage(View page, float position) {

    }
}
