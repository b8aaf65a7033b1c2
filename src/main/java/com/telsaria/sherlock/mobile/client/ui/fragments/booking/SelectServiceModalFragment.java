/*
 * Loads the available services through GetBookingAvailableServiceAction when the view is created,
 * and adds one row for each item that has a service. Each row then starts its own price
 * calculation on a new thread, using an action built by MetaFactory. The price is written to the
 * row on the main thread when the calculation finishes. Tapping a row ends the host activity with
 * RESULT_OK, while the close button leaves through Back without a result.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.actions.context.GetBookingAvailableServiceAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import java.util.Date;
import java.util.List;

import org.brooth.jeta.Provider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the services available for the job, each with its price calculated for the job's date.
 * The chosen service goes back to the caller as SERVICE.
 */
public class SelectServiceModalFragment extends BaseModalFragment {

    /**
     * Set by the static initializer below; newInstance gets every instance from it.
     */
    protected static Provider<SelectServiceModalFragment> provider;

    protected Logger logger;

    protected ActionExecutor actionExecutor;

    /**
     * Builds the price action for each service row.
     */
    protected MetaFactory factory;

    protected JobContext job;

    protected LinearLayout serviceListLayout;

    protected NestedScrollView nestedScrollView;

    static {
        MetaHelper.injectStatic(SelectServiceModalFragment.class);
    }

    public static SelectServiceModalFragment newInstance(CustomerType customerType, JobContext job) {
        SelectServiceModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        fragment.job = job;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_select_service, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ToolbarView toolbarView = (ToolbarView) view.findViewById(R.id.selectServiceModalFragment_toolbarView);
        toolbarView.setTitleText(R.string.selectServiceModalFragment_title);
        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar close button click");
                getActivity().onBackPressed();
            }
        });
        // RETAIL gets the individual colour; every other customer type gets the corporate one.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL
                ? R.color.individual_primary_color : R.color.corporate_primary_color);

        // Cleared because the list is rebuilt whenever the view is created. If the service list is
        // null, the screen stays empty.
        serviceListLayout.removeAllViews();
        // Runs on the calling thread, so the rows are added before this method returns. Only the
        // prices arrive later.
        List<ServiceItem> serviceItems = actionExecutor.execute(new GetBookingAvailableServiceAction(job, customerType));
        if (serviceItems == null) {
            return;
        }
        for (ServiceItem serviceItem : serviceItems) {
            // Items without a service are skipped.
            if (serviceItem.service != null) {
                addServiceView(serviceItem.service);
            }
        }
    }

    private void addServiceView(final JobService service) {
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout__item_select_service, serviceListLayout, false);
        ServiceImageView serviceImageView = (ServiceImageView) itemView.findViewById(R.id.selectServiceItem_serviceImageView);
        CustomFontTextView nameTextView = (CustomFontTextView) itemView.findViewById(R.id.selectServiceItem_nameTextView);
        CustomFontTextView descriptionTextView = (CustomFontTextView) itemView.findViewById(R.id.selectServiceItem_descriptionTextView);
        final CustomFontTextView priceTextView = (CustomFontTextView) itemView.findViewById(R.id.selectServiceItem_priceTextView);

        serviceImageView.setServiceImageResource(service);
        nameTextView.setText(service.caption);
        if (StringUtils.isNotEmpty(service.shortTariffDescription)) {
            descriptionTextView.setText(service.shortTariffDescription);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }
        // The job's current service is marked by colouring its name; it is matched by
        // serverEntityId.
        if (job.service != null && service.serverEntityId.equals(job.service.serverEntityId)) {
            nameTextView.setTextColor(UiHelper.getCustomerTypePrimaryColor(customerType));
        }
        itemView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.i("Service selected: %s", service.caption);
                Intent data = new Intent();
                data.putExtra("SERVICE", service);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
        serviceListLayout.addView(itemView);

        // Read once here, so the calculation for this row uses the asap flag as it was when the
        // row was built.
        final boolean asap = BooleanUtils.isTrue(job.asap);
        // Every row starts its own new thread, so the prices arrive independently and in any
        // order.
        Observable.fromCallable(() -> {
            Thread.currentThread().setName("CALCULATE_SERVICE_PRICE");
            return actionExecutor.execute(
                    factory.getCalculatePriceAction(job, customerType, service, asap, job.date));
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // isAdded skips the update if the fragment left the screen before the result
                    // came back. The price shows only when the call succeeded with status OK and a
                    // gross value; otherwise the view keeps its layout text. Example: a prefix
                    // "from" and a formattedValue "12.50" show "from 12.50", and an empty prefix
                    // shows just "12.50".
                    if (isAdded() && result.isSuccessful() && result.value != null
                            && result.value.status == ResponseStatus.OK && result.value.price != null
                            && result.value.price.gross != null) {
                        String prefix = StringUtils.isNotEmpty(result.value.price.prefix) ? result.value.price.prefix + " " : "";
                        priceTextView.setText(prefix + result.value.price.gross.formattedValue);
                    }
                });
    }

    /**
     * Turns the job, customer type, service, asap flag and date into the price action run for one
     * row; the factory field supplies the implementation.
     */
    public interface MetaFactory {
        CalculatePriceAction getCalculatePriceAction(JobContext job, CustomerType customerType, JobService service,
                                                     boolean asap, Date date);
    }
}
