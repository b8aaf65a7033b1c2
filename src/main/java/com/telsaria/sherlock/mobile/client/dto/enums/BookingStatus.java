/*
 * Gives each booking state an Integer id that rises with declaration order, from -20 through
 * BOOKED at 0 to CANCELLED at 50. After BOOKED the ids step by 10.
 */
package com.telsaria.sherlock.mobile.client.dto.enums;

import com.telsaria.china.IdEnum;

public enum BookingStatus implements IdEnum<Integer> {

    WAITING_FOR_PAYMENT(-20),

    WAITING_FOR_CONFIRMATION(-10),

    NEW(-1),

    BOOKED(0),

    DRIVER_ON_WAY(10),

    DRIVER_AT_PICKUP(20),

    PASSENGER_ON_BOARD(30),

    DONE(40),

    CANCELLED(50);

    BookingStatus(Integer id) {
        this.id = id;
    }

    private Integer id;

    @Override
    public Integer getId() {
        return id;
    }
}
