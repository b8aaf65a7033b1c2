/*
 * A modal list where the user picks passengers for the job being booked. When profile options are
 * shown, or there are no profile settings, the list is loaded and searched through the inherited
 * contact-loading path. Otherwise the list is built and filtered locally from the job's own
 * passengers. Ticking or unticking a row, or importing a new contact, runs an add or remove
 * passenger action on the shared job. The add button opens a separate add-passenger screen on top
 * of this one.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddPassengerAction;
import com.telsaria.sherlock.mobile.client.actions.context.RemovePassengerAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.ContactType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.ProfileSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class AvailablePassengersModalFragment extends AvailableContactsModalFragment {

  /**
   * Set by the generated metacode under the tag "AvailablePassengersModalFragment".
   */
  protected Logger logger;

  /**
   * Injected from the app scope by the metacode; it runs every passenger add and remove action.
   */
  protected ActionExecutor actionExecutor;

  /**
   * Shared booking state that all passenger actions change; the metacode saves and restores it
   * through the instance bundle.
   */
  protected JobContext job;

  /**
   * Fields are assigned directly rather than through fragment arguments, so only the retained job
   * comes back from saved state through the metacode.
   */
  public static AvailablePassengersModalFragment newInstance(CustomerType customerType, JobContext job,
                                                            ProfileSettings profileSettings) {
    AvailablePassengersModalFragment fragment = new AvailablePassengersModalFragment();
    fragment.customerType = customerType;
    fragment.job = job;
    fragment.profileSettings = profileSettings;

    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    searchToolbarView.setTitle(R.string.availablePassengersFragment_title);
    importContactButton.setText(R.string.availablePassengersFragment_addNewPassenger);
    // The search toolbar's left button acts as back, closing this modal.
    searchToolbarView.setOnLeftActionButtonClickListener(new OnOneClickAdapter() {
      @Override
      public void onOneClick(View v) {
        logger.i("AvailablePassengersModalFragment: Search toolbar back button click");
        getActivity().onBackPressed();
      }
    });
  }

  @Override
  public void performLoadData(String placeholder) {
    // A null profileSettings is treated the same as showOptions being true, so the full remote
    // list is loaded.
    if (profileSettings == null || profileSettings.showOptions) {
      dataLoadingModel.loadAvailablePassengers(customerType, placeholder, C.tasks.LOAD_AVAILABLE_CONTACTS);
    } else {
      // Without options the list consists only of the job's own passengers
      List<Contact> itemList = new ArrayList<Contact>(job.passengers);
      addImportContacts(itemList);
      ((BaseRecyclerAdapter) adapter).setData(itemList);
    }
  }

  @Override
  protected BaseRecyclerAdapter initAdapter() {
    // Each checkbox change becomes an action on the job, so the selection is kept in the job
    // rather than in this fragment.
    return new AvailablePassengerAdapter(customerType, job.passengers, new AvailablePassengerAdapter.OnPassengerCheckedChangeListener() {
      @Override
      public void onCheckedChanged(boolean checked, Contact contact) {
        if (checked) {
          actionExecutor.execute(new AddPassengerAction(job, contact));
        } else {
          actionExecutor.execute(new RemovePassengerAction(job, contact));
        }
      }
    });
  }

  @Override
  protected String getImportContactExtrasName() {
    // Extras key used by the base class when passing imported contacts.
    return "IMPORT_PASSENGERS";
  }

  @Override
  protected void importContactButtonClick() {
    logger.d("Import contacts button click: show add passenger dialog");

    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    // Slide-up entry and slide-down exit, with sideways animations for the back-stack transition.
    transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
            R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);

    AddPassengerModalFragment fragment = AddPassengerModalFragment.newInstance(
            customerType, job, null, profileSettings, ContactType.PASSENGER);
    // The request code routes the chosen contact back to this fragment as its target.
    fragment.setTargetFragment(this, C.requests.SELECT_CONTACT);

    transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
    // Putting it on the back stack lets back return to this list instead of closing the activity.
    transaction.addToBackStack(null);
    transaction.commit();
  }

  @Override
  protected void searchByText(String query) {
    // Mirrors the condition in performLoadData: data loaded locally must also be filtered locally,
    // since there is no remote query to repeat.
    if (profileSettings == null || profileSettings.showOptions) {
      super.searchByText(query);
    } else {
      ((FilterAdapter) adapter).filter(query);
      adapter.notifyDataSetChanged();
      // After filtering, scroll to the top so the first matches can be seen.
      recyclerView.smoothScrollToPosition(0);
    }
  }

  @Override
  protected void addImportContact(Contact contact) {
    super.addImportContact(contact);
    // An imported contact is also added to the job at once, not just shown in the list.
    actionExecutor.execute(new AddPassengerAction(job, contact));
  }

  @Override
  protected void addExistingContacts(List<Contact> itemList) {
    // In this list, the existing contacts are the job's current passengers.
    itemList.addAll(job.passengers);
  }
}
