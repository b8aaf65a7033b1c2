/*
 * Hosts a RecyclerView inside a fragment with a progress container, a list container and an
 * empty-state view, and switches among them as an adapter arrives and its item count changes.
 * onCreate builds the adapter from initAdapter and registers a BaseAdapterDataObserver that points
 * back at this fragment, so inserts, removals and full changes call updateEmptyStatus.
 * onCreateView inflates the shared layout and its empty view. onViewCreated then runs ensureList,
 * which binds the views, sets up the layout manager and hands the adapter over through
 * setListAdapter. onDestroyView drops every view reference, while the adapter and its observer
 * live on until onDestroy.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.ui.base.ChinaFragment;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.listeners.EmptyStateProvider;

/**
 * Subclasses supply the adapter through initAdapter and may override the empty-state, error and
 * list hooks below. The fragment itself is the EmptyStateProvider that its observer calls back.
 */
public abstract class BaseRecyclerFragment<A extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>>
        extends ChinaFragment implements EmptyStateProvider {

    /**
     * Created in onRecyclerViewInited, after recyclerView is bound.
     */
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    /**
     * This field and listContainer stay null when the root view is itself a RecyclerView, and
     * setListShown then does nothing.
     */
    protected View progressContainer;
    protected View listContainer;

    /**
     * setEmptyView fills either this field or emptyView, never both: this one only when
     * getEmptyViewLayoutId returns 0.
     */
    @Nullable
    protected View standardEmptyView;
    @Nullable
    protected View emptyView;

    /**
     * Records which of the list and progress containers setListShown last revealed; setListShown
     * returns early when asked for the state already recorded.
     */
    protected boolean listShown;
    /**
     * Bound to the looper of the thread that constructs the fragment, and used only to post
     * requestFocus.
     */
    private final Handler handler = new Handler();

    /**
     * ensureList posts this runnable, so it runs on a later turn of the message loop.
     * onDestroyView removes it because recyclerView is nulled there, and run would then throw.
     */
    private final Runnable requestFocus = new Runnable() {
        @Override
        public void run() {
            recyclerView.focusableViewAvailable(recyclerView);
        }
    };

    /**
     * Kept across view recreation; onDestroyView only detaches it from the RecyclerView.
     */
    public A adapter;
    /**
     * Created once in onCreate. setListAdapter and ensureList unregister it from the old adapter
     * before they register it on the new one.
     */
    private BaseAdapterDataObserver adapterDataObserver;

    /**
     * Called once from onCreate, before any view exists.
     */
    protected abstract A initAdapter();

    /**
     * Returning 0 selects the standard empty layout with its image, text and button. Any other id
     * is inflated as-is, and the standard setters are never applied to it.
     */
    protected int getEmptyViewLayoutId() {
        return 0;
    }

    /**
     * Attached to the standard retry button, which setEmptyButton keeps hidden until an error
     * state reveals it.
     */
    @Nullable
    protected View.OnClickListener getEmptyButtonClickListener() {
        return null;
    }

    /**
     * Returning 0 hides the image view in the standard empty layout.
     */
    protected int getEmptyImageResId() {
        return 0;
    }

    protected String getRetryButtonTitleResId() {
        return getString(R.string.progressLayout_retryButton);
    }

    protected String getEmptyText() {
        return getString(R.string.collectionFragment_emptyMsg);
    }

    /**
     * The network and server image and string pairs feed setEmptyViewByRestActionError.
     */
    protected int getNetworkProblemImageResId() {
        return R.drawable.ic_network_problem_modal;
    }

    protected String getNetworkProblemString() {
        return getString(R.string.networkProblems);
    }

    protected int getServerProblemImageResId() {
        return R.drawable.ic_server_error;
    }

    protected String getServerProblemString() {
        return getString(R.string.serverError);
    }

    /**
     * The switch is animated only while the fragment is resumed; otherwise the containers swap at
     * once.
     */
    protected void showList() {
        if (isResumed()) {
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold the ids that setEmptyView and ensureList look up: the empty
        // container, the progress and list containers, and the list itself.
        View v = inflater.inflate(R.layout.fragment__base_recycler, container, false);
        setEmptyView(inflater, v);
        return v;
    }

    /**
     * Runs during onCreateView, before getView can return the root, so it searches the freshly
     * inflated view passed in. Inflating with attachToRoot false and then calling addView adds the
     * child exactly once.
     */
    protected void setEmptyView(LayoutInflater inflater, View view) {
        ViewGroup emptyContainer = (ViewGroup) view.findViewById(R.id.baseRecyclerFragment_empty);
        int emptyViewLayoutId = getEmptyViewLayoutId();
        if (emptyViewLayoutId == 0) {
            standardEmptyView = inflater.inflate(R.layout.view__base_empty_recycler, emptyContainer, false);
            emptyContainer.addView(standardEmptyView);
            setEmptyImage(standardEmptyView);
            setEmptyText(standardEmptyView);
            setEmptyButton(standardEmptyView);
        } else {
            emptyView = inflater.inflate(emptyViewLayoutId, emptyContainer, false);
            emptyContainer.addView(emptyView);
        }
    }

    /**
     * A 0 id hides the image. A non-zero id sets the image without touching visibility, so the
     * view shows only if the layout or updateEmptyImage has made it visible.
     */
    protected void setEmptyImage(View view) {
        ImageView emptyImage = (ImageView) view.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        @DrawableRes int emptyImageResId = getEmptyImageResId();
        if (emptyImageResId != 0) {
            emptyImage.setImageResource(emptyImageResId);
        } else {
            emptyImage.setVisibility(View.GONE);
        }
    }

    protected void setEmptyText(View view) {
        if (view != null) {
            TextView emptyText = (TextView) view.findViewById(R.id.baseRecyclerFragment_emptyContainerTextView);
            emptyText.setText(getEmptyText());
        }
    }

    /**
     * Sets the title and listener but leaves the button hidden; only updateEmptyButton, used for
     * error states, makes it visible.
     */
    protected void setEmptyButton(View view) {
        TextView emptyButton = (TextView) view.findViewById(R.id.baseRecyclerFragment_emptyContainerRetryButton);
        emptyButton.setText(getRetryButtonTitleResId());
        emptyButton.setOnClickListener(getEmptyButtonClickListener());
        // use button in subclasses if needed
        emptyButton.setVisibility(View.GONE);
    }

    /**
     * Puts the standard empty view back in its normal state after an error: default text, image
     * and a hidden button. Does nothing for a custom empty layout.
     */
    protected void setEmptyViewByDefault() {
        if (standardEmptyView == null) {
            return;
        }
        setEmptyText(standardEmptyView);
        setEmptyImage(standardEmptyView);
        setEmptyButton(standardEmptyView);
    }

    /**
     * Targets the standard empty view, so this call does nothing when a custom empty layout is in
     * use.
     */
    protected void setEmptyViewByRestActionError(RestActionResult serviceCallResult) {
        setEmptyViewByRestActionError(serviceCallResult, standardEmptyView);
    }

    /**
     * A network error takes priority over a server error when both are set. For example, a
     * non-null networkError gives the network image and string, and a result with only serverError
     * gives the server pair. A result with neither leaves the image id at 0, and the retry button
     * is still shown.
     */
    protected void setEmptyViewByRestActionError(RestActionResult serviceCallResult, View view) {
        if (view == null) {
            return;
        }
        @DrawableRes int imageResourceId = 0;
        String text = "";
        if (serviceCallResult.networkError != null) {
            imageResourceId = getNetworkProblemImageResId();
            text = getNetworkProblemString();
        } else if (serviceCallResult.serverError != null) {
            imageResourceId = getServerProblemImageResId();
            text = getServerProblemString();
        }
        updateEmptyImage(view, imageResourceId);
        updateEmptyText(view, text);
        updateEmptyButton(view);
    }

    /**
     * Unlike setEmptyImage, this always makes the image visible, even for a 0 id.
     */
    protected void updateEmptyImage(View view, @DrawableRes int imageResourceId) {
        ImageView emptyImage = (ImageView) view.findViewById(R.id.baseRecyclerFragment_emptyContainerImageView);
        emptyImage.setImageResource(imageResourceId);
        emptyImage.setVisibility(View.VISIBLE);
    }

    protected void updateEmptyText(View view, String text) {
        TextView emptyText = (TextView) view.findViewById(R.id.baseRecyclerFragment_emptyContainerTextView);
        emptyText.setText(text);
    }

    /**
     * Only makes the button visible; its title and listener come from the earlier setEmptyButton
     * call.
     */
    protected void updateEmptyButton(View view) {
        TextView emptyButton = (TextView) view.findViewById(R.id.baseRecyclerFragment_emptyContainerRetryButton);
        emptyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = initAdapter();
        // Notifications that arrive before the view exists reach updateEmptyStatus. There,
        // ensureList finds no view and no empty view is set yet, so nothing changes.
        adapterDataObserver = new BaseAdapterDataObserver(this);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ensureList must run first, so that setListAdapter finds recyclerView and attaches the
        // adapter to it.
        ensureList();
        setListAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(requestFocus);
        if (recyclerView != null) {
            // Unlinks the adapter from the RecyclerView that is being torn down, while the adapter
            // field survives for the next view.
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        // Reset so that the next ensureList starts again and setListShown does not skip a real
        // change.
        listShown = false;
        listContainer = null;
        progressContainer = null;
        emptyView = null;
        standardEmptyView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // The observer may have moved between adapters through setListAdapter, so it is
            // removed from whichever adapter is current now.
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        adapterDataObserver = null;
        super.onDestroy();
    }

    /**
     * Accepts null. The observer is then only removed, the RecyclerView loses its adapter, and
     * updateEmptyStatus treats the list as empty.
     */
    public void setListAdapter(A adapter) {
        boolean hadAdapter = this.adapter != null;
        if (hadAdapter) {
            this.adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            if (!listShown && !hadAdapter) {
                // The list was hidden, and previously didn't have an
                // adapter.  It is now time to show it.
                setListShown(true, getView().getWindowToken() != null);
            }
            // Needed because registering the observer does not report items the adapter already
            // holds.
            updateEmptyStatus();
        }
    }

    /**
     * Control whether the list is being displayed.  You can make it not
     * displayed if you are waiting for the initial data to show in it.  During
     * this time an indeterminate progress indicator will be shown instead.
     * <p>
     * <p>Applications do not normally need to use this themselves.  The default
     * behavior of BaseRecyclerFragment is to start with the list not being shown, only
     * showing it once an adapter is given with {@link #setListAdapter(A)}.
     * If the list at that point had not been shown, when it does get shown
     * it will be done without the user ever seeing the hidden state.
     *
     * @param shown If true, the list view is shown; if false, the progress
     *              indicator.
     */
    public void setListShown(boolean shown) {
        setListShown(shown, true);
    }

    /**
     * Like {@link #setListShown(boolean)}, but no animation is used when
     * transitioning from the previous state.
     */
    public void setListShownNoAnimation(boolean shown) {
        setListShown(shown, false);
    }

    /**
     * Control whether the list is being displayed.  You can make it not
     * displayed if you are waiting for the initial data to show in it.  During
     * this time an indeterminate progress indicator will be shown instead.
     *
     * @param shown   If true, the list view is shown; if false, the progress
     *                indicator.
     * @param animate If true, an animation will be used to transition to the
     *                new state.
     */
    private void setListShown(boolean shown, boolean animate) {
        // Binds the views on first use. With no view yet, or a root that is itself a RecyclerView,
        // progressContainer is null and the call is ignored.
        ensureList();
        if (progressContainer == null) {
            return;
        }
        if (listShown == shown) {
            return;
        }
        listShown = shown;
        // Runs before the visibilities change, and only on real transitions.
        onListShown(shown);
        if (shown) {
            if (animate) {
                // The fades only play the transition; the visibility changes below set the final
                // state either way.
                progressContainer.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        android.R.anim.fade_out));
                listContainer.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        android.R.anim.fade_in));
            } else {
                // Clearing stops any fade still running from an earlier animated switch.
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        android.R.anim.fade_in));
                listContainer.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        android.R.anim.fade_out));
            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the new value on each actual change of listShown.
     */
    protected void onListShown(boolean shown) {
    }

    /**
     * Returns at once once recyclerView is set. Throws if the root has no view with
     * R.id.baseRecyclerFragment_list, or if that view is not a RecyclerView.
     */
    private void ensureList() {
        if (recyclerView != null) {
            return;
        }

        View root = getView();
        if (root == null) {
            return;
        }

        if (root instanceof RecyclerView) {
            recyclerView = (RecyclerView) root;
        } else {
            progressContainer = root.findViewById(R.id.baseRecyclerFragment_listProgressContainer);
            listContainer = root.findViewById(R.id.baseRecyclerFragment_listContainer);
            View rawListView = root.findViewById(R.id.baseRecyclerFragment_list);

            if (!(rawListView instanceof RecyclerView)) {
                if (rawListView == null) {
                    throw new RuntimeException(
                            "Your content must have a ListView whose id attribute is 'R.id.baseRecyclerFragment_list'");
                }
                throw new RuntimeException(
                        "Content has view with id attribute 'R.id.baseRecyclerFragment_list' "
                                + "that is not a RecyclerView class");
            }
            recyclerView = (RecyclerView) rawListView;
        }

        // Runs before the adapter is attached, so the layout manager and item animator are in
        // place first.
        onRecyclerViewInited();

        // Marked shown before an existing adapter is attached, so setListAdapter skips its reveal
        // and the containers keep their layout visibility. With no adapter, the
        // setListShown(false) below is a real change and shows the progress indicator.
        listShown = true;

        A adapter = this.adapter;
        if (adapter != null) {
            // detach adapter to prevent duplicate observers
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
            // With the field null, setListAdapter treats this adapter as the first one and does
            // not unregister the observer again.
            this.adapter = null;

            setListAdapter(adapter);
        } else {
            // We are starting without an adapter, so assume we won't
            // have our data right away and start with the progress indicator.
            if (progressContainer != null) {
                setListShown(false, false);
            }
        }

        handler.post(requestFocus);

    }

    /**
     * Override to install a different layout manager or item animator; recyclerView is already set
     * when this runs.
     */
    protected void onRecyclerViewInited() {
        layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void updateEmptyStatus() {
        updateEmptyStatus(adapter == null || adapter.getItemCount() == 0);
    }

    private void updateEmptyStatus(boolean adapterEmpty) {
        // based on whether or not there are items we can hide/show the list
        // or the empty view
        ensureList();
        // The custom emptyView takes priority over the standard one; with neither, the list is
        // simply shown.
        if (adapterEmpty) {
            if (emptyView != null) {
                enableEmptyView(emptyView);
            } else if (standardEmptyView != null) {
                enableEmptyView(standardEmptyView);
            } else {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Records whether the empty view was visible before it is hidden, so
            // onEmptyViewVisibilityChanged(false) fires only on an empty-to-filled transition.
            boolean fromEmptyToNonempty = false;
            if (emptyView != null) {
                fromEmptyToNonempty = emptyView.getVisibility() == View.VISIBLE;
                emptyView.setVisibility(View.GONE);
            }
            if (standardEmptyView != null) {
                fromEmptyToNonempty = standardEmptyView.getVisibility() == View.VISIBLE;
                standardEmptyView.setVisibility(View.GONE);
            }

            if (fromEmptyToNonempty) {
                onEmptyViewVisibilityChanged(false);
            }

            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void enableEmptyView(View emptyView) {
        // Reports a change when the empty view was hidden or the list was still visible, so
        // repeated calls while already empty stay silent.
        boolean fromHiddenToVisible = emptyView.getVisibility() != View.VISIBLE ||
                recyclerView.getVisibility() == View.VISIBLE;
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (fromHiddenToVisible) {
            onEmptyViewVisibilityChanged(true);
        }
    }

    /**
     * Receives true when the empty view appears and false when items replace it.
     */
    protected void onEmptyViewVisibilityChanged(boolean emptyViewVisible) {
    }

    /**
     * Holds only an EmptyStateProvider, so any provider can reuse it. Range changes and moves keep
     * the count the same and fall to the base class's empty methods, so they trigger no recheck.
     */
    public static class BaseAdapterDataObserver extends RecyclerView.AdapterDataObserver {
        protected EmptyStateProvider emptyStateProvider;

        public BaseAdapterDataObserver(EmptyStateProvider emptyStateProvider) {
            this.emptyStateProvider = emptyStateProvider;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            emptyStateProvider.updateEmptyStatus();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            emptyStateProvider.updateEmptyStatus();
        }

        @Override
        public void onChanged() {
            emptyStateProvider.updateEmptyStatus();
        }
    }
}
