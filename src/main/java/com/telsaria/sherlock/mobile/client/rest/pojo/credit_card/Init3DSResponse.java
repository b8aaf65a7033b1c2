/*
 * Response echoing an InitType together with a RedirectDto. The RedirectDto is annotated
 * @Nullable, so readers must handle its absence.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.credit_card;

import com.telsaria.sherlock.mobile.client.dto.booking.RedirectDto;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import javax.annotation.Nullable;

public class Init3DSResponse extends BaseResponse {
    public InitType initType;
    @Nullable
    public RedirectDto redirectDto;
}
