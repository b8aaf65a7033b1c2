/*
 * Modal that names and saves an address as a favourite. Instances come from a static provider
 * filled by static injection when the class is initialised, and newInstance then sets the customer
 * type and address. On submit the name is validated. Place-autocomplete and W3W addresses first
 * load their details, and a successful LOAD_ADDRESS_DETAILS result chains into creation; other
 * addresses are created directly. Progress is started on every task start and stopped on each
 * terminal branch. A successful creation goes back, first setting an activity result when this is
 * the only back stack entry.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.CreateFavouriteAddressResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseSubmitModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.jeta.Provider;

public class CreateFavoriteAddressModalFragment extends BaseSubmitModalFragment implements ActiveModel.Observer {
  protected Logger logger;
  /**
   * Static and filled only by MetaHelper.injectStatic in the static block. newInstance
   * dereferences it, so that injection must have supplied a provider.
   */
  protected static Provider<CreateFavoriteAddressModalFragment> provider;
  protected FavouriteAddress favouriteAddress;

  // UI
  protected CustomFontEditText favoriteEditText;
  protected CustomFontEditText notesEditText;
  protected TextInputLayout editLayout;
  protected ImageView iconImageView;
  private AddressSearchModel addressSearchModel = new AddressSearchModel();

  static {
    // Runs once, when the class is initialised, before any call to newInstance can reach the
    // provider.
    MetaHelper.injectStatic(CreateFavoriteAddressModalFragment.class);
  }

  public static CreateFavoriteAddressModalFragment newInstance(CustomerType customerType, FavouriteAddress favouriteAddress) {
    // The instance comes from the injected provider, not from a constructor call.
    CreateFavoriteAddressModalFragment instance = provider.get();
    instance.customerType = customerType;
    instance.favouriteAddress = favouriteAddress;
    return instance;
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.addressesFragment_createFavouriteAddressFragment_title);
  }

  @Override
  protected int getContentLayoutResId() {
    return R.layout.fragment__modal_create_favorite_address;
  }





  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the unregister in onDestroy, so model callbacks stop once the fragment is
    // destroyed.
    addressSearchModel.registerObserver(this);
  }

  @Override
  public void onDestroy() {
    addressSearchModel.unregisterObserver(this);
    // The model is released only when the activity is finishing. Otherwise it is only
    // unregistered.
    if (getActivity().isFinishing()) {
      addressSearchModel.release();
    }

    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The icon is tinted through getIconColor, which subclasses can override.
    iconImageView.setColorFilter(getIconColor());

    favoriteEditText.setCustomerType(customerType);
    favoriteEditText.addTextChangedListener(new TextChangedAdapter() {
      @Override
      public void afterTextChanged(Editable editable) {
        // Any edit to the name clears the error shown by a failed validation.
        editLayout.setError(null);
      }
    });

    notesEditText.setCustomerType(customerType);
    // favouriteAddress must be non-null here, because its note pre-fills the notes field.
    notesEditText.setText(favouriteAddress.note);
    notesEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Pressing Done on the notes field submits the form. Other actions return false, so their
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          onPositiveButtonClick();
          return true;
        }
        return false;
      }
    });
  }

  protected int getIconColor() {
    return UiHelper.getCustomerTypePrimaryColor(customerType);
  }


  @Override
  public void onResume() {
    super.onResume();
    // Posting defers focus and keyboard until the view has been processed by its message queue,
    // after resume.
    favoriteEditText.post(new Runnable() {
      @Override
      public void run() {
        favoriteEditText.requestFocus();
        UiHelper.showKeyboard(favoriteEditText);
      }
    });
  }

  @Override
  protected void onPositiveButtonClick() {
    String name = favoriteEditText.getText().toString();
    // Check conditions
    if (StringUtils.isBlank(name)) {
      logger.d("Create favorite address click: error - name is blank");
      UiHelper.startErrorEditTextAnimation(editLayout, favoriteEditText);
      favoriteEditText.setError(true);
      editLayout.setError(getString(R.string.historyList_action_createFavorite_errorEmpty));
    } else if (name.length() > C.MAX_LENGTH_FAVOURITE_EDIT_TEXT) {
      logger.d("Create favorite address click: error - name is too long");
      UiHelper.startErrorEditTextAnimation(editLayout, favoriteEditText);
      favoriteEditText.setError(true);
      editLayout.setError(getString(R.string.historyList_action_createFavorite_errorTooLong));
    } else {
      UiHelper.hideKeyboard(favoriteEditText);

      // The source is checked before the W3W format, so a place-autocomplete address takes the
      // details path even if it also looks like W3W.
      if (favouriteAddress.source == AddressSource.PLACE_AUTOCOMPLETE) {
        addressSearchModel.loadAddressDetails(favouriteAddress, customerType);
      } else if (AddressSpannable.isW3WAddress(favouriteAddress)) {
        addressSearchModel.loadW3WAddressDetails(favouriteAddress, customerType);
      } else {
        createFavouriteAddress(favouriteAddress);
      }

    }
  }

  /**
   * Name and note are read again here, so after a details load the creation uses the text present
   * when the result arrives.
   */
  private void createFavouriteAddress(Address address) {
    logger.d("create favourite address");
    String name = favoriteEditText.getText().toString();
    String note = notesEditText.getText().toString();
    addressSearchModel.createFavouriteAddress(name, note, address, customerType);
  }

  @Override
  protected void onNegativeButtonClick() {
    // The keyboard is hidden before the base class handles the dismissal.
    UiHelper.hideKeyboard(favoriteEditText);
    super.onNegativeButtonClick();
  }

  @Override
  public void onTaskStarted(int taskId) {
    // Every task start shows progress. After a successful LOAD_ADDRESS_DETAILS it keeps running,
    // because creation starts next.
    startProgress();
  }

  @Override
  public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
    // Only LOAD_ADDRESS_DETAILS is handled as a details result. An OK status passes the server's
    // address on to creation and leaves progress running.
    if (taskId == C.tasks.LOAD_ADDRESS_DETAILS) {
      AddressResponse response = (AddressResponse) restActionResult.value;
      if (response.status == ResponseStatus.OK) {
        createFavouriteAddress(response.address);
      } else {
        stopProgress();
        ((ActivityDialogProvider)getActivity()).showMessageFragment(response.errorMessage);
      }
    } else {
      // Any other task id is treated as the creation result.
      stopProgress();
      CreateFavouriteAddressResponse response = (CreateFavouriteAddressResponse) restActionResult.value;
      if (response.status == ResponseStatus.OK) {
        logger.i("On task result: back");

        // The ADDRESS result is set only when the back stack holds exactly one entry. With deeper
        // stacks the back press just returns without a result.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
          Intent intent = new Intent();
          intent.putExtra("ADDRESS", response.address);
          getActivity().setResult(Activity.RESULT_OK, intent);
        }

        getActivity().onBackPressed();
      } else {
        ((ActivityDialogProvider)getActivity()).showMessageFragment(response.errorMessage);
      }
    }
  }

  @Override
  public void onTaskFailed(RestActionResult restActionResult, int taskId) {
    // Every failure, whatever its task id, stops progress and goes to the shared
    // connection-problem handler.
    stopProgress();

    onCheckWsConnectionProblem(restActionResult);
  }



}
