/*
 * Feeds the service info carousel, one ServiceInfoCardFragment per item, built up front in the
 * constructor and kept in cards by position so callers can reach each card's layout.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;

import java.util.ArrayList;

/**
 * Pages of the service info carousel, one card fragment per service. The cards are created once,
 * so getItem always gives the same card for a position (the carousel and its scale transformer
 * read them back).
 */
public class ServiceInfoCardPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<ServiceCarouselItem> serviceCarouselItems;
    private final ArrayList<ServiceInfoCardFragment> cards = new ArrayList<>();

    public ServiceInfoCardPagerAdapter(FragmentManager fragmentManager, ArrayList<ServiceCarouselItem> serviceCarouselItems) {
        // With this behaviour, only the current page is marked visible to the user through
        // setUserVisibleHint.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // A null list is treated as empty, so the adapter then has no pages.
        this.serviceCarouselItems = serviceCarouselItems != null ? serviceCarouselItems : new ArrayList<>();
        for (int i = 0; i < this.serviceCarouselItems.size(); i++) {
            cards.add(ServiceInfoCardFragment.getInstance(this.serviceCarouselItems.get(i), i));
        }
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Fragment getItem(int position) {
        return position >= 0 && position < cards.size() ? cards.get(position) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentManager may give back a fragment it already holds for this position, for
        // example after recreation, instead of the one built here; storing it keeps
        // getCardLayoutByPosition reading the attached card.
        Object item = super.instantiateItem(container, position);
        if (item instanceof ServiceInfoCardFragment && position >= 0 && position < cards.size()) {
            cards.set(position, (ServiceInfoCardFragment) item);
        }
        return item;
    }

    public ServiceCarouselItem getServiceCarouselItem(int position) {
        // There is no bounds check here, so an index outside the list throws.
        return serviceCarouselItems.get(position);
    }

    /**
     * Null for a position past either end, or while the card has no view yet.
     */
    public View getCardLayoutByPosition(int position) {
        if (position < 0 || position >= cards.size()) {
            return null;
        }
        return cards.get(position).getCardLayout();
    }
}
