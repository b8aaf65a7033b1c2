/*
 * Shows a panel where the user picks one terminal address from a NumberPicker and confirms it.
 * setAddressData copies the list and labels the picker entries. It then preselects the terminal
 * with the given id, or else the one nearest the map center, and reports it through
 * changeTerminal. Scrolling the picker reports each new terminal the same way, and the continue
 * button reports the current one through confirmTerminal. Picker values double as indexes into the
 * terminals list, and show and hide slide the panel vertically by its own height.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Iterables;
import com.telsaria.china.utils.GeoUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class SelectTerminalOnMapLayout extends LinearLayout {

    public interface OnSelectTerminalAddressListener {
        void changeTerminal(Address address);
        void confirmTerminal(Address address);
    }

    private CustomFontTextView parentAddressTextView;
    private NumberPicker terminalPicker;
    private LinearLayout continueButton;
    private CustomerTypeTextView continueTextView;

    private OnSelectTerminalAddressListener onSelectTerminalAddressListener;
    /**
     * Refilled by setAddressData; index i is the terminal shown at picker value i.
     */
    private ArrayList<Address> terminals = new ArrayList<>();

    public SelectTerminalOnMapLayout(Context context) {
        super(context, null);
        init();
    }

    protected void init() {
        inflate(getContext(), R.layout.view__select_terminal_on_map_layout, this);

        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.shape__select_terminal_on_map_layout_bg);
        setElevation(AppUtils.dpToPx(48));
        setClickable(true);

        parentAddressTextView = findViewById(R.id.selectTerminalOnMapLayout_parentAddressTextView);
        terminalPicker = findViewById(R.id.selectTerminalOnMapLayout_terminalPicker);
        continueButton = findViewById(R.id.selectTerminalOnMapLayout_continueButton);
        continueTextView = findViewById(R.id.selectTerminalOnMapLayout_continueTextView);

        UiHelper.setPickerDividerHeight(terminalPicker, AppUtils.dpToPx(1));
        terminalPicker.setMinValue(0);
        // Blocks focus on the picker's inner text field so entries can be scrolled but not typed.
        terminalPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Scrolling stops at the first and last terminal instead of wrapping around.
        terminalPicker.setWrapSelectorWheel(false);

        terminalPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onSelectTerminalAddressListener != null) {
                onSelectTerminalAddressListener.changeTerminal(terminals.get(newVal));
            }
        });
        continueButton.setOnClickListener(v -> {
            if (onSelectTerminalAddressListener != null) {
                onSelectTerminalAddressListener.confirmTerminal(terminals.get(terminalPicker.getValue()));
            }
        });
    }

    public void show(Runnable onStartShow) {
        // Starts one own height below its resting position; before layout the height is 0 and
        // nothing visibly moves.
        setTranslationY(getHeight());
        animate().translationY(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onStartShow.run();
            }
        }).start();
    }

    public void hide(Runnable onEnd) {
        // The listener set here replaces the one set in show, so only onEnd runs when this slide
        // finishes.
        animate().translationY(getHeight()).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        }).start();
    }

    public void setOnSelectTerminalAddressListener(OnSelectTerminalAddressListener onSelectTerminalAddressListener) {
        this.onSelectTerminalAddressListener = onSelectTerminalAddressListener;
    }

    public void setAddressData(@Nullable Address parentAddress, List<? extends Address> terminals, LatLng currentMapCenterPosition, UUID selectedTerminalId) {
        this.terminals.clear();
        this.terminals.addAll(terminals);

        // Cleared before the range changes so old labels are never paired with a new, larger
        // range.
        terminalPicker.setDisplayedValues(null);
        // Three terminals give picker values 0 to 2; the list must not be empty, since
        // Collections.min below throws on an empty collection.
        terminalPicker.setMaxValue(terminals.size() - 1);

        if (parentAddress != null) {
            parentAddressTextView.setText(parentAddress.getCaption());
            terminalPicker.setDisplayedValues(Iterables.toArray(Iterables.transform(terminals, address -> Address.getTerminalNormalizedCaption(parentAddress, address)), String.class));
        } else {
            parentAddressTextView.setVisibility(GONE);
            terminalPicker.setDisplayedValues(Iterables.toArray(Iterables.transform(terminals, address -> Address.getTerminalNormalizedCaption(address)), String.class));
        }

        Address selectAddress;
        if (selectedTerminalId == null) {
            // Picks the terminal with the smallest GeoUtils distance to the map center; on a tie
            // the first in list order wins.
            selectAddress = Collections.min(terminals, (a1, a2) -> Double.compare(
                    GeoUtils.calculateDistance(new LatLng(a1.latitude, a1.longitude), currentMapCenterPosition),
                    GeoUtils.calculateDistance(new LatLng(a2.latitude, a2.longitude), currentMapCenterPosition)
            ));
        } else {
            // Guava's find throws NoSuchElementException when no terminal has the given id.
            selectAddress = Iterables.find(terminals, address -> address != null && address.addressId.equals(selectedTerminalId));
        }

        // indexOf returns the first equal element's index, which becomes the picker value.
        terminalPicker.setValue(terminals.indexOf(selectAddress));

        if (onSelectTerminalAddressListener != null) {
            // Reported at once, as a picker scroll would be, so the listener learns the
            // preselected terminal.
            onSelectTerminalAddressListener.changeTerminal(selectAddress);
        }
    }

    /**
     * Any type other than RETAIL, including null, gets the corporate button and text colors.
     */
    public void setCustomerType(CustomerType customerType) {
        continueButton.setBackgroundResource(customerType == CustomerType.RETAIL ?
                R.drawable.selector__customer_type_button_individual :
                R.drawable.selector__customer_type_button_corporate);
        continueTextView.setTextColor(ContextCompat.getColor(getContext(), customerType == CustomerType.RETAIL ?
                R.color.individual_primary_text_color : R.color.corporate_primary_text_color));
    }

    public Address getCurrentSelectedAddress() {
        return terminals.get(terminalPicker.getValue());
    }
}
