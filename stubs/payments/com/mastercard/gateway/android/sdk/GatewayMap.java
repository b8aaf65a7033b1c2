// Stand-in for the Mastercard gateway SDK's GatewayMap (the SDK is not served): a request or response body whose
// dotted keys ("a.b.c") are nested maps.
package com.mastercard.gateway.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class GatewayMap extends LinkedHashMap<String, Object> {
    @SuppressWarnings("unchecked")
    public GatewayMap set(String dottedKey, Object value) {
        String[] keys = dottedKey.split("\\.");
        Map<String, Object> map = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = map.get(keys[i]);
            if (!(next instanceof Map)) {
                next = new GatewayMap();
                map.put(keys[i], next);
            }
            map = (Map<String, Object>) next;
        }
        map.put(keys[keys.length - 1], value);
        return this;
    }
}
