/*
 * Shows the customer's favourite addresses in two lists, global ones and the customer's own, with
 * a progress view while loading and an empty view when there are none. Each resume asks
 * AddressSearchModel to update the customer addresses, and when that task succeeds the activity
 * requests the favourite addresses; the list result decides which sections are visible. The
 * activity observes the model from onCreate to onDestroy and releases it only when finishing.
 * Tapping an address or an add button opens the details screen. Removing an address goes through a
 * separate action activity, whose result either reloads the lists or calls
 * closeLastDeletedAddressView on the adapter.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.GetFavouriteAddressesResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressesAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CityProfileHeaderView2;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.DividerItemDecoration;
import com.telsaria.sherlock.mobile.client.ui.views.ProfileRecyclerEmptyLayout;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public class MyAddressesActivity extends BaseFragmentActivity implements ActiveModel.Observer,
        MyAddressesAdapter.OnRemoveButtonClickListener {

    // models
    private AddressSearchModel addressSearchModel;

    // adapters
    private MyAddressesAdapter globalAddressesAdapter;
    /**
     * Both adapters are the same type. The global one is built with true and this one with false,
     * and both share the item-selection listener and this activity as the remove listener.
     */
    private MyAddressesAdapter myAddressesAdapter;

    // views
    protected ToolbarView toolbarView;
    /**
     * These view fields, and toolbarView above, are bound by id in
     * MyAddressesActivity_Metacode.applyFindViews, so they stay null until that runs.
     */
    protected RecyclerView globalAddressesRecycler;
    protected LinearLayout globalAddressesLayout;
    protected CityProfileHeaderView2 cityProfileHeaderView;
    protected RecyclerView myAddressesRecycler;
    protected ProgressWheel progressBar;
    protected ProfileRecyclerEmptyLayout emptyLayout;
    protected CustomFontTextView myAddressesTitleTextView;
    protected LinearLayout progressContainer;
    protected LinearLayout myAddressesLayout;
    protected NestedScrollView contentContainer;

    // other
    protected Class<? extends MyAddressDetailsActivity> myAddressDetailsActivity;
    /**
     * myAddressDetailsActivity above is the Class injected from ClientAppScope and is the target
     * of both the add and the edit intents; logger is assigned by the metacode under the name
     * MyAddressesActivity.
     */
    protected Logger logger;
    //--------------------------------------------------------------------------------------------
    //
    // Life cycle
    //
    //--------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.d("onCreate()");
        // The model is created and this observer registered before the base onCreate, so the model
        // exists for any init step or callback that onCreate sets off.
        addressSearchModel = new AddressSearchModel();
        addressSearchModel.registerObserver(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRetains() {
        super.initRetains();

        // Only the presence of the extra is checked and its value is ignored; when it is present,
        // the add-address screen opens straight away on top of this list.
        if (getIntent().hasExtra("OPEN_ADD_ADDRESS_ACTIVITY")) {
            startAddAddressActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the details screen, so the lists reload
        // after an address is added or edited; success of this task starts the favourites load in
        // onTaskSucceeded.
        addressSearchModel.updateCustomerAddresses(ProfileUtils.getLoginCustomerTypes());
    }

    @Override
    protected void onDestroy() {
        logger.d("onDestroy()");

        // Unregistering happens on every destroy, but release runs only when the activity is
        // finishing, not when it is destroyed for another reason such as a configuration change.
        addressSearchModel.unregisterObserver(this);
        if (isFinishing()) {
            addressSearchModel.release();
        }
        super.onDestroy();
    }

    //--------------------------------------------------------------------------------------------
    //
    // Init
    //
    //--------------------------------------------------------------------------------------------

    @Override
    protected void initViews() {
        logger.d("initViews()");
        // The layout is set before the base initViews, and the recycler fields are used only after
        // that call.
        setContentView(R.layout.activity__my_addresses);

        super.initViews();

        // global addresses
        globalAddressesAdapter = new MyAddressesAdapter(customerType, true,
                onMyAddressItemSelectedListener, this);
        globalAddressesRecycler.setAdapter(globalAddressesAdapter);
        globalAddressesRecycler.setLayoutManager(new LinearLayoutManager(this));
        globalAddressesRecycler.addItemDecoration(createRecyclerDividerItem());

        // my addresses
        myAddressesAdapter = new MyAddressesAdapter(customerType, false,
                onMyAddressItemSelectedListener, this);
        myAddressesRecycler.setAdapter(myAddressesAdapter);
        myAddressesRecycler.setLayoutManager(new LinearLayoutManager(this));
        myAddressesRecycler.addItemDecoration(createRecyclerDividerItem());
    }

    /**
     * Builds a 1dp-high divider with 18dp left and right margins and a 1dp bottom margin,
     * converting each dp value to pixels through AppUtils.dpToPx; each call makes a new instance,
     * one per recycler.
     */
    private DividerItemDecoration createRecyclerDividerItem() {
        return new DividerItemDecoration.Builder()
                .setBottomMargin(AppUtils.dpToPx(1))
                .setDividerDrawable(R.drawable.divider_item_my_address)
                .setDividerHeight(AppUtils.dpToPx(1))
                .setDividerLeftMargin(AppUtils.dpToPx(18))
                .setDividerRightMargin(AppUtils.dpToPx(18))
                .create(this);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        logger.d("updateViews()");

        UiHelper.setSystemBarTheme(this, false);

        // One color value, read from the customer type, is reused for both the progress wheel and
        // the toolbar.
        int primaryColorResourceId = UiHelper.getCustomerTypePrimaryColor(customerType);
        progressBar.setBarColor(primaryColorResourceId);

        cityProfileHeaderView.setCustomerType(customerType);

        // Sets up the empty state: the image sits at the bottom with 10 passed as the second
        // argument, the texts come from string resources, and the action button opens the
        // add-address screen.
        emptyLayout.setCircleImage(customerType, R.drawable.ic_my_address_empty_image);
        int emptyLayoutImageGravity = Gravity.BOTTOM;
        emptyLayout.setImageGravity(emptyLayoutImageGravity, 10);
        emptyLayout.setTitleText(getString(R.string.myAddressesActivity_emptyTitle));
        emptyLayout.setSubtitleText(getString(R.string.myAddressesActivity_emptySubtitle));
        emptyLayout.setActionButton(getString(R.string.myAddressesActivity_addAddress), customerType,
                new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        startAddAddressActivity();
                    }
                });

        // The toolbar back button goes through onActivityClosed, like the system back key, so the
        // caller receives RESULT_OK either way.
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("toolbar: back");
                onActivityClosed();
            }
        });

        toolbarView.addRightButton(R.drawable.ic_add, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("toolbar: new address");
                startAddAddressActivity();
            }
        });
        toolbarView.setCustomerTypeColor(primaryColorResourceId);
    }

    //--------------------------------------------------------------------------------------------
    //
    // Public interface
    //
    //--------------------------------------------------------------------------------------------

    public void startAddAddressActivity() {
        // Unlike the item-selection path, no FAVOURITE_ADDRESS extra is sent, only the customer
        // type; the target class is the injected myAddressDetailsActivity.
        Intent intent = new Intent();
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.setClass(MyAddressesActivity.this, myAddressDetailsActivity);
        startActivity(intent);
        ActivityAnimationUtils.startActivityInLeft(this);
    }

    //--------------------------------------------------------------------------------------------
    //
    // Handlers
    //
    //--------------------------------------------------------------------------------------------

    private OnListItemSelectedListener<WrappedEntity<FavouriteAddress>> onMyAddressItemSelectedListener =
            new OnListItemSelectedListener<WrappedEntity<FavouriteAddress>>() {
                @Override
                public void onItemSelected(WrappedEntity<FavouriteAddress> entity) {
                    super.onItemSelected(entity);

                    // Both adapters share this listener, so a global address and an own address
                    // open the same details screen, with the wrapped FavouriteAddress and the
                    // customer type.
                    Intent intent = new Intent();
                    intent.putExtra("FAVOURITE_ADDRESS", entity.entity);
                    intent.putExtra("CUSTOMER_TYPE", customerType);
                    intent.setClass(MyAddressesActivity.this, myAddressDetailsActivity);
                    MyAddressesActivity.this.startActivity(intent);
                    ActivityAnimationUtils.startActivityInLeft(MyAddressesActivity.this);
                }
            };

    //--------------------------------------------------------------------------------------------
    //
    // Implementation
    //
    //--------------------------------------------------------------------------------------------

    private void showProgressBar() {
        // Hides the content and empty views together so only the progress view shows.
        // hideProgressBar below hides just the progress view and leaves it to the caller to reveal
        // the content or the empty state.
        contentContainer.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        progressContainer.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressContainer.setVisibility(View.INVISIBLE);
    }

    private void showEmptyContainer() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void showContentContainer() {
        contentContainer.setVisibility(View.VISIBLE);
    }

    //--------------------------------------------------------------------------------------------
    //
    // Buses
    //
    //--------------------------------------------------------------------------------------------

    @Override
    public void onRemoveButtonClick(FavouriteAddress address) {
        // Removal is handed to the action activity opened with the
        // REMOVE_FAVOURITE_ADDRESS_FRAGMENT tag; its outcome comes back in onActivityResult under
        // the same request code.
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "REMOVE_FAVOURITE_ADDRESS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("ADDRESS", address);
        startActivityForResult(intent, C.requests.REMOVE_FAVOURITE_ADDRESS);
    }

    //--------------------------------------------------------------------------------------------
    //
    // Models (observe)
    //
    //--------------------------------------------------------------------------------------------

    @Override
    public void onTaskStarted(int taskId) {
        logger.d("onTaskStarted()");
        // Only the address-update task shows the progress view; any other task id, including the
        // favourites load, leaves the screen unchanged.
        if (taskId == C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST) {
            showProgressBar();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskSucceeded(RestActionResult successValue, int taskId) {
        logger.d("onTaskSucceeded");

        if (taskId == C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST) {
            // This is the second step of the chain started in onResume: once the customer
            // addresses are updated, the favourites are requested.
            addressSearchModel.getFavouriteAddresses(customerType, null);
        } else if (taskId == C.tasks.LOAD_FAVORITE_ADDRESS_LIST) {
            // The progress view is hidden before the success check. On an unsuccessful result only
            // the message fragment appears, and the content and empty views stay as
            // showProgressBar left them.
            hideProgressBar();

            if (!successValue.isSuccessful()) {
                showMessageFragment(successValue.getError().getMessage());
                return;
            }
            List<FavouriteAddress> globalAddresses = ((GetFavouriteAddressesResponse) successValue.value).globalAddresses;
            List<FavouriteAddress> myAddresses = ((GetFavouriteAddressesResponse) successValue.value).myAddresses;

            // The empty state shows only when both lists are empty. For example, no global
            // addresses and two own addresses show the content container, with the global section
            // gone and the own section holding two rows.
            boolean isEmptyAddresses = ArrayUtils.isEmpty(globalAddresses) && ArrayUtils.isEmpty(myAddresses);
            if (isEmptyAddresses) {
                showEmptyContainer();
                globalAddressesLayout.setVisibility(View.GONE);
                myAddressesLayout.setVisibility(View.GONE);
            } else {
                showContentContainer();
                if (ArrayUtils.isNotEmpty(globalAddresses)) {
                    globalAddressesLayout.setVisibility(View.VISIBLE);
                    globalAddressesAdapter.setData(globalAddresses);
                    globalAddressesAdapter.notifyDataSetChanged();
                    // The own-addresses title loses its background only when global addresses are
                    // listed.
                    myAddressesTitleTextView.setBackground(null);
                } else {
                    globalAddressesLayout.setVisibility(View.GONE);
                }
                if (ArrayUtils.isNotEmpty(myAddresses)) {
                    myAddressesLayout.setVisibility(View.VISIBLE);
                    myAddressesAdapter.setData(myAddresses);
                    myAddressesAdapter.notifyDataSetChanged();
                } else {
                    myAddressesLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        logger.d("onTaskFailed");
        // A failure in either task of the load chain ends in the empty view; the connection check
        // runs for every failed task, whatever its id.
        if (taskId == C.tasks.LOAD_FAVORITE_ADDRESS_LIST || taskId == C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST) {
            hideProgressBar();
            showEmptyContainer();
        }
        onCheckWsConnectionProblem(result);
    }

    @Override
    public void finish() {
        logger.d("finish");
        super.finish();
        // Every close path ends here, so the out-right exit animation follows each finish.
        ActivityAnimationUtils.finishActivityOutRight(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the favourites are reloaded, which drops the removed address. Any other
        // result, including a cancel, calls closeLastDeletedAddressView on the own-addresses
        // adapter only.
        if (requestCode == C.requests.REMOVE_FAVOURITE_ADDRESS) {
            if (resultCode == RESULT_OK) {
                addressSearchModel.getFavouriteAddresses(customerType, null);
            } else {
                myAddressesAdapter.closeLastDeletedAddressView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the result is set before finishing.
        onActivityClosed();
    }

    private void onActivityClosed() {
        // setResult has to come before finish for the result to reach the calling activity.
        setResult(RESULT_OK);
        finish();
    }

}
