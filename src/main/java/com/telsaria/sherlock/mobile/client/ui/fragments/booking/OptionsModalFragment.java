/*
 * Builds the option screen from a JobContext and the service's instruction fields. It pairs each
 * field with an instruction before any view exists. onViewCreated reads the booking settings to
 * decide whether the passenger list and caller rows appear, and it wires each row to a sub-screen
 * opened through showFragment, which first saves the scroll position. When the user comes back
 * from a sub-screen, the view is built again from the same job and instruction objects, so the
 * rows show whatever the sub-screen changed. Done passes the instructions to
 * AddSpecialInstructionListAction before the job goes into the result.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddSpecialInstructionListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.enums.InstructionParameterType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.ArrayList;

import org.brooth.jeta.Provider;

/**
 * Booking options: number of passengers and who they are, the caller, the note for the driver and
 * the special instructions of the service. Sub-screens replace this fragment in the action
 * activity and change the job or the instructions in place; Done returns JOB_CONTEXT and
 * USER_SELECTED_INSTRUCTIONS.
 */
public class OptionsModalFragment extends BaseModalFragment {

    /**
     * onActivityResult checks this same code to know that a caller was picked. showFragment sets a
     * target only for nonzero codes, so the value has to stay nonzero.
     */
    private static final int CALLER_REQUEST_CODE = C.requests.SELECT_CONTACT;

    /**
     * Filled by the static initializer below, and newInstance needs it to be set.
     */
    protected static Provider<OptionsModalFragment> provider;

    protected Logger logger;

    protected TimeProvider timeProvider;

    protected ActionExecutor actionExecutor;

    protected JobContext job;
    /**
     * Never null after newInstance; a null argument becomes an empty list.
     */
    protected ArrayList<SpecialInstructionFieldDto> specialInstructionFields;
    /**
     * The caller's earlier selections. They are searched before the job's own instructions, and on
     * Done they are replaced by a copy of specialInstructions.
     */
    protected ArrayList<SpecialInstruction> userSelectedInstructions;
    /**
     * One instruction per field of the service, with the user's selection and value.
     */
    protected ArrayList<SpecialInstruction> specialInstructions;
    /**
     * Scroll offset saved before a sub-screen opens, and scrolled back to when the view is built
     * again.
     */
    protected int scrollViewPosition;

    protected ToolbarView toolbarView;
    protected NestedScrollView scrollView;
    protected LinearLayout contentLayout;
    protected LinearLayout passengersLayout;
    protected ImageView passengersImageView;
    protected TextView passengerCountTextView;
    protected FloatingActionButton increasePassengerCountButton;
    protected FloatingActionButton decreasePassengerCountButton;
    protected RecyclerView passengerRecyclerView;
    protected TextView changePassengersButton;
    protected LinearLayout callerLayout;
    protected ImageView callerImageView;
    protected TextView callerTitleTextView;
    protected TextView callerNameTextView;
    protected TextView callerPhoneTextView;
    protected TextView callerEmailTextView;
    protected LinearLayout addDriverNoteLayout;
    protected ImageView notesImageView;
    protected TextView notesTextView;
    protected LinearLayout instructionListLayout;
    protected CustomerTypeButton doneButton;

    static {
        // Runs once when the class loads, so the provider is set before newInstance can use it.
        MetaHelper.injectStatic(OptionsModalFragment.class);
    }

    public static OptionsModalFragment newInstance(CustomerType customerType, JobContext job,
                                                   ArrayList<SpecialInstructionFieldDto> specialInstructionFields,
                                                   ArrayList<SpecialInstruction> userSelectedInstructions) {
        // Each field gets exactly one instruction: first from the user's selections, then from the
        // job's instructions, and otherwise a new one that is not selected. Example: fields A and
        // B, where the user list holds A and the job holds A and B. A comes from the user list and
        // B from the job. Found instructions are the same objects held in those lists, so setting
        // their field here, and any later change to them, also shows up in those lists.
        OptionsModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.job = job;
        fragment.specialInstructionFields = specialInstructionFields == null ? new ArrayList<>() : specialInstructionFields;
        fragment.userSelectedInstructions = userSelectedInstructions == null ? new ArrayList<>() : userSelectedInstructions;
        fragment.specialInstructions = new ArrayList<>();
        for (SpecialInstructionFieldDto field : fragment.specialInstructionFields) {
            SpecialInstruction instruction = findInstruction(fragment.userSelectedInstructions, field);
            if (instruction == null) {
                instruction = findInstruction(job.instructions, field);
            }
            if (instruction == null) {
                instruction = new SpecialInstruction(field);
                instruction.selected = false;
            }
            instruction.field = field;
            fragment.specialInstructions.add(instruction);
        }
        return fragment;
    }

    /**
     * Matches when typeId equals the field id. An instruction with a null typeId never matches, a
     * null list gives null, and the first match wins.
     */
    private static SpecialInstruction findInstruction(ArrayList<SpecialInstruction> instructions, SpecialInstructionFieldDto field) {
        if (instructions != null) {
            for (SpecialInstruction instruction : instructions) {
                if (instruction.typeId != null && instruction.typeId.equals(field.getId())) {
                    return instruction;
                }
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This method runs again each time the fragment comes back from a sub-screen, so
        // everything below is rebuilt from the current job state.
        toolbarView.setTitleText(R.string.optionsModalFragment_title);
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar close button click");
                // Closing goes through Back, so no result is set on this path.
                getActivity().onBackPressed();
            }
        });
        // RETAIL gets the individual colour; every other customer type gets the corporate one.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL
                ? R.color.individual_primary_color : R.color.corporate_primary_color);

        int color = UiHelper.getCustomerTypePrimaryColor(customerType);
        passengersImageView.setColorFilter(color);
        callerImageView.setColorFilter(color);
        notesImageView.setColorFilter(color);

        // The settings may be null; both init methods then hide their optional rows.
        BookingSettings settings = actionExecutor.execute(new GetBookingSettingsAction(customerType));
        initPassengerViews(settings);
        initCallerViews(settings);

        // Shows the note left by the note sub-screen, or the prompt when there is none.
        notesTextView.setText(StringUtils.isNotEmpty(job.notes) ? job.notes : getString(R.string.optionsModalFragment_addDriverNote));
        addDriverNoteLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Driver note click");
                showFragment(AddDriverNotesModalFragment.newInstance(customerType, job), 0);
            }
        });

        initInstructionViews();

        doneButton.setCustomerType(customerType);
        doneButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.i("Done button click: back with options");
                onDoneButtonClick();
            }
        });

        // Posted so the scroll runs after layout; at this point the content has no measured height
        // to scroll over.
        scrollView.post(() -> scrollView.scrollTo(0, scrollViewPosition));
    }

    private void initPassengerViews(final BookingSettings settings) {
        // Null or anything below 1 becomes 1, so the counter starts at 1 or more and the click
        // handlers can unbox it.
        if (job.numberOfPassengers == null || job.numberOfPassengers < 1) {
            job.numberOfPassengers = 1;
        }
        updatePassengerCount();
        increasePassengerCountButton.setOnClickListener(new OnOneClickAdapter(100L) {
            @Override
            public void onOneClick(View v) {
                // The service's passengerCount caps the count when it is set. With no service or
                // no cap there is no upper limit. Example: with a cap of 4 and a count of 4, the
                // tap does nothing.
                if (job.service == null || job.service.passengerCount == null || job.numberOfPassengers < job.service.passengerCount) {
                    job.numberOfPassengers++;
                    updatePassengerCount();
                }
            }
        });
        decreasePassengerCountButton.setOnClickListener(new OnOneClickAdapter(100L) {
            @Override
            public void onOneClick(View v) {
                // The count never goes below 1.
                if (job.numberOfPassengers > 1) {
                    job.numberOfPassengers--;
                    updatePassengerCount();
                }
            }
        });

        // The list shows only when the settings exist, showPassengers is set and the passenger
        // settings are marked used. Otherwise the list and its button are hidden, but the counter
        // stays.
        boolean showPassengers = settings != null && settings.showPassengers
                && settings.passengerSettings != null && settings.passengerSettings.used;
        if (showPassengers) {
            PassengerAdapter adapter = new PassengerAdapter();
            // The adapter gets its own copy, so it shows the passengers as they were when this
            // view was built.
            adapter.setData(job.passengers == null ? new ArrayList<Contact>() : new ArrayList<>(job.passengers));
            passengerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            passengerRecyclerView.setNestedScrollingEnabled(false);
            passengerRecyclerView.setAdapter(adapter);
            changePassengersButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Change passengers click");
                    // Gives the sub-screen a non-null list to work with.
                    if (job.passengers == null) {
                        job.passengers = new ArrayList<>();
                    }
                    showFragment(AvailablePassengersModalFragment.newInstance(customerType, job, settings.passengerSettings), 0);
                }
            });
        } else {
            passengerRecyclerView.setVisibility(View.GONE);
            changePassengersButton.setVisibility(View.GONE);
        }
    }

    private void updatePassengerCount() {
        passengerCountTextView.setText(String.valueOf(job.numberOfPassengers));
    }

    private void initCallerViews(final BookingSettings settings) {
        // Without used caller settings, the whole caller row is hidden and gets no click handler.
        if (settings == null || settings.callerSettings == null || !settings.callerSettings.used) {
            callerLayout.setVisibility(View.GONE);
            return;
        }
        callerTitleTextView.setText(R.string.optionsModalFragment_caller);
        // With no contact, the name, phone and e-mail views keep the text from the layout.
        if (job.contact != null) {
            callerNameTextView.setText(job.contact.getNameValue());
            callerPhoneTextView.setText(job.contact.phone);
            callerEmailTextView.setText(job.contact.getEmailValue());
        }
        callerLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Caller click");
                // Only this sub-screen is given a request code, so only it gets this fragment as
                // the target for its result.
                showFragment(AvailableContactsModalFragment.newInstance(customerType, job.contact, settings.callerSettings),
                        CALLER_REQUEST_CODE);
            }
        });
    }

    /**
     * A tap on the check box selects or clears an instruction; a tap on a row with a parameter
     * opens the screen for its value.
     */
    private void initInstructionViews() {
        // Cleared first because the list is rebuilt every time the view is created.
        instructionListLayout.removeAllViews();
        for (final SpecialInstruction instruction : specialInstructions) {
            final SpecialInstructionFieldDto field = instruction.field;
            // A mandatory parameter without a value cannot stay selected, so such instructions are
            // shown unchecked.
            if (field.isParameterExists() && StringUtils.isEmpty(instruction.value) && field.isParameterMandatory()) {
                instruction.selected = false;
            }
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout__item_options_instruction,
                    instructionListLayout, false);
            TextView nameTextView = (TextView) itemView.findViewById(R.id.optionsInstructionItem_nameTextView);
            TextView valueTextView = (TextView) itemView.findViewById(R.id.optionsInstructionItem_valueTextView);
            final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.optionsInstructionItem_checkBox);

            nameTextView.setText(instruction.name);
            if (field.isParameterExists() && StringUtils.isNotEmpty(instruction.value)) {
                valueTextView.setText(instruction.value);
            } else {
                valueTextView.setVisibility(View.GONE);
            }
            checkBox.setChecked(instruction.selected);
            // Checking a row whose parameter has no value opens the value screen instead. Calling
            // setChecked(false) fires this listener again, which sets selected to false;
            // showInstructionValueFragment then sets it back to true before the screen opens.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked && field.isParameterExists() && StringUtils.isEmpty(instruction.value)) {
                    checkBox.setChecked(false);
                    showInstructionValueFragment(instruction);
                } else {
                    instruction.selected = isChecked;
                }
            });
            itemView.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    // Rows with a parameter always open the value screen. Other rows toggle the
                    // box, and the listener above then updates selected.
                    if (field.isParameterExists()) {
                        showInstructionValueFragment(instruction);
                    } else {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                }
            });
            instructionListLayout.addView(itemView);
        }
    }

    private void showInstructionValueFragment(SpecialInstruction instruction) {
        logger.d("Special instruction click: %s", instruction.name);
        // Marked selected before the value screen opens, so the row comes back checked unless the
        // mandatory-value rule in initInstructionViews clears it.
        instruction.selected = true;
        InstructionParameterType type = instruction.field.getParameterType();
        Fragment fragment;
        // ENUM and DATE have their own screens, and every other parameter type uses the primitive
        // screen. The date screen also gets the current date from timeProvider.
        if (type == InstructionParameterType.ENUM) {
            fragment = SpecialInstructionEnumValueModalFragment.newInstance(customerType, instruction);
        } else if (type == InstructionParameterType.DATE) {
            fragment = SpecialInstructionDateValueModalFragment.newInstance(customerType, instruction, timeProvider.getDate());
        } else {
            fragment = SpecialInstructionPrimitiveValueModalFragment.newInstance(customerType, instruction);
        }
        showFragment(fragment, 0);
    }

    /**
     * The sub-screen replaces this fragment and Back returns here; a request code other than 0
     * makes this fragment the target of its result.
     */
    private void showFragment(Fragment fragment, int requestCode) {
        // Saved before the replace below tears down this view.
        scrollViewPosition = scrollView.getScrollY();
        if (requestCode != 0) {
            fragment.setTargetFragment(this, requestCode);
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.animation__slide_enter_rtl, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_exit_ltr);
        // Replaces this fragment in the activity's container. The back-stack entry lets Back bring
        // this fragment back.
        transaction.replace(R.id.baseActionActivity_fragmentContainer, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful caller pick that carries data is handled here; everything else goes to
        // the base class. The new contact is stored on the job, and initCallerViews shows it the
        // next time the view is built.
        if (requestCode == CALLER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            logger.i("On caller result");
            job.contact = (Contact) data.getSerializableExtra("CONTACT");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onDoneButtonClick() {
        // The copy includes unselected instructions too, and each one carries its own selected
        // flag.
        userSelectedInstructions = new ArrayList<>(specialInstructions);
        // Writes the instructions into the job before the job is put into the result.
        actionExecutor.execute(new AddSpecialInstructionListAction(job, specialInstructions));
        Intent data = new Intent();
        data.putExtra("JOB_CONTEXT", job);
        data.putExtra("USER_SELECTED_INSTRUCTIONS", userSelectedInstructions);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
