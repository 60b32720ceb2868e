/*
 * Gson writes the schedule id, the two tokens, a unique id, two ints and the scanned barcode
 * strings under their annotated keys; each field has a setter beside its public access.
 */
package com.dranotor.boardingpax.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body boarding a list of scanned barcodes on a flight.
 */
public class SendBarcodeRequest {
    @SerializedName("FlightSchedule_ID")
    @Keep
    public String id;

    @SerializedName("Token")
    @Keep
    public String token;

    @SerializedName("KioskToken")
    @Keep
    public String kioskToken;

    @SerializedName("UniqueID")
    @Keep
    public String uniqueID;

    @SerializedName("Type")
    @Keep
    public int type;

    /**
     * Type and Reserved are primitives, so when unset they are sent as 0.
     */
    @SerializedName("Reserved")
    @Keep
    public int reserved;

    @SerializedName("Paxes")
    @Keep
    public List<String> paxes;

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setKioskToken(String kioskToken) {
        this.kioskToken = kioskToken;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    /**
     * Keeps the caller's list itself, so barcodes added to it before serialization are sent too.
     */
    public void setPaxes(List<String> paxes) {
        this.paxes = paxes;
    }
}
