/*
 * Turns an address or a raw caption into a SpannableString whose leading "///" is coloured when
 * the text is a what3words address. Both public constructors feed one private constructor, which
 * adds a missing prefix and sets the colour span over it.
 */
package com.telsaria.sherlock.mobile.client.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;

/**
 * Address caption as styled text: a what3words address gets its "///" prefix coloured, any other
 * address is its plain caption.
 */
public class AddressSpannable extends SpannableString {

    private static final String W3W_PREFIX = "///";

    public AddressSpannable(Context context, Address address) {
        this(context, captionOf(address), isW3WAddress(address));
    }

    public AddressSpannable(Context context, String caption) {
        // A bare string counts as what3words only if it already starts with the prefix. A null
        // string becomes an empty, unstyled caption.
        this(context, caption != null ? caption : "", caption != null && caption.startsWith(W3W_PREFIX));
    }

    private AddressSpannable(Context context, String caption, boolean w3w) {
        // The prefix is added only when absent. A W3W address captioned "a.b.c" becomes
        // "///a.b.c", and one already captioned "///a.b.c" stays as it is, so the span always
        // covers characters 0 to 3.
        super(w3w && !caption.startsWith(W3W_PREFIX) ? W3W_PREFIX + caption : caption);
        if (w3w) {
            setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.address_w3w_prefix_color)),
                    0, W3W_PREFIX.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static boolean isW3WAddress(Address address) {
        return address != null && address.source == AddressSource.W3W;
    }

    private static String captionOf(Address address) {
        return address != null && address.getCaption() != null ? address.getCaption() : "";
    }
}
