/*
 * Hosts the address map as a child fragment and overlays a position pin on it, turning the details
 * activity's ScreenState values into map gesture, pin and camera changes. onViewCreated first
 * prepares the pin when there is no favourite address and then adds the map fragment, so any
 * method that touches mapFragment needs onViewCreated to have run. expandMap and rollupMap animate
 * the map padding between the details layout height and the confirm container height over 400 ms,
 * and on their first frame they can switch the activity's state and start a camera move to the
 * favourite address. hideMyAddressPinPosition fades the pin out, puts the favourite marker back
 * and then chains into rollupMap.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity;
import com.telsaria.sherlock.mobile.client.ui.views.MyAddressPositionPin;
import com.telsaria.sherlock.mobile.client.ui.views.PositionPinView;

import org.brooth.jeta.Provider;

/**
 * Fragment class for map confirm container on my address details screen.
 * Holds the map fragment and the position pin and runs the map layout animations.
 *
 * @see com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity
 */
public class MyAddressMapContainerFragment extends ChinaFragment {

    //region Meta specific
    protected static Provider<MyAddressMapContainerFragment> provider;
    /**
     * Assigned through MyAddressMapContainerFragment_Metacode.applyLogger under the name
     * "MyAddressMapContainerFragment".
     */
    protected Logger logger;

    /**
     * Filled by the metacode's view lookup by id; every pin method below dereferences it without a
     * null check.
     */
    protected MyAddressPositionPin myAddressPositionPin;
    /**
     * Null until addMapFragment runs from onViewCreated; after that it points to either the
     * restored child or the newly added one.
     */
    protected MyAddressMapFragment mapFragment;

    //endregion

    static {
        // Runs the static injection when the class loads, which is the only place the provider
        // below is set; it is set only for a ClientAppScope-compatible scope.
        MetaHelper.injectStatic(MyAddressMapContainerFragment.class);
    }

    public static MyAddressMapContainerFragment newInstance() {
        // Delegates entirely to the provider, so if static injection did not set it this call
        // fails with a NullPointerException.
        return provider.get();
    }

    //region Helper methods
    protected MyAddressDetailsActivity getDetailsActivity() {
        // Cast assumes the host is MyAddressDetailsActivity; getActivity() returns null while the
        // fragment is detached.
        return (MyAddressDetailsActivity) getActivity();
    }
    //endregion

    //region Fragment core methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__my_address_map_container,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no favourite address, the pin is made visible and put into its searching state at
        // once. With a favourite address, the pin keeps the alpha it gets from the layout.
        if (getDetailsActivity().getFavouriteAddress() == null) {
            startLoadingPositionPin();
            showMyAddressPositionPin();
        }
        addMapFragment();
    }
    //endregion


    //region Initialise child fragments
    private void addMapFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Looking the fragment up by its container id first lets a child that the child fragment
        // manager restored after recreation be reused instead of stacking a second map.
        mapFragment = (MyAddressMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.myAddressMapContainerFragment_mapFragment);
        // The transaction is committed only in this branch; when a restored child is found it is
        // dropped without being committed.
        if (mapFragment == null) {
            mapFragment = MyAddressMapFragment.newInstance();
            transaction
                    .add(R.id.myAddressMapContainerFragment_mapFragment, mapFragment)
                    .commit();
        }
    }
    //endregion

    //region Set screen state public methods
    public void setScreenState(MyAddressDetailsActivity.ScreenState screenState) {
        // States that are not listed leave the map and pin unchanged.
        switch (screenState) {
            case START_STATE:
                // Enable map gestures
                mapFragment.setMapEnabled(true);
                break;
            // Both cases fall through to the same step, which locks the map while the layout is
            // changing or being edited.
            case START_STATE_TO_SEARCH_ON_MAP:
            case EDIT_STATE:
                // Disable map gestures
                mapFragment.setMapEnabled(false);
                break;
            case SEARCH_ON_MAP:
            case FAILED_REQUEST_STATE:
                // Guards against a detached fragment, because both the state read and the pin
                // update need the host activity.
                if (getDetailsActivity() != null) {
                    // Enable map gestures
                    mapFragment.setMapEnabled(true);
                    // This reads the activity's current state rather than the argument, so for
                    // FAILED_REQUEST_STATE the pin's progress is not stopped here and keeps
                    // whatever failed state was set on it.
                    if (getDetailsActivity().getScreenState() == MyAddressDetailsActivity.ScreenState.SEARCH_ON_MAP) {
                        stopLoadingPositionPin();
                    }
                    showMyAddressPositionPin();
                    // Swaps the favourite marker drawn on the map for the overlay pin, so only one
                    // marker of the location shows.
                    mapFragment.hidePositionMarker();
                }
                break;
            case LOOKING_UP_FOR_ADDRESS:
                startLoadingPositionPin();
                break;
            case SEARCH_BY_NAME:
                // The searched address wins over the favourite: if both are set the camera jumps
                // without animation to the searched one at zoom 14, and if neither is set the
                // camera does not move.
                if (getDetailsActivity().getSearchedAddress() != null
                        || getDetailsActivity().getFavouriteAddress() != null) {
                    gotoLocation((getDetailsActivity().getSearchedAddress() != null)
                            ? new LatLng(getDetailsActivity().getSearchedAddress().latitude,
                            getDetailsActivity().getSearchedAddress().longitude)
                            : new LatLng(getDetailsActivity().getFavouriteAddress().latitude,
                            getDetailsActivity().getFavouriteAddress().longitude),
                            14.0f, false);
                }
                break;
        }
    }
    //endregion

    //region Back events handled methods
    public void onBackEventHandled() {
        // Only the two map-search states need cleanup on back, and every other state is ignored.
        switch (getDetailsActivity().getScreenState()) {
            case SEARCH_ON_MAP:
            case LOOKING_UP_FOR_ADDRESS:
                // Stop the position pin progress
                stopLoadingPositionPin();
                // Disable map gestures
                mapFragment.setMapEnabled(false);
                break;
        }
    }
    //endregion

    //region Public methods
    public void setPositionPinFailedState(PositionPinView.FailedState failedState) {
        // Progress is stopped before the failed state is applied, so the pin does not keep
        // spinning over the failure display.
        myAddressPositionPin.stopProgress();
        myAddressPositionPin.setFailedState(failedState);
    }

    public void gotoLocation(LatLng ll) {
        mapFragment.gotoLocation(ll);
    }

    public void gotoLocation(LatLng ll, float zoom) {
        mapFragment.gotoLocation(ll, zoom);
    }

    public void gotoLocation(LatLng ll, float zoom, boolean isAnimated) {
        mapFragment.gotoLocation(ll, zoom, isAnimated);
    }

    public void gotoMyLocation() {
        mapFragment.gotoMyLocation();
    }

    public void startPinUpAnimation() {
        myAddressPositionPin.startPinUpAnimation();
    }

    public void startPinDownAnimation() {
        myAddressPositionPin.startPinDownAnimation();
    }

    /**
     * Reads the live camera, so it needs the map to be ready; with symmetric padding the target is
     * the point under the centre of the padded area.
     */
    public LatLng getCameraPositionTarget() {
        return mapFragment.getMap().getCameraPosition().target;
    }
    //endregion

    //region Map layout animation methods
    public void expandMap() {
        // The padding grows from the details layout height to the confirm container height; for
        // example 300 to 600 over 400 ms passes through roughly 450 at the halfway point, before
        // the default interpolator is applied.
        ValueAnimator animator = ValueAnimator.ofInt(getDetailsActivity().getDetailsLayoutHeight(),
                getDetailsActivity().getConfirmContainerHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Equal top and bottom padding keeps the map's centre vertically in the middle
                // while the visible band shrinks.
                mapFragment.getMap().setPadding(0, (Integer) animation.getAnimatedValue(),
                        0, (Integer) animation.getAnimatedValue());
                // On the first frame in EDIT_STATE or START_STATE the state moves to
                // START_STATE_TO_SEARCH_ON_MAP, so later frames skip this switch and the camera
                // move to the favourite address starts only once. It also requires a non-null
                // favourite address.
                switch (getDetailsActivity().getScreenState()) {
                    case EDIT_STATE:
                    case START_STATE:
                        getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.START_STATE_TO_SEARCH_ON_MAP);
                        mapFragment.gotoLocation(new LatLng(getDetailsActivity().getFavouriteAddress().latitude, getDetailsActivity().getFavouriteAddress().longitude),
                                14.0f, true, 400);
                        break;
                }
            }
        });
        animator.setDuration(400);
        animator.start();
    }

    /**
     * The camera jump runs while the pin fade is starting; the fade's end listener then starts
     * rollupMap.
     */
    public void moveCameraOnStartPosition() {
        hideMyAddressPinPosition();
        // Keeps the current zoom and moves without animation.
        mapFragment.gotoLocation(new LatLng(getDetailsActivity().getFavouriteAddress().latitude, getDetailsActivity().getFavouriteAddress().longitude), false);
    }

    protected void rollupMap() {
        // Runs the reverse of expandMap's range, from the confirm container height back down to
        // the details layout height.
        ValueAnimator animator = ValueAnimator.ofInt(getDetailsActivity().getConfirmContainerHeight(),
                getDetailsActivity().getDetailsLayoutHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The top padding is the negative of the bottom padding here. If the state is not
                // START_STATE, the first frame sets it, applies the final padding directly and
                // starts one 400 ms camera animation, and every later frame takes this branch.
                if (getDetailsActivity().getScreenState() == MyAddressDetailsActivity.ScreenState.START_STATE) {
                    mapFragment.getMap().setPadding(0, -(int) animation.getAnimatedValue(), 0, (int) animation.getAnimatedValue());
                } else {
                    getDetailsActivity().setScreenState(MyAddressDetailsActivity.ScreenState.START_STATE);
                    mapFragment.getMap().setPadding(0, -getDetailsActivity().getDetailsLayoutHeight(),
                            0, getDetailsActivity().getDetailsLayoutHeight());
                    mapFragment.gotoLocation(new LatLng(getDetailsActivity().getFavouriteAddress().latitude,
                            getDetailsActivity().getFavouriteAddress().longitude), 14.0f, true, 400);

                }
            }
        });
        animator.setDuration(400);
        animator.start();
    }
    //endregion

    //region Protected methods
    protected void showMyAddressPositionPin() {
        // Shows the pin at once with no fade, unlike hideMyAddressPinPosition.
        myAddressPositionPin.setAlpha(1.0f);
    }

    protected void startLoadingPositionPin() {
        myAddressPositionPin.startAddressSearch();
    }

    protected void stopLoadingPositionPin() {
        myAddressPositionPin.stopProgress();
    }

    protected void hideMyAddressPinPosition() {
        // The pin fades from opaque to transparent over 200 ms after a 30 ms delay, speeding up
        // toward the end because of the accelerate interpolator.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                myAddressPositionPin.setAlpha((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The favourite marker is redrawn as the fade begins, so the location stays marked
                // while the pin disappears.
                mapFragment.updatePositionMarker(getDetailsActivity().getFavouriteAddress());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chaining into rollupMap on end means the padding animation starts only after the
                // pin is fully transparent.
                rollupMap();
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setStartDelay(30);
        animator.setDuration(200);
        animator.start();
    }
    //endregion
}
