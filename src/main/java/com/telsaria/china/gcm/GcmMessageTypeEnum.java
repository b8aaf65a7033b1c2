/*
 * Marks types to be collected as push message type enums. With no @Retention it gets class
 * retention, so runtime reflection can't see it.
 */
package com.telsaria.china.gcm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
public @interface GcmMessageTypeEnum {
}
