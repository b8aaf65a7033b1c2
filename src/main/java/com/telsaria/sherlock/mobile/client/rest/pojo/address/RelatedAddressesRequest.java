/*
 * Holds one parent UUID as a public field with no validation.
 */
package com.telsaria.sherlock.mobile.client.rest.pojo.address;

import java.util.UUID;

public class RelatedAddressesRequest {
    public UUID parentId;
}
