/*
 * Gson reads a passenger's name, seat and security code, and any key missing from the JSON leaves
 * its field null.
 */
package com.dranotor.boardingpax.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One passenger of a flight list.
 */
public class Pax {
    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Seat")
    @Expose
    private String seat;

    @SerializedName("SecurityCode")
    @Expose
    private String securityCode;

    public String getName() {
        return name;
    }

    /**
     * Name is the only field with a setter; seat and security code change only through parsing.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getSeat() {
        return seat;
    }

    public String getSecurityCode() {
        return securityCode;
    }
}
