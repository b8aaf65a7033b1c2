/*
 * Plain result object, not a BaseResponse, holding a problem flag, an invalid CustomerType and an
 * error message.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.login;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class ReloginResponse {
    public boolean hasProblems;
    public CustomerType invalidCustomerType;
    public String errorMessage;

    /**
     * This is the only constructor, so all three values are set together and there is no
     * no-argument form.
     */
    public ReloginResponse(boolean hasProblems, CustomerType invalidCustomerType, String errorMessage) {
        this.hasProblems = hasProblems;
        this.invalidCustomerType = invalidCustomerType;
        this.errorMessage = errorMessage;
    }
}
