/*
 * Gson writes the schedule id, token, status and boarding flag under their annotated keys.
 */
package com.dranotor.boardingpax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a flight's passengers who have not boarded yet.
 */
public class SelectPaxRequest {
    @SerializedName("FlightSchedule_ID")
    @Keep
    public String iD;

    @SerializedName("Token")
    @Keep
    public String token;

    /**
     * Status and IsBoarding are primitives, so when unset they go out as 0 and false rather than
     * being left out.
     */
    @SerializedName("Status")
    @Keep
    public int status;

    @SerializedName("IsBoarding")
    @Keep
    public boolean isBoarding;

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsBoarding(boolean isBoarding) {
        this.isBoarding = isBoarding;
    }
}
