/*
 * A modal screen that shows one stop's delivery status, time, date, contact name, address, notes
 * and signature image. newInstance sets the customer type and stop on a fragment from the static
 * provider. onViewCreated fills the text at once, then loads the signature on a background thread
 * while a full-screen progress layout covers the screen. On success the progress layout is hidden
 * and Picasso draws the image file. On failure the layout shows an error, and its retry button
 * repeats the load. The toolbar close button, and destruction outside a configuration change, both
 * trigger the host activity's back handling.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.delivery.LoadDeliverySignatureAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.DeliveryDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.FullscreenProgressLayout;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.brooth.jeta.Provider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeliverySignatureModalFragment extends BaseModalFragment {

    /**
     * Assigned during the static injection that the static block triggers, and newInstance depends
     * on it.
     */
    protected static Provider<DeliverySignatureModalFragment> provider;

    protected Logger logger;

    protected ActionExecutor actionExecutor;

    protected Stop stop;

    protected ToolbarView toolbarView;
    protected CustomFontTextView statusTextView;
    protected CustomFontTextView timeTextView;
    protected CustomFontTextView dateTextView;
    protected CustomFontTextView nameTextView;
    protected CustomFontTextView addressTextView;
    protected AppCompatImageView signatureImageView;
    protected CustomFontTextView commentTextView;
    protected FullscreenProgressLayout fullscreenProgressLayout;

    /**
     * Hours use the 24-hour clock with two digits each for hours and minutes. The date pattern
     * puts the day before the month.
     */
    protected static final String TIME_FORMAT = "HH:mm";
    protected static final String DATE_FORMAT = "dd/MM/yyyy";

    static {
        MetaHelper.injectStatic(DeliverySignatureModalFragment.class);
    }

    public static DeliverySignatureModalFragment newInstance(CustomerType customerType,
                                                             Stop stop) {
        DeliverySignatureModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.stop = stop;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__delivery_modal_signature, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar close button click");
                finishActivity();
            }
        });

        // Any customer type other than RETAIL, null included, gets the corporate colour. The same
        // resource id goes to the toolbar button and to the progress layout.
        int color = customerType == CustomerType.RETAIL
                ? R.color.individual_primary_color
                : R.color.corporate_primary_color;
        toolbarView.setLeftButtonColor(color);
        fullscreenProgressLayout.setCustomerTypeColor(color);

        fullscreenProgressLayout.setOnRetryButtonClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Progress layout retry click");
                loadSignature();
            }
        });

        fullscreenProgressLayout.disableBackButton();

        // updateViews uses only the stop already in memory, so the text is shown while the
        // signature is still loading.
        updateViews();
        loadSignature();
    }

    private void updateViews() {
        // stop, stop.deliveryDetails and stop.contact must be non-null, otherwise onViewCreated
        // throws NullPointerException.
        DeliveryDetails deliveryDetails = stop.deliveryDetails;

        statusTextView.setText(DeliveryStatus.getTextByStatus(deliveryDetails.status, stop.operationType));

        // When there is no date, the time and date views keep the visibility set in the layout.
        if (deliveryDetails.date != null) {
            timeTextView.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.VISIBLE);

            // One formatter serves both fields by switching its pattern. It uses the device's
            // default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
            timeTextView.setText(sdf.format(deliveryDetails.date));

            sdf.applyPattern(DATE_FORMAT);
            dateTextView.setText(sdf.format(deliveryDetails.date));
        }

        nameTextView.setText(stop.contact.getNameValue());

        addressTextView.setText(new AddressSpannable(getContext(), stop.address));

        // When the notes fail this check, the comment view keeps its layout visibility and text.
        if (StringUtils.isNotBlank(stop.notes)) {
            commentTextView.setVisibility(View.VISIBLE);
            commentTextView.setText(stop.notes);
        }
    }

    private void loadSignature() {
        // Progress starts before the work is subscribed, and each retry goes through here again,
        // so the progress layout is reset every time.
        fullscreenProgressLayout.startProgress();
        Observable.fromCallable(() -> {
            // Schedulers.newThread gives each load its own thread. Naming it makes that thread
            // identifiable while the action runs.
            Thread.currentThread().setName("LOAD_DELIVERY_SIGNATURE");
            LoadDeliverySignatureAction action = new LoadDeliverySignatureAction(stop.deliveryDetails.getSignatureUUID());
            // The action returns a RestActionResult of a File.
            return actionExecutor.execute(action);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A successful result with a null file still takes the error branch, and the
                    // whole result is passed to showErrorMsgLayout.
                    if (result.isSuccessful() && result.value != null) {
                        fullscreenProgressLayout.setVisibility(View.GONE);
                        onSignatureLoaded(result.value);
                    } else {
                        fullscreenProgressLayout.showErrorMsgLayout(result);
                    }
                });
    }

    private void onSignatureLoaded(File file) {
        // Picasso decodes the file off the main thread and sets it on signatureImageView when
        // ready.
        Picasso.get()
                .load(file)
                .into(signatureImageView);
    }

    private void finishActivity() {
        // Does nothing when there is no activity or the activity is already finishing. Otherwise
        // it goes through onBackPressed rather than finish(), so the activity's own back handling
        // runs.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the fragment, other than for a configuration change, also closes its host
        // activity, so the modal does not stay open empty.
        if (getActivity() != null && !getActivity().isChangingConfigurations()) {
            finishActivity();
        }
    }
}
