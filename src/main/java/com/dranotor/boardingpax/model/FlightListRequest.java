/*
 * Gson writes each public field under its annotated key; @Keep stops the code shrinker from
 * dropping or renaming the fields.
 */
package com.dranotor.boardingpax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the flights of one date.
 */
public class FlightListRequest {
    @SerializedName("Date")
    @Keep
    public String date;

    @SerializedName("Token")
    @Keep
    public String token;

    public void setDate(String date) {
        this.date = date;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
