/*
 * Shows a searchable list of contacts loaded through ProfileModel, tinted by customer type, and
 * hands the chosen contact back to its target fragment. onViewCreated starts a load when the
 * adapter is empty. The model then reports through the ActiveModel.Observer callbacks, which hide
 * the list while the task runs and fill the adapter on an OK response. Toolbar search text filters
 * the adapter and scrolls the list to the top. The instance is retained across configuration
 * changes, and it finishes its activity when it is destroyed with an empty back stack.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.ProfileModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ContactsModalFragment extends BaseRecyclerFragment implements ActiveModel.Observer,
        SearchToolbarView.OnQueryTextListener {

    /**
     * Set by newInstance and kept across state saves through the Bundle entries that
     * ContactsModalFragment_Metacode writes and reads.
     */
    protected CustomerType customerType;

    /**
     * Filled from R.id.search_toolbar by ContactsModalFragment_Metacode; it must be set before
     * onViewCreated uses it.
     */
    protected SearchToolbarView searchToolbarView;

    protected ProfileModel profileModel;

    protected Logger logger;

    {
        // Created in the instance initializer so the model already exists when onCreate registers
        // this fragment as its observer.
        profileModel = new ProfileModel();
    }

    public static ContactsModalFragment newInstance(CustomerType customerType) {
        ContactsModalFragment fragment = new ContactsModalFragment();
        // customerType is assigned directly rather than through fragment arguments.
        fragment.customerType = customerType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps profileModel, its observer registration and the adapter
        // across configuration changes. After a rotation, onViewCreated therefore finds a filled
        // adapter and skips reloading.
        setRetainInstance(true);
        // Paired with unregisterObserver in onDestroy; a retained fragment gets onCreate only
        // once, so it registers once.
        profileModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment__modal_base_address_list, container, false);
        setEmptyView(inflater, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchToolbarView.setTitle(R.string.contactsFragment_title);
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Search toolbar: back");
                getActivity().onBackPressed();
            }
        });

        // With no back-stack entries this list is the activity's first screen, so the left button
        // shows a close icon; otherwise it shows a back icon. Both call onBackPressed.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_close);
        } else {
            searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_back);
        }

        final ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressWheel.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // Loads only when the adapter is empty. A retained instance that already holds data skips
        // the request, while an earlier load that returned zero contacts is tried again.
        if (adapter.getItemCount() == 0) {
            performLoadData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused search field visible instead of resizing
        // the layout when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy() {
        profileModel.unregisterObserver(this);

        // The model is released only when the activity itself is finishing. On a configuration
        // change this retained fragment is not destroyed, so the model is kept.
        if (getActivity().isFinishing()) {
            profileModel.release();
        }

        super.onDestroy();

        // Runs after super.onDestroy: when no back-stack entries remain, the activity is finished
        // along with this fragment.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        }
    }

    @Override
    protected BaseRecyclerAdapter initAdapter() {
        // The adapter captures customerType now, so newInstance must set it before the base class
        // creates the adapter.
        return new ContactAdapter(customerType, new OnListItemSelectedListener<WrappedEntity<Contact>>() {
            @Override
            public void onItemSelected(WrappedEntity<Contact> item) {
                logger.d("Contact selected: back");
                selectContact(item.entity);
            }
        });
    }

    protected void selectContact(Contact contact) {
        logger.i("selectContact: back");

        // The contact goes back by a direct call to the target's onActivityResult with RESULT_OK
        // and the "CONTACT" extra. Without a target fragment the selection is dropped, but the
        // screen still closes.
        Fragment fragment = getTargetFragment();
        if (fragment != null) {
            Intent data = new Intent();
            data.putExtra("CONTACT", contact);
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }

        getActivity().onBackPressed();
    }

    protected void performLoadData() {
        // Asynchronous: the results arrive through onTaskStarted, onTaskSucceeded and
        // onTaskFailed, because this fragment observes profileModel.
        profileModel.loadPhoneContactBook();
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
    public void setEmptyImage(View emptyView) {
        super.setEmptyImage(emptyView);
        final ImageView iconImageView = (ImageView) emptyView.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        iconImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        searchByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchByText(newText);
    }

    private void searchByText(String query) {
        ((ContactAdapter) adapter).filter(query);
        adapter.notifyDataSetChanged();

        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onTaskStarted(int opCode) {
        // Hides the list for any opCode while the request runs.
        setListShown(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskSucceeded(RestActionResult result, int opCode) {
        // opCode is not checked, so any succeeded task is cast to a contact-list response. Only
        // status OK replaces the adapter data; other statuses keep the previous list.
        LoadAvailableContactsResponse response = (LoadAvailableContactsResponse) result.value;
        if (ResponseStatus.OK == (response.status)) {
            ((ContactAdapter) adapter).setData(response.contacts);
        }
        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int opCode) {
        // The existing data, possibly empty, is shown again so the list does not stay hidden after
        // a failure.
        showList();
    }

}
