/*
 * Shows a filterable, swipeable list of favourite addresses, binding each row to its name, its
 * styled address text, an optional note and an icon chosen from the adapter's global flag and the
 * customer type. Only non-global rows can be swiped open to reveal a remove button. Tapping that
 * button fades the remove icon into a progress wheel, and when the fade ends it hands the address
 * to the remove listener. The tapped holder is kept so closeLastDeletedAddressView can reverse the
 * fade and close its swipe layout. Rows are ordered by compare, matched by entity equality and
 * filtered on name plus caption.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.daimajia.swipe.SwipeLayout;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseFilterSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.WrappedEntity;
import com.telsaria.sherlock.mobile.client.ui.listeners.OnListItemSelectedListener;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.brooth.androjeta.ui.FindView;

import java.util.List;

public class MyAddressesAdapter extends BaseFilterSwipeAdapter<FavouriteAddress> {

    public interface OnRemoveButtonClickListener {
        void onRemoveButtonClick(FavouriteAddress entity);
    }

    /**
     * When true, rows get the global icons and the introduction animation is skipped.
     */
    private boolean isGlobalAddressesAdapter;
    /**
     * Set on every remove tap and not cleared in this class, so closeLastDeletedAddressView always
     * acts on the most recently tapped holder.
     */
    private MyAddressViewHolder lastSelectedToDeleteHolder;
    private OnRemoveButtonClickListener onRemoveButtonClickListener;
    private CustomerType customerType;

    public MyAddressesAdapter(CustomerType customerType, boolean isGlobalAddressesAdapter, OnListItemSelectedListener<WrappedEntity<FavouriteAddress>> listItemSelectedListener, OnRemoveButtonClickListener onRemoveButtonClickListener) {
        super(false, false, listItemSelectedListener);
        this.isGlobalAddressesAdapter = isGlobalAddressesAdapter;
        this.customerType = customerType;
        this.onRemoveButtonClickListener = onRemoveButtonClickListener;
    }

    @Override
    public BaseSwipeAdapter.SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_my_address, parent, false);
        return new MyAddressViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final SwipeItemViewHolder viewHolder, final int dataPosition, final int adapterPosition) {
        // A null entity returns early, so the row keeps whatever it showed from its previous
        // binding.
        final FavouriteAddress address = data.get(dataPosition).entity;
        if (address == null) {
            return;
        }
        final MyAddressViewHolder holder = (MyAddressViewHolder) viewHolder;
        // Only a null name hides the title; an empty string still shows an empty, visible title.
        if (address.favouriteName == null) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setText(address.favouriteName);
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.desc.setText(new AddressSpannable(holder.desc.getContext(), address));

        // A blank note hides the whole note layout, so a note made only of spaces is not shown.
        if (StringUtils.isBlank(address.note)) {
            holder.noteLayout.setVisibility(View.GONE);
        } else {
            holder.noteTitle.setText(address.note);
            holder.noteLayout.setVisibility(View.VISIBLE);
        }

        // Global adapter with RETAIL shows the individual icon, global with any other type (null
        // included) shows the corporate icon, and a non-global adapter always shows the favourite
        // icon.
        if (isGlobalAddressesAdapter) {
            holder.image.setImageResource(
                    customerType == CustomerType.RETAIL
                            ? R.drawable.ic_my_addresses_global_individual
                            : R.drawable.ic_my_addresses_global_corporate);
        } else {
            holder.image.setImageResource(R.drawable.ic_my_addresses_favourite);
        }

        if (!address.global) {
            // Resets the three alphas so a holder reused after a removal tap starts with only the
            // remove icon showing.
            holder.removeImageView.setAlpha(1f);
            holder.removeProgressWheel.setAlpha(0f);
            holder.removeCompleteImageView.setAlpha(0f);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            holder.swipeLayout.setSwipeEnabled(true);
            holder.removeButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    // Recorded before the animation starts so closeLastDeletedAddressView can
                    // later undo this holder's fade.
                    lastSelectedToDeleteHolder = holder;
                    AnimatorSet set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(holder.removeImageView, "alpha", 1f, 0f))
                            .with(ObjectAnimator.ofFloat(holder.removeProgressWheel, "alpha", 0f, 1f));
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The remove request goes out only after the fade finishes, and
                            // onRemoveButtonClickListener must be non-null by then.
                            onRemoveButtonClickListener.onRemoveButtonClick(address);
                        }
                    });
                    set.start();
                }
            });

        } else {
            // Swipe is switched off here for global addresses and switched back on above for
            // non-global ones, so a recycled holder gets the right state.
            holder.swipeLayout.setSwipeEnabled(false);
        }
    }

    @Override
    public void setData(List<FavouriteAddress> items) {
        // Empties data first, so the base class starts loading items from no entries.
        data.clear();
        super.setData(items);
    }

    /**
     * Plays the reverse fade (wheel out, icon in) and, once it ends, closes the swipe layout with
     * animation; does nothing before the first remove tap.
     */
    public void closeLastDeletedAddressView() {
        if (lastSelectedToDeleteHolder != null) {
            AnimatorSet set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat(lastSelectedToDeleteHolder.removeImageView, "alpha", 0f, 1f))
                    .with(ObjectAnimator.ofFloat(lastSelectedToDeleteHolder.removeProgressWheel, "alpha", 1f, 0f));
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    lastSelectedToDeleteHolder.swipeLayout.close(true);
                }
            });
            set.start();
        }
    }

    @Override
    protected boolean areItemsTheSame(WrappedEntity<FavouriteAddress> oldItem, WrappedEntity<FavouriteAddress> newItem) {
        // Identity is entity equality, so the old item's entity must be non-null.
        return oldItem.entity.equals(newItem.entity);
    }

    @Override
    protected boolean areContentsTheSame(WrappedEntity<FavouriteAddress> oldItem, WrappedEntity<FavouriteAddress> newItem) {
        // Any two items judged the same are reported as having equal contents.
        return true;
    }

    @Override
    protected String collectDataToFilter(FavouriteAddress addressEntity) {
        // The filter text is name followed by caption; a null favouriteName is concatenated as the
        // text "null".
        return addressEntity.favouriteName + addressEntity.getCaption();
    }

    @Override
    protected String getIntroductionPrefsKey() {
        // Key the base class receives for its introduction state.
        return "MY_ADDRESSES_INTRODUCTION_OPENED";
    }

    @Override
    protected <VH extends SwipeItemViewHolder> void animateIntroduction(VH itemViewHolder) {
        // The global list never plays the introduction animation; other lists defer to the base
        // behaviour.
        if (!isGlobalAddressesAdapter) {
            super.animateIntroduction(itemViewHolder);
        }
    }

    @Override
    public int compare(WrappedEntity<FavouriteAddress> lhs, WrappedEntity<FavouriteAddress> rhs) {
        // An entry with no addressId sorts first; two such entries compare as equal.
        if (lhs.entity.addressId == null) return rhs.entity.addressId == null ? 0 : -1;
        if (rhs.entity.addressId == null) return 1;
        // Captions use String.compareTo, which is case-sensitive, so "Zed" sorts before "alpha"
        // because uppercase letters come first.
        return lhs.entity.getCaption().compareTo(rhs.entity.getCaption());
    }

    public static class MyAddressViewHolder extends SwipeItemViewHolder {

        @FindView(id = R.id.myAddressItem_title)
        CustomFontTextView title;
        @FindView(id = R.id.myAddressItem_desc)
        TextView desc;
        @FindView(id = R.id.myAddressItem_noteTitle)
        TextView noteTitle;
        @FindView(id = R.id.itemViewHolder_removeImageView)
        AppCompatImageView removeImageView;
        @FindView(id = R.id.myAddressItem_removeButton)
        RelativeLayout removeButton;
        @FindView(id = R.id.itemViewHolder_removeCompleteImageView)
        AppCompatImageView removeCompleteImageView;
        @FindView(id = R.id.itemViewHolder_removeProgressWheel)
        ProgressWheel removeProgressWheel;
        @FindView(id = R.id.myAddressItem_image)
        AppCompatImageView image;
        @FindView(id = R.id.myAddressItem_noteLayout)
        RelativeLayout noteLayout;

        public MyAddressViewHolder(View itemView) {
            super(itemView);
        }
    }

}
