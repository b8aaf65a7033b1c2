/*
 * Adds nothing to ConfirmJobRequest; it reuses that class's fields under a distinct type name.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.discount;

import com.telsaria.sherlock.mobile.client.rest.pojo.job.ConfirmJobRequest;

public class ValidateDiscountRequest extends ConfirmJobRequest{

}
