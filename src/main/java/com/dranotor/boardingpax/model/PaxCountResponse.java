/*
 * Gson fills the result code, result text and the remaining and boarded counts; the counts are
 * primitives, so a missing key reads as 0.
 */
package com.dranotor.boardingpax.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's remaining and boarded counts for a flight.
 */
public class PaxCountResponse {
    @SerializedName("ResultCode")
    @Expose
    private int resultCode;

    @SerializedName("ResultText")
    @Expose
    private String resultText;

    /**
     * Gson matches the key RemaningPax exactly as written here; a reply that names the count under
     * any other key leaves remainingPax at 0.
     */
    @SerializedName("RemaningPax")
    @Expose
    private int remainingPax;

    @SerializedName("BoardedPax")
    @Expose
    private int boardedPax;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public int getRemainingPax() {
        return remainingPax;
    }

    public int getBoardedPax() {
        return boardedPax;
    }
}
