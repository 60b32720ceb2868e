/*
 * Gson writes the schedule id, token and three int selectors under their annotated keys; the
 * fields are public, with setters as an alternative.
 */
package com.dranotor.boardingpax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a flight's passengers of one list type (boarded, CIP, ...).
 */
public class SelectPaxByTypeRequest {
    @SerializedName("FlightSchedule_ID")
    @Keep
    public String iD;

    @SerializedName("Token")
    @Keep
    public String token;

    /**
     * Type, Status and CipType are primitives, so one left unset is still sent, as 0, and never
     * left out.
     */
    @SerializedName("Type")
    @Keep
    public int type;

    @SerializedName("Status")
    @Keep
    public int status;

    @SerializedName("CipType")
    @Keep
    public int cipType;

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCipType(int cipType) {
        this.cipType = cipType;
    }
}
