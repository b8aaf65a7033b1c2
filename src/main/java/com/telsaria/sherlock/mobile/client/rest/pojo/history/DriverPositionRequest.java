/*
 * Request naming one UUID, plus flags for which parts of a driver's position to load, on top of
 * the inherited customer fields.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.history;

import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerRequest;

import java.util.UUID;

public class DriverPositionRequest extends CustomerRequest {

    public UUID id;

    /**
     * Position and history start true, while loadPassedStop starts false as an unset primitive.
     */
    public boolean loadPosition = true;
    public boolean loadPassedStop;
    public boolean loadPositionHistory = true;

    /**
     * Stays null unless set, unlike the flag defaults above.
     */
    public Integer historyIntervalInSeconds = null;
    public UUID lastPassedStop;
}
