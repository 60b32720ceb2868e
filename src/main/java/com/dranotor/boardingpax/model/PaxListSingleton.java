/*
 * Same shape as a passenger list reply, with Gson filling the code and passengers, plus one lazily
 * made shared object handed out by getInstance.
 */
package com.dranotor.boardingpax.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's list of a flight's remaining passengers. getInstance gives the shared empty list.
 */
public class PaxListSingleton {
    private static PaxListSingleton instance;

    @SerializedName("ResultCode")
    @Expose
    private Integer resultCode = 0;

    @SerializedName("Paxes")
    @Expose
    private List<Pax> paxes = new ArrayList<>();

    /**
     * Synchronized so two threads calling first at once still get one object; objects Gson parses
     * are separate from it.
     */
    public static synchronized PaxListSingleton getInstance() {
        if (instance == null) {
            instance = new PaxListSingleton();
        }
        return instance;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public List<Pax> getPaxes() {
        return paxes;
    }
}
