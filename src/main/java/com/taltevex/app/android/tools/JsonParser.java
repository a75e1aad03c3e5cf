/*
 * Reads fields from JSON response strings shaped as an object with code, msg and data members.
 * Each method parses its input afresh, logs a JSONException together with the full input, and
 * returns a fallback instead of throwing: an empty string for text, -2 for integers. optJsonInt
 * and optDataString first pull data out through getData, then parse that text a second time as an
 * object.
 */
package com.taltevex.app.android.tools;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    public static String optJsonString(String info, String name) {
        String ret = "";
        try {
            JSONObject json;
            json = new JSONObject(info);
            // optString gives an empty string for a missing name, and the JSON text of a nested
            // object or number otherwise.
            ret = json.optString(name);
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:" + info, e);
        }
        return ret;
    }

    /**
     * Reads name from the data object, not the top level; -2 means info was unparseable or had no
     * data, while a missing name inside data gives optInt's 0.
     */
    public static int optJsonInt(String info, String name) {
        int ret = -2;
        try {
            String data = getData(info);
            if (!TextUtils.isEmpty(data)) {
                ret = new JSONObject(data).optInt(name);
            }
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:" + info, e);
        }
        return ret;
    }

    public static String optDataString(String info, String name) {
        String ret = "";
        try {
            String data = getData(info);
            if (!TextUtils.isEmpty(data)) {
                ret = new JSONObject(data).optString(name);
            }
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:" + info, e);
        }
        return ret;
    }

    public static int getCode(String info) {
        int code = -2;
        try {
            // A parseable object without code yields 0, so -2 marks only a parse failure.
            code = new JSONObject(info).optInt("code");
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:" + info, e);
        }
        return code;
    }

    public static String getMsg(String info) {
        String msg ="";
        try {
            msg = new JSONObject(info).optString("msg");
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:" + info, e);
        }
        return msg;
    }

    public static String getData(String info) {
        String data ="";
        try {
            // A nested data object comes back as its JSON text, which is what the second parse in
            // optJsonInt and optDataString expects.
            data = new JSONObject(info).optString("data");
        } catch (JSONException e) {
            Log.e("Parser", "meet an error when parse code json string:" + info, e);
        }
        return data;
    }
}
