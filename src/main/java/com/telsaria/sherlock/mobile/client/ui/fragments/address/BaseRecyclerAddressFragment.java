/*
 * Abstract base for fragments that list addresses in a recycler view. Subclasses supply
 * performLoadData, which runs every time the view is created. The fragment observes
 * AddressSearchModel and CalculateModel from onCreate to onDestroy, and releases them only when
 * the host activity is finishing. Task callbacks split on task id: CHECK_AVAILABLE_SERVICES drives
 * the activity's progress dialog and messages, while every other task switches between the list
 * and its loading state. Clicks travel from the adapter through AddressItemSelectedListener to
 * onRecyclerItemClick. The host activity is cast to ActivityDialogProvider and
 * OnCreateNewStopListener, so it must implement both.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.model.AddressSearchModel;
import com.telsaria.sherlock.mobile.client.model.CalculateModel;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnCreateNewStopListener;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.pnikosis.materialishprogress.ProgressWheel;

public abstract class BaseRecyclerAddressFragment extends BaseRecyclerFragment implements ActiveModel.Observer {
  protected Logger logger;
  protected AddressSearchModel addressSearchModel = new AddressSearchModel();
  protected CalculateModel calculateModel = new CalculateModel();

  //Needed for activity lifecycle handling
  protected CustomerType customerType;
  /**
   * May be null. In that case onRecyclerItemClick skips the restriction check and treats the item
   * as a non-pickup address, creating the stop directly.
   */
  protected AddressSearchType addressSearchType;
  protected AddressItemSelectedListener itemSelectedListener = new AddressItemSelectedListener();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The instance is kept across configuration changes, so the two models and the retained enum
    // fields live for the whole screen, not just for one view.
    setRetainInstance(true);

    // Each registration here is matched by an unregister in onDestroy, so callbacks stop before
    // the fragment is destroyed.
    addressSearchModel.registerObserver(this);
    calculateModel.registerObserver(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.baseRecyclerFragment_listProgressBar);
    // The progress wheel is tinted with the primary color for the current customer type.
    progressWheel.setBarColor(UiHelper.getCustomerTypePrimaryColor(customerType));

    // Loading starts only after super.onViewCreated has built the list views, and it reruns
    // whenever the view is recreated.
    performLoadData();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Sets the soft-input mode on the whole activity window, so it affects every fragment in that
    // activity, not only this one.
    getActivity().getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  @Override
  protected void updateEmptyButton(View view) {
    super.updateEmptyButton(view);

    final TextView emptyButton = (TextView) view.findViewById(R.id.baseRecyclerFragment_emptyContainerRetryButton);
    // RETAIL gives the individual color. Any other value, including null, falls through to the
    // corporate color.
    emptyButton.setTextColor(ContextCompat.getColor(getActivity(), customerType == CustomerType.RETAIL ?
            R.color.individual_primary_color :
            R.color.corporate_primary_color));
  }

  @Override
  protected RecyclerView.Adapter initAdapter() {
    // Passing the shared listener means that every click on an adapter row ends in
    // onRecyclerItemClick.
    return new AddressAdapter(customerType, addressSearchType, itemSelectedListener);
  }


  @Override
  public void onDestroy() {
    addressSearchModel.unregisterObserver(this);
    calculateModel.unregisterObserver(this);

    // If the fragment is destroyed while the activity keeps running, the models are only
    // unregistered and not released.
    if (getActivity().isFinishing()) {
      addressSearchModel.release();
      calculateModel.release();
    }

    super.onDestroy();
  }

  @Override
  public void onTaskStarted(int taskId) {
    // Any task except the service check hides the list and shows the fragment's own loading state.
    // The service check uses a dialog instead, so the list stays visible.
    if (taskId != C.tasks.CHECK_AVAILABLE_SERVICES) {
      setListShown(false);
    } else {
      ((ActivityDialogProvider) getActivity()).showProgressDialog();
    }
  }

  @Override
  public void onTaskSucceeded(RestActionResult restActionResult, int taskId) {
    if (taskId != C.tasks.CHECK_AVAILABLE_SERVICES) {
      // The empty view is reset to its default before showing the list, clearing any error left by
      // an earlier failed load.
      setEmptyViewByDefault();
      showList();
    } else {
      ((ActivityDialogProvider) getActivity()).dismissProgressDialog();

      CheckServicesResponse response = (CheckServicesResponse) restActionResult.value;
      // There are three outcomes. OK and available creates a stop from response.address, the
      // server's address rather than the clicked item. OK and unavailable shows a fixed message.
      // Any other status shows the server's errorMessage.
      if (response.status == ResponseStatus.OK) {
        if (response.available) {
          logger.i("On check available services result");
          onServiceAvailable(customerType, response.address);
        } else {
          ((ActivityDialogProvider) getActivity()).showMessageFragment(R.string.searchAddressActivity_serviceUnavailable);
        }
      } else {
        ((ActivityDialogProvider) getActivity()).showMessageFragment(response.errorMessage);
      }
    }
  }

  @Override
  public void onTaskFailed(RestActionResult restActionResult, int taskId) {
    // A failed load replaces the empty view with the error from the result. A failed service check
    // is passed to the activity's connection-problem handler after the dialog is closed.
    if (taskId != C.tasks.CHECK_AVAILABLE_SERVICES) {
      setEmptyViewByRestActionError(restActionResult);
      showList();
    } else {
      ((ActivityDialogProvider) getActivity()).dismissProgressDialog();

      ((ActivityDialogProvider) getActivity()).onCheckWsConnectionProblem(restActionResult);
    }
  }

  /**
   * Subclasses can override this hook. The default forwards the stop to the activity.
   */
  protected void onServiceAvailable(CustomerType customerType, Address address) {
    logger.i("onServiceAvailable: create new stop");
    ((OnCreateNewStopListener) getActivity()).onCreateNewStop(customerType, address);
  }

  public abstract void performLoadData();

  /**
   * The restriction check comes first, for every search type. For example, a pickup item whose
   * restrictions report isRestricted(PICKUP) shows the not-allowed message and never reaches the
   * server check. Only PICKUP goes through checkAvailableServices. Every other search type creates
   * the stop at once.
   */
  protected void onRecyclerItemClick(Address item) {
    if (item.restrictions != null && addressSearchType != null &&
            item.restrictions.isRestricted(addressSearchType)) {
      ((ActivityDialogProvider) getActivity()).showMessageFragment(R.string.baseRecyclerAddressFragment_notAllowedAddress_dialogMsg);
    } else if (addressSearchType == AddressSearchType.PICKUP) {
      logger.d("Item selected: checking service");
      addressSearchModel.checkAvailableServices(item, customerType);
    } else {
      logger.d("Item selected: create new stop");
      onServiceAvailable(customerType, item);
    }
  }

  /**
   * Unwraps the WrappedEntity passed by the adapter and forwards the bare Address to
   * onRecyclerItemClick.
   */
  protected class AddressItemSelectedListener<T extends Address> extends OnListItemSelectedListener<WrappedEntity<T>> {

    @Override
    public void onItemSelected(WrappedEntity<T> item) {
      onRecyclerItemClick(item.entity);
    }
  }


}
