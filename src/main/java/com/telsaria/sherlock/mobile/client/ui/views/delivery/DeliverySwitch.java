/*
 * Two-position toggle that chooses a stop's operation. Unchecked means PICKUP with the receive
 * label highlighted, and checked means DROP with the send label highlighted. The switch widget
 * comes from a ViewStub whose layout depends on whether the customer is RETAIL. An internal
 * listener recolors the labels before passing each change on to the optional outside listener.
 */
package com.telsaria.sherlock.mobile.client.ui.views.delivery;

import android.content.Context;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;

public class DeliverySwitch extends LinearLayout {
    protected CustomerType customerType;
    protected CustomFontTextView receiveTextView;
    protected CustomFontTextView sendTextView;
    protected SwitchCompat stateSwitch;
    /**
     * Optional outside listener; it is stored rather than attached, and the internal listener
     * calls it after the labels are recolored.
     */
    protected CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public DeliverySwitch(Context context, CustomerType customerType) {
        super(context);
        setOrientation(HORIZONTAL);

        inflate(context, R.layout.view__delivery_stop_contact_switch, this);
        this.customerType = customerType;
        receiveTextView = findViewById(R.id.deliverySwitch_receiveTextView);
        sendTextView = findViewById(R.id.deliverySwitch_sendTextView);

        ViewStub switchViewStub = findViewById(R.id.deliverySwitch_switchViewStub);
        // The stub's layout and inflated id must be set before inflate, so afterwards the switch
        // can be found by deliverySwitch_switchView whichever layout was used.
        switchViewStub.setLayoutResource(customerType == CustomerType.RETAIL ? R.layout.layout__delivery_stop_contact_switch_individual :
                R.layout.layout__delivery_stop_contact_switch_corporate);
        switchViewStub.setInflatedId(R.id.deliverySwitch_switchView);
        switchViewStub.inflate();

        stateSwitch = findViewById(R.id.deliverySwitch_switchView);
        // Set before the internal listener is attached, so the initial state fires no callback;
        // the labels are painted for the receive state directly.
        stateSwitch.setChecked(false);
        setReceiveState();
        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    setSendState();
                } else {
                    setReceiveState();
                }

                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, checked);
                }
            }
        });
    }

    /**
     * setChecked fires the internal listener only when the state changes, and that also notifies
     * the outside listener; the explicit color call covers the case where the switch already held
     * that state. Any value other than PICKUP, null included, selects DROP.
     */
    public void setState(StopOperationType operationType){
        if (operationType == StopOperationType.PICKUP) {
            stateSwitch.setChecked(false);
            setReceiveState();
        } else {
            stateSwitch.setChecked(true);
            setSendState();
        }
    }

    /**
     * The receive color depends on customer type, while the send color below is the same for both.
     */
    protected void setReceiveState() {
        receiveTextView.setTextColor(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ?
                R.color.delivery_switch_thumb_receive_individual_color : R.color.delivery_switch_thumb_receive_corporate_color));
        sendTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.delivery_switch_text_default_color));
    }

    protected void setSendState() {
        sendTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.delivery_switch_thumb_send_color));
        receiveTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.delivery_switch_text_default_color));
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public StopOperationType getSelectedOperation() {
        return stateSwitch.isChecked() ? StopOperationType.DROP : StopOperationType.PICKUP;
    }
}
