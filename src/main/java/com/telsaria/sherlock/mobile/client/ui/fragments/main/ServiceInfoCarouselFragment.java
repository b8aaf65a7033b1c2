/*
 * Shows a full-screen pager of service cards and reports back which card was chosen. newInstance
 * packs the item list and the starting index into the arguments, and initViews reads them to build
 * the adapter, the scale transformer and a page listener. That listener moves the animate flag
 * from the previous card to the newly selected one. Card clicks arrive through
 * onServiceInfoCardClickEvent, and either scroll to that card or set the activity result to the
 * card's index and close. Closing, including a tap on the background, goes through onBackPressed,
 * which shrinks and fades the pager and finishes the activity when the animation ends.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;

import java.util.ArrayList;

public class ServiceInfoCarouselFragment extends ChinaFragment {

    protected RelativeLayout baseLayout;
    protected TextView titleTextView;
    protected ViewPager viewPager;

    protected Logger logger;

    private ServiceInfoCardPagerAdapter pagerAdapter;
    private ServiceCarouselItem selectedItem;

    /**
     * The keys "SERVICE_ITEMS" and "SERVICE_POSITION" must match the ones initViews reads, and the
     * unchecked cast there relies on the list having been stored as an ArrayList here.
     */
    public static ServiceInfoCarouselFragment newInstance(ArrayList<ServiceCarouselItem> serviceItems, int position) {
        ServiceInfoCarouselFragment fragment = new ServiceInfoCarouselFragment();

        Bundle args = new Bundle();
        args.putSerializable("SERVICE_ITEMS", serviceItems);
        args.putInt("SERVICE_POSITION", position);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__service_info_carousel, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();

        Bundle args = getArguments();

        // Bundle.getInt gives 0 when the key is absent, which sends that case into the position-0
        // branch at the end of this method.
        final int currentPosition = args.getInt("SERVICE_POSITION");
        titleTextView.animate().alpha(1.0f).translationY(0).setDuration(200);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Seeding prevPosition with the start index means the first selection resets the card
            // that was shown on launch.
            int prevPosition = currentPosition;

            @Override
            public void onPageSelected(int position) {
                // The previous card is reset to its default state before the new card's flag is
                // set, so going from page 2 to page 3 resets card 2, sets card 3 to animate and
                // clears card 2's flag.
                final ServiceInfoCardFragment prevFragment = (ServiceInfoCardFragment) pagerAdapter.getItem(prevPosition);
                if (prevFragment != null) {
                    prevFragment.setDefaultState();
                }

                final ServiceInfoCardFragment currentFragment = (ServiceInfoCardFragment) pagerAdapter.getItem(position);
                if (currentFragment != null) {
                    // Both branches turn animation on for the current card; the only difference is
                    // that a real page change also turns it off on the previous card.
                    if (prevPosition != position) {
                        currentFragment.setAnimate(true);
                        if (prevFragment != null) {
                            prevFragment.setAnimate(false);
                        }
                    } else {
                        currentFragment.setAnimate(true);
                    }
                }

                selectedItem = pagerAdapter.getServiceCarouselItem(position);
                // Remembering the position here lets the next selection know which card to reset.
                prevPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        baseLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Base layout click: back with result - (-1)");
                // Activity.RESULT_OK is -1, which is the value the log line reports; a card tap
                // instead returns the card's index.
                getActivity().setResult(Activity.RESULT_OK);
                onBackPressed();
            }
        });

        // pagerAdapter has to be assigned before setCurrentItem below, because that call can fire
        // onPageSelected, which dereferences the field.
        pagerAdapter = new ServiceInfoCardPagerAdapter(getChildFragmentManager(), (ArrayList<ServiceCarouselItem>) args.getSerializable("SERVICE_ITEMS"));

        ServiceCardScaleTransformer transformer = new ServiceCardScaleTransformer(viewPager, pagerAdapter);
        transformer.enableScaling(true);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, transformer);
        // Up to three pages on each side of the current one stay attached, so nearby card
        // fragments are kept rather than rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        // For any start index other than 0 this smooth scroll fires onPageSelected, which starts
        // that card's animation.
        viewPager.setCurrentItem(currentPosition, true);

        viewPager.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();

        // onPageSelected is not fired for the initial page 0, so start its animation here
        if (currentPosition == 0) {
            final ServiceInfoCardFragment currentFragment = (ServiceInfoCardFragment) pagerAdapter.getItem(currentPosition);
            if (currentFragment != null) {
                currentFragment.setAnimate(true);
            }
        }
    }

    /**
     * Tapping the card already in view closes with that index as the result, for example result 2
     * for card 2. Tapping any other card only scrolls to it, so choosing a card takes two taps.
     */
    protected void onServiceInfoCardClickEvent(ServiceInfoCardFragment.ServiceInfoCardClickEvent event) {
        int position = event.position;
        int currentPosition = viewPager.getCurrentItem();

        if (position == currentPosition) {
            logger.i("onServiceInfoCardClickEvent: back with result - %d", currentPosition);
            getActivity().setResult(currentPosition);
            onBackPressed();
        } else {
            viewPager.setCurrentItem(position);
        }
    }

    public void onBackPressed() {
        // The pager shrinks to 20% around a pivot at its horizontal centre and top edge while
        // fading to half opacity, both over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimation.setDuration(200);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(200);

        // Passing true makes both animations in the set share its interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The pager is hidden only after the set ends and just before finishing, so the
                // shrunken pager does not snap back to full size first.
                viewPager.setVisibility(View.GONE);
                getActivity().finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation disAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        disAlphaAnimation.setDuration(200);
        // The title fades out completely in parallel with the pager animation.
        titleTextView.startAnimation(disAlphaAnimation);
        viewPager.startAnimation(set);
    }
}
