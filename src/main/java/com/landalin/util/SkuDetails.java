package com.landalin.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the store describes them in JSON; toString gives that JSON back, so it
 * can be stored and read again.
 */
public class SkuDetails {
    String mJson;
    String mPrice;

    public SkuDetails(String json) throws JSONException {
        mJson = json;
        // A missing price reads as "", never null; text that is not JSON throws here.
        mPrice = new JSONObject(json).optString("price");
    }

    public String getPrice() { return mPrice; }

    @Override
    public String toString() { return mJson; }
}
