/*
 * Describes a redirect as an HTTP method, an HTML body, a URL and string parameters.
 */
package com.telsaria.sherlock.mobile.client.dto.booking;

import com.telsaria.sherlock.mobile.client.dto.enums.RedirectMethod;

import java.io.Serializable;
import java.util.HashMap;

public class RedirectDto implements Serializable {

    public RedirectMethod method;
    public String html;
    public String url;
    public HashMap<String, String> params;

    /**
     * Sets only the URL, so method, html and params stay null.
     */
    public static RedirectDto fromUrl(String url) {
        RedirectDto dto = new RedirectDto();
        dto.url = url;
        return dto;
    }
}
