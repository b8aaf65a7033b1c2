/*
 * Builds the job's special-instruction list from field definitions and the user's selections, then
 * hands it to AddSpecialInstructionListAction. Each field contributes at most one instruction, in
 * field order: the user's selection for that field if there is one, otherwise a preference default
 * when the field allows it. Selections whose typeId matches no field are left out.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.google.common.collect.Iterables;
import com.telsaria.china.actions.Action;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;

import java.util.ArrayList;
import java.util.List;

public class AddPreferenceAndUserSelectionListAction extends Action<Void> {

    private JobContext job;
    private List<SpecialInstructionFieldDto> specialInstructionFields;
    private ArrayList<SpecialInstruction> userSelectedInstructions;

    public AddPreferenceAndUserSelectionListAction(JobContext job, List<SpecialInstructionFieldDto> specialInstructionField, ArrayList<SpecialInstruction> userSelectedInstructions) {
        this.job = job;
        this.specialInstructionFields = specialInstructionField;
        this.userSelectedInstructions = userSelectedInstructions;
    }

    @Override
    protected Void execute() {
        ArrayList<SpecialInstruction> result = new ArrayList<>();
        for (SpecialInstructionFieldDto specialInstructionField : specialInstructionFields) {
            final SpecialInstructionFieldDto finalSpecialInstructionField = specialInstructionField;

            // Returns the first selection whose typeId equals the field id, or null; a selection
            // with a null typeId throws NullPointerException.
            SpecialInstruction specialInstruction = Iterables.find(
                    userSelectedInstructions,
                    instruction -> instruction.typeId.equals(finalSpecialInstructionField.getId()),
                    null
            );

            if (specialInstruction != null) {
                result.add(specialInstruction);
            } else {
                // A default is built only for preference fields that have a preference value, take
                // no parameter, or take an optional one; e.g. a preference with a mandatory
                // parameter and an empty value is skipped.
                if (specialInstructionField.isPreference() && (!StringUtils.isEmpty(specialInstructionField.getPreferenceValue()) ||
                        !specialInstructionField.isParameterExists() ||
                        !specialInstructionField.isParameterMandatory())) {
                    specialInstruction = new SpecialInstruction(specialInstructionField);
                    specialInstruction.value = specialInstructionField.getPreferenceValue();
                    result.add(specialInstruction);
                }
            }
        }

        // Runs through the inherited actionExecutor, so the list replaces job.instructions rather
        // than adding to it.
        actionExecutor.execute(new AddSpecialInstructionListAction(job, result));

        return null;
    }
}
