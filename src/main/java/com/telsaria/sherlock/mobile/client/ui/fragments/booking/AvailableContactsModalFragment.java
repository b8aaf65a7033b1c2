/*
 * Shows a searchable list of the contacts the server offers for a customer type, and hands the one
 * the user picks back to the target fragment. Loading runs through DataLoadingModel. The view
 * requests the full list at start, typing narrows the rows at once and asks the server again after
 * a pause, and the model's callbacks fill the adapter. Contacts imported from the device live in a
 * list in the activity's intent and are merged into each successful load. Importing chains
 * replaced fragments (an agreement screen, a permission check, then the device contact list), each
 * answering through onActivityResult or onRequestPermissionsResult.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.PermissionsUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.DataLoadingModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.passenger.LoadAvailableContactsResponse;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class AvailableContactsModalFragment extends BaseRecyclerFragment
        implements ActiveModel.Observer, SearchToolbarView.OnQueryTextListener {

    /**
     * Debounce window between the last query change and the server search it triggers.
     */
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 750;//millis
    /**
     * The only message searchContactHandler ever carries, so searchByText can drop a pending
     * search by this code before queuing a new one.
     */
    private static final int MESSAGE_TEXT_CHANGED = 100;

    protected Logger logger;

    /**
     * Set only by newInstance and saved and restored by the companion retain code. customerType
     * tints the toolbar, the button, the progress wheel and the empty image, and profileSettings
     * decides whether importing is offered.
     */
    protected Contact contact;
    protected CustomerType customerType;
    protected ProfileSettings profileSettings;

    /**
     * Bound from the inflated layout by the companion find-view code; onViewCreated dereferences
     * both view fields, so they must be bound before it runs.
     */
    protected SearchToolbarView searchToolbarView;

    protected CustomerTypeButton importContactButton;

    /**
     * Each fragment owns its model and, as its observer, receives task start, success and failure
     * through the onTask callbacks.
     */
    protected DataLoadingModel dataLoadingModel = new DataLoadingModel();

    /**
     * Fields are set directly instead of through arguments, so keeping them across recreation
     * relies on the companion retain code.
     */
    public static AvailableContactsModalFragment newInstance(CustomerType type,
                                                             Contact contact,
                                                             ProfileSettings profile) {
        AvailableContactsModalFragment fragment = new AvailableContactsModalFragment();
        fragment.customerType = type;
        fragment.contact = contact;
        fragment.profileSettings = profile;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the instance and its model across configuration changes; the observer
        // registration made here is undone in onDestroy.
        setRetainInstance(true);
        dataLoadingModel.registerObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_available_contact_list, container, false);

        setEmptyView(inflater, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchToolbarView.setTitle(R.string.availableContactsFragment_title);
        searchToolbarView.setCustomerType(customerType);
        searchToolbarView.setOnQueryTextListener(this);

        searchToolbarView.setLeftButtonImageResource(R.drawable.ic_navigation_back);
        // The toolbar's back arrow behaves like the system back key.
        searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.i("Search toolbar back button click");

                getActivity().onBackPressed();
            }
        });

        // Import is hidden only when profile settings exist and both showOptions and mustBeInList
        // are set; with null settings the button stays active.
        if (profileSettings != null && profileSettings.showOptions && profileSettings.mustBeInList) {
            importContactButton.setVisibility(View.GONE);
        } else {
            importContactButton.setCustomerType(customerType);
            importContactButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    importContactButtonClick();
                }
            });
        }

        ProgressWheel progressBar = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressBar.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // A null name selects the full-list task; when the view is rebuilt after coming back from
        // the import screens, this reload also merges the newly imported contacts.
        performLoadData(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Panning keeps the focused search field visible without resizing the list layout when the
        // keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no model callback reaches this fragment once it is destroyed.
        dataLoadingModel.unregisterObserver(this);

        // The model is released only when the activity itself is finishing.
        if (getActivity().isFinishing()) {
            dataLoadingModel.release();
        }

        super.onDestroy();

        // With an empty back stack there is nothing left to return to, so the activity is closed
        // as well.
        if (getFragmentManager().getBackStackEntryCount() == 0)
            getActivity().finish();
    }

    /**
     * Handles results from the two import screens this fragment targets; any other request code or
     * result goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.i("onActivityResult (requestCode = %d; resultCode = %d)", requestCode, resultCode);

        // 72: contact picked from the device contact list; 87: read contacts agreement confirmed
        if (requestCode == C.requests.SELECT_CONTACT && resultCode == Activity.RESULT_OK) {
            // The picked contact arrives under the "CONTACT" extra. It is stored as an import and
            // shows up in the list on the next successful load, not immediately.
            Contact c = (Contact) data.getSerializableExtra("CONTACT");
            addImportContact(c);
        } else if (requestCode == C.requests.GET_CONTACTS_LIST_AGREEMENT
                && resultCode == Activity.RESULT_OK) {
            // Even after the agreement is confirmed, the runtime permission must still be checked
            // before the device contacts open.
            checkReadContactsPermission();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Keeps imported contacts in the hosting activity's intent under getImportContactExtrasName(),
     * so they outlive this fragment's view; a contact already present by Contact.equals is
     * skipped, so importing the same contact twice leaves one entry.
     */
    protected void addImportContact(Contact contact) {
        ArrayList<Contact> contacts = (ArrayList<Contact>) getActivity().getIntent()
                .getSerializableExtra(getImportContactExtrasName());
        if (contacts == null) {
            contacts = new ArrayList<>();
        }

        if (!contacts.contains(contact)) {
            contacts.add(contact);
        }

        // Written back because a list created above when the extra was absent would otherwise be
        // lost.
        getActivity().getIntent().putExtra(getImportContactExtrasName(), contacts);
    }

    /**
     * Never returns null: an absent extra yields a new empty list, which is not stored in the
     * intent.
     */
    protected ArrayList<Contact> getImportContacts() {
        ArrayList<Contact> contacts = (ArrayList<Contact>) getActivity().getIntent()
                .getSerializableExtra(getImportContactExtrasName());

        if (contacts == null) {
            contacts = new ArrayList<>();
        }

        return contacts;
    }

    /**
     * Appends each imported contact that the server list lacks by mutating the given list in
     * place, so that list must accept additions; onTaskSucceeded replaces a null list with an
     * ArrayList first.
     */
    protected void addImportContacts(List<Contact> contacts) {
        ArrayList<Contact> importedContacts = getImportContacts();

        for (Contact contact : importedContacts) {
            if (!contacts.contains(contact)) {
                contacts.add(contact);
            }
        }
    }

    /**
     * Empty hook, called after the imports are merged, so subclasses can add more entries before
     * the adapter receives the list.
     */
    protected void addExistingContacts(List<Contact> list) {
    }

    @Override
    protected BaseRecyclerAdapter initAdapter() {
        // Choosing a row sends its contact under "CONTACT" with RESULT_OK and the target request
        // code to the target fragment, then leaves through back handling; with no target the
        // screen only closes.
        return new AvailableContactAdapter(customerType,
                contact, new OnListItemSelectedListener<WrappedEntity<Contact>>() {
            @Override
            public void onItemSelected(WrappedEntity<Contact> item) {
                logger.i("Adapter item selected: back");
                Fragment targetFragment = getTargetFragment();
                if (targetFragment != null) {
                    Intent intent = new Intent();
                    intent.putExtra("CONTACT", item.entity);
                    targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                }

                getActivity().onBackPressed();
            }
        });
    }

    /**
     * The task id depends on the text: null or "" gives LOAD_AVAILABLE_CONTACTS, while "Ann" gives
     * SEARCH_AVAILABLE_CONTACTS with "Ann" as the name.
     */
    protected void performLoadData(String contactName) {
        dataLoadingModel.loadAvailableContacts(customerType, contactName,
                StringUtils.isEmpty(contactName) ? C.tasks.LOAD_AVAILABLE_CONTACTS : C.tasks.SEARCH_AVAILABLE_CONTACTS);
    }

    @Override
    protected int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    /**
     * Tints the empty-state image in the customer type's primary color after the base setup has
     * run.
     */
    @Override
    public void setEmptyImage(View root) {
        super.setEmptyImage(root);

        ImageView emptyImageView = (ImageView) root.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        emptyImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    /**
     * Submitting and each text change take the same debounced path.
     */
    @Override
    public void onQueryTextSubmit(String query) {
        searchByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchByText(newText);
    }

    /**
     * Key of the imported-contacts extra; a subclass can override it to keep a separate list.
     */
    protected String getImportContactExtrasName() {
        return "IMPORT_CONTACTS";
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment;
     * its one message runs the delayed server search with the text in msg.obj.
     */
    private final Handler searchContactHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            performLoadData((String) msg.obj);
        }
    };

    /**
     * Filters the rows already shown at once, then schedules one server search
     * DEFAULT_AUTOCOMPLETE_DELAY later. Each call removes the pending message first, so typing
     * "A", "An" and "Ann" less than 750 ms apart sends only "Ann", 750 ms after the last change.
     */
    protected void searchByText(String text) {
        dataLoadingModel.release();

        ((BaseFilterAdapter) adapter).setFilterQuery(text);

        searchContactHandler.removeMessages(MESSAGE_TEXT_CHANGED);

        searchContactHandler.sendMessageDelayed(
                searchContactHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text),
                DEFAULT_AUTOCOMPLETE_DELAY);
    }

    @Override
    public void onTaskStarted(int taskId) {
        // Each task start hides the list until showList runs in either completion callback.
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        // The result value is cast to LoadAvailableContactsResponse for both task ids. On a status
        // other than OK the adapter keeps its old data, but the list is still shown.
        LoadAvailableContactsResponse resp = (LoadAvailableContactsResponse) result.value;
        if (resp.status == ResponseStatus.OK) {
            if (resp.contacts == null)
                resp.contacts = new ArrayList<>();

            addImportContacts(resp.contacts);
            addExistingContacts(resp.contacts);

            ((BaseFilterAdapter)adapter).setData(resp.contacts);
            ((BaseFilterAdapter)adapter).filter(searchToolbarView.getSearchText());
            adapter.notifyDataSetChanged();
        }
        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(result);
        showList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted read-contacts request opens the device list; a denial leaves the user on
        // this screen.
        if (requestCode == C.requests.PERMISSION_READ_CONTACTS && PermissionsUtils.isPermissionGranted(grantResults)) {
            logger.i("Read contact permissions granted");
            showContactList();
        }
    }

    /**
     * First import step: the agreement screen replaces this one and is added to the back stack, so
     * back returns here. It reports through onActivityResult with GET_CONTACTS_LIST_AGREEMENT.
     */
    protected void importContactButtonClick() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setCustomAnimations(
                R.anim.animation__slide_in_up,
                R.anim.animation__slide_out_bottom,
                R.anim.animation__slide_in_up,
                R.anim.animation__slide_out_bottom);

        Fragment f = ReadContactsAgreementConfirmModalFragment.newInstance(customerType);
        f.setTargetFragment(this, C.requests.GET_CONTACTS_LIST_AGREEMENT);

        transaction.replace(R.id.baseActionActivity_fragmentContainer, f);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void checkReadContactsPermission() {
        // An empty result means no permission is denied, so the list opens at once; otherwise only
        // the denied permission is requested, and onRequestPermissionsResult receives the answer.
        String permission = PermissionsUtils.getDeniedReadContactsPermission(getActivity());
        if (StringUtils.isEmpty(permission)) {
            logger.d("Import contacts button click: show list");
            showContactList();
        } else {
            logger.d("Import contacts button click: request permissions");
            requestPermissions(new String[]{permission}, C.requests.PERMISSION_READ_CONTACTS);
        }
    }

    /**
     * Last import step: the device contact list replaces this screen with horizontal slide
     * animations and returns its pick through SELECT_CONTACT.
     */
    private void showContactList() {
        logger.i("showContactList");
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl,
                R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr,
                R.anim.animation__slide_exit_ltr);

        Fragment f = ContactsModalFragment.newInstance(customerType);
        f.setTargetFragment(this, C.requests.SELECT_CONTACT);

        transaction.replace(R.id.baseActionActivity_fragmentContainer, f);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
