/*
 * Gson writes the schedule id, token and boarding flag under their annotated keys; callers set
 * them through the setters or the public fields directly.
 */
package com.dranotor.boardingpax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a flight's remaining and boarded counts.
 */
public class GetRemainingPaxRequest {
    @SerializedName("FlightSchedule_ID")
    @Keep
    public String iD;

    @SerializedName("Token")
    @Keep
    public String token;

    /**
     * A primitive, so it is sent as false when setIsBoarding is never called.
     */
    @SerializedName("IsBoarding")
    @Keep
    public boolean isBoarding;

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsBoarding(boolean isBoarding) {
        this.isBoarding = isBoarding;
    }
}
