/*
 * A push message kind: a String-id IdEnum that also gives its type and the class its payload is
 * deserialized into.
 */
package com.telsaria.china.gcm;

import com.telsaria.china.IdEnum;

public interface GcmMessageType extends IdEnum<String> {

    IdEnum<String> getType();
    /**
     * Returning null or String.class makes FcmMessageService publish the payload string as
     * received.
     */
    Class<?> getPayloadClass();

}
