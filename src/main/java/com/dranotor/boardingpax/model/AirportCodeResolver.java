/*
 * Reads the saved token once, at construction. Its only field goes out under the JSON key "Token".
 */
package com.dranotor.boardingpax.model;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.support.PrefsManager;

/**
 * Request body asking the server for this device's licence key, sent with the stored token.
 */
public class AirportCodeResolver {
    @SerializedName("Token")
    @Keep
    public String token;

    public AirportCodeResolver(Context context) {
        this.token = new PrefsManager(context).getToken();
    }
}
