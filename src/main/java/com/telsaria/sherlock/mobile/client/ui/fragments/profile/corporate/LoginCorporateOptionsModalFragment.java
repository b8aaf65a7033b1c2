/*
 * Implements a full-screen search picker for one corporate login field: the list is filled from
 * either the field's contacts (for the CALLER key) or its plain string options, and text typed in
 * the search box filters it live. Picking a row, or pressing Done on a free-entry field, stores
 * the choice as an extra on the host activity's result and goes back. When the field's value need
 * not come from the list, a non-blank query also inserts a tappable row that returns the typed
 * text as a new contact. The loginField passed to newInstance drives every branch, so it must be
 * set before the view is created.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.SearchToolbarView;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Shows a searchable list of values for one LoginField, with a cancel button, and returns the
 * picked value to the host activity.
 */
public class LoginCorporateOptionsModalFragment extends BaseRecyclerFragment implements
        SearchToolbarView.OnQueryTextListener {

    /**
     * Assigned by the companion Metacode's applyLogger under this class's simple name.
     */
    protected Logger logger;

    /**
     * Assigned directly in newInstance rather than through fragment arguments; the Metacode's
     * retain methods save and restore it as a Serializable bundle entry.
     */
    protected LoginField loginField;

    //view
    protected CustomFontEditText searchEditText;
    protected LinearLayout baseLayout;
    protected CustomFontTextView cancelButton;
    /**
     * Milliseconds that onResume waits before focusing the search box and showing the keyboard.
     */
    private final long KEYBOARD_DELAY = 300;
    /**
     * Never reassigned, so the text field, the progress wheel and the empty-state image always use
     * the corporate colour scheme.
     */
    private CustomerType customerType = CustomerType.CORPORATE;

    public static LoginCorporateOptionsModalFragment newInstance(LoginField loginField) {
        LoginCorporateOptionsModalFragment fragment = new LoginCorporateOptionsModalFragment();
        fragment.loginField = loginField;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__modal_login_corporate_options, container, false);
        // The empty placeholder is only set up for fields whose value must match a list entry.
        if (loginField.mustBeInList) {
            setEmptyView(inflater, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchEditText.setHint(loginField.label);
        // The cursor is placed after the prefilled text. The text is set before the change
        // listener is attached below, so it does not trigger onQueryTextChange; filtering for it
        // is done explicitly at the end of this method.
        if (StringUtils.isNotEmpty(loginField.currentValue)) {
            searchEditText.setText(loginField.currentValue);
            searchEditText.setSelection(loginField.currentValue.length());
        }
        searchEditText.setCustomerType(customerType);
        // The keyboard action key depends on mode: Search for list-only fields, Done for fields
        // that accept free text.
        if (loginField.mustBeInList) {
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        } else {
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CharSequence query = searchEditText.getText();
                    // A blank or whitespace-only query is not submitted, but the Search action is
                    // still consumed by returning true.
                    if (query != null && TextUtils.getTrimmedLength(query) > 0) {
                        onQueryTextSubmit(query.toString());
                    }
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done returns the raw text, which may be empty, as the option result without
                    // checking it against the list.
                    selectOption(searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextChangedAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onQueryTextChange(s.toString());
            }
        });
        cancelButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Cancel button click: back");
                UiHelper.hideKeyboard(searchEditText);
                getActivity().onBackPressed();
            }
        });
        //progressBar
        ProgressWheel progressBar = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
        progressBar.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

        // This must match the branch in initAdapter, since the cast adapter holds Contact items
        // for CALLER and String items otherwise.
        if (loginField.key == LoginFieldType.CALLER) {
            ((BaseFilterAdapter) adapter).setData(loginField.contacts);
        } else {
            ((BaseFilterAdapter) adapter).setData(loginField.options);
        }
        // Runs only after setData, so the prefilled value filters the loaded items. It does not
        // add the new-option row.
        if (StringUtils.isNotEmpty(loginField.currentValue)) {
            searchByText(loginField.currentValue);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable in touch mode for requestFocus to succeed in touch mode. The
        // flag is then reset so later taps don't re-focus it that way.
        searchEditText.postDelayed(() -> {
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            searchEditText.setFocusableInTouchMode(false);
            UiHelper.showKeyboard(searchEditText);
        }, KEYBOARD_DELAY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The host activity exists only to carry this modal, so destroying the fragment also
        // closes it, unless the activity is being recreated for a configuration change.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }

    @Override
    protected BaseRecyclerAdapter initAdapter() {
        // Each adapter's selection callback ends the modal with a result. CALLER rows return a
        // Contact; all other rows return the option string.
        if (loginField.key == LoginFieldType.CALLER) {
            return new CorporateLoginCallerOptionsAdapter(new OnListItemSelectedListener<WrappedEntity<Contact>>() {
                @Override
                public void onItemSelected(WrappedEntity<Contact> item) {
                    logger.d("Contact selected: back with result - OK");
                    selectContact(item.entity);
                }
            });
        }
        return new CorporateLoginOptionsAdapter(new OnListItemSelectedListener<WrappedEntity<String>>() {
            @Override
            public void onItemSelected(WrappedEntity<String> item) {
                logger.d("Option selected: back with result - OK");
                selectOption(item.entity);
            }
        });
    }

    /**
     * Puts the contact under "LOGIN_CONTACT", sets RESULT_OK on the host activity, then goes back.
     */
    private void selectContact(Contact entity) {
        logger.i("selectContact: back with result - OK");
        Intent intent = new Intent();
        intent.putExtra("LOGIN_CONTACT", entity);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

    /**
     * Same as selectContact, but the value is a string under "LOGIN_OPTION".
     */
    private void selectOption(String entity) {
        logger.i("selectOption: back with result - OK");
        Intent intent = new Intent();
        intent.putExtra("LOGIN_OPTION", entity);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

    @Override
    protected int getEmptyImageResId() {
        return R.drawable.ic_empty_placeholder_search;
    }

    @Override
    protected String getEmptyText() {
        if (loginField.key == LoginFieldType.CALLER) {
            return getString(R.string.loginCorporateActivity_callerSearchEmptyMessage);
        }
        return getString(R.string.baseAddressFragment_emptyMessage);
    }

    @Override
    public void setEmptyImage(View rootView) {
        super.setEmptyImage(rootView);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        imageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
    }

    @Override
    public void onQueryTextSubmit(String query) {
        searchByText(query);
    }

    @Override
    public void onQueryTextChange(String newText) {
        searchByText(newText);
        // The create-new row is managed only for free-entry fields; list-only fields just filter.
        if (!loginField.mustBeInList) manageNewOptionCreatedLayout(newText);
    }

    /**
     * Filters the adapter's data by the text, refreshes the list and scrolls it back to the first
     * match.
     */
    private void searchByText(String newText) {
        ((BaseFilterAdapter) adapter).filter(newText);
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(0);
    }

    private void manageNewOptionCreatedLayout(final String text) {
        if (StringUtils.isNotBlank(text)) {
            LinearLayout newOptionCreatedLayout;
            // baseLayout has three children without the create-new row and four with it, always at
            // index 2. Example: typing "a" finds 3 children, inflates the row and inserts it (now
            // 4); typing "ab" reuses child 2; clearing the text finds 4 and removes child 2.
            if (baseLayout.getChildCount() == 3) {
                newOptionCreatedLayout = (LinearLayout) View.inflate(getContext(), R.layout.layout__create_new_corporate_login_option, null);
                baseLayout.addView(newOptionCreatedLayout, 2);
            } else {
                newOptionCreatedLayout = (LinearLayout) baseLayout.getChildAt(2);
            }
            ((TextView) newOptionCreatedLayout.findViewById(R.id.optionItem_nameTextView)).setText(
                    getString(adapter.getItemCount() > 0
                            ? R.string.loginCorporateActivity_tapToCreateNewOptionOrChoose
                            : R.string.loginCorporateActivity_tapToCreateNewOption,
                            loginField.label.toLowerCase(), text));
            newOptionCreatedLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("New option layout click: back with result - OK");
                    // The typed text becomes a new Contact with two empty strings and is returned
                    // under "LOGIN_CONTACT", whatever the field's key.
                    Contact entity = new Contact(text, "", "");
                    selectContact(entity);
                }
            });
        } else {
            if (baseLayout.getChildCount() == 4) {
                baseLayout.removeViewAt(2);
            }
        }
    }
}
