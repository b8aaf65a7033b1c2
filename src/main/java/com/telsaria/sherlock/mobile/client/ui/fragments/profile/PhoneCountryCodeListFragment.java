/*
 * Shows the phone country codes fetched through a ProfileModel in a filterable list and returns
 * the one the user taps to the host activity. onCreate registers the fragment as the model's
 * observer. onViewCreated tints the progress wheel by the customer type from the activity's intent
 * and starts a load only when the adapter is empty. The observer callbacks hide the list while a
 * task runs and show it again afterwards, filling the adapter on an OK response; searchCountryCode
 * filters from outside, and onDestroy detaches the observer.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadPhoneCountryCodesResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PhoneCountryCodeListFragment extends BaseRecyclerFragment<PhoneCountryCodeAdapter>
        implements ActiveModel.Observer {

    /**
     * Assigned by PhoneCountryCodeListFragment_Metacode.applyLogger and used when an item is
     * selected; it is null until that runs.
     */
    protected Logger logger;

    /**
     * Owned by this fragment; because the instance is retained, the model and its observer
     * registration survive configuration changes.
     */
    private ProfileModel profileModel = new ProfileModel();

    @Override
    protected PhoneCountryCodeAdapter initAdapter() {
        return new PhoneCountryCodeAdapter(
                new OnListItemSelectedListener<WrappedEntity<PhoneCountryCode>>() {
                    @Override
                    public void onItemSelected(WrappedEntity<PhoneCountryCode> item) {
                        logger.d("Phone country code selected: back with result - OK");
                        Activity parentActivity = getActivity();
                        Intent intent = new Intent();
                        // The chosen code travels under the key "PHONE_COUNTRY_CODE", which the
                        // caller must use to read the result.
                        intent.putExtra("PHONE_COUNTRY_CODE", item.entity);
                        parentActivity.setResult(Activity.RESULT_OK, intent);
                        // Finishing here means isFinishing() is true by the time onDestroy runs,
                        // so the model gets released.
                        parentActivity.finish();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance does not get onCreate again on rotation, so the observer is
        // registered once per instance.
        setRetainInstance(true);
        profileModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read from the host's intent under "CUSTOMER_TYPE"; if the extra is missing, null is
        // passed to UiHelper.
        CustomerType customerType = (CustomerType) getActivity()
                .getIntent().getSerializableExtra("CUSTOMER_TYPE");

        ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressWheel.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // Skips a second request when a retained instance already holds rows; an earlier load that
        // produced no rows leads to a new request.
        if (adapter.getItemCount() == 0) {
            profileModel.loadPhoneCountryCodes();
        }
    }

    @Override
    public void onDestroy() {
        profileModel.unregisterObserver(PhoneCountryCodeListFragment.this);
        // The observer is always removed first; the model is released only when the host activity
        // is finishing.
        if (getActivity().isFinishing()) {
            profileModel.release();
        }
        super.onDestroy();
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Hides the list for any task id, not just the phone-code load.
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // The cast takes every succeeded task's value to be a LoadPhoneCountryCodesResponse;
        // taskId is not checked.
        LoadPhoneCountryCodesResponse response = (LoadPhoneCountryCodesResponse) result.value;
        // On a non-OK status the previous data stays in the adapter and the list is shown again
        // unchanged.
        if (response.status == ResponseStatus.OK) {
            adapter.setData(response.phoneCountryCodes);
        }

        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        // A failure only brings the list back; no message is shown and no retry is made from here.
        showList();
    }

    @Override
    public void setEmptyImage(View layout) {
        super.setEmptyImage(layout);

        CustomerType customerType = (CustomerType) getActivity()
                .getIntent().getSerializableExtra("CUSTOMER_TYPE");
        ImageView imageView = (ImageView) layout.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        // Uses the same customer-type colour as the progress wheel, so the empty-state icon
        // matches it.
        imageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    @Override
    protected int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    public void searchCountryCode(String text) {
        adapter.filter(text);
        // Every row is redrawn after filtering, so highlights follow the new query.
        adapter.notifyDataSetChanged();

        // A non-empty query scrolls smoothly back to the first position; an empty query jumps
        // there at once.
        if (StringUtils.isNotEmpty(text)) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }
}
