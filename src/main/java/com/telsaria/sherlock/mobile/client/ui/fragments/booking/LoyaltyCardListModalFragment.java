/*
 * Shows a modal list of a job's loyalty cards and applies the one the user taps. Instances come
 * from a static provider that static injection sets during class loading, and newInstance fills in
 * the cards and job context. performLoadData hands the cards to the LoyaltyCardAdapter built in
 * initAdapter. A tap runs AddLoyaltyCardAction for the job, then returns the job to the host
 * activity and finishes it. The inherited add button is hidden, and its click only logs.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.context.AddLoyaltyCardAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Provider;

public class LoyaltyCardListModalFragment extends BaseListWithAddButtonModalFragment {

    /**
     * newInstance calls this, so it stays null unless a ClientAppScope static injection has run.
     */
    protected static Provider<LoyaltyCardListModalFragment> provider;

    protected ArrayList<LoyaltyCard> loyaltyCards;
    protected JobContext job;

    protected Logger logger;

    protected ActionExecutor actionExecutor;

    static {
        // Runs once when the class loads, before any newInstance call, to set provider.
        MetaHelper.injectStatic(LoyaltyCardListModalFragment.class);
    }

    public static LoyaltyCardListModalFragment newInstance(CustomerType customerType,
                                                           List<LoyaltyCard> discountItems,
                                                           JobContext job) {
        LoyaltyCardListModalFragment fragment = provider.get();
        fragment.customerType = customerType;
        // Copies the cards into an ArrayList, which the retain code stores as Serializable. Later
        // changes to the caller's list do not reach the fragment.
        fragment.loyaltyCards = new ArrayList<>(discountItems);
        fragment.job = job;
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addButton.setVisibility(View.GONE);
    }

    @Override
    protected int getTitleResId() {
        return R.string.loyaltyCardListFragment_title;
    }

    @Override
    protected int getAddButtonTextResId() {
        // 0 means no label; onViewCreated hides the button anyway.
        return 0;
    }

    /**
     * The cast holds because initAdapter returns a LoyaltyCardAdapter.
     */
    @Override
    protected void performLoadData() {
        ((LoyaltyCardAdapter) adapter).setData(loyaltyCards);
    }

    @Override
    protected void onAddButtonClick() {
        logger.d("Add loyalty card button click (empty action)");
    }

    @Override
    protected BaseRecyclerAdapter initAdapter() {
        return new LoyaltyCardAdapter(customerType, R.layout.layout__item_discount,
                new OnListItemSelectedListener<LoyaltyCard>() {
                    @Override
                    public void onItemSelected(LoyaltyCard loyaltyCard) {
                        logger.d("Loyalty card selected: back with result - OK");
                        // The action gets the same job instance that is then put into the result
                        // intent.
                        actionExecutor.execute(new AddLoyaltyCardAction(job, loyaltyCard));
                        saveAndCloseFragment();
                    }
                });
    }

    protected void saveAndCloseFragment() {
        logger.i("saveAndCloseFragment: back with result - OK");
        Intent intent = new Intent();
        intent.putExtra("JOB_CONTEXT", job);
        getActivity().setResult(Activity.RESULT_OK, intent);
        // Finishes the host activity itself with JOB_CONTEXT as its result.
        getActivity().finish();
    }
}
