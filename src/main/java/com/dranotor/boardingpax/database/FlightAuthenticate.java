/*
 * Holds one flight authentication record: text fields plus two Integer passenger counts, exposed
 * through getters that the DAO's insert adapter binds column by column. It implements
 * Serializable.
 */
package com.dranotor.boardingpax.database;

import java.io.Serializable;

public class FlightAuthenticate implements Serializable {

    private String authNumber;

    private String julianDate;

    private String aL;

    private String flnb;

    private String fromCity;

    private String toCity;

    private String date;

    private String time;

    private Integer sumPassenger;

    private Integer sumPassengerAuthenticated;

    /**
     * Returns "" when unset, never null; getFlnb follows the same rule, while the other getters
     * may return null.
     */
    public String getAL() {
        if (aL != null) {
            return aL;
        }
        return "";
    }


    public String getAuthNumber() {
        return authNumber;
    }

    public String getDate() {
        return date;
    }

    public String getFlnb() {
        if (flnb != null) {
            return flnb;
        }
        return "";
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getJulianDate() {
        return julianDate;
    }

    public Integer getSumPassenger() {
        return sumPassenger;
    }

    public Integer getSumPassengerAuthenticated() {
        return sumPassengerAuthenticated;
    }

    public String getTime() {
        return time;
    }

    public String getToCity() {
        return toCity;
    }
}
