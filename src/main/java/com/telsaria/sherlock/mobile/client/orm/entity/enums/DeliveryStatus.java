/*
 * Enumerates the states of a parcel delivery, each stored under a string id equal to its constant
 * name, and maps a state to Android color and text resource ids for history screens. The two
 * static helpers are independent switches, and each throws NullPointerException when given a null
 * status.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.enums;

import com.telsaria.china.IdEnum;
import com.telsaria.sherlock.mobile.client.R;

public enum DeliveryStatus implements IdEnum<String> {
    PENDING("PENDING"),
    IN_PROGRESS("IN_PROGRESS"),
    PARCEL_TAKEN("PARCEL_TAKEN"),
    PARCEL_DELIVERED("PARCEL_DELIVERED"),
    PARCEL_NOT_TAKEN("PARCEL_NOT_TAKEN"),
    PARCEL_NOT_DELIVERED("PARCEL_NOT_DELIVERED"),
    UNDEFINED("UNDEFINED");

    private String id;

    DeliveryStatus(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * PARCEL_TAKEN and PARCEL_DELIVERED share the finished color, and PENDING and IN_PROGRESS
     * share the in-progress color. PARCEL_NOT_TAKEN, PARCEL_NOT_DELIVERED and UNDEFINED all fall
     * through to the error color.
     */
    public static int getTextColorByStatus(DeliveryStatus status) {
        int colorResId;
        switch (status) {
            case PARCEL_TAKEN:
            case PARCEL_DELIVERED:
                colorResId = R.color.history_delivery_item_status_finished_color;
                break;
            case PENDING:
            case IN_PROGRESS:
                colorResId = R.color.history_delivery_item_status_in_progress_color;
                break;
            default:
                colorResId = R.color.history_delivery_item_status_error_color;
                break;
        }
        return colorResId;
    }

    /**
     * Every status has its own text except IN_PROGRESS, which also depends on operationType.
     */
    public static int getTextByStatus(DeliveryStatus status, StopOperationType operationType) {
        int textResId;
        switch (status) {
            case PARCEL_TAKEN:
                textResId = R.string.historyMoreDetailsFragment_deliveryStatus_parcelTaken;
                break;
            case PARCEL_DELIVERED:
                textResId = R.string.historyMoreDetailsFragment_deliveryStatus_parcelDelivered;
                break;
            case PARCEL_NOT_TAKEN:
                textResId = R.string.historyMoreDetailsFragment_deliveryStatus_parcelNotTaken;
                break;
            case PARCEL_NOT_DELIVERED:
                textResId = R.string.historyMoreDetailsFragment_deliveryStatus_parcelNotDelivered;
                break;
            case PENDING:
                textResId = R.string.historyMoreDetailsFragment_deliveryStatus_pending;
                break;
            case IN_PROGRESS:
                // Only PICKUP selects the pick-up text, so DROP or a null operationType both yield
                // the drop-off text.
                textResId = operationType == StopOperationType.PICKUP
                        ? R.string.historyMoreDetailsFragment_deliveryStatus_inProgress_pickUp
                        : R.string.historyMoreDetailsFragment_deliveryStatus_inProgress_dropOff;
                break;
            // Reached only by UNDEFINED among the current constants, so a newly added status
            // silently shows the undefined text until it gets its own case.
            default:
                textResId = R.string.historyMoreDetailsFragment_deliveryStatus_undefined;
                break;
        }
        return textResId;
    }
}
