/*
 * Reports the device's current language to the language REST service. execute builds a LanguageDto
 * from the default locale and sends it with the customer type in a SetLanguageRequest.
 * BaseLoginAction.loadRequiredData runs this as its first step.
 */
package com.telsaria.sherlock.mobile.client.actions.language;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.dto.LanguageDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.LanguageRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.language.SetLanguageRequest;

import java.util.Locale;

public class SetLanguageAction extends SecurityRestAction<BaseResponse> {

    private CustomerType customerType;

    public SetLanguageAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    protected BaseResponse execute(RestManager rest) throws RestError {
        LanguageDto lang = new LanguageDto();
        // The locale code is built with an underscore separator. The caption is the default
        // locale's display name, so the two values come from the same locale in different forms.
        lang.locale = AppUtils.getHttpAcceptLanguage('_');
        lang.caption = Locale.getDefault().getDisplayName();

        SetLanguageRequest request = new SetLanguageRequest();
        request.language = lang;
        request.customerType = customerType;

        // The response is returned unchecked; loadRequiredData decides from its status whether to
        // continue.
        return rest.getService(LanguageRestService.class)
                .setLanguage(request);
    }
}
