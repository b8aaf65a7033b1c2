/*
 * Response with a list-membership flag, login fields, corporate auth info and a caller Contact.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.login;

import com.telsaria.sherlock.mobile.client.dto.CorporateAuthInfo;
import com.telsaria.sherlock.mobile.client.dto.LoginField;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;

import java.util.List;

public class CorporateLoginResponse extends BaseResponse {
    /**
     * A primitive boolean, so it reads false whenever the sender leaves it unset.
     */
    public boolean mustBeInList;
    public List<LoginField> loginFields;
    public CorporateAuthInfo authInfo;
    public Contact caller;
}
