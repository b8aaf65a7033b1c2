/*
 * Maps a two-letter country code to a flag drawable in the app's own package. It first looks for a
 * drawable named after the lowercased code, then falls back to a fixed table and finally to a
 * generic unknown flag.
 */
package com.telsaria.sherlock.mobile.client.resources;

import android.content.Context;

public class CountryFlagResourceHelper {

    public static int getCountryFlagResId(Context context, final String countryCode) {
        int id = context.getResources().getIdentifier(
                countryCode.toLowerCase(),
                "drawable",
                context.getPackageName());
        // getIdentifier returns 0 when no drawable by that name exists. The codes below then
        // borrow another flag, so a lookup miss never returns 0. A null countryCode fails earlier,
        // at toLowerCase.
        if (id == 0) {
            if (countryCode.toLowerCase().equals("bq")) id = R.drawable.nl;
            else if (countryCode.toLowerCase().equals("gp") ||
                    countryCode.toLowerCase().equals("yt") ||
                    countryCode.toLowerCase().equals("nc") ||
                    countryCode.toLowerCase().equals("re") ||
                    countryCode.toLowerCase().equals("mf") ||
                    countryCode.toLowerCase().equals("pm") ||
                    countryCode.toLowerCase().equals("wf")) id = R.drawable.fr;
            else if (countryCode.toLowerCase().equals("sj")) id = R.drawable.no;
            else if (countryCode.toLowerCase().equals("do")) id = R.drawable.dominican;
            else id = R.drawable.unknown_flag;
        }
        return id;
    }

}
