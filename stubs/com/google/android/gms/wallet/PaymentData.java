// Stand-in for Google Pay's PaymentData (Google Pay can't be had here): the JSON result of the
// payment sheet, carried in the result Intent.
package com.google.android.gms.wallet;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentData {
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /** Null when the text is not a JSON object. */
    public static PaymentData fromJson(String json) {
        try {
            new JSONObject(json);
            return new PaymentData(json);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : fromJson(json);
    }

    public String toJson() {
        return json;
    }
}
