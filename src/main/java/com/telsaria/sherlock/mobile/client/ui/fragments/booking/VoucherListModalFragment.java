/*
 * Lists vouchers in a modal and lets the user pick one or add a new one for a job. newInstance
 * takes its fragment from a statically injected provider and stores the customer type, a copy of
 * the vouchers and the job. performLoadData hands that copy to a VoucherAdapter. Picking a voucher
 * runs an AddVoucherAction for the job and finishes the activity with RESULT_OK and the job as an
 * extra, while the add button swaps in an AddDiscountModalFragment for vouchers.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddVoucherAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DiscountType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;

public class VoucherListModalFragment extends BaseListWithAddButtonModalFragment {
    protected Logger logger;

    protected ActionExecutor actionExecutor;

    /**
     * Filled by the static initializer below. newInstance depends on it, so static injection must
     * have set it before any instance is requested.
     */
    protected static Provider<VoucherListModalFragment> provider;

    protected ArrayList<Voucher> vouchers;
    protected JobContext job;

    static {
        MetaHelper.injectStatic(VoucherListModalFragment.class);
    }

    public static VoucherListModalFragment newInstance(CustomerType customerType, List<Voucher> vouchers,
                                                       JobContext job) {
        VoucherListModalFragment voucherListFragment = provider.get();
        voucherListFragment.customerType = customerType;
        // Copying into an ArrayList gives the fragment its own list, which can be stored as a
        // Serializable in the state Bundle.
        voucherListFragment.vouchers = new ArrayList<>(vouchers);
        voucherListFragment.job = job;

        return voucherListFragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.voucherListFragment_title;
    }

    @Override
    protected int getAddButtonTextResId() {
        return R.string.voucherListFragment_addVoucherButton;
    }

    @Override
    protected void onAddButtonClick() {
        logger.d("Add voucher button click");

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.animation__slide_in_up, R.anim.animation__slide_exit_rtl,
                R.anim.animation__slide_enter_ltr, R.anim.animation__slide_out_bottom);
        transaction.replace(R.id.baseActionActivity_fragmentContainer,
                AddDiscountModalFragment.newInstance(customerType, job, DiscountType.VOUCHER));
        // Adding the swap to the back stack lets Back return to this list, using the pop
        // animations given above.
        transaction.addToBackStack(null);

        transaction.commit();
    }

    /**
     * The cast holds because initAdapter below creates a VoucherAdapter.
     */
    @Override
    protected void performLoadData() {
        ((VoucherAdapter) adapter).setData(vouchers);
    }

    @Override
    protected BaseRecyclerAdapter initAdapter() {
        OnListItemSelectedListener<Voucher> listItemSelectedListener = new OnListItemSelectedListener<Voucher>() {
            @Override
            public void onItemSelected(Voucher voucher) {
                logger.d("Voucher selected: back with result - OK");
                // The action goes to the executor before the screen closes, and the job sent back
                // in the result is the same object given to the action.
                actionExecutor.execute(new AddVoucherAction(job, voucher));
                saveAndCloseFragment();
            }
        };
        return new VoucherAdapter(customerType, R.layout.layout__item_discount, listItemSelectedListener);
    }

    protected void saveAndCloseFragment() {
        logger.i("saveAndCloseFragment: back with result - OK");
        Intent intent = new Intent();
        intent.putExtra("JOB_CONTEXT", job);
        getActivity().setResult(-1, intent);
        // Unlike the add flow, this ends the whole activity rather than popping a fragment.
        getActivity().finish();
    }
}
