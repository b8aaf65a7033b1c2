/*
 * Plain request holding two strings, filterValue and masterValue, plus a UUID entityId.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.data;

import java.util.UUID;

public class ReferenceOptionsRequest {

    public String filterValue;
    public String masterValue;
    public UUID entityId;

}
