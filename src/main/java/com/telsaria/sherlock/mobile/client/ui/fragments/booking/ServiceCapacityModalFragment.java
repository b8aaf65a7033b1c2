/*
 * Modal screen for editing a job's passenger count and its small and big bag counts against the
 * capacity of the job's service. The job, the customerType and the view fields must all be set
 * before onViewCreated runs, which wires the controls and shows the initial state. Every change
 * writes straight into the shared job, updates the count labels, and recomputes validity from the
 * passenger check and the capacity check. Views are recoloured from that result, and the confirm
 * button is enabled or disabled. Confirm returns the job in the "JOB_CONTEXT" extra with
 * RESULT_OK; destroying the fragment finishes its activity unless the activity is only changing
 * configuration.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.CapacityRequirementsSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class ServiceCapacityModalFragment extends BaseModalFragment {

    /**
     * Highest bag count per seek bar. Each bag is ten progress steps, so the bars run from 0 to
     * 150.
     */
    private static final int MAX_COUNT_BAGS = 15;
    /**
     * True while the user is dragging the small-bag bar. Confirm clicks are ignored then, so the
     * result is never taken mid-drag.
     */
    private boolean isSmallBagsSeekBarTracking = false;
    private boolean isBigBagsSeekBarTracking = false;

    protected Logger logger;

    /**
     * Edited in place by every control and handed back to the activity on confirm; it must be
     * non-null for onViewCreated.
     */
    protected JobContext job;

    protected ToolbarView toolbarView;

    protected ImageView passengerPickerImageView;

    protected ProgressBar passengerPickerProgressBar;

    protected TextView passengersCountTextView;

    protected FloatingActionButton increasePassengerCountButton;

    protected FloatingActionButton decreasePassengerCountButton;

    protected TextView smallBagsCountTextView;

    protected SeekBar smallBagsSeekBar;

    protected TextView bigBagsCountTextView;

    protected SeekBar bigBagsSeekBar;

    protected CustomerTypeButton confirmButton;

    /**
     * Sets the fields directly, the inherited customerType included, without passing them through
     * fragment arguments.
     */
    public static ServiceCapacityModalFragment newInstance(CustomerType customerType, JobContext job) {
        ServiceCapacityModalFragment fragment = new ServiceCapacityModalFragment();
        fragment.customerType = customerType;
        fragment.job = job;
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment__modal_service_capacity, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passes false so that opening with an over-limit job shows no error dialog; this call
        // still sets the initial colours and confirm state.
        changePassengerCount(false);
        // small bags
        smallBagsSeekBar.setMax(MAX_COUNT_BAGS * 10);
        // For example, 3 bags become progress 30. The listeners are attached only further down, so
        // these initial setProgress calls do not write back into job.
        smallBagsSeekBar.setProgress(job.smallBagsNumber * 10);
        changeSmallBagsCount();

        // big bags
        bigBagsSeekBar.setMax(MAX_COUNT_BAGS * 10);
        bigBagsSeekBar.setProgress(job.bigBagsNumber * 10);
        changeBigBagsCount();

        // toolbar
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar close button click");
                getActivity().onBackPressed();
            }
        });
        // RETAIL uses the individual colour; any other customer type uses the corporate colour.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ?
                R.color.individual_primary_color : R.color.corporate_primary_color);

        smallBagsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The count follows the rounded position while the thumb moves freely. For
                // example, progress 27 gives round(2.7) = 3, then 30, then 3 bags.
                job.smallBagsNumber = (calculateProgress(progress) / 10);

                changeSmallBagsCount();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSmallBagsSeekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSmallBagsSeekBarTracking = false;

                // Snaps the thumb to a whole bag, for example 27 to 30. This fires
                // onProgressChanged again with the same count. Only after release is the confirm
                // state updated and the error message possibly shown.
                seekBar.setProgress(calculateProgress(seekBar.getProgress()));
                setEnableConfirmButton(!checkCarCapacityLimitExceeded() && !checkPassengersNumberExceeded(), true);
            }
        });
        bigBagsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                job.bigBagsNumber = (calculateProgress(progress) / 10);

                changeBigBagsCount();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isBigBagsSeekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isBigBagsSeekBarTracking = false;

                seekBar.setProgress(calculateProgress(seekBar.getProgress()));
                // Same snap-and-validate step as for small bags, so bag changes only affect the
                // confirm button once the drag ends.
                setEnableConfirmButton(!checkCarCapacityLimitExceeded() && !checkPassengersNumberExceeded(), true);
            }
        });

        decreasePassengerCountButton.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        decreasePassengerCountButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // At one passenger the click does nothing, so this button never takes the count
                // below 1.
                if (job.numberOfPassengers != 1) {
                    // The count cannot drop below the number of passengers already entered in
                    // job.passengers; a message is shown instead of decrementing.
                    if (job.numberOfPassengers == job.passengers.size()) {
                        logger.d("Decrease passengers count button click: error");
                        ((ActivityDialogProvider)getActivity()).showMessageFragment(
                                R.string.serviceCapacityFragment_removePassengerMessage
                        );
                    } else {
                        logger.d("Decrease passengers count button click " +
                                "(number of passenger = %d)", job.numberOfPassengers);

                        // update data
                        job.numberOfPassengers--;

                        // update view
                        changePassengerCount(false);
                    }

                    // The button is made unclickable rather than disabled once the count reaches
                    // 1; the increase button makes it clickable again.
                    if (job.numberOfPassengers == 1) {
                        decreasePassengerCountButton.setClickable(false);
                    }
                }
            }
        });
        // Sets the same unclickable state for a job that starts with one passenger.
        if (job.numberOfPassengers == 1) {
            decreasePassengerCountButton.setClickable(false);
        }

        increasePassengerCountButton.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        increasePassengerCountButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Increase number of passengers click");

                // update data
                job.numberOfPassengers++;

                // There is no upper bound here. Going over service.passengerCount only turns the
                // views to the error state, disables confirm and, through showErrorMsg true, shows
                // the capacity message.
                if (job.numberOfPassengers > 1) {
                    decreasePassengerCountButton.setClickable(true);
                }

                // update view
                changePassengerCount(true);
            }
        });

        confirmButton.setCustomerType(customerType);
        confirmButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // Ignored while either seek bar is being dragged, because the job count may not
                // yet match a snapped position.
                if (!isSmallBagsSeekBarTracking && !isBigBagsSeekBarTracking) {
                    logger.d("Confirm button click: back with result - OK");
                    Intent intent = new Intent();
                    intent.putExtra("JOB_CONTEXT", job);
                    // The result is set before onBackPressed so the calling activity receives it
                    // when this one closes.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the fragment also closes its host activity, so that activity holds only this
        // modal; a configuration change recreates both instead.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }

    /**
     * Rounds to the nearest multiple of ten, with halves going up: 25 gives 30 and 24 gives 20.
     */
    private int calculateProgress(int progress) {
        return (int) Math.round(progress / 10.0) * 10;
    }

    /**
     * The only count-change path that also updates the confirm button; bag changes do that on seek
     * bar release.
     */
    private void changePassengerCount(boolean showErrorMsg) {
        passengersCountTextView.setText(String.valueOf(job.numberOfPassengers));

        // One flag drives both bag and passenger styling, so exceeding either limit marks both
        // areas as errors.
        boolean colorOK = !checkPassengersNumberExceeded() && !checkCarCapacityLimitExceeded();
        setValidBagsCapacity(colorOK);
        setValidPassengerCapacity(colorOK);
        setEnableConfirmButton(colorOK, showErrorMsg);
    }

    private void changeSmallBagsCount() {
        smallBagsCountTextView.setText(String.valueOf(job.smallBagsNumber));

        boolean colorOK = !checkPassengersNumberExceeded() && !checkCarCapacityLimitExceeded();
        setValidBagsCapacity(colorOK);
        setValidPassengerCapacity(colorOK);
    }

    private void changeBigBagsCount() {
        bigBagsCountTextView.setText(String.valueOf(job.bigBagsNumber));

        boolean colorOK = !checkPassengersNumberExceeded() && !checkCarCapacityLimitExceeded();
        setValidBagsCapacity(colorOK);
        setValidPassengerCapacity(colorOK);
    }

    private void setValidPassengerCapacity(boolean validPassengers) {
        if (validPassengers) {
            passengersCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text));
            passengerPickerImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            passengerPickerProgressBar.setProgressDrawable(getResources().getDrawable(
                    customerType == CustomerType.RETAIL ?
                            R.drawable.shape__service_capacity_passenger_picker_individual_progress :
                            R.drawable.shape__service_capacity_passenger_picker_corporate_progress));
        } else {
            passengersCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.error_color));
            passengerPickerImageView.setColorFilter(
                    ContextCompat.getColor(getContext(), R.color.service_capacity_passenger_picker_icon_error_color)
            );
            passengerPickerProgressBar.setProgressDrawable(getResources()
                    .getDrawable(R.drawable.shape__service_capacity_passenger_picker_error_progress));
        }
        // Progress is zeroed, the max is set to the service's seat count, then the progress is set
        // again. ProgressBar clamps values above max, so an over-seated job shows a full bar.
        passengerPickerProgressBar.setProgress(0);
        passengerPickerProgressBar.setMax(job.service.passengerCount);
        passengerPickerProgressBar.setProgress(job.numberOfPassengers);
    }

    private void setValidBagsCapacity(boolean validBags) {
        if (validBags) {
            setErrorState(false, smallBagsCountTextView, smallBagsSeekBar);
            setErrorState(false, bigBagsCountTextView, bigBagsSeekBar);
        } else {
            // In the error state only bag types with a nonzero count turn red; for example, zero
            // big bags keeps the big-bag bar normal.
            if (job.smallBagsNumber != 0) {
                setErrorState(true, smallBagsCountTextView, smallBagsSeekBar);
            } else {
                setErrorState(false, smallBagsCountTextView, smallBagsSeekBar);
            }
            if (job.bigBagsNumber != 0) {
                setErrorState(true, bigBagsCountTextView, bigBagsSeekBar);
            } else {
                setErrorState(false, bigBagsCountTextView, bigBagsSeekBar);
            }
        }
    }

    private void setErrorState(boolean error, TextView countTextView, SeekBar bagsSeekBar) {
        countTextView.setTextColor(ContextCompat.getColor(getContext(), error ? R.color.error_color : R.color.primary_text));
        // SRC_IN tints the bar's progress drawable with the error colour or with the customer
        // type's primary colour.
        bagsSeekBar.getProgressDrawable().setColorFilter(error ?
                ContextCompat.getColor(getContext(), R.color.error_color) :
                UiHelper.getCustomerTypePrimaryColor(customerType), PorterDuff.Mode.SRC_IN);
    }

    private void setEnableConfirmButton(boolean enabled, boolean showErrorMsg) {
        // setEnabled is called only when the state actually changes.
        if (enabled != confirmButton.isEnabled()) {
            confirmButton.setEnabled(enabled);
        }
        // The message appears on every failing check where showErrorMsg is true, even if the
        // button was already disabled.
        if (showErrorMsg && !enabled) {
            ((ActivityDialogProvider)getActivity()).showMessageFragment(
                    R.string.serviceCapacityFragment_carCapacityExceededMessage
            );
        }
    }

    private boolean checkCarCapacityLimitExceeded() {
        // When allowed, one comparison of the total load is made; otherwise the big bags must also
        // fit the bag units alone. For example, with 4 seats at 1 unit each and 3 bag units, the
        // total is 7. Two passengers, one small bag of 1 unit and two big bags of 2 units load 7,
        // which passes the total check. Without the flag, though, the big bags need 4 > 3 units
        // and fail.
        boolean allowLargeBagsInInterior = job.service.capacityRequirementsSettings.allowLargeBagsInInterior;
        if (allowLargeBagsInInterior) {
            return getCurrentCapacity() > getTotalCapacity();
        }
        return checkSmallBagsLimitExceeded() || checkBigBagsLimitExceeded();
    }

    // Compares the whole current load against the total capacity of the car
    private boolean checkSmallBagsLimitExceeded() {
        return getCurrentCapacity() > getTotalCapacity();
    }

    // Big bags alone must fit into the bags capacity
    private boolean checkBigBagsLimitExceeded() {
        CapacityRequirementsSettings crs = job.service.capacityRequirementsSettings;
        // Compares only big-bag units against the bag allowance, ignoring free passenger space.
        return job.bigBagsNumber * crs.bigBagCapacityUnits > crs.bagsCapacityUnits;
    }

    private boolean checkPassengersNumberExceeded() {
        return job.numberOfPassengers > job.service.passengerCount;
    }

    /**
     * Seat capacity plus bag capacity: passengerCount × passengerCapacityUnits +
     * bagsCapacityUnits.
     */
    private double getTotalCapacity() {
        JobService service = job.service;
        return service.passengerCount * service.capacityRequirementsSettings.passengerCapacityUnits +
                service.capacityRequirementsSettings.bagsCapacityUnits;
    }

    private double getCurrentCapacity() {
        CapacityRequirementsSettings crs = job.service.capacityRequirementsSettings;
        // Passengers are clamped to the seat count, so for example 6 passengers on a 4-seat
        // service count as 4. An over-seated job is then flagged only by
        // checkPassengersNumberExceeded.
        int numberOfPassengers = job.numberOfPassengers > job.service.passengerCount ?
                job.service.passengerCount : job.numberOfPassengers;
        return job.smallBagsNumber * crs.smallBagCapacityUnits +
                job.bigBagsNumber * crs.bigBagCapacityUnits +
                numberOfPassengers * crs.passengerCapacityUnits;
    }
}
