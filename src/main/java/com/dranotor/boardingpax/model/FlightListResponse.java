/*
 * Gson fills the result code, result text and flight list from the reply, and callers read them
 * through getters only, since no setters exist.
 */
package com.dranotor.boardingpax.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to the flight list request.
 */
public class FlightListResponse {
    @SerializedName("ResultCode")
    @Expose
    private int resultCode;

    @SerializedName("ResultText")
    @Expose
    private String resultText;

    @SerializedName("Flights")
    @Expose
    private List<FlightInfo> flights = new ArrayList<>();

    public int getResultCode() {
        return resultCode;
    }

    public String getResultText() {
        return resultText;
    }

    public List<FlightInfo> getFlights() {
        return flights;
    }
}
