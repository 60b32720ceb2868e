/*
 * Holds the fields of one scanned boarding pass and builds one from a barcode string. parse picks
 * one of two layouts: if the barcode starts with a string resource, it splits on "/" and reads
 * fields from the parts, and otherwise it reads fixed character offsets. Both branches pass their
 * values through the nested builder into the all-fields constructor, set boarded to false and keep
 * the whole barcode unchanged. The getters and setters read and replace each field with no checks.
 */
package com.dranotor.boardingpax.database;

import android.content.Context;

import app.res.ids.ResourceIds;

import app.support.AppUtils;

import java.util.Calendar;
import java.util.Locale;

public class BoardingPass {
    private String passengerName;
    private String pnr;
    private String flightNumber;
    private String airlineCode;
    private String julianDate;
    private String fromCity;
    private String toCity;
    private String seat;
    private String sequenceNumber;
    /**
     * A Boolean object rather than a boolean, so it is null on a pass made by the no-argument
     * constructor or by a builder whose withBoarded was never called, and getBoarded then returns
     * null.
     */
    private Boolean boarded;
    private String rawBarcode;
    private String cabinClass;

    /**
     * Leaves every field null until the setters fill them.
     */
    public BoardingPass() {
    }

    /**
     * The parameters do not follow field order, since boarded and cabinClass come first. Most are
     * Strings, so swapping two of them here or in build still compiles but silently stores values
     * in the wrong fields.
     */
    public BoardingPass(Boolean boarded, String cabinClass, String passengerName, String pnr, String flightNumber, String airlineCode, String julianDate, String fromCity, String toCity,
                         String seat, String sequenceNumber, String rawBarcode) {
        this.boarded = boarded;
        this.cabinClass = cabinClass;
        this.passengerName = passengerName;
        this.pnr = pnr;
        this.flightNumber = flightNumber;
        this.airlineCode = airlineCode;
        this.julianDate = julianDate;
        this.fromCity = fromCity;
        this.toCity = toCity;
        this.seat = seat;
        this.sequenceNumber = sequenceNumber;
        this.rawBarcode = rawBarcode;
    }

    /**
     * Each with-method stores one value and returns the same builder so calls can chain. Any value
     * never set stays null in the built pass, and setting one twice keeps the last value.
     */
    public static class BoardingPassBuilder {
        private String passengerName;
        private String pnr;
        private String flightNumber;
        private String airlineCode;
        private String julianDate;
        private String fromCity;
        private String toCity;
        private String seat;
        private String sequenceNumber;
        private Boolean boarded;
        private String rawBarcode;
        private String cabinClass;

        public BoardingPassBuilder() {
        }

        public BoardingPassBuilder withBoarded(Boolean boarded) {
            this.boarded = boarded;
            return this;
        }

        public BoardingPassBuilder withAirlineCode(String airlineCode) {
            this.airlineCode = airlineCode;
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new BoardingPass from the builder's
         * current values.
         */
        public BoardingPass build() {
            return new BoardingPass(boarded, cabinClass, passengerName, pnr, flightNumber, airlineCode, julianDate, fromCity,
                    toCity, seat, sequenceNumber, rawBarcode);
        }

        public BoardingPassBuilder withRawBarcode(String rawBarcode) {
            this.rawBarcode = rawBarcode;
            return this;
        }

        public BoardingPassBuilder withCabinClass(String cabinClass) {
            this.cabinClass = cabinClass;
            return this;
        }

        public BoardingPassBuilder withToCity(String toCity) {
            this.toCity = toCity;
            return this;
        }

        public BoardingPassBuilder withFlightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
            return this;
        }

        public BoardingPassBuilder withJulianDate(String julianDate) {
            this.julianDate = julianDate;
            return this;
        }

        public BoardingPassBuilder withFromCity(String fromCity) {
            this.fromCity = fromCity;
            return this;
        }

        public BoardingPassBuilder withPassengerName(String passengerName) {
            this.passengerName = passengerName;
            return this;
        }

        public BoardingPassBuilder withPnr(String pnr) {
            this.pnr = pnr;
            return this;
        }

        public BoardingPassBuilder withSeat(String seat) {
            this.seat = seat;
            return this;
        }

        public BoardingPassBuilder withSequenceNumber(String sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
            return this;
        }
    }

    /**
     * Expects a non-null barcode that fits one of the layouts. A slash barcode needs at least
     * seven parts and a fifth part of at least 17 characters, and a fixed-width one needs 56
     * characters. Shorter input makes substring or array indexing throw rather than return null.
     */
    public static BoardingPass parse(Context ctx, String barcode) {
        if (barcode.startsWith(ctx.getResources().getString(ResourceIds.mahan_format))) {
            // Slash-separated format: fields are taken from the split parts
            String[] splitter = barcode.split("/");
            // The first five characters of part 4 hold a two-digit day and a three-letter month.
            // The rest of that part gives the cities at 5-8 and 8-11, the airline at 11-13 and the
            // flight at 13-17.
            String rawJulianDate = splitter[4].substring(0, 5);
            // The date is not stored as day and month. It becomes a three-digit day of year in the
            // current year, which matches what the fixed-width branch stores. For example, "05MAR"
            // gives 064 in a common year and 065 in a leap year.
            Calendar cal = Calendar.getInstance();
            // The calendar starts at the current date, then takes the month and the day from the
            // barcode. Calendar is lenient by default, so a day past the month's end rolls into
            // the next month: "31APR" is read as May 1. A non-numeric day makes parseInt throw
            // NumberFormatException.
            AppUtils.setMonthFromName(cal, rawJulianDate.substring(2, 5));
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(rawJulianDate.substring(0, 2)));


            BoardingPassBuilder boardingPassBuilder = new BoardingPassBuilder();
            // The name joins parts 0, 1 and 2 with single spaces, after every occurrence of the
            // prefix is removed from part 0. Part 3 and any parts after 6 are never read. PNR and
            // cabin class get fixed text, not barcode data.
            return boardingPassBuilder.withBoarded(false)
                    .withPassengerName(splitter[0].replace(ctx.getResources().getString(ResourceIds.mahan_format), "") + " " +
                            splitter[1] + " " + splitter[2])
                    .withPnr("MAHAN")
                    .withFromCity(splitter[4].substring(5, 8).trim())
                    .withToCity(splitter[4].substring(8, 11).trim())
                    .withAirlineCode(splitter[4].substring(11, 13).trim())
                    .withFlightNumber(splitter[4].substring(13, 17).trim())
                    .withJulianDate(String.format(Locale.US, "%03d", cal.get(Calendar.DAY_OF_YEAR)))
                    .withCabinClass("MAHAN")
                    .withSeat(splitter[5].trim())
                    .withSequenceNumber(splitter[6].trim())
                    .withRawBarcode(barcode).build();

        } else {
            // Fixed-width boarding pass barcode
            BoardingPassBuilder boardingPassBuilder = new BoardingPassBuilder();
            // The substring offsets skip positions 0-1, 38, 43 and 51, so the barcode must be at
            // least 56 characters. Each field is trimmed of padding. The date keeps its raw three
            // characters, for example "064", as the slash branch gives.
            return boardingPassBuilder.withBoarded(false)
                    .withPassengerName(barcode.substring(2, 22).trim())
                    .withPnr(barcode.substring(22, 30).trim())
                    .withFromCity(barcode.substring(30, 33).trim())
                    .withToCity(barcode.substring(33, 36).trim())
                    .withAirlineCode(barcode.substring(36, 38).trim())
                    .withFlightNumber(barcode.substring(39, 43).trim())
                    .withJulianDate(barcode.substring(44, 47).trim())
                    .withCabinClass(barcode.substring(47, 48).trim())
                    .withSeat(barcode.substring(48, 51).trim())
                    .withSequenceNumber(barcode.substring(52, 56).trim())
                    .withRawBarcode(barcode).build();
        }
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    /**
     * Holds the barcode exactly as passed to parse, before any split or trim, so the pass can be
     * parsed again from it.
     */
    public String getRawBarcode() {
        return rawBarcode;
    }

    public void setRawBarcode(String rawBarcode) {
        this.rawBarcode = rawBarcode;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    /**
     * A text day of year, not a date. The slash branch always pads it to three digits, for example
     * "064". The fixed-width branch stores the trimmed characters 44-46 as they are.
     */
    public String getJulianDate() {
        return julianDate;
    }

    /**
     * Does no format check, so a value set here need not match what parse would produce.
     */
    public void setJulianDate(String julianDate) {
        this.julianDate = julianDate;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Boolean getBoarded() {
        return boarded;
    }

    /**
     * parse always starts a pass at false, and this setter also accepts null.
     */
    public void setBoarded(Boolean boarded) {
        this.boarded = boarded;
    }
}
