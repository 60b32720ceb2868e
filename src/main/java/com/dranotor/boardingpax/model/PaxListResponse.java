/*
 * Gson fills a result code and a passenger list; both are preset, so missing keys read as 0 and an
 * empty list.
 */
package com.dranotor.boardingpax.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's list of a flight's passengers of one type.
 */
public class PaxListResponse {
    @SerializedName("ResultCode")
    @Expose
    private Integer resultCode = 0;

    @SerializedName("Paxes")
    @Expose
    private List<Pax> paxes = new ArrayList<>();

    public Integer getResultCode() {
        return resultCode;
    }

    public List<Pax> getPaxes() {
        return paxes;
    }

    /**
     * Stores the given list itself, so later changes to it show through getPaxes.
     */
    public void setPaxes(List<Pax> paxes) {
        this.paxes = paxes;
    }
}
