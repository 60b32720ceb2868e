/*
 * Builds the JSON body for a de-boarding call: Gson writes each field under the key in its
 * SerializedName, and each setter returns this so calls can be chained in any order.
 */
package com.dranotor.boardingpax.networking.deboarding;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class DeBoardingRequest {
    @SerializedName("FlightSchedule_ID")
    @Keep
    public String iD;

    @SerializedName("Token")
    @Keep
    public String token;

    /**
     * Package-private, so code outside this package can set it only through setSecurityCode.
     */
    @SerializedName("SecurityCode")
    @Keep
    String security_code;

    public DeBoardingRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public DeBoardingRequest setFlightScheduleId(String flightScheduleId) {
        this.iD = flightScheduleId;
        return this;
    }

    public DeBoardingRequest setSecurityCode(String security_code) {
        this.security_code = security_code;
        return this;
    }
}
