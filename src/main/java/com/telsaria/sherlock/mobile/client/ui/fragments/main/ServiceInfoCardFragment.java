/*
 * Renders one service card: a front face with the service name, description, passenger and bag
 * counts, delay text and an image, plus an optional back face with the tariff description that the
 * card flips to. getInstance creates the fragment through a statically injected provider and
 * stores the item and its position in the arguments. onCreateView reads the arguments back, fills
 * the views, and publishes a ServiceInfoCardClickEvent with that position on the event bus when
 * the card is tapped. cardState and currentCardLayout record which face is in front, and the flip
 * methods switch both. The service and city animations run only while animate is true and the
 * front face is showing; they start on resume and pause on pause.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.ServiceCarouselItem;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.DelayState;
import com.telsaria.sherlock.mobile.client.ui.views.CityImageView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.BaseMessage;

public class ServiceInfoCardFragment extends ChinaFragment {

    protected Logger logger;

    protected EventBus bus;

    /**
     * Loaded once in onCreate and retargeted on each flip: the left pair turns the card from the
     * front face to the tariff face, and the right pair turns it back.
     */
    private AnimatorSet flipLeftOutAnim, flipLeftInAnim, flipRightOutAnim, flipRightInAnim;

    private LinearLayout serviceInfoLayout;
    private LinearLayout serviceParametersContainer;
    private RelativeLayout serviceTariffLayout;
    private ServiceImageView serviceImageView;
    private AppCompatImageView tariffImageView;
    protected CityImageView cityImageView;

    /**
     * Gates startAnimation; it stays false until setAnimate(true), so a new card shows no motion
     * by default.
     */
    protected boolean animate = false;

    /**
     * The face currently in front, as returned by getCardLayout.
     */
    private View currentCardLayout;
    private ServiceInfoCardState cardState = ServiceInfoCardState.SERVICE_INFO;

    /**
     * Set by MetaHelper.injectStatic in the static initializer; getInstance fails if it is still
     * null.
     */
    protected static Provider<ServiceInfoCardFragment> provider;

    static {
        MetaHelper.injectStatic(ServiceInfoCardFragment.class);
    }

    /**
     * The keys "SERVICE_ITEM" and "SERVICE_POSITION" must match the reads in onCreateView and in
     * the root click listener.
     */
    public static ServiceInfoCardFragment getInstance(ServiceCarouselItem serviceCarouselItem, int position) {
        ServiceInfoCardFragment serviceInfoCardFragment = provider.get();

        Bundle args = new Bundle();
        args.putSerializable("SERVICE_ITEM", serviceCarouselItem);
        args.putInt("SERVICE_POSITION", position);
        serviceInfoCardFragment.setArguments(args);

        return serviceInfoCardFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded in onCreate, which runs before onCreateView, so the animators exist before any
        // tap can trigger a flip.
        flipLeftOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.animation__service_card_flip_left_out);
        flipLeftInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.animation__service_card_flip_left_in);
        flipRightOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.animation__service_card_flip_right_out);
        flipRightInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.animation__service_card_flip_right_in);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        final View rootView;

        rootView = inflater.inflate(R.layout.layout__item_service_info, parent, false);

        serviceInfoLayout = (LinearLayout) rootView.findViewById(R.id.serviceInfoCardFragment_serviceInfoLayout);

        serviceTariffLayout = (RelativeLayout) rootView.findViewById(R.id.serviceInfoCardFragment_serviceTariffLayout);
        serviceParametersContainer = (LinearLayout) rootView.findViewById(R.id.serviceInfoCardFragment_serviceParametersContainer);

        // A large camera distance scaled by screen density limits perspective distortion during
        // the 3D flip; at density 2 this gives 16000.
        float distance = 8000f * getResources().getDisplayMetrics().density;

        serviceInfoLayout.setCameraDistance(distance);
        serviceTariffLayout.setCameraDistance(distance);

        // Both calls go to the same view property animator, so the tariff face grows to 110% in
        // both axes.
        serviceTariffLayout.animate().scaleY(1.1f);
        serviceTariffLayout.animate().scaleX(1.1f);

        TextView delay = (TextView) rootView.findViewById(R.id.serviceInfoCardFragment_delayTextView);
        serviceImageView = (ServiceImageView) rootView.findViewById(R.id.serviceInfoCardFragment_serviceImageView);
        TextView title = (TextView) rootView.findViewById(R.id.serviceInfoCardFragment_serviceNameTextView);
        TextView description = (TextView) rootView.findViewById(R.id.serviceInfoCardFragment_serviceDescriptionTextView);
        tariffImageView = (AppCompatImageView) rootView.findViewById(R.id.serviceInfoCardFragment_tariffImageView);

        TextView tariffTitle = (TextView) rootView.findViewById(R.id.serviceInfoCardFragment_serviceTariffNameTextView);
        TextView tariffDescription = (TextView) rootView.findViewById(R.id.serviceInfoCardFragment_shortTariffDescriptionTextView);
        ImageView goBack = (ImageView) rootView.findViewById(R.id.serviceInfoCardFragment_backImageView);

        // Taps on the tariff text are forwarded to the root view, so they publish the same card
        // click event as the front face.
        tariffDescription.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                rootView.performClick();
            }
        });

        View citySkyView = rootView.findViewById(R.id.serviceInfoCardFragment_citySkyView);
        View centerView = rootView.findViewById(R.id.serviceInfoCardFragment_centerView);

        cityImageView = (CityImageView) rootView.findViewById(R.id.serviceInfoCardFragment_cityImageView);

        // Recorded before the early return, so getCardLayout is non-null even when no item was
        // passed.
        setCardLayout(serviceInfoLayout);

        ServiceCarouselItem serviceCarouselItem = (ServiceCarouselItem) getArguments().getSerializable("SERVICE_ITEM");
        if (serviceCarouselItem == null) {
            return rootView;
        }

        ServiceItem serviceItem = serviceCarouselItem.serviceItem;

        title.setText(serviceItem.service.caption);
        description.setText(serviceItem.service.description);

        // The tariff button and back face are wired only when a short tariff description exists;
        // the tint is the individual color for RETAIL and the corporate color for any other
        // customer type.
        if (StringUtils.isBlank(serviceItem.service.shortTariffDescription)) {
            tariffImageView.setVisibility(View.GONE);
        } else {
            tariffImageView.setVisibility(View.VISIBLE);
            tariffImageView.setColorFilter(ContextCompat.getColor(getContext(),
                    serviceItem.service.customerType == CustomerType.RETAIL
                            ? R.color.individual_primary_color
                            : R.color.corporate_primary_color));
            tariffImageView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    logger.d("Tariff button click");
                    // The animation is stopped before flipping because startAnimation runs only in
                    // the SERVICE_INFO state; the back button resumes it with 700 passed as the
                    // city animation delay.
                    stopAnimation();
                    showTariffDescriptionCard();
                }
            });

            tariffTitle.setText(getString(R.string.mainActivity_serviceTariffDescriptionFormat, serviceItem.service.caption));

            if (StringUtils.isNotBlank(serviceItem.service.shortTariffDescription)) {
                tariffDescription.setText(serviceItem.service.shortTariffDescription);
            }

            goBack.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    logger.d("Back button click");
                    hideTariffDescriptionCard();
                    startAnimation(700L);
                }
            });
        }

        // Each count appears only when it is non-null and positive, e.g. 4 passengers, 0 small
        // bags and null big bags add just the passenger item.
        boolean passengerView = serviceItem.service.passengerCount != null && serviceItem.service.passengerCount > 0;
        boolean smallBagView = serviceItem.service.defaultSmallBags != null && serviceItem.service.defaultSmallBags > 0;
        boolean bigBagView = serviceItem.service.defaultBigBags != null && serviceItem.service.defaultBigBags > 0;

        if (passengerView) {
            addParameterItem(serviceParametersContainer, R.drawable.ic_service_carousel_info_passengers, String.valueOf(serviceItem.service.passengerCount));
        }

        if (smallBagView) {
            addParameterItem(serviceParametersContainer, R.drawable.ic_service_carousel_info_small_bags, String.valueOf(serviceItem.service.defaultSmallBags));
        }

        if (bigBagView) {
            addParameterItem(serviceParametersContainer, R.drawable.ic_service_carousel_info_big_bags, String.valueOf(serviceItem.service.defaultBigBags));
        }

        // A numeric delay needs a value and a defined state; with no value, a defined state and no
        // offer service, asapOnly picks the default text and otherwise the prebook text, e.g. a
        // LOADING item with asapOnly false shows prebook; an UNDEFINED state always shows the
        // default.
        if (serviceCarouselItem.delay != null && serviceCarouselItem.delayState != DelayState.UNDEFINED) {
            delay.setText(getString(R.string.mainActivity_serviceDelayMin, serviceCarouselItem.delay));
        } else if (serviceCarouselItem.delayState != DelayState.UNDEFINED && !BooleanUtils.isTrue(serviceItem.service.offerService)) {
            if (BooleanUtils.isTrue(serviceCarouselItem.serviceItem.service.asapOnly)) {
                delay.setText(R.string.mainActivity_serviceDelayDefault);
            } else {
                delay.setText(R.string.mainActivity_serviceDelayPrebook);
            }
        } else {
            delay.setText(R.string.mainActivity_serviceDelayDefault);
        }

        // A downloaded image file takes precedence, decoded synchronously here; otherwise the
        // built-in image for the service is used.
        if (StringUtils.isNotEmpty(serviceItem.filename)) {
            Bitmap bitmap = BitmapFactory.decodeFile(serviceItem.filename);
            serviceImageView.setImageBitmap(bitmap);
        } else {
            serviceImageView.setServiceImageResource(serviceItem.service);
        }

        cityImageView.setCustomerType(serviceItem.service.customerType);

        // Any customer type other than RETAIL, including null, gets the corporate road and sky
        // colors.
        if (serviceItem.service.customerType == CustomerType.RETAIL) {
            centerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.service_carousel_info_individual_road_color));
            citySkyView.setBackgroundResource(R.drawable.shape__service_info_card_individual_sky_bg);
        } else {
            centerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.service_carousel_info_corporate_road_color));
            citySkyView.setBackgroundResource(R.drawable.shape__service_info_card_corporate_sky_bg);
        }

        rootView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.d("Service card selected");
                // Falls back to position 0 if the argument is missing.
                int position = getArguments().getInt("SERVICE_POSITION", 0);
                bus.publish(new ServiceInfoCardFragment.ServiceInfoCardClickEvent(position));
            }
        });

        return rootView;

    }

    /**
     * Adds a divider before every item except the first, so three parameters lay out as item,
     * divider, item, divider, item.
     */
    private void addParameterItem(ViewGroup container, int icon, String text) {
        int parameterItemViewId = R.layout.layout__service_info_parameter_item;
        final View item = LayoutInflater.from(requireContext()).inflate(parameterItemViewId, container, false);
        final ImageView iconImageView = item.findViewById(R.id.serviceInfoParameterItem_iconImageView);
        final TextView countTextView = item.findViewById(R.id.serviceInfoParameterItem_countTextView);

        iconImageView.setImageResource(icon);
        countTextView.setText(text);

        int padding = AppUtils.dpToPx(16);
        item.setPadding(padding, 0, padding, 0);

        if (container.getChildCount() > 0) {
            View dividerView = new View(requireContext());
            dividerView.setBackgroundResource(R.color.divider);
            serviceParametersContainer.addView(dividerView, new ViewGroup.LayoutParams(AppUtils.dpToPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
        }

        container.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A no-op unless animate is set and the front face is showing.
        startAnimation(10);
    }

    @Override
    public void onPause() {
        stopAnimation();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        cityImageView.releaseCityAnimation();
        super.onDestroy();
    }

    /**
     * Enabling starts the animation right away with the same short delay as onResume; disabling
     * pauses both animations regardless of which face is showing.
     */
    public void setAnimate(boolean enabled) {
        animate = enabled;
        if (enabled) {
            startAnimation(10);
        } else {
            stopAnimation();
        }
    }

    public View getCardLayout() {
        return currentCardLayout;
    }

    private void setCardLayout(View cardLayout) {
        currentCardLayout = cardLayout;
    }

    /**
     * The button is made unclickable while the tariff face is up so further taps cannot start the
     * flip again; both animators run together so one face turns out as the other turns in.
     */
    private void showTariffDescriptionCard() {
        cardState = ServiceInfoCardState.TARIFF_INFO;
        flipLeftOutAnim.setTarget(serviceInfoLayout);
        flipLeftInAnim.setTarget(serviceTariffLayout);
        flipLeftOutAnim.start();
        flipLeftInAnim.start();
        serviceTariffLayout.setVisibility(View.VISIBLE);
        tariffImageView.setClickable(false);
        setCardLayout(serviceTariffLayout);
    }

    private void hideTariffDescriptionCard() {
        cardState = ServiceInfoCardState.SERVICE_INFO;
        flipRightOutAnim.setTarget(serviceTariffLayout);
        // The tariff face is hidden only when its out-flip ends, so it stays visible while it
        // rotates away.
        flipRightOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                serviceTariffLayout.setVisibility(View.GONE);
            }
        });
        flipRightInAnim.setTarget(serviceInfoLayout);
        flipRightOutAnim.start();
        flipRightInAnim.start();
        tariffImageView.setClickable(true);
        setCardLayout(serviceInfoLayout);
    }

    /**
     * Lets the owner flip a card back to its front face; it does nothing if the front face is
     * already showing.
     */
    public void setDefaultState() {
        if (cardState == ServiceInfoCardState.TARIFF_INFO) {
            hideTariffDescriptionCard();
        }
    }

    public void startAnimation(long delay) {
        if (animate && serviceImageView != null && cardState == ServiceInfoCardState.SERVICE_INFO) {
            // The city animation starts only when the service animation reports that it started.
            if (serviceImageView.startServiceAnimation()) {
                cityImageView.startCityAnimation(delay);
            }
        }
    }

    private void stopAnimation() {
        cityImageView.pauseCityAnimation();
        serviceImageView.stopServiceAnimation();
    }

    /**
     * Carries the carousel position stored in the fragment's arguments at creation.
     */
    public static class ServiceInfoCardClickEvent extends BaseMessage {

        public int position;

        public ServiceInfoCardClickEvent(int position) {
            this.position = position;
        }
    }

    /**
     * The two faces a card can show; only SERVICE_INFO allows animations to start.
     */
    private enum ServiceInfoCardState {
        SERVICE_INFO,
        TARIFF_INFO
    }
}
