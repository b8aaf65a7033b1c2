/*
 * Base for swipe rows that reveal a remove button. A click cross-fades the icon to a progress
 * wheel, disables the button and hands the item to OnItemRemoveListener. The caller later reports
 * the outcome through onItemRemoved(success, animate, callback). That call either shows the
 * result, closes the row and then finishes, or finishes at once. On success it drops the item from
 * data and calls the subclass hook. The removing flag allows one pending removal at a time, and
 * removingItemViewHolder keeps the row across the wait for the result. prefs and logger are filled
 * in by SwipeToRemoveAdapter_Metacode.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

public abstract class SwipeToRemoveAdapter<T> extends BaseSwipeAdapter<T> {

    /**
     * Set by SwipeToRemoveAdapter_Metacode.inject, and only for a ChinaAppScope scope.
     */
    protected SharedPreferences prefs;

    /**
     * Set by the metacode's applyLogger. It is used on every remove click, so it must be applied
     * before one happens.
     */
    protected Logger logger;

    protected OnItemRemoveListener<T> onItemRemoveListener;

    /**
     * Set by a remove click. All completion methods read it, so onItemRemoved must come after a
     * click.
     */
    protected SwipeToRemoveAdapter.ItemViewHolder removingItemViewHolder;

    /**
     * True from a remove click until its result is reported; the row stays in
     * removingItemViewHolder afterwards, since a confirmed cancel reports on it again.
     */
    private boolean removing;

    public SwipeToRemoveAdapter(List<T> data, boolean showHeader, boolean showFooter) {
        super(data, showHeader, showFooter);
    }

    public SwipeToRemoveAdapter(List<T> data, boolean showHeader, boolean showFooter,
                                OnListItemSelectedListener<T> onListItemSelectedListener) {
        super(data, showHeader, showFooter, onListItemSelectedListener);
    }


    public void setOnItemRemoveListener(OnItemRemoveListener<T> onItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener;
    }

    @Override
    public void onBindItemViewHolder(SwipeItemViewHolder swipeItemViewHolder, int dataPosition, int adapterPosition) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) swipeItemViewHolder;
        // Rows bound while no listener is set get no remove handler, so setOnItemRemoveListener
        // must be called before binding.
        if (onItemRemoveListener == null) return;
        itemViewHolder.removeButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Item remove button click");
                // While one removal is pending, clicks on any row are ignored until onItemRemoved
                // is called.
                if (removing) return;
                removing = true;
                removingItemViewHolder = itemViewHolder;
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(ObjectAnimator.ofFloat(itemViewHolder.removeImageView, "alpha", 1f, 0f))
                        .with(ObjectAnimator.ofFloat(itemViewHolder.removeProgressWheel, "alpha", 0f, 1f));
                animatorSet.start();
                itemViewHolder.removeButton.setEnabled(false);
                // The data position is taken with hasHeader, so that a header row does not shift
                // the index into data.
                onItemRemoveListener.onRemove(data.get(itemViewHolder.getDataPosition(hasHeader)));
            }
        });
    }

    public void onItemRemoved(final boolean success, boolean animate, final Runnable animationFinishedCallback) {
        // The flag is cleared before any result animation, so a new removal can start at once.
        removing = false;
        if (animate) {
            onItemRemovedAnimated(success, animationFinishedCallback);
        } else
            onItemRemoved(success, animationFinishedCallback);
    }

    /**
     * Fades the progress wheel out while either the complete icon (on success) or the remove icon
     * (on failure) fades in. When that ends, it closes the swipe layout, and only after the close
     * does it reset the row and finish through the non-animated method.
     */
    protected void onItemRemovedAnimated(final boolean success, final Runnable animationFinishedCallback) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator showResultAnimator;
        if (success) {
            showResultAnimator = ObjectAnimator.ofFloat(removingItemViewHolder.removeCompleteImageView,
                    "alpha", 0f, 1f);

        } else {
            showResultAnimator = ObjectAnimator.ofFloat(removingItemViewHolder.removeImageView,
                    "alpha", 0f, 1f);
        }
        showResultAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removingItemViewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onClose(SwipeLayout layout) {
                        // The listener removes itself so it fires for this close only.
                        removingItemViewHolder.swipeLayout.removeSwipeListener(this);
                        removingItemViewHolder.removeCompleteImageView.setAlpha(0f);
                        removingItemViewHolder.removeImageView.setAlpha(1f);
                        removingItemViewHolder.removeButton.setEnabled(true);
                        onItemRemoved(success, animationFinishedCallback);
                    }
                });
                removingItemViewHolder.swipeLayout.close(true, true);
                mItemManger.removeShownLayouts(removingItemViewHolder.swipeLayout);
            }
        });
        animatorSet.play(ObjectAnimator.ofFloat(removingItemViewHolder.removeProgressWheel, "alpha", 1f, 0f))
                .with(showResultAnimator);
        animatorSet.start();
    }

    /**
     * Restores the row's idle look, with the wheel hidden and the icon and button back. On success
     * it removes the data entry before notifying its adapter position and calling the subclass
     * hook.
     */
    protected void onItemRemoved(final boolean success, final Runnable animationFinishedCallback) {
        removingItemViewHolder.removeProgressWheel.setAlpha(0f);
        removingItemViewHolder.removeImageView.setAlpha(1f);
        removingItemViewHolder.removeButton.setEnabled(true);
        if (success) {
            data.remove(removingItemViewHolder.getDataPosition(hasHeader));
            notifyItemRemoved(removingItemViewHolder.getAdapterPosition());
            onItemRemoved();
        }
        // Every swipe row is closed, whether the removal succeeded or not.
        mItemManger.closeAllItems();
        if (animationFinishedCallback != null) animationFinishedCallback.run();
    }

    /**
     * Called only after a successful removal, once data and the adapter have been updated.
     */
    protected abstract void onItemRemoved();

    /**
     * An implementer must always answer onRemove with a call to onItemRemoved; until then, further
     * remove clicks are ignored.
     */
    public static interface OnItemRemoveListener<T> {

        public void onRemove(T item);
    }

    /**
     * These package-private fields are filled in by SwipeToRemoveAdapter_ItemViewHolder_Metacode.
     */
    public static class ItemViewHolder extends SwipeItemViewHolder {

        ImageView removeCompleteImageView;

        ProgressWheel removeProgressWheel;

        View removeButton;

        ImageView removeImageView;

        public ItemViewHolder(View v) {
            super(v);
        }
    }
}
