/*
 * Base for the profile screens that list one kind of discount for a single customer type, taken
 * from the hosting activity's intent. It observes a DiscountActiveModel and starts loadData, which
 * each subclass defines, once the view exists and again from the empty view's button. The model's
 * callbacks drive the screen: a started task hides the list, and a failure shows the standard
 * error empty view and reveals the list. On success the profile empty layout is restored, and
 * subclasses then fill their adapter and call showList.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DiscountActiveModel;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;

public abstract class BaseProfileDiscountTypeListFragment extends BaseRecyclerFragment
        implements ActiveModel.Observer {

    protected DiscountActiveModel discountActiveModel = new DiscountActiveModel();
    protected CustomerType customerType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the customer type is set before the base class setup runs;
        // it is null if the intent has no such extra.
        customerType = (CustomerType) getActivity().getIntent().getSerializableExtra("CUSTOMER_TYPE");
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so callbacks reach this
        // fragment only while it exists.
        discountActiveModel.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        discountActiveModel.unregisterObserver(this);
        // This observer is always detached, but the model itself is released only when the hosting
        // activity is finishing.
        if (getActivity().isFinishing()) {
            discountActiveModel.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onRecyclerViewInited() {
        super.onRecyclerViewInited();
        // A 24dp top inset with clipToPadding off leaves a gap above the first row while still
        // letting rows scroll through that gap.
        recyclerView.setPadding(0, AppUtils.dpToPx(24) , 0, 0);
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected int getEmptyViewLayoutId() {
        return R.layout.layout__profile_discount_type_list_empty;
    }

    @Override
    protected void setEmptyView(LayoutInflater inflater, final View root) {
        super.setEmptyView(inflater, root);
        // The image, text and button steps run after super.setEmptyView, so the emptyView they
        // configure already exists.
        setEmptyImage(emptyView);
        setEmptyText(emptyView);
        setEmptyButton(emptyView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void setEmptyViewByRestActionError(RestActionResult result, View emptyView) {
        // On error the empty view swaps its two children: the profile layout is hidden and the
        // standard error view is shown, which onTaskSucceeded later reverses.
        if (emptyView != null) {
            emptyView.findViewById(R.id.profileRecyclerEmptyLayout).setVisibility(View.GONE);
            emptyView.findViewById(R.id.standardEmptyView).setVisibility(View.VISIBLE);
        }
        super.setEmptyViewByRestActionError(result, emptyView);
    }

    @Override
    public void setEmptyImage(View root) {
        super.setEmptyImage(root);
        ((ImageView) root.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView))
                .setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    @Override
    protected View.OnClickListener getEmptyButtonClickListener() {
        // The retry button reloads through the same loadData path used in onViewCreated.
        return new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                loadData();
            }
        };
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void loadData();

    @Override
    public void onTaskStarted(int taskId) {
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // Restores the profile empty layout after any earlier error, so an empty successful result
        // shows the profile message instead of a stale error.
        emptyView.findViewById(R.id.profileRecyclerEmptyLayout).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.standardEmptyView).setVisibility(View.GONE);
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // The list is shown even on failure, so the loading state from onTaskStarted does not
        // persist.
        setEmptyViewByRestActionError(result, emptyView);
        showList();
    }
}
