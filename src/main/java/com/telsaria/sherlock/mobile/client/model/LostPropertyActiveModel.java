/*
 * Issues the four lost-property requests for a single booking. Each one is scoped by bookingId and
 * customerType and handed to the inherited execute with its own name and task constant. Adding
 * takes only the new text, while editing and deleting also name an existing entry by propertyId.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.lost_property.AddLostPropertyAction;
import com.telsaria.sherlock.mobile.client.actions.lost_property.DeleteLostPropertyAction;
import com.telsaria.sherlock.mobile.client.actions.lost_property.EditLostPropertyAction;
import com.telsaria.sherlock.mobile.client.actions.lost_property.LoadLostPropertiesAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.util.UUID;

public class LostPropertyActiveModel extends ActiveModel{

    public void loadLostProperties(UUID bookingId, CustomerType customerType) {
        LoadLostPropertiesAction action = new LoadLostPropertiesAction(bookingId, customerType);
        execute(this, new ActiveModel.ActiveModelTask(action, "load-lost-properties", C.tasks.LOAD_LOST_PROPERTIES));
    }

    /**
     * The text goes to AddLostPropertyAction unchanged, with no empty check here. No propertyId is
     * passed, so the request does not supply one.
     */
    public void addLostProperty(UUID bookingId, CustomerType customerType, String text) {
        AddLostPropertyAction action = new AddLostPropertyAction(bookingId, customerType, text);
        execute(this, new ActiveModel.ActiveModelTask(action, "add-lost-property", C.tasks.ADD_LOST_PROPERTY));
    }

    /**
     * bookingId, customerType and propertyId together pick the entry, and text is passed as its
     * new content.
     */
    public void editLostProperty(UUID bookingId, CustomerType customerType, UUID propertyId, String text) {
        EditLostPropertyAction action = new EditLostPropertyAction(bookingId, customerType, propertyId, text);
        execute(this, new ActiveModel.ActiveModelTask(action, "edit-lost-property", C.tasks.EDIT_LOST_PROPERTY));
    }

    /**
     * Takes the same three identifiers as editLostProperty but no text.
     */
    public void deleteLostProperty(UUID bookingId, CustomerType customerType,  UUID propertyId) {
        DeleteLostPropertyAction action = new DeleteLostPropertyAction(bookingId, customerType, propertyId);
        execute(this, new ActiveModel.ActiveModelTask(action, "delete-lost-property", C.tasks.DELETE_LOST_PROPERTY));
    }
}
