/*
 * A data holder read by Gson. All eight fields are strings set through their JSON keys, and only
 * getters are exposed, so an instance does not change after it is read.
 */
package com.dranotor.boardingpax.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One departing flight. Serializable, since it travels in Intents and fragment arguments; Gson
 * reads it from the flight list and from the Dart side's FlightObject JSON.
 */
public class FlightInfo implements Serializable {
    /**
     * Every field is a String, even the ones that hold numbers, so any numeric handling is left to
     * the caller.
     */
    @SerializedName("FlightSchedule_ID")
    @Expose
    private String id;

    @SerializedName("AirlineCode")
    @Expose
    private String airlineCode;

    @SerializedName("FlightNumber")
    @Expose
    private String flightNumber;

    /**
     * Kept as the server sends it; nothing here converts it to a date.
     */
    @SerializedName("JulianDate")
    @Expose
    private String julianDate;

    @SerializedName("ToCity")
    @Expose
    private String toCity;

    /**
     * Plain text, not parsed into a time.
     */
    @SerializedName("Time")
    @Expose
    private String time;

    @SerializedName("PCB")
    @Expose
    private String pcb;

    @SerializedName("Registration")
    @Expose
    private String registration;

    public String getId() {
        return id;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getJulianDate() {
        return julianDate;
    }

    public String getToCity() {
        return toCity;
    }

    public String getTime() {
        return time;
    }

    public String getPcb() {
        return pcb;
    }

    public String getRegistration() {
        return registration;
    }
}
