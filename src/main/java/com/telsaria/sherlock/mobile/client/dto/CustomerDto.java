/*
 * Abstract serializable base whose only state is a customer type that subclasses inherit.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import java.io.Serializable;

public abstract class CustomerDto implements Serializable {
    public CustomerType customerType;
}
