/*
 * Builds one row of the delivery-creation list from a Stop. recreateView clears the children,
 * picks one of four variants, inflates the base row layout and the note sub-layout for that
 * variant, then fills in the contact name, address and note. The variant decides which note view
 * exists, so setNoteText and setNoteChangedListener rely on fields that inflateViews assigned in
 * the same pass. Row 0 is special: its sender note is an editable field and its divider stretches
 * to the row's start. The trailing arrow follows click handling and is shown once a click listener
 * is set.
 */
package com.telsaria.sherlock.mobile.client.ui.views.delivery;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.OnOneEditorActionAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import javax.annotation.Nullable;

public class DeliveryItemView extends FrameLayout {
    /**
     * Variant codes chosen in recreateView; each one selects a set-up method in inflateViews and a
     * branch in setContactName and setNoteText.
     */
    private static final int ITEM_VARIANT_SENDER = 0;
    private static final int ITEM_VARIANT_RECEIVER = 1;
    private static final int ITEM_VARIANT_EMPTY = 2;
    private static final int ITEM_VARIANT_DESTINATION_UNKNOWN = 3;

    /**
     * Current variant, reassigned on every recreateView before any view is built.
     */
    private int variant;
    protected CustomerType customerType;
    /**
     * True only for the row at position 0; it tells setNoteText to write into noteEditText instead
     * of noteTextView.
     */
    private boolean noteEditable;
    private ConstraintLayout itemLayout;
    protected AppCompatImageView contactImageView;
    private AppCompatImageView arrowImageView;
    private CustomFontTextView contactNameTextView;
    private CustomFontTextView stopAddressTextView;
    /**
     * Assigned only by setItemVariantDestinationUnknown; the other variants do not set it.
     */
    private CustomFontTextView destinationUnknownTextView;
    private FrameLayout noteContainer;
    /**
     * noteTextView is found for read-only notes and noteEditText for the editable note of row 0; a
     * given pass sets up only the one that matches the variant.
     */
    private CustomFontTextView noteTextView;
    private CustomFontEditText noteEditText;

    public DeliveryItemView(Context context, Stop stop, int position, CustomerType customerType, boolean destinationUnknown) {
        super(context);

        // Pressed-state background for the whole row; it is set once here because recreateView
        // replaces only the children.
        setBackgroundResource(R.drawable.selector__clickable_layout);

        recreateView(stop, position, customerType, destinationUnknown);
    }

    /**
     * Can be called again on an existing row to rebind it to another stop. Every child is removed
     * and inflated anew, so a TextWatcher added through setNoteChangedListener must be added again
     * afterwards to the new field.
     */
    public void recreateView(Stop stop, int position, CustomerType customerType, boolean destinationUnknown) {
        removeAllViews();
        // The list position is kept as the view tag so callers can read it back.
        setTag(position);

        this.customerType = customerType;

        // The destination-unknown flag wins over the stop's own data. Otherwise a missing contact
        // gives EMPTY, a PICKUP stop gives SENDER and every other operation type gives RECEIVER.
        // Example: a stop with a contact and operationType DROP gives RECEIVER.
        if (destinationUnknown) {
            variant = ITEM_VARIANT_DESTINATION_UNKNOWN;
        } else {
            variant = stop.contact == null ? ITEM_VARIANT_EMPTY : stop.operationType == StopOperationType.PICKUP ? ITEM_VARIANT_SENDER : ITEM_VARIANT_RECEIVER;
        }

        // Must be set before initViews, because setNoteText reads it there.
        noteEditable = position == 0;
        inflateViews(position);
        initViews(stop, destinationUnknown);
        // On first construction no listener is attached yet, so the arrow starts invisible; on a
        // later recreateView a listener already set keeps it visible.
        showArrowView(hasOnClickListeners());
    }

    private void inflateViews(int position) {
        // The row layout is attached directly to this FrameLayout, so the lookups below search the
        // new children.
        inflate(getContext(), R.layout.layout__item_create_delivery, this);

        itemLayout = findViewById(R.id.createDeliveryItem_itemLayout);
        contactImageView = findViewById(R.id.createDeliveryItem_deliveryStatusImageView);
        contactNameTextView = findViewById(R.id.createDeliveryItem_contactNameTextView);
        stopAddressTextView = findViewById(R.id.createDeliveryItem_stopAddressTextView);
        noteContainer = findViewById(R.id.createDeliveryItem_noteContainer);
        arrowImageView = findViewById(R.id.createDeliveryItem_arrowImageView);

        // Variant set-up must follow the lookups because each set-up method uses noteContainer,
        // contactImageView or the text views found above.
        switch (variant) {
            case ITEM_VARIANT_SENDER:
                // Only the first row gets the editable note; a sender at any later position gets a
                // read-only note.
                setItemSenderVariant(position == 0);
                break;
            case ITEM_VARIANT_RECEIVER:
                setItemReceiverVariant();
                break;
            case ITEM_VARIANT_EMPTY:
                setItemEmptyVariant();
                break;
            case ITEM_VARIANT_DESTINATION_UNKNOWN:
                setItemVariantDestinationUnknown();
                break;
        }

        // For row 0 the divider's start is pinned to the item layout's start, so it spans the full
        // width; other rows keep the divider constraints the layout defines.
        if (position == 0) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(itemLayout);
            constraintSet.connect(R.id.createDeliveryItem_dividerView, ConstraintSet.START, R.id.createDeliveryItem_itemLayout, ConstraintSet.START);
            constraintSet.applyTo(itemLayout);
        }
    }

    /**
     * The editable branch inflates an input field into noteContainer and tints its background and
     * icon by customer type. The read-only branch inflates a text view that stays hidden until
     * setNoteText finds a note. Any customer type other than RETAIL, null included, takes the
     * corporate resources.
     */
    private void setItemSenderVariant(boolean editable) {
        if (editable) {
            inflate(getContext(), R.layout.layout__item_create_delivery_note_editable, noteContainer);

            noteEditText = noteContainer.findViewById(R.id.createDeliveryItem_noteEditText);
            View editableNoteLayout = noteContainer.findViewById(R.id.createDeliveryItem_editableNoteLayout);

            noteEditText.setCustomerType(customerType);
            noteEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.delivery_activity_item_note_edit_text_color));
            // Returns true for every action, so the editor consumes them all; only DONE drops
            // focus and hides the keyboard.
            noteEditText.setOnEditorActionListener(new OnOneEditorActionAdapter() {
                @Override
                public boolean onOneEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        clearNoteFocus();
                        UiHelper.hideKeyboard(v);
                    }
                    return true;
                }
            });

            // A tap anywhere on the note area focuses the field and opens the keyboard, unless the
            // field already has focus.
            editableNoteLayout.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    if (!noteEditText.hasFocus()) {
                        noteEditText.requestFocus();
                        UiHelper.showKeyboard(noteEditText);
                    }
                }
            });

            Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape__delivery_note_bg);
            // SRC_ATOP keeps the drawable's shape and paints its pixels with the chosen color.
            backgroundDrawable.setColorFilter(
                    ContextCompat.getColor(
                            getContext(),
                            customerType != CustomerType.RETAIL ?
                                    R.color.delivery_editable_note_corporate_bg_color : R.color.delivery_editable_note_individual_bg_color),
                    PorterDuff.Mode.SRC_ATOP);
            noteContainer.findViewById(R.id.createDeliveryItem_editableNoteLayout).setBackground(backgroundDrawable);

            AppCompatImageView noteImageView = noteContainer.findViewById(R.id.createDeliveryItem_noteImageView);
            noteImageView.setImageResource(customerType != CustomerType.RETAIL ?
                    R.drawable.ic_delivery_note_corporate : R.drawable.ic_delivery_note_individual);
        } else {
            // Stays hidden until setNoteText receives a non-empty note; when the note appears, the
            // 16 dp top margin separates it from the address.
            noteContainer.setVisibility(GONE);
            inflate(getContext(), R.layout.layout__item_create_delivery_note, noteContainer);
            noteTextView = findViewById(R.id.createDeliveryItem_noteTextView);
            MarginLayoutParams params = (MarginLayoutParams) noteContainer.getLayoutParams();
            params.topMargin = AppUtils.dpToPx(16);
            noteContainer.setLayoutParams(params);
        }

        contactImageView.setImageResource(customerType != CustomerType.RETAIL ?
                R.drawable.ic_delivery_parcel_sender_corporate : R.drawable.ic_delivery_parcel_sender_individual);
    }

    /**
     * setItemVariantDestinationUnknown also calls this, building on its note set-up and receiver
     * icon.
     */
    protected void setItemReceiverVariant() {
        noteContainer.setVisibility(GONE);
        inflate(getContext(), R.layout.layout__item_create_delivery_note, noteContainer);
        noteTextView = findViewById(R.id.createDeliveryItem_noteTextView);
        MarginLayoutParams params = (MarginLayoutParams) noteContainer.getLayoutParams();
        params.topMargin = AppUtils.dpToPx(16);
        noteContainer.setLayoutParams(params);

        contactImageView.setImageResource(R.drawable.ic_delivery_parcel_receiver);
    }

    /**
     * No note layout is inflated here, so the note views stay unset and setNoteText writes nothing
     * for this variant.
     */
    private void setItemEmptyVariant() {
        contactImageView.setImageResource(R.drawable.ic_delivery_parcel_empty_contact);
        noteContainer.setVisibility(GONE);
        contactNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.delivery_item_note_empty_contact_name_text_color));
    }

    /**
     * Starts from the receiver set-up, then hides the name and the address with INVISIBLE rather
     * than GONE, so both keep their space in the layout.
     */
    private void setItemVariantDestinationUnknown() {
        setItemReceiverVariant();
        contactNameTextView.setVisibility(INVISIBLE);
        stopAddressTextView.setVisibility(INVISIBLE);

        // The extra text view is inflated into itemLayout so that a ConstraintSet can place it
        // relative to contactInfoLayout.
        inflate(getContext(), R.layout.layout__item_create_destination_unknown_tw, itemLayout);
        destinationUnknownTextView = findViewById(R.id.createDeliveryItem_destinationUnknownTextView);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(itemLayout);

        // Bias 0.5 with zero margins centers the text vertically between the top and bottom of
        // contactInfoLayout; the connect call then aligns its start with that layout's start.
        constraintSet.center(R.id.createDeliveryItem_destinationUnknownTextView,
                R.id.createDeliveryItem_contactInfoLayout, ConstraintSet.TOP, 0,
                R.id.createDeliveryItem_contactInfoLayout, ConstraintSet.BOTTOM, 0, 0.5f);
        constraintSet.connect(R.id.createDeliveryItem_destinationUnknownTextView, ConstraintSet.START,
                R.id.createDeliveryItem_contactInfoLayout, ConstraintSet.START);
        constraintSet.applyTo(itemLayout);
    }

    /**
     * A destination-unknown row shows only the address, inside the centered text; the name,
     * address and note fields stay unfilled.
     */
    private void initViews(Stop stop, boolean destinationUnknown) {
        if (destinationUnknown) {
            destinationUnknownTextView.setText(new AddressSpannable(getContext(), stop.address));
        } else {
            // A null contact passes a null name, which the EMPTY variant replaces with a fixed
            // string.
            setContactName(stop.contact == null ? null : stop.contact.name);
            setStopAddress(stop.address);
            setNoteText(stop.notes);
        }
    }

    private void setContactName(String contactName) {
        switch (variant) {
            case ITEM_VARIANT_SENDER:
            case ITEM_VARIANT_RECEIVER:
            case ITEM_VARIANT_DESTINATION_UNKNOWN:
                contactNameTextView.setText(contactName);
                break;
            case ITEM_VARIANT_EMPTY:
                contactNameTextView.setText(R.string.delivery_emptyContact);
                break;
        }
    }

    private void setStopAddress(Address address) {
        stopAddressTextView.setText(new AddressSpannable(getContext(), address));
    }

    private void setNoteText(@Nullable String notes) {
        // Empty notes return early, so read-only note containers stay GONE while row 0's editable
        // note stays visible for typing.
        if (StringUtils.isEmpty(notes)) {
            return;
        }

        noteContainer.setVisibility(VISIBLE);
        // EMPTY and DESTINATION_UNKNOWN have no case here and receive no text.
        switch (variant) {
            case ITEM_VARIANT_SENDER:
                if (noteEditable) {
                    noteEditText.setText(notes);
                } else {
                    noteTextView.setText(notes);
                }
                break;
            case ITEM_VARIANT_RECEIVER:
                noteTextView.setText(notes);
                break;
        }
    }

    /**
     * Only row 0's editable note has a field to watch, and other rows ignore the listener. Each
     * call adds another watcher to the field rather than replacing the previous one.
     */
    public void setNoteChangedListener(TextWatcher noteChangedListener) {
        if (noteEditText != null) {
            noteEditText.addTextChangedListener(noteChangedListener);
        }
    }

    /**
     * Does nothing on rows without the editable note layout; the DONE action above calls it, and
     * callers can too.
     */
    public void clearNoteFocus() {
        View editableNoteLayout = noteContainer.findViewById(R.id.createDeliveryItem_editableNoteLayout);
        if (editableNoteLayout != null) {
            // Temporarily make the layout focusable to pull focus away from the note field
            editableNoteLayout.setFocusableInTouchMode(true);
            editableNoteLayout.requestFocus();
            editableNoteLayout.setFocusableInTouchMode(false);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space, so the row content lays out the same
     * with or without it.
     */
    private void showArrowView(boolean showIcon) {
        arrowImageView.setVisibility(showIcon ? VISIBLE : INVISIBLE);
    }

    /**
     * Setting a listener shows the arrow; recreateView reads hasOnClickListeners to keep the arrow
     * after rebuilding.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        showArrowView(true);
        super.setOnClickListener(onClickListener);
    }
}
