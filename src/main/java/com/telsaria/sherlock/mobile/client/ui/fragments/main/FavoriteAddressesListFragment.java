/*
 * Shows a customer's favourite drop-off addresses in a centred list and, when the list is empty, a
 * looping animated walkthrough styled for retail or other customers. newInstance takes an instance
 * from the injected provider and sets customerType and the item listener. onCreateView then
 * restyles the recycler, tints the placeholder and builds the animation timeline. performLoadData
 * asks the model for addresses, and onTaskSucceeded merges and filters the result into a new
 * adapter. The shared emptyAnimatorSet is started or resumed in onResume and paused in onPause.
 * onEmptyViewVisibilityChanged rebuilds it and starts it when the placeholder shows, and ends and
 * drops it when the placeholder hides.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.GetFavouriteAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressesActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.BaseLoadingRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.brooth.jeta.Provider;

public class FavoriteAddressesListFragment
        extends BaseLoadingRecyclerFragment<FavouriteAddress, AddressSearchModel,
                                            FavoriteAddressesListAdapter> {

    /**
     * Off-screen starting x offset of the sidebar, its logo background and its logo: -110 dp,
     * converted to pixels once when the class loads. The appear and disappear helpers move between
     * this value and 0.
     */
    public static final int SIDEBAR_START_TRANSLATION_X = AppUtils.dpToPx(-110);
    /**
     * Starting x offset of each sidebar row (-80 dp in pixels). Rows start closer in than the
     * sidebar itself, so they travel a shorter distance.
     */
    public static final int SIDEBAR_ROW_START_TRANSLATION_X = AppUtils.dpToPx(-80);

    public static final float INVISIBLE_ALPHA = 0f;
    public static final float VISIBLE_ALPHA = 1.0f;
    public static final int DEFAULT_ANIMATION_DURATION = 200;

    protected Logger logger;

    protected static Provider<FavoriteAddressesListFragment> provider;

    protected Class<? extends MyAddressesActivity> myAddressesActivity;

    protected CustomerType customerType;

    /**
     * Master timeline for the empty-placeholder walkthrough. It is null while the placeholder is
     * hidden, and onEmptyViewVisibilityChanged recreates it before rebuilding, so every null check
     * below guards that state.
     */
    protected AnimatorSet emptyAnimatorSet = new AnimatorSet();

    protected ObjectAnimator addressRowDisappearAnimation;
    /**
     * Restarts emptyAnimatorSet when it ends, which turns the timeline into an endless loop. It is
     * kept in a field so it can be detached around the end() call that stops the loop.
     */
    protected AnimatorListenerAdapter emptyAnimatorSetListener;

    static {
        // MetaHelper static injection runs once when the class loads, ahead of any newInstance
        // call that reads provider.
        MetaHelper.injectStatic(FavoriteAddressesListFragment.class);
    }

    public static FavoriteAddressesListFragment newInstance(
            CustomerType customerType,
            OnListItemSelectedListener<FavouriteAddress> listItemSelectedListener) {
        // The instance comes from the injected provider. customerType and the listener are set
        // directly on the object rather than through arguments; the retain metacode restores
        // customerType and onCreate takes a new listener from the host if the system re-creates
        // the fragment.
        FavoriteAddressesListFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.listItemSelectedListener = listItemSelectedListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A re-created fragment takes a new listener from the host.
        if (listItemSelectedListener == null && getActivity() instanceof BaseActionActivity) {
            // Builds an inner-class listener on the host activity, keyed by "FAVOURITE_ADDRESS".
            // This happens only when no listener survived and the host is a BaseActionActivity;
            // otherwise the listener stays null.
            listItemSelectedListener = ((BaseActionActivity)getActivity())
                    .new ActionListItemSelectedListener<FavouriteAddress>("FAVOURITE_ADDRESS");
        }

        // The listener is resolved before super.onCreate, so it is already set when the base
        // class's own creation runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Without a view from the base class, the recycler is not restyled, the placeholder is not
        // tinted and no animation steps are built.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.baseRecyclerFragment_list);

            // The cast assumes the recycler sits in a RelativeLayout in the base layout.
            // Wrap-content height plus CENTER_IN_PARENT keeps a short list vertically centred
            // instead of stretched to the top.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)recyclerView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);

            // A transparent background and no overscroll glow let the parent container show around
            // the list. That container's clicks act as back, as set up in onViewCreated.
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // Both calls read emptyView, so they must follow super.onCreateView. Colours come
            // first, and then the timeline is built over the tinted views.
            setViewCustomerColors();
            buildEmptyViewAnimation();
        }

        return view;
    }

    /**
     * Each step picks a RETAIL resource or the other variant. Any customerType other than RETAIL,
     * null included, gets the corporate resource.
     */
    protected void setViewCustomerColors() {
        prepareEmptyHolderToolbarPressedImage();
        prepareEmptyHolderSidebarLogoBg();
        prepareEmptyHolderSelectedRowBg();
        prepareEmptyHolderSelectedRowIcon();
        prepareEmptyHolderAddressListToolbar();
        prepareEmptyHolderAddressListConfirmButton();
        prepareEmptyHolderAddressListRecents();
        prepareEmptyHolderAddAddressButton();
    }

    protected void prepareEmptyHolderAddAddressButton() {
        CustomFontTextView textView = (CustomFontTextView)emptyView.findViewById(
                R.id.favouriteAddressesListFragment_emptyPlaceholder_addAddress);
        textView.setTextColor(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ?
                R.color.favorite_addresses_list_empty_holder_button_text_color_individual :
                R.color.favorite_addresses_list_empty_holder_button_text_color_corporate));
    }

    protected void prepareEmptyHolderAddressListRecents() {
        AppCompatImageView imageView = (AppCompatImageView)emptyView.findViewById(
                R.id.favouriteAddressesListFragment_emptyPlaceholder_addressList_recents);
        // This colour comes from UiHelper as a value, not from a RETAIL/corporate pair of colour
        // resources as in the sibling methods.
        imageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    protected void prepareEmptyHolderAddressListConfirmButton() {
        AppCompatImageView imageView = (AppCompatImageView)emptyView.findViewById(
                R.id.favouriteAddressesListFragment_emptyPlaceholder_addressMapConfirm);
        imageView.setImageResource(customerType == CustomerType.RETAIL ?
                R.drawable.ic_fav_addresses_empty_address_map_confirm_individual :
                R.drawable.ic_fav_addresses_empty_address_map_confirm_corporate);
    }

    protected void prepareEmptyHolderAddressListToolbar() {
        AppCompatImageView imageView = (AppCompatImageView)emptyView.findViewById(
                R.id.favouriteAddressesListFragment_emptyPlaceholder_addressList_toolbar);
        imageView.setColorFilter(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ?
                R.color.favorite_addresses_list_empty_holder_toolbar_button_color_individual :
                R.color.favorite_addresses_list_empty_holder_toolbar_button_color_corporate));
    }

    protected void prepareEmptyHolderSelectedRowIcon() {
        ImageView imageView = (ImageView)emptyView.findViewById(
                R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_rowSelected_icon);
        imageView.setImageResource(customerType == CustomerType.RETAIL ?
                R.drawable.ic_fav_addresses_empty_sidebar_row_selected_individual :
                R.drawable.ic_fav_addresses_empty_sidebar_row_selected_corporate);
    }

    protected void prepareEmptyHolderSelectedRowBg() {
        View view = emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_rowSelected_bg);
        view.setBackgroundColor(ContextCompat.getColor(getContext(),
                customerType == CustomerType.RETAIL ?
                R.color.favorite_addresses_list_empty_holder_color_individual :
                R.color.favorite_addresses_list_empty_holder_color_corporate));
    }

    protected void prepareEmptyHolderSidebarLogoBg() {
        View view = emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_logo_bg);
        view.setBackgroundColor(ContextCompat.getColor(getContext(),
                customerType == CustomerType.RETAIL ?
                R.color.favorite_addresses_list_empty_holder_sidebar_logo_bg_individual :
                R.color.favorite_addresses_list_empty_holder_sidebar_logo_bg_corporate));
    }

    protected void prepareEmptyHolderToolbarPressedImage() {
        AppCompatImageView imageView = (AppCompatImageView)emptyView.findViewById(
                R.id.favouriteAddressesListFragment_emptyPlaceholder_toolbarPressed);
        imageView.setImageResource((customerType == CustomerType.RETAIL) ?
                R.drawable.ic_fav_addresses_empty_list_toolbar_individual_pressed :
                R.drawable.ic_fav_addresses_empty_list_toolbar_corporate_pressed);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tap on the area outside the list rows goes through the host's back handling.
        // OnOneClickAdapter is used so repeated taps go through onOneClick.
        listContainer.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Container click: back");
                getActivity().onBackPressed();
            }
        });
        emptyView.findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addAddress)
                .setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        // Opens the addresses screen with the customer type and a flag asking it
                        // to open add-address. The host activity is finished afterwards, so
                        // leaving that screen does not land back on this list.
                        Intent intent = new Intent();
                        intent.putExtra("CUSTOMER_TYPE", customerType);
                        intent.putExtra("OPEN_ADD_ADDRESS_ACTIVITY", true);
                        intent.setClass(getActivity(), myAddressesActivity);
                        startActivity(intent);
                        ActivityAnimationUtils.startActivityInLeft(getActivity());
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Only listeners are detached here; the field is otherwise never started in this class.
        if (addressRowDisappearAnimation != null) {
            addressRowDisappearAnimation.removeAllListeners();
        }

        super.onDestroy();

        // When no back-stack entries remain after this fragment goes, the host activity is
        // finished too, so it is not left showing without this list.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The set is null while the placeholder is hidden. In that case nothing starts here, and
        // onEmptyViewVisibilityChanged starts it once the placeholder shows.
        if (emptyAnimatorSet != null) {
            startEmptyPlaceholderAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (emptyAnimatorSet != null) {
            // Pausing keeps the current position, so startEmptyPlaceholderAnimation can resume
            // rather than replay from the beginning.
            emptyAnimatorSet.pause();
        }
    }

    @Override
    protected AddressSearchModel initActiveModel() {
        return new AddressSearchModel();
    }

    @Override
    protected void performLoadData() {
        // The search type is fixed to DROPOFF. onTaskSucceeded filters restrictions against the
        // same type, so the two must change together.
        activeModel.getFavouriteAddresses(customerType, AddressSearchType.DROPOFF);
    }

    @Override
    public void onTaskSucceeded(RestActionResult actionResult, int taskId) {
        super.onTaskSucceeded(actionResult, taskId);

        // Only the favourite-address load is handled. Other task ids reach only the base class's
        // handling.
        switch (taskId) {
            case C.tasks.LOAD_FAVORITE_ADDRESS_LIST:
                GetFavouriteAddressesResponse addressesResponse =
                        (GetFavouriteAddressesResponse)actionResult.value;
                // A non-OK status leaves the current adapter untouched, so the list keeps whatever
                // it showed before.
                if (addressesResponse.status == ResponseStatus.OK) {
                    // The personal addresses are copied into a new list first, so appending the
                    // global ones does not change the response's own list. Personal entries
                    // therefore come before global ones.
                    List<FavouriteAddress> addressesList = new ArrayList<>(addressesResponse.myAddresses);
                    addressesList.addAll(addressesResponse.globalAddresses);
                    if (ArrayUtils.isNotEmpty(addressesList)) {
                        Iterator<FavouriteAddress> iterator = addressesList.iterator();
                        // The Iterator's remove deletes entries during the walk without a
                        // ConcurrentModificationException. For example, 2 personal plus 3 global
                        // entries, one global restricted for DROPOFF, leave 4 rows with the
                        // personal ones first. Entries with null restrictions are kept.
                        while (iterator.hasNext()) {
                            FavouriteAddress address = iterator.next();
                            if (address.restrictions != null
                                    && address.restrictions.isRestricted(AddressSearchType.DROPOFF)) {
                                iterator.remove();
                            }
                        }
                    }

                    // A new adapter is set even when filtering leaves the list empty.
                    setListAdapter(new FavoriteAddressesListAdapter(addressesList, listItemSelectedListener));
                }
                break;
        }
    }

    @Override
    public void onTaskStarted(int taskId) {
        // The placeholder text is reset to the plain empty-list wording before loading, clearing
        // any connection message from an earlier failure.
        setEmptyViewState(false);

        super.onTaskStarted(taskId);
    }

    @Override
    public void onTaskFailed(final RestActionResult actionResult, int taskId) {
        // A failure swaps the placeholder text to the connection-issue wording. A later
        // onTaskStarted switches it back.
        setEmptyViewState(true);

        super.onTaskFailed(actionResult, taskId);
    }

    @Override
    protected int getEmptyViewLayoutId() {
        return R.layout.layout__favorite_addresses_empty;
    }

    /**
     * Sets both the message and the instruction: the connection-issue pair when true, the
     * empty-list pair when false.
     */
    protected void setEmptyViewState(boolean connectionIssue) {
        TextView message = (TextView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_messageTextView);
        TextView instruction = (TextView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_instructionTextView);

        if (connectionIssue) {
            message.setText(R.string.favoriteAddressesList_connectionIssue_msg);
            instruction.setText(R.string.favoriteAddressesList_connectionIssue_instruction);
        } else {
            message.setText(R.string.favoriteAddressesListEmpty_msg);
            instruction.setText(R.string.favoriteAddressesListEmpty_instruction);
        }
    }

    /**
     * Chains twelve steps into emptyAnimatorSet, where each play(x).before(y) makes y start only
     * after x ends. The method adds nodes to whatever set is in the field, so it expects a fresh
     * set; onEmptyViewVisibilityChanged creates one before calling it.
     */
    protected void buildEmptyViewAnimation() {
        final RelativeLayout sidebar = (RelativeLayout)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar);
        final View sidebarLogoBg = emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_logo_bg);
        final ImageView sidebarLogoImageView = (ImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_logoImageView);
        final ImageView row1 = (ImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_row1);
        final ImageView row2 = (ImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_row2);
        final ImageView row3 = (ImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_row3);
        final ImageView row4 = (ImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_row4);
        final ImageView row5 = (ImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_row5);
        final FrameLayout selectedRow = (FrameLayout)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_sidebar_rowSelected);

        // 1. Animate. Sidebar appearance
        AnimatorSet animatorSet = new AnimatorSet();
        // The five rows start 0, 50, 100, 150 and 225 ms apart, each for 200 ms with overshoot.
        // With the inner set's extra 100 ms delay, row 5 runs from 325 to 525 ms after the sidebar
        // step begins.
        ObjectAnimator row1AppearAnimation = getRowDeselectedAppearAnimation(row1);
        ObjectAnimator row2AppearAnimation = getRowDeselectedAppearAnimation(row2);
        row2AppearAnimation.setStartDelay(50);
        ObjectAnimator row3AppearAnimation = getRowDeselectedAppearAnimation(row3);
        row3AppearAnimation.setStartDelay(100);
        ObjectAnimator row4AppearAnimation = getRowDeselectedAppearAnimation(row4);
        row4AppearAnimation.setStartDelay(150);
        ObjectAnimator row5AppearAnimation = getRowDeselectedAppearAnimation(row5);
        row5AppearAnimation.setStartDelay(225);
        animatorSet.playTogether(
                row1AppearAnimation,
                row2AppearAnimation,
                row3AppearAnimation,
                row4AppearAnimation,
                row5AppearAnimation);
        animatorSet.setStartDelay(100);
        AnimatorSet sidebarAppearSet = new AnimatorSet();
        // The sidebar, its logo background and its logo slide in linearly for 200 ms while the
        // staggered rows play. This step ends when its longest child, row 5, ends.
        sidebarAppearSet.playTogether(
                getSidebarAppearAnimation(sidebar),
                getSidebarAppearAnimation(sidebarLogoBg),
                animatorSet,
                getSidebarAppearAnimation(sidebarLogoImageView));

        // 2. Animate. Set sidebar row 1 to be selected
        ObjectAnimator activeRowAppearAnimation = getAppearAlphaAnimation(selectedRow);
        // Overrides the helper's 300 ms fade to 200 ms. Together with the 150 ms delay, the
        // selected row is fully visible 350 ms after the sidebar step ends.
        activeRowAppearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        activeRowAppearAnimation.setStartDelay(150);
        emptyAnimatorSet.play(sidebarAppearSet).before(activeRowAppearAnimation);

        // 3. Animate. Sidebar disappearance, address list appearance
        AnimatorSet sidebarDisappearSet = new AnimatorSet();
        ObjectAnimator row1DisappearAnimation = getRowDisappearAnimation(row1);
        ObjectAnimator row2DisappearAnimation = getRowDisappearAnimation(row2);
        row2DisappearAnimation.setStartDelay(50);
        // The selected row slides 100 dp left instead of using the row helper, so it leaves
        // further than the -80 dp the plain rows travel.
        ObjectAnimator selectedRowDisappearAnimation = ObjectAnimator.ofFloat(selectedRow, "translationX",
                0.0F, AppUtils.dpToPx(-100));
        selectedRowDisappearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        selectedRowDisappearAnimation.setInterpolator(new LinearInterpolator());
        selectedRowDisappearAnimation.setStartDelay(50);
        ObjectAnimator row3DisappearAnimation = getRowDisappearAnimation(row3);
        row3DisappearAnimation.setStartDelay(75);
        ObjectAnimator row4DisappearAnimation = getRowDisappearAnimation(row4);
        row4DisappearAnimation.setStartDelay(75);
        ObjectAnimator row5DisappearAnimation = getRowDisappearAnimation(row5);
        row5DisappearAnimation.setStartDelay(75);
        ObjectAnimator sidebarDisappearAnimation = getSidebarDisappearAnimation(sidebar);
        sidebarDisappearAnimation.setStartDelay(100);
        final RelativeLayout driverMapContainer = (RelativeLayout)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_driverMapContainer);
        ObjectAnimator driverMapDisappearAnimation = getDisappearAlphaAnimation(driverMapContainer);
        driverMapDisappearAnimation.setStartDelay(50);
        final RelativeLayout addressListContainer = (RelativeLayout)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressListContainer);
        ObjectAnimator addressListAppearAnimation = getAppearAlphaAnimation(addressListContainer);
        addressListAppearAnimation.setStartDelay(50);
        sidebarDisappearSet.playTogether(
                row1DisappearAnimation,
                row2DisappearAnimation,
                row3DisappearAnimation,
                row4DisappearAnimation,
                row5DisappearAnimation,
                selectedRowDisappearAnimation,
                sidebarDisappearAnimation,
                driverMapDisappearAnimation,
                addressListAppearAnimation);
        // The whole group waits 300 ms, and its children add their own 50 to 100 ms delays. The
        // driver map then fades out as the address list fades in, both over 300 ms.
        sidebarDisappearSet.setStartDelay(300);

        emptyAnimatorSet.play(activeRowAppearAnimation).before(sidebarDisappearSet);

        // 4. Animate. Toolbar is pressed
        final AppCompatImageView toolbarPressedImage = (AppCompatImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_toolbarPressed);
        ObjectAnimator toolbarAppearAnimation = getAppearAlphaAnimation(toolbarPressedImage);
        toolbarAppearAnimation.setStartDelay(300);
        emptyAnimatorSet.play(sidebarDisappearSet).before(toolbarAppearAnimation);

        // 5. Animate. Address map emerging
        final RelativeLayout addressMapContainer = (RelativeLayout)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressMapContainer);
        ObjectAnimator addressMapAppearAnimation = getAddressMapAppearAnimation(addressMapContainer);
        // The pressed-toolbar image is hidden the moment the map finishes sliding up. That is why
        // onAnimationStart must make it transparent again for the next loop.
        addressMapAppearAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                toolbarPressedImage.setAlpha(INVISIBLE_ALPHA);
            }
        });
        emptyAnimatorSet.play(toolbarAppearAnimation).before(addressMapAppearAnimation);

        // 6. Address map title appearance
        final AppCompatImageView addressMapTitle = (AppCompatImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressMapTitle);
        ObjectAnimator addressMapTitleAppearAnimation = getAddressMapTitleAppearAnimation(addressMapTitle);
        emptyAnimatorSet.play(addressMapAppearAnimation).before(addressMapTitleAppearAnimation);

        // 7. Address is pinned appearance
        final AppCompatImageView selectedAddressMap = (AppCompatImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressMapSelectedImage);
        ObjectAnimator selectedAddressAppearAnimation = getAppearAlphaAnimation(selectedAddressMap);
        // The 800 ms delay holds the map on screen before the pinned marker fades in over 200 ms.
        selectedAddressAppearAnimation.setStartDelay(800);
        selectedAddressAppearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        emptyAnimatorSet.play(addressMapTitleAppearAnimation).before(selectedAddressAppearAnimation);

        // 8. Address map title disappearance
        ObjectAnimator addressMapTitleDisappearAnimation = getAddressMapTitleDisappearAnimation(addressMapTitle);
        emptyAnimatorSet.play(selectedAddressAppearAnimation).before(addressMapTitleDisappearAnimation);

        // 9. Address map disappear
        ObjectAnimator addressMapDisappearAnimation = getAddressMapDisappearAnimation(addressMapContainer);
        emptyAnimatorSet.play(addressMapTitleDisappearAnimation).before(addressMapDisappearAnimation);

        // 10. Address rows update
        final AppCompatImageView addressListRowsMoved = (AppCompatImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressList_rowsMoved);
        final AppCompatImageView addressListRowInserted = (AppCompatImageView)emptyView
                .findViewById(R.id.favouriteAddressesListFragment_emptyPlaceholder_addressList_rowInserted);
        AnimatorSet addressRowsUpdateSet = new AnimatorSet();
        // The rows shift down 26 dp while the inserted row overshoots in from -250 dp after 200
        // ms. Both run 300 ms, so this step lasts 500 ms.
        addressRowsUpdateSet.playTogether(getAddressListRowsMovedAnimation(addressListRowsMoved),
                getAddressListRowInsertedAnimation(addressListRowInserted));
        emptyAnimatorSet.play(addressMapDisappearAnimation).before(addressRowsUpdateSet);

        // 11. Driver map appears again
        ObjectAnimator driverMapAppearAnimation = getAppearAlphaAnimation(driverMapContainer);
        // A 2000 ms delay with zero duration holds the final list for two seconds, then snaps the
        // driver map back to full opacity in one frame.
        driverMapAppearAnimation.setStartDelay(2000);
        driverMapAppearAnimation.setDuration(0);
        emptyAnimatorSet.play(addressRowsUpdateSet).before(driverMapAppearAnimation);

        // 12. Set start delay, reset views on start and loop the animation
        emptyAnimatorSet.setStartDelay(400);

        emptyAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Every view the steps leave in an end state is put back at its starting offset or
                // transparency before each run. The driver map is not reset here because step 11
                // already restored it. The screen height is read again on each run, while the map
                // animators keep the height read at build time.
                sidebar.setTranslationX(SIDEBAR_START_TRANSLATION_X);
                sidebarLogoBg.setTranslationX(SIDEBAR_START_TRANSLATION_X);
                sidebarLogoImageView.setTranslationX(SIDEBAR_START_TRANSLATION_X);
                row1.setTranslationX(SIDEBAR_ROW_START_TRANSLATION_X);
                row2.setTranslationX(SIDEBAR_ROW_START_TRANSLATION_X);
                row3.setTranslationX(SIDEBAR_ROW_START_TRANSLATION_X);
                row4.setTranslationX(SIDEBAR_ROW_START_TRANSLATION_X);
                row5.setTranslationX(SIDEBAR_ROW_START_TRANSLATION_X);
                selectedRow.setAlpha(INVISIBLE_ALPHA);
                addressListContainer.setAlpha(INVISIBLE_ALPHA);
                toolbarPressedImage.setAlpha(INVISIBLE_ALPHA);
                addressMapContainer.setTranslationY(AppUtils.getScreenHeight());
                addressMapTitle.setTranslationX(AppUtils.dpToPx(-200));
                selectedAddressMap.setAlpha(INVISIBLE_ALPHA);
                addressListRowsMoved.setTranslationY(0);
                addressListRowInserted.setTranslationX(AppUtils.dpToPx(-250));
            }
        });

        emptyAnimatorSetListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting from onAnimationEnd makes the walkthrough loop for as long as this
                // listener stays attached.
                emptyAnimatorSet.start();
            }
        };
        emptyAnimatorSet.addListener(emptyAnimatorSetListener);
    }

    /**
     * Moves target from SIDEBAR_START_TRANSLATION_X to 0 over 200 ms at a constant rate.
     */
    protected ObjectAnimator getSidebarAppearAnimation(View target) {
        ObjectAnimator sidebarAppearAnimation = ObjectAnimator.ofFloat(target, "translationX",
            SIDEBAR_START_TRANSLATION_X, 0);
        sidebarAppearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        sidebarAppearAnimation.setInterpolator(new LinearInterpolator());
        return sidebarAppearAnimation;
    }

    /**
     * Moves a row from -80 dp to 0 over 200 ms. The overshoot makes it pass 0 slightly and settle
     * back.
     */
    protected ObjectAnimator getRowDeselectedAppearAnimation(ImageView target) {
        ObjectAnimator activeRowAppearAnimation = ObjectAnimator.ofFloat(target, "translationX",
            SIDEBAR_ROW_START_TRANSLATION_X, 0);
        activeRowAppearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        activeRowAppearAnimation.setInterpolator(new OvershootInterpolator());
        return activeRowAppearAnimation;
    }

    protected ObjectAnimator getSidebarDisappearAnimation(View target) {
        ObjectAnimator sidebarDisappearAnimation = ObjectAnimator.ofFloat(target, "translationX",
                0, SIDEBAR_START_TRANSLATION_X);
        sidebarDisappearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        sidebarDisappearAnimation.setInterpolator(new LinearInterpolator());
        return sidebarDisappearAnimation;
    }

    protected ObjectAnimator getRowDisappearAnimation(View target) {
        ObjectAnimator activeRowDisappearAnimation = ObjectAnimator.ofFloat(target, "translationX", 0,
                SIDEBAR_ROW_START_TRANSLATION_X);
        activeRowDisappearAnimation.setDuration(DEFAULT_ANIMATION_DURATION);
        activeRowDisappearAnimation.setInterpolator(new LinearInterpolator());
        return activeRowDisappearAnimation;
    }

    /**
     * Fades from fully visible to transparent over 300 ms. Callers may change the delay but keep
     * the duration.
     */
    protected ObjectAnimator getDisappearAlphaAnimation(View target) {
        ObjectAnimator driverMapDisappearAnimation = ObjectAnimator.ofFloat(target, "alpha", VISIBLE_ALPHA,
                INVISIBLE_ALPHA);
        driverMapDisappearAnimation.setDuration(300);
        driverMapDisappearAnimation.setInterpolator(new LinearInterpolator());
        return driverMapDisappearAnimation;
    }

    /**
     * Fades from transparent to fully visible over 300 ms. The selected-row and pinned-marker
     * steps shorten this to 200 ms.
     */
    protected ObjectAnimator getAppearAlphaAnimation(View target) {
        ObjectAnimator driverMapAppearAnimation = ObjectAnimator.ofFloat(target, "alpha", INVISIBLE_ALPHA,
                VISIBLE_ALPHA);
        driverMapAppearAnimation.setDuration(300);
        driverMapAppearAnimation.setInterpolator(new LinearInterpolator());
        return driverMapAppearAnimation;
    }

    /**
     * Starts one screen height below its place and rises to 0 over 800 ms. The height is read when
     * the animator is built.
     */
    protected ObjectAnimator getAddressMapAppearAnimation(RelativeLayout target) {
        ObjectAnimator addressMapContainerAppearAnimation = ObjectAnimator.ofFloat(target, "translationY",
                AppUtils.getScreenHeight(), 0);
        addressMapContainerAppearAnimation.setDuration(800);
        addressMapContainerAppearAnimation.setInterpolator(new LinearInterpolator());
        return addressMapContainerAppearAnimation;
    }

    protected ObjectAnimator getAddressMapDisappearAnimation(RelativeLayout target) {
        ObjectAnimator addressMapContainerAppearAnimation = ObjectAnimator.ofFloat(target, "translationY",
                0, AppUtils.getScreenHeight());
        addressMapContainerAppearAnimation.setDuration(800);
        addressMapContainerAppearAnimation.setInterpolator(new LinearInterpolator());
        return addressMapContainerAppearAnimation;
    }

    protected ObjectAnimator getAddressMapTitleAppearAnimation(ImageView target) {
        ObjectAnimator addressMapTitleAppearAnimation = ObjectAnimator.ofFloat(target, "translationX",
                AppUtils.dpToPx(-200), 0);
        addressMapTitleAppearAnimation.setDuration(600);
        addressMapTitleAppearAnimation.setInterpolator(new OvershootInterpolator());
        return addressMapTitleAppearAnimation;
    }

    /**
     * Waits 200 ms, then slides the title 200 dp left over 400 ms, the reverse of the 600 ms
     * overshoot entrance.
     */
    protected ObjectAnimator getAddressMapTitleDisappearAnimation(ImageView target) {
        ObjectAnimator addressMapTitleDisappearAnimation = ObjectAnimator.ofFloat(target, "translationX",
                0, AppUtils.dpToPx(-200));
        addressMapTitleDisappearAnimation.setStartDelay(200);
        addressMapTitleDisappearAnimation.setDuration(400);
        addressMapTitleDisappearAnimation.setInterpolator(new LinearInterpolator());
        return addressMapTitleDisappearAnimation;
    }

    /**
     * Pushes the rows image down 26 dp over 300 ms, which leaves room for the inserted row.
     */
    protected ObjectAnimator getAddressListRowsMovedAnimation(ImageView target) {
        ObjectAnimator rowsMovedTranslation = ObjectAnimator.ofFloat(target, "translationY",
                0, AppUtils.dpToPx(26));
        rowsMovedTranslation.setDuration(300);
        rowsMovedTranslation.setInterpolator(new LinearInterpolator());
        return rowsMovedTranslation;
    }

    protected ObjectAnimator getAddressListRowInsertedAnimation(ImageView target) {
        ObjectAnimator rowsMovedTranslation = ObjectAnimator.ofFloat(target, "translationX",
                AppUtils.dpToPx(-250), 0);
        rowsMovedTranslation.setDuration(300);
        rowsMovedTranslation.setStartDelay(200);
        rowsMovedTranslation.setInterpolator(new OvershootInterpolator());
        return rowsMovedTranslation;
    }

    @Override
    protected void onEmptyViewVisibilityChanged(boolean visible) {
        // Showing the placeholder rebuilds the timeline only when an earlier hide dropped it, then
        // starts or resumes it.
        if (visible) {
            if (emptyAnimatorSet == null) {
                emptyAnimatorSet = new AnimatorSet();
                buildEmptyViewAnimation();
            }
            startEmptyPlaceholderAnimation();
        } else {
            if (emptyAnimatorSet != null) {
                // The loop listener is detached first; otherwise end() would fire onAnimationEnd
                // and immediately restart the set being stopped. end() jumps every child to its
                // final value.
                emptyAnimatorSet.removeListener(emptyAnimatorSetListener);
                emptyAnimatorSet.end();
                emptyAnimatorSet.addListener(emptyAnimatorSetListener);
                emptyAnimatorSet = null;
            }
        }
    }

    private void startEmptyPlaceholderAnimation() {
        // isStarted is already true during the start delay and while paused, so a started set is
        // resumed rather than restarted from the beginning.
        if (!emptyAnimatorSet.isStarted()) {
            emptyAnimatorSet.start();
        } else {
            emptyAnimatorSet.resume();
        }
    }

}
