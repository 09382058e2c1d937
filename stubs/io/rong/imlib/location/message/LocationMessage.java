/*
 * Stand-in for RongCloud IMLib's LocationMessage ("RC:LBSMsg"): a point (latitude, longitude), its
 * place name and a map image URI.
 */
package io.rong.imlib.location.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {
    private double lat;
    private double lng;
    private String poi;
    private Uri imgUri;

    private LocationMessage() {
    }

    public LocationMessage(byte[] data) {
        JSONObject json = parse(data);
        lat = json.optDouble("latitude");
        lng = json.optDouble("longitude");
        poi = json.optString("poi", null);
        String img = json.optString("imgUri", null);
        imgUri = img == null ? null : Uri.parse(img);
        readMentionedInfo(json);
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage m = new LocationMessage();
        m.lat = lat;
        m.lng = lng;
        m.poi = poi;
        m.imgUri = imgUri;
        return m;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject();
            json.put("latitude", lat);
            json.put("longitude", lng);
            json.put("poi", poi);
            json.put("imgUri", imgUri == null ? null : imgUri.toString());
            putMentionedInfo(json);
            return bytes(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return imgUri;
    }
}
