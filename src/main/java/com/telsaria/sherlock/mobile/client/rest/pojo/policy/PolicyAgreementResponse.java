/*
 * Extends BaseResponse with an InitialSettingsDto and a boxed Boolean accepted, which is null
 * rather than false until set.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.policy;

import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

public class PolicyAgreementResponse extends BaseResponse {

    public InitialSettingsDto initialSettings;
    public Boolean accepted;

}
