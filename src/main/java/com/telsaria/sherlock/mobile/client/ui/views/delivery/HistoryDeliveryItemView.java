/*
 * Builds one read-only row of the delivery history from a Stop: a status icon and colored status
 * text, time, contact name, address, comment, and an arrow when a signature exists. A second
 * constructor builds a placeholder row for a stop whose destination is unknown, with a fixed
 * pending status and a fixed address text. Both constructors inflate the same layout through
 * inflateViews and then fill it; views they do not touch keep the visibility the layout gives
 * them.
 */
package com.telsaria.sherlock.mobile.client.ui.views.delivery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.DeliveryStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HistoryDeliveryItemView extends FrameLayout {
    /**
     * 24-hour pattern for the delivery time, such as 14:05, formatted with the device's default
     * locale.
     */
    public static final String TIME_FORMAT = "HH:mm";

    private CustomFontTextView statusTextView;
    private CustomFontTextView timeTextView;
    private CustomFontTextView nameTextView;
    private CustomFontTextView addressTextView;
    private CustomFontTextView commentTextView;
    private AppCompatImageView arrowImageView;

    private AppCompatImageView deliveryStatusImageView;

    public HistoryDeliveryItemView(Context context, Stop stop, int position, boolean showLongDivider) {
        super(context);

        setBackgroundResource(R.drawable.selector__clickable_layout);

        removeAllViews();
        // The position is stored as the view tag so callers can read it back.
        setTag(position);
        inflateViews(showLongDivider);
        initViews(stop);
    }

    public HistoryDeliveryItemView(Context context, boolean destinationUnknown) {
        super(context);

        setBackgroundResource(R.drawable.selector__clickable_layout);

        // Here the destination-unknown flag is passed as the long-divider switch, so a true value
        // also stretches the divider.
        inflateViews(destinationUnknown);
        initViewsForDestinationUnknown();
    }

    private void inflateViews(boolean showLongDivider) {
        inflate(getContext(), R.layout.layout__history_delivery_item, this);

        deliveryStatusImageView = findViewById(R.id.historyDeliveryItem_statusImageView);
        statusTextView = findViewById(R.id.historyDeliveryItem_statusTextView);
        timeTextView = findViewById(R.id.historyDeliveryItem_timeTextView);
        nameTextView = findViewById(R.id.historyDeliveryItem_nameTextView);
        addressTextView = findViewById(R.id.historyDeliveryItem_addressTextView);
        commentTextView = findViewById(R.id.historyDeliveryItem_commentTextView);
        arrowImageView = findViewById(R.id.historyDeliveryItem_arrowImageView);

        // Pinning the divider's start to the item layout's start makes it span the full row width.
        if (showLongDivider) {
            View itemLayoutView = findViewById(R.id.historyDeliveryItem_itemLayout);
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout itemLayout = (ConstraintLayout) itemLayoutView;
            constraintSet.clone(itemLayout);
            constraintSet.connect(R.id.historyDeliveryItem_dividerView, ConstraintSet.START, R.id.historyDeliveryItem_itemLayout, ConstraintSet.START);
            constraintSet.applyTo(itemLayout);
        }
    }

    /**
     * stop.deliveryDetails must be non-null because its fields are read directly; the status color
     * is used for both the status text and the time text.
     */
    private void initViews(Stop stop) {
        DeliveryStatus status = stop.deliveryDetails.status;

        deliveryStatusImageView.setImageDrawable(getStatusIcon(status, stop.operationType));
        statusTextView.setTextColor(ContextCompat.getColor(getContext(), DeliveryStatus.getTextColorByStatus(status)));
        statusTextView.setText(DeliveryStatus.getTextByStatus(status, stop.operationType));

        if (stop.deliveryDetails.date != null) {
            timeTextView.setVisibility(VISIBLE);
            timeTextView.setTextColor(ContextCompat.getColor(getContext(), DeliveryStatus.getTextColorByStatus(status)));
            // A new SimpleDateFormat is built for each row; a date at 9:07 in the evening prints
            // as 21:07.
            timeTextView.setText(new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(stop.deliveryDetails.date));
        }

        // GONE takes the name out of the layout rather than leaving a blank line.
        if (stop.contact == null) {
            nameTextView.setVisibility(GONE);
        } else {
            nameTextView.setText(stop.contact.getNameValue());
        }

        addressTextView.setText(new AddressSpannable(getContext(), stop.address));

        // The comment view is shown only when StringUtils.isNotBlank accepts the notes.
        if (StringUtils.isNotBlank(stop.notes)) {
            commentTextView.setVisibility(VISIBLE);
            commentTextView.setText(stop.notes);
        }

        // The arrow becomes visible only when a signature URL is present.
        if (stop.deliveryDetails.signatureUrl != null) {
            arrowImageView.setVisibility(VISIBLE);
        }
    }

    private void initViewsForDestinationUnknown() {
        nameTextView.setVisibility(GONE);

        // A fixed PENDING status with the delivering icon; getTextByStatus receives a null
        // operation type because there is no stop.
        DeliveryStatus status = DeliveryStatus.PENDING;

        deliveryStatusImageView.setImageResource(R.drawable.ic_history_item_status_delivering);
        statusTextView.setTextColor(ContextCompat.getColor(getContext(), DeliveryStatus.getTextColorByStatus(status)));
        statusTextView.setText(DeliveryStatus.getTextByStatus(status, null));

        nameTextView.setText("");
        addressTextView.setText(R.string.historyActivity_historyItem_destinationUnknown);
    }

    /**
     * Maps status and operation type to an icon. PENDING gives the pending icon for a PICKUP and
     * the delivering icon for any other type, and IN_PROGRESS gives pending. PARCEL_TAKEN and
     * PARCEL_DELIVERED give finished, and every other status gives error. The switch needs a
     * non-null status.
     */
    private Drawable getStatusIcon(DeliveryStatus status, StopOperationType operationType) {
        int statusIconId;

        switch (status) {
            case PENDING:
                statusIconId = operationType == StopOperationType.PICKUP ? R.drawable.ic_history_item_status_pending : R.drawable.ic_history_item_status_delivering;
                break;
            case IN_PROGRESS:
                statusIconId = R.drawable.ic_history_item_status_pending;
                break;
            case PARCEL_TAKEN:
            case PARCEL_DELIVERED:
                statusIconId = R.drawable.ic_history_item_status_finished;
                break;
            default:
                statusIconId = R.drawable.ic_history_item_status_error;
                break;
        }

        return ContextCompat.getDrawable(getContext(), statusIconId);
    }
}
