/*
 * Fetches a route between two points from the Google Directions XML endpoint and returns it as a
 * list of coordinates. execute builds the request URI and streams the response through a pull
 * parser. It keeps the text of the first points element that follows an overview_polyline start
 * tag and decodes it with PolyUtil. When no encoded points are captured, the result is a two-point
 * straight line from begin to end. Parse and I/O failures are raised as RestNetworkError, which
 * the RestAction base turns into a failed RestActionResult instead of an exception.
 */
package com.telsaria.china.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.telsaria.china.actions.rest.RestAction;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetMapRouteAction extends RestAction<List<LatLng>> {
    private LatLng begin;
    private LatLng end;

    @Deprecated
    public GetMapRouteAction(LatLng begin, LatLng end) {
        this.begin = begin;
        this.end = end;
    }

    @Override
    protected List<LatLng> execute(RestManager rest) throws RestError {
        try {
            String uri = buildRequestUri();
            URL url = new URL(uri);
            URLConnection urlConnection = url.openConnection();
            InputStream stream = urlConnection.getInputStream();
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            // A null encoding makes the pull parser detect the encoding from the stream itself.
            xpp.setInput(stream, null);
            int eventType = xpp.getEventType();
            // ovp_node turns on at an overview_polyline start tag. After that, a points start tag
            // arms point_node, and the next text event is taken as the encoded polyline.
            boolean ovp_node = false;
            boolean point_node = false;
            String encodedPoints = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                } else if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName().equals("overview_polyline")) {
                        ovp_node = true;
                    } else if (ovp_node) {
                        if (xpp.getName().equals("points")) {
                            point_node = true;
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    xpp.getName();
                } else if (eventType == XmlPullParser.TEXT) {
                    if (point_node) {
                        encodedPoints = xpp.getText();
                        // Cleared so that later text events, such as whitespace after the element,
                        // cannot overwrite the captured value.
                        point_node = false;
                    }
                }
                eventType = xpp.next();
            }
            List<LatLng> points;
            // Covers the case where no points text was captured at all, as well as an empty one.
            // Both fall back to a direct segment.
            if (StringUtils.isEmpty(encodedPoints)) {
                points = new ArrayList<>(2);
                points.add(new LatLng(begin.latitude, begin.longitude)); //copy instance
                points.add(new LatLng(end.latitude, end.longitude)); //copy instance
            } else {
                points = PolyUtil.decode(encodedPoints);
            }
            return points;
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (XmlPullParserException | IOException e) {
            throw new RestNetworkError(e);
        }
    }

    /**
     * Coordinates are written with Double.toString. For example, begin (31.2, 121.5) gives
     * origin=31.2,121.5.
     */
    protected String buildRequestUri() {
        return "https://maps.googleapis.com/maps/api/directions/xml?" + "&origin=" + Double.toString(begin.latitude)
                + "," + Double.toString(begin.longitude) + "&destination=" + Double.toString(end.latitude) + ","
                + Double.toString(end.longitude) + "&sensor=true";
    }
}
