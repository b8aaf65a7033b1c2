/*
 * Lets the user give every stop of a job a contact, a pickup note and a paying stop. The job
 * arrives in the intent, gets default operation types and payer flags, and is the one mutable
 * state that every handler edits. Tapping a stop opens a separate contact screen; its result
 * replaces that stop, and then the stop list and payer view are rebuilt. Confirming checks the
 * contacts and returns the job.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseToolbarActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryStopContactModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.DeliveryItemView;

/**
 * Delivery details of a booking: a contact (and note) for every stop and the stop whose contact
 * pays. The job goes back to the booking screen as JOB_CONTEXT, with RESULT_OK on confirm and
 * RESULT_CANCELED on back.
 */
public class DeliveryActivity extends BaseToolbarActivity {

    protected Logger logger;

    protected JobContext job;
    /**
     * Index of the stop sent to the contact screen. It is needed because the result carries only
     * the edited stop, and it is retained so the result still lands on the right stop after
     * recreation.
     */
    protected int editStopPosition;

    protected LinearLayout stopListLayout;
    protected LinearLayout payerLayout;
    protected TextView payerTextView;
    protected RelativeLayout confirmDeliveryButton;

    protected DeliveryPayersListFragment payersListFragment;

    @Override
    protected void initRetains() {
        super.initRetains();
        job = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
        // Fills gaps left by the caller. For three stops with no type the result is PICKUP, DROP,
        // DROP, and a null payer flag becomes false; stops that already have values keep them.
        for (int i = 0; i < job.stops.size(); i++) {
            Stop stop = job.stops.get(i);
            if (stop.operationType == null) {
                stop.operationType = i == 0 ? StopOperationType.PICKUP : StopOperationType.DROP;
            }
            if (stop.paymentAddress == null) {
                stop.paymentAddress = false;
            }
        }
    }

    @Override
    protected String getToolbarTitleText() {
        return getString(R.string.deliveryActivity_title);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity__delivery);
        super.initViews();

        payerLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Payer click");
                // The fragment is null while no stop has a contact, because updatePayerViews
                // creates it only when a payer exists.
                if (payersListFragment != null) {
                    payersListFragment.showBottomSheet();
                }
            }
        });
        confirmDeliveryButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                onConfirmButtonClick();
            }
        });
        updateStopViews();
    }

    private boolean isDestinationUnknownStop(int position) {
        // Only the last stop can be the unknown destination, and only when routeInfo exists and
        // sets the flag. Such a stop cannot be opened for editing and needs no contact.
        return position == job.stops.size() - 1 && job.routeInfo != null && job.routeInfo.destinationUnknown;
    }

    protected void updateStopViews() {
        // Views are rebuilt from scratch on every call, so each one shows the current stop object
        // in job.stops.
        stopListLayout.removeAllViews();
        for (int i = 0; i < job.stops.size(); i++) {
            final Stop stop = job.stops.get(i);
            final int position = i;
            DeliveryItemView itemView = new DeliveryItemView(this, stop, i, customerType, isDestinationUnknownStop(i));
            if (!isDestinationUnknownStop(i)) {
                itemView.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        logger.d("Stop click: edit contact %d", position);
                        showStopContactScreen(position);
                    }
                });
            }
            // Only the pickup stop takes a note, which is written straight into the stop object as
            // the user types.
            if (i == 0) {
                itemView.setNoteChangedListener(new TextChangedAdapter() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        stop.notes = s.toString();
                    }
                });
            }
            stopListLayout.addView(itemView);
        }
        // Payer views are refreshed after the stops, because a newly added contact may create the
        // first payer.
        updatePayerViews();
    }

    private void showStopContactScreen(int position) {
        editStopPosition = position;
        // For three stops, position 0 gets the pickup variant, 2 the drop-off variant and 1 the
        // intermediate variant. A single stop gets the pickup variant.
        int variant = position == 0 ? DeliveryStopContactModalFragment.VARIANT_PICKUP
                : position == job.stops.size() - 1 ? DeliveryStopContactModalFragment.VARIANT_DROPOFF
                : DeliveryStopContactModalFragment.VARIANT_INTERMEDIATE;
        Intent intent = new Intent(this, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "DELIVERY_STOP_CONTACT_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("DELIVERY_STOP", job.stops.get(position));
        intent.putExtra("DELIVERY_STOP_VARIANT", variant);
        // The edited stop comes back in onActivityResult under the same DELIVERY_STOP key.
        startActivityForResult(intent, C.requests.EDIT_DELIVERY_STOP_DETAILS);
    }

    /**
     * The first stop given a contact becomes the payer; the payer list is rebuilt from the stops
     * that have a contact.
     */
    private void updatePayerViews() {
        Stop payer = null;
        Stop firstWithContact = null;
        // Stops without a contact are skipped even if their payer flag is set.
        for (Stop stop : job.stops) {
            if (stop.contact != null) {
                if (firstWithContact == null) {
                    firstWithContact = stop;
                }
                if (BooleanUtils.isTrue(stop.paymentAddress)) {
                    payer = stop;
                }
            }
        }
        // Example: stop A has no contact, B and C have contacts, and none is flagged, so B is
        // flagged and becomes the payer.
        if (payer == null && firstWithContact != null) {
            firstWithContact.paymentAddress = true;
            payer = firstWithContact;
        }
        if (payer == null) {
            payerLayout.setVisibility(View.GONE);
            if (payersListFragment != null) {
                // With no payer the list fragment is removed, so no stale list can be opened from
                // the payer row.
                getSupportFragmentManager().beginTransaction().remove(payersListFragment).commit();
                payersListFragment = null;
            }
            return;
        }
        payerLayout.setVisibility(View.VISIBLE);
        payerTextView.setText(payer.contact.getNameValue());
        // A new fragment is built from the current stops on each update, so its list matches the
        // latest contacts.
        payersListFragment = DeliveryPayersListFragment.newInstance(customerType, job.stops);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.deliveryActivity_payersFragmentContainer, payersListFragment)
                .commit();
    }

    /**
     * Positions index job.stops, and only the two flags change, so one payer stays set as long as
     * oldPosition held the previous flag. The new stop needs a contact, or reading its name fails.
     */
    public void onPayerSelected(int oldPosition, int newPosition) {
        logger.i("onPayerSelected: %d -> %d", oldPosition, newPosition);
        job.stops.get(oldPosition).paymentAddress = false;
        job.stops.get(newPosition).paymentAddress = true;
        payerTextView.setText(job.stops.get(newPosition).contact.getNameValue());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == C.requests.EDIT_DELIVERY_STOP_DETAILS && resultCode == Activity.RESULT_OK && data != null) {
            logger.i("On stop contact result: update stops");
            Stop stop = (Stop) data.getSerializableExtra("DELIVERY_STOP");
            // The returned stop replaces the one at editStopPosition, and the views are rebuilt
            // around it.
            job.stops.set(editStopPosition, stop);
            updateStopViews();
        }
    }

    /**
     * Every stop but an unknown destination needs a contact.
     */
    protected void onConfirmButtonClick() {
        for (int i = 0; i < job.stops.size(); i++) {
            // Example: with an unknown destination, every stop but the last needs a contact. The
            // first stop found without one shows the message and ends the check.
            if (job.stops.get(i).contact == null && !isDestinationUnknownStop(i)) {
                showMessageFragment(R.string.deliveryActivity_contactRequired);
                return;
            }
        }
        logger.i("Confirm delivery click: back with job");
        Intent data = new Intent();
        data.putExtra("JOB_CONTEXT", job);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back still returns the job, including the edits made so far, but marked RESULT_CANCELED
        // so the caller can tell it from a confirm.
        Intent data = new Intent();
        data.putExtra("JOB_CONTEXT", job);
        setResult(Activity.RESULT_CANCELED, data);
        super.onBackPressed();
    }
}
