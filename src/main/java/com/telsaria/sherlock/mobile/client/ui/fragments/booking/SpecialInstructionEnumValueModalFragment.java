/*
 * Lists the allowed values of a special instruction as radio buttons and stores the tapped one in
 * the instruction's value, closing the modal at once. onViewCreated sets up the toolbar, clears
 * the container and inflates one button per value from instruction.field, checking the one equal
 * to the current value. Each button's click handler unchecks the previously current button and the
 * other buttons. It then writes the clicked button's text, or null if the button ended up
 * unchecked, before backing out. The views, the logger and the retained instruction come from the
 * companion metacode class.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontRadioButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

public class SpecialInstructionEnumValueModalFragment extends BaseModalFragment {

    protected Logger logger;

    protected LinearLayout enumRadioGroup;

    protected ToolbarView toolbarView;

    protected SpecialInstruction instruction;

    /**
     * The button that matched the instruction's value when the list was built; it stays null if
     * the value was blank or matched nothing.
     */
    private CustomFontRadioButton currentValueRadioButton;

    public static SpecialInstructionEnumValueModalFragment newInstance(CustomerType customerType,
                                                                       SpecialInstruction instruction) {
        SpecialInstructionEnumValueModalFragment fragment = new SpecialInstructionEnumValueModalFragment();
        fragment.customerType = customerType;
        fragment.instruction = instruction;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_special_instruction_enum_value, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.setTitleText(instruction.name);
        toolbarView.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                logger.d("Toolbar back button click");
                getActivity().onBackPressed();
            }
        });
        // Retail customers get the individual colour; every other customer type gets the corporate
        // one.
        toolbarView.setLeftButtonColor(customerType == CustomerType.RETAIL ? R.color.individual_primary_color :
                R.color.corporate_primary_color);

        // Clears buttons left from an earlier build so the values are not listed twice.
        enumRadioGroup.removeAllViews();

        for (int valueIndex = 0; valueIndex < instruction.field.getValues().size(); valueIndex++) {
            final String value = instruction.field.getValues().get(valueIndex);
            final CustomFontRadioButton enumRadioButton = (CustomFontRadioButton) View.inflate(
                    getContext(), R.layout.layout__radion_button_view, null);
            enumRadioButton.setUncheckAvailable(true);
            enumRadioButton.setText(value);
            enumRadioButton.setCustomerType(customerType);

            // A blank value checks nothing; values are compared exactly, case included.
            if (StringUtils.isNotBlank(instruction.value) &&
                    value.equals(instruction.value)) {
                currentValueRadioButton = enumRadioButton;
                enumRadioButton.setChecked(true);
            }

            enumRadioButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    logger.d("Radio button click: back");
                    // The buttons sit in a LinearLayout rather than a RadioGroup, so nothing makes
                    // them exclusive on its own; this handler clears the earlier choice itself.
                    if (currentValueRadioButton != null)
                        currentValueRadioButton.setChecked(false);
                    if (enumRadioButton.isChecked()) {
                        // Every child is cast to RadioButton, so the container must hold only
                        // radio buttons; those whose id differs from the tapped button's id are
                        // unchecked.
                        for (int idx=0; idx<enumRadioGroup.getChildCount(); idx++) {
                            RadioButton radioButton = (RadioButton) enumRadioGroup.getChildAt(idx);
                            if (enumRadioButton.getId() != radioButton.getId())
                                radioButton.setChecked(false);
                        }
                        // The stored value is the button's text, which is the value string the
                        // button was built from.
                        instruction.value = enumRadioButton.getText().toString();
                    } else
                        instruction.value = null;
                    getActivity().onBackPressed();
                }
            });
            // RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so they fit the
            // LinearLayout container; each row fills the width.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            enumRadioGroup.addView(enumRadioButton, params);
        }
    }
}
