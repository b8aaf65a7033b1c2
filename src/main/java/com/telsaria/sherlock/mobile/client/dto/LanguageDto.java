/*
 * Serializable pair of a locale string and its caption.
 */
package com.telsaria.sherlock.mobile.client.dto;

import java.io.Serializable;

public class LanguageDto implements Serializable {
    public String locale;
    public String caption;
}
