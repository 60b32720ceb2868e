/*
 * Holds the parsed reply to a de-boarding call: Gson fills the private fields from the JSON keys
 * named in each SerializedName, and callers read them through the getters.
 */
package com.dranotor.boardingpax.networking.deboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeBoardingResponse {

    /**
     * The numeric fields are boxed Integers, so a key missing from the reply reads as null rather
     * than 0.
     */
    @SerializedName("ResultCode")
    @Expose
    private Integer resultCode;
    @SerializedName("ResultText")
    @Expose
    private String resultText;
    @SerializedName("SecurityCode")
    @Expose
    private String securityCode;
    /**
     * Gson matches the key spelling RemaningPax exactly; a reply using any other spelling leaves
     * remainingPax null.
     */
    @SerializedName("RemaningPax")
    @Expose
    private Integer remainingPax;
    @SerializedName("BoardedPax")
    @Expose
    private Integer boardedPax;

    public Integer getBoardedPax() {
        return boardedPax;
    }

    public Integer getRemainingPax() {
        return remainingPax;
    }

    @SerializedName("")
    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public String getSecurityCode() {
        return securityCode;
    }
}
