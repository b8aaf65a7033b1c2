/*
 * Kinds of event that a BaseDialogFragment publishes on the event bus.
 */
package com.telsaria.china.ui.dialogs;

public enum DialogEventType {
    CREATED,
    POSITIVE_BUTTON,
    NEGATIVE_BUTTON,
    NEUTRAL_BUTTON,
    DISMISS,
    CANCEL
}
