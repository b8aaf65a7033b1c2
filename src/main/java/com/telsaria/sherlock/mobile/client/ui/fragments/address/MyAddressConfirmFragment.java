/*
 * Hosts the my-location button and the confirm-address panel of MyAddressDetailsActivity and moves
 * them between shown and hidden with property animations. onViewCreated wires both clicks back to
 * the host activity: the location click checks location permissions and either starts a location
 * lookup or asks for the missing ones, and the confirm click delegates to onConfirmButtonClick.
 * The activity later calls setScreenState to choose which of the two views is visible. Instances
 * come from a static provider that is filled in when the class is initialized.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.List;

import org.brooth.jeta.Provider;

public class MyAddressConfirmFragment extends ChinaFragment {

    protected Logger logger;

    /**
     * These views and the logger are assigned by MyAddressConfirmFragment_Metacode
     * (applyFindViews, applyLogger); onViewCreated dereferences myLocationButton and
     * confirmAddressLayout, so they must be set before it runs.
     */
    protected LinearLayout myLocationButton;
    protected CustomFontTextView confirmTitle;
    protected LinearLayout confirmContainer;
    protected LinearLayout confirmAddressLayout;

    /**
     * Set only by MyAddressConfirmFragment_Metacode.injectStatic, and only when the scope passed
     * to it is a ClientAppScope; otherwise it stays null.
     */
    protected static Provider<MyAddressConfirmFragment> provider;

    static {
        MetaHelper.injectStatic(MyAddressConfirmFragment.class);
    }

    /**
     * Relies on the static initializer having filled provider; if it did not, this throws a
     * NullPointerException.
     */
    public static MyAddressConfirmFragment newInstance() {
        return provider.get();
    }

    /**
     * Unchecked cast: the host must be a MyAddressDetailsActivity, and getActivity() returns null
     * once the fragment is detached.
     */
    protected MyAddressDetailsActivity getDetailsActivity() {
        return (MyAddressDetailsActivity) getActivity();
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment__my_address_confirm_container, container, false);
    }

    @Override
    public void onViewCreated(
            final View view,
            final Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is given 1000L, unlike the confirm click below, which uses the no-argument
        // constructor.
        myLocationButton.setOnClickListener(new OnOneClickAdapter(1000L) {
            @Override
            public void onOneClick(final View v) {
                // Until the host reports its map fragment as created, a click does nothing at all.
                if (getDetailsActivity().isMapFragmentCreated()) {
                    final List<String> notGrantedPermissions =
                            PermissionsUtils.getDeniedLocationPermissions(getContext());
                    if (notGrantedPermissions.isEmpty()) {
                        logger.d("My location click");
                        // The state is switched to LOOKING_UP_FOR_ADDRESS before the lookup
                        // starts; through setScreenState, that state hides the confirm panel.
                        getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.LOOKING_UP_FOR_ADDRESS);
                        getDetailsActivity().gotoMyLocation();
                    } else {
                        logger.d("My location click: no permissions");

                        // An array of exactly the list's size is filled by toArray. For example,
                        // two denied permissions give a two-element array that is passed on for
                        // the permission request.
                        final String[] notGrantedPermissionsArray =
                                new String[notGrantedPermissions.size()];
                        notGrantedPermissions.toArray(notGrantedPermissionsArray);

                        getDetailsActivity().askLocationPermissions(notGrantedPermissionsArray);
                    }
                }
            }
        });

        confirmAddressLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(final View v) {
                getDetailsActivity().onConfirmButtonClick();
            }
        });

        // With no favourite address the button is forced fully opaque; otherwise its alpha stays
        // as the layout or an earlier animation left it.
        if (getDetailsActivity().getFavouriteAddress() == null) {
            myLocationButton.setAlpha(1f);
        }

        prepareFragmentColors();
    }

    /**
     * The corporate selector is the default, and only CustomerType.RETAIL switches to the
     * individual one. Any other type, including null, keeps the corporate background.
     */
    protected void prepareFragmentColors() {
        int confirmButtonDrawable = R.drawable.selector__confirm_pickup_button_corporate;
        if (getDetailsActivity().getCustomerType() == CustomerType.RETAIL) {
            confirmButtonDrawable = R.drawable.selector__confirm_pickup_button_individual;
        }

        confirmAddressLayout.setBackgroundResource(confirmButtonDrawable);
    }

    /**
     * START_STATE hides both views and START_STATE_TO_SEARCH_ON_MAP shows both.
     * LOOKING_UP_FOR_ADDRESS and SEARCH_ON_MAP only toggle the confirm panel and leave the button
     * as it is, and every other state is ignored.
     */
    public void setScreenState(final MyAddressDetailsActivity.ScreenState state) {
        switch (state) {
            case START_STATE: {
                hideMyLocationButton();
                hideConfirmContainer();
                break;
            }
            case START_STATE_TO_SEARCH_ON_MAP: {
                showMyLocationButton();
                showConfirmContainer();
                break;
            }
            case LOOKING_UP_FOR_ADDRESS: {
                hideConfirmContainer();
                break;
            }
            case SEARCH_ON_MAP: {
                showConfirmContainer();
                break;
            }

            default: {
                break;
            }
        }
    }

    public void onBackEventHandled() {
        switch (getDetailsActivity().getScreenState()) {
            case SEARCH_ON_MAP: {
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Returns 0 before the first layout pass. Because translationY does not change height, the
     * value is the same whether the panel is shown or hidden.
     */
    public int getConfirmContainerHeight() {
        return confirmContainer.getHeight();
    }

    protected void showConfirmContainer() {
        final AnimatorSet set = new AnimatorSet();
        // With a single value the animator starts from the current translation, so showing an
        // already shown panel produces no visible motion.
        set.play(ObjectAnimator.ofFloat(confirmContainer, "translationY", 0));
        set.setDuration(400L);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }

    protected void hideConfirmContainer() {
        final AnimatorSet set = new AnimatorSet();
        // Hiding moves the panel down by 64dp rather than by its measured height, so any part of
        // it taller than that stays on screen.
        set.play(ObjectAnimator.ofFloat(confirmContainer,
                "translationY",
                AppUtils.dpToPx(64)));
        set.setDuration(400L);
        set.setStartDelay(0L);
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }

    protected void showMyLocationButton() {
        final AnimatorSet set = new AnimatorSet();
        // The fade always restarts from alpha 0, so an already visible button blinks out and back
        // in over 200 ms.
        set.play(ObjectAnimator.ofFloat(myLocationButton, "alpha", 0f, 1f));
        set.setStartDelay(0L);
        set.setDuration(200L);
        set.start();
    }

    protected void hideMyLocationButton() {
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(myLocationButton, "alpha", 1f, 0f));
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(400L);
        set.start();
    }
}
