/*
 * Loads the welcome-map route data bundled in the app's assets. execute reads
 * json/welcome_map_routes.json as UTF-8 text, parses it with Gson into a WelcomeMapRouteContext
 * and returns it; a blank file or any failure yields null.
 */
package com.telsaria.sherlock.mobile.client.actions;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.dto.welcome_map.WelcomeMapRouteContext;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GetWelcomeRouteListAction extends Action<WelcomeMapRouteContext> {

    @Inject
    protected Context context;

    @Log
    protected Logger logger;

    @Override
    protected WelcomeMapRouteContext execute() {
        WelcomeMapRouteContext result = null;
        try {
            StringBuilder sb = new StringBuilder();
            InputStream stream = context.getAssets().open("json/welcome_map_routes.json");

            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so the lines are joined without them; JSON
                // treats newlines between tokens as whitespace, so parsing is unaffected.
                sb.append(line);
            }
            reader.close();
            String json = sb.toString();
            // A blank asset gives null instead of passing an empty string to Gson.
            if (StringUtils.isNotBlank(json)) {
                result = new Gson().fromJson(json, new TypeToken<WelcomeMapRouteContext>() {
                }.getType());
            }
        } catch (Exception ex) {
            // Catches every exception, including a missing asset or malformed JSON; only the
            // message is logged and the method returns null.
            logger.e(ex.getMessage());
        }
        return result;
    }

}
