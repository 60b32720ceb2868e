package com.dranotor.boardingpax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the flights of one date: onResponse takes the date, onError the token.
 */
public class ResponseCallback {
    @SerializedName("Date")
    @Keep
    public String date;

    @SerializedName("Token")
    @Keep
    public String token;

    public void onResponse(String date) {
        this.date = date;
    }

    public void onError(String token) {
        this.token = token;
    }
}
