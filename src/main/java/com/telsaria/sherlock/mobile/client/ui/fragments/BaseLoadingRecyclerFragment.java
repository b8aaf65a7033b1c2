/*
 * Base for list fragments that load their data through an ActiveModel and hide or show the list as
 * the model's tasks run. The fragment observes the model from onCreate until onDestroy. After the
 * view is created it asks the subclass to load data when no adapter or no items are present. Any
 * task start hides the list; success and failure alike show it again.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseRecyclerFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;

public abstract class BaseLoadingRecyclerFragment<Item, AM extends ActiveModel, A extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> extends BaseRecyclerFragment<A> implements ActiveModel.Observer {


    protected OnListItemSelectedListener<Item> listItemSelectedListener;

    /**
     * Runs during construction, before any field initializers of a subclass, so initActiveModel
     * must not depend on subclass fields.
     */
    public AM activeModel = initActiveModel();
    protected abstract AM initActiveModel();
    public AM getActiveModel() {
        return activeModel;
    }

    @Override
    protected A initAdapter() {
        // Default adapter is null, which makes onViewCreated request a load every time unless a
        // subclass supplies one.
        return null;
    }

    public void setListItemSelectedListener(OnListItemSelectedListener<Item> listItemSelectedListener) {
        this.listItemSelectedListener = listItemSelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterObserver in onDestroy, so the model notifies this fragment only
        // while it exists.
        activeModel.registerObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading is skipped only when an adapter already holds items, e.g. when the view is
        // recreated with data kept.
        if (adapter == null || adapter.getItemCount() == 0) {
            performLoadData();
        }
    }

    @Override
    public void onDestroy() {
        activeModel.unregisterObserver(this);
        // The model is released only when the activity is really finishing; on a configuration
        // change isFinishing is false and the model is left unreleased.
        if (getActivity().isFinishing()) {
            activeModel.release();
        }
        super.onDestroy();
    }

    protected abstract void performLoadData();

    @Override
    public void onTaskStarted(int taskId) {
        // Hides the list for any task id; the success and failure callbacks below both show it
        // again and treat the two outcomes the same.
        setListShown(false);
    }

    @Override
    public void onTaskSucceeded(RestActionResult result, int taskId) {
        showList();
    }

    @Override
    public void onTaskFailed(RestActionResult result, int taskId) {
        showList();
    }


}
