/*
 * Shows a searchable, modal list of meeting points that belong to one parent address and hands the
 * user's pick back to whoever opened it. On view creation the list goes into the filter adapter,
 * and the toolbar, progress wheel and empty image are tinted for the selected customer type. Each
 * meeting point with a known retail or corporate status also gets a service check from
 * AddressSearchModel, whose callbacks land in onTaskSucceeded and refresh that item's
 * availability. Tapping an item either returns it at once, shows a message, or swaps in
 * SwitchCustomerTypeConfirmModalFragment. Either way the result reaches the target fragment's
 * onActivityResult or the activity result under the "ADDRESS" extra.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.address.MeetingPointAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseConfirmModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Collections;

public class MeetingPointListModalFragment extends BaseRecyclerFragment
        implements SearchToolbarView.OnQueryTextListener, ActiveModel.Observer {

    /**
     * Assigned by applyLogger in the companion metacode class; the click handlers and result paths
     * below call it, so it must be set before any user interaction.
     */
    protected Logger logger;

    protected CustomerType selectedCustomerType;
    protected Address parentAddress;
    /**
     * When false, the "no meeting point" option stays visible, and tapping it returns the parent
     * address itself instead of a meeting point.
     */
    protected boolean meetingPointRequired = false;
    protected ArrayList<MeetingPointAddressDto> meetingPoints;

    /**
     * This and the two views below are looked up by id in applyFindViews of the metacode class;
     * onViewCreated dereferences all three.
     */
    protected SearchToolbarView searchToolbarView;

    protected TextView noMeetingPointTextView;

    protected LinearLayout noMeetingPointLayout;

    /**
     * Created in onCreate; it reports service-check results back through the ActiveModel.Observer
     * callbacks of this fragment.
     */
    protected AddressSearchModel addressSearchModel;

    /**
     * Sets fields directly instead of using an arguments Bundle. They outlive configuration
     * changes through setRetainInstance and the metacode save/restore keys, which cover
     * meetingPoints, parentAddress and selectedCustomerType but not meetingPointRequired.
     */
    public static MeetingPointListModalFragment newInstance(CustomerType customerType,
                                                            Address parentAddress,
                                                            ArrayList<MeetingPointAddressDto> meetingPoints,
                                                            boolean meetingPointRequired) {
        final MeetingPointListModalFragment fragment = new MeetingPointListModalFragment();
        fragment.selectedCustomerType = customerType;
        fragment.parentAddress = parentAddress;
        fragment.meetingPoints = meetingPoints;
        fragment.meetingPointRequired = meetingPointRequired;
        return fragment;
    }

    //Lifecycle:
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the fields set by newInstance and the model across
        // configuration changes, so the model and its observer registration are normally created
        // once.
        setRetainInstance(true);

        addressSearchModel = new AddressSearchModel();
        addressSearchModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment__modal_meeting_point_list, container, false);
        setEmptyView(inflater, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A required meeting point hides the escape option; otherwise that option returns
        // parentAddress through the same path as a real selection.
        if (meetingPointRequired) {
            noMeetingPointLayout.setVisibility(View.GONE);
        } else {
            noMeetingPointTextView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("No meeting point button click");
                    selectMeetingPoint(parentAddress);
                }
            });
        }

        ((BaseFilterAdapter) adapter).setData(meetingPoints);

        searchToolbarView.setFontTextStyle(Typeface.NORMAL);
        searchToolbarView.setTitle(UiHelper.getParentAddressToolbarTitle(getActivity(),
                getString(R.string.arrivalDetailsActivity_meetingPointsTitle),
                parentAddress.getCaption()));
        searchToolbarView.setCustomerType(selectedCustomerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Search toolbar close button click");
                // Closing this way sets no result, so the caller receives nothing.
                getActivity().onBackPressed();
            }
        });

        // The same customer-type colour also tints the progress wheel below and the empty-state
        // image.
        noMeetingPointTextView.setTextColor(UiHelper.getCustomerTypePrimaryColor(selectedCustomerType));

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        ProgressWheel progressBar = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressBar.setBarColor(UiHelper.getCustomerTypePrimaryColor(selectedCustomerType));

        // Each request is answered later in onTaskSucceeded. A point whose retail flag is non-null
        // and corporate flag is null gets one retail check; a point with both flags non-null gets
        // two.
        for (Address address : meetingPoints) {
            if (address instanceof MeetingPointAddressDto) {
                MeetingPointAddressDto meetingPointAddress = (MeetingPointAddressDto) address;
                // Request availability for each customer type that already has a status
                if (meetingPointAddress.isAvailableForRetail != null) {
                    addressSearchModel.checkAvailableServices(meetingPointAddress, CustomerType.RETAIL);
                }
                if (meetingPointAddress.isAvailableForCorporate != null) {
                    addressSearchModel.checkAvailableServices(meetingPointAddress, CustomerType.CORPORATE);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pans the window instead of resizing it when the keyboard opens for the search field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering always happens, but the model is released only when the host activity is
        // finishing.
        addressSearchModel.unregisterObserver(this);
        if (getActivity().isFinishing()) {
            addressSearchModel.release();
        }

        // With nothing left on the back stack, no fragment remains to return to, so the host
        // activity is closed.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    @Override
    protected BaseRecyclerAdapter initAdapter() {
        // Availability decision for a tapped point, using the two flags and selectedCustomerType.
        // Example: selected RETAIL, retail flag false, corporate flag not false → switch dialog
        // whose message names CORPORATE. Selected CORPORATE with retail false and corporate true →
        // returned directly. Neither flag false → returned directly only if the point's own
        // customerType matches, otherwise the switch dialog opens with its default text.
        return new MeetingPointAddressAdapter(selectedCustomerType, null,
                new OnListItemSelectedListener<WrappedEntity<MeetingPointAddressDto>>() {
                    @Override
                    public void onItemSelected(WrappedEntity<MeetingPointAddressDto> entity) {
                        logger.d("Meeting point selected");
                        final MeetingPointAddressDto meetingPointAddress = entity.entity;
                        if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForRetail)) {
                            if (selectedCustomerType == CustomerType.RETAIL) {
                                if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForCorporate)) {
                                    //Meeting point isn't available for all types of customers
                                    ((BaseActionActivity) getActivity()).showMessageFragment(getString(
                                            R.string.meetingPointsFragment_meetingPointNotAvailableForAllAccountsMsg));
                                } else {
                                    //Open modal window and suggest user to switch to the corporate service if meeting point is available for this type
                                    showSwitchCustomerTypeFragment(meetingPointAddress,
                                            getString(R.string.meetingPointsFragment_meetingPointNotAvailableForSelectedAccountMsg, CustomerType.CORPORATE));
                                }
                            } else {
                                if (BooleanUtils.isTrue(meetingPointAddress.isAvailableForCorporate)) {
                                    // The parent caption is appended to the point object itself
                                    // before it is returned, e.g. "Gate 3" with parent "Central
                                    // Station" becomes "Gate 3, Central Station".
                                    meetingPointAddress.caption = meetingPointAddress.caption + ", " + parentAddress.getCaption();
                                    selectMeetingPoint(meetingPointAddress);
                                } else {
                                    //Meeting point isn't available for all types of customers
                                    ((BaseActionActivity) getActivity()).showMessageFragment(getString(
                                            R.string.meetingPointsFragment_meetingPointNotAvailableForAllAccountsMsg));
                                }
                            }
                        } else {
                            if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForCorporate)) {
                                if (selectedCustomerType == CustomerType.CORPORATE) {
                                    if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForRetail)) {
                                        //Meeting point isn't available for all types of customers
                                        ((BaseActionActivity) getActivity()).showMessageFragment(getString(
                                                R.string.meetingPointsFragment_meetingPointNotAvailableForAllAccountsMsg));
                                    } else {
                                        //Open modal window and suggest user to switch to the retail service if meeting point is available for this type
                                        showSwitchCustomerTypeFragment(meetingPointAddress,
                                                getString(R.string.meetingPointsFragment_meetingPointNotAvailableForSelectedAccountMsg, CustomerType.RETAIL));
                                    }
                                } else {
                                    if (BooleanUtils.isTrue(meetingPointAddress.isAvailableForRetail)) {
                                        meetingPointAddress.caption = meetingPointAddress.caption + ", " + parentAddress.getCaption();
                                        selectMeetingPoint(meetingPointAddress);
                                    } else {
                                        //Meeting point isn't available for all types of customers
                                        ((BaseActionActivity) getActivity()).showMessageFragment(getString(
                                                R.string.meetingPointsFragment_meetingPointNotAvailableForAllAccountsMsg));
                                    }
                                }
                            } else {
                                if (selectedCustomerType != meetingPointAddress.customerType) {
                                    //Open modal window and suggest user to switch to the meeting point's customer type
                                    showSwitchCustomerTypeFragment(meetingPointAddress, null);
                                } else {
                                    meetingPointAddress.caption = meetingPointAddress.caption + ", " + parentAddress.getCaption();
                                    selectMeetingPoint(meetingPointAddress);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Replaces the activity's fragment container with the confirm dialog. It is added to the back
     * stack so Back returns here, and this fragment is passed along so the dialog can reach its
     * target fragment. commitAllowingStateLoss lets the commit go through even after state has
     * been saved.
     */
    protected void showSwitchCustomerTypeFragment(MeetingPointAddressDto meetingPointAddress,
                                                  String messageText) {
        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.animation__slide_in_up,
                R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr,
                R.anim.animation__slide_out_bottom);

        ft.replace(R.id.baseActionActivity_fragmentContainer,
                SwitchCustomerTypeConfirmModalFragment.newInstance(selectedCustomerType,
                        parentAddress, meetingPointAddress, this, messageText));
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    @Override
    public void setEmptyImage(View root) {
        // Tints the empty-state image with the customer-type colour after the base class has set
        // it up.
        super.setEmptyImage(root);
        ((ImageView) root.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView))
                .setColorFilter(UiHelper.getCustomerTypePrimaryColor(selectedCustomerType));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        searchByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchByText(newText);
    }

    /**
     * Submit and every text change both filter the adapter and then scroll to the top, so the
     * first match is visible.
     */
    public void searchByText(String key) {
        ((BaseFilterAdapter) adapter).filter(key);
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * A target fragment gets the result directly through onActivityResult; otherwise it becomes
     * the activity result. In both cases the back press then closes this list.
     */
    protected void selectMeetingPoint(Address address) {
        logger.i("selectMeetingPoint: back with result - OK");
        final Intent intent = new Intent();
        intent.putExtra("ADDRESS", address);
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        } else {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        switch (taskId) {
            case C.tasks.CHECK_AVAILABLE_SERVICES:
                if (result.isSuccessful()) {
                    //Success
                    final CheckServicesResponse response = (CheckServicesResponse) result.value;
                    if (response.status == ResponseStatus.OK) {
                        final MeetingPointAddressDto address = (MeetingPointAddressDto) response.address;
                        if (response.customerType == CustomerType.RETAIL) {
                            address.isAvailableForRetail = response.available;
                        } else {
                            address.isAvailableForCorporate = response.available;
                        }
                        ((MeetingPointAddressAdapter) adapter).updateData(Collections.singletonList(address));
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {

    }

    @Override
    public void onTaskStarted(int taskId) {

    }

    /**
     * Confirmation dialog that offers to switch customer type and then returns the meeting point
     * together with the customer type to use.
     */
    public static class SwitchCustomerTypeConfirmModalFragment extends BaseConfirmModalFragment {

        protected Address parentAddress;
        protected MeetingPointAddressDto meetingPointAddress;
        /**
         * Null selects a default text in getMessageText.
         */
        private String messageText;

        /**
         * The list fragment that opened this dialog; its target fragment and request code decide
         * where the result goes.
         */
        protected MeetingPointListModalFragment parentFragment;

        public static SwitchCustomerTypeConfirmModalFragment newInstance(CustomerType customerType,
                                                                         Address parentAddress,
                                                                         MeetingPointAddressDto meetingPointAddress,
                                                                         MeetingPointListModalFragment parentFragment,
                                                                         String messageText) {
            final SwitchCustomerTypeConfirmModalFragment fragment = new SwitchCustomerTypeConfirmModalFragment();
            fragment.customerType = customerType;
            fragment.parentAddress = parentAddress;
            fragment.meetingPointAddress = meetingPointAddress;
            fragment.parentFragment = parentFragment;
            fragment.messageText = messageText;
            return fragment;
        }

        @Override
        protected CharSequence getMessageText() {
            // Without an explicit message, the text is chosen by the customer type that was passed
            // to newInstance.
            if (messageText == null) {
                return getString(customerType == CustomerType.RETAIL ?
                        R.string.meetingPointListModalFragment_switchCustomerTypeModalFragment_retailMessage :
                        R.string.meetingPointListModalFragment_switchCustomerTypeModalFragment_corporateMessage);
            }

            return messageText;
        }

        @Override
        protected void onPositiveButtonClick() {
            // "CUSTOMER_TYPE" follows the flags: retail false and corporate true gives CORPORATE,
            // corporate false and retail true gives RETAIL, anything else falls back to the
            // point's own customerType. Without a target fragment, the activity gets
            // CUSTOMER_TYPE_CHANGED and finishes instead of going back.
            logger.i("selectMeetingPoint: back with result - OK");
            meetingPointAddress.caption = meetingPointAddress.caption + ", " + parentAddress.getCaption();
            final Intent intent = new Intent();
            intent.putExtra("ADDRESS", meetingPointAddress);
            if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForRetail)
                    && BooleanUtils.isTrue(meetingPointAddress.isAvailableForCorporate)) {
                intent.putExtra("CUSTOMER_TYPE", CustomerType.CORPORATE);
            } else if (BooleanUtils.isFalse(meetingPointAddress.isAvailableForCorporate)
                    && BooleanUtils.isTrue(meetingPointAddress.isAvailableForRetail)) {
                intent.putExtra("CUSTOMER_TYPE", CustomerType.RETAIL);
            } else {
                intent.putExtra("CUSTOMER_TYPE", meetingPointAddress.customerType);
            }
            if (parentFragment.getTargetFragment() != null) {
                parentFragment.getTargetFragment().onActivityResult(parentFragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
                getActivity().onBackPressed();
            } else {
                getActivity().setResult(C.results.CUSTOMER_TYPE_CHANGED, intent);
                getActivity().finish();
            }
        }

        @Override
        protected String getTitleText() {
            return null;
        }
    }
}
