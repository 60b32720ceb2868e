/*
 * Carries one offline barcode record as eleven nullable strings, one for each column of
 * tbl_offline_barcode. The DAO writes a record through its getters and reads a row back through
 * the eleven-argument constructor. Callers can also use the three-argument short form, which
 * reuses the barcode for two other fields, or the Builder, which collects values through chained
 * setters and passes them to that same constructor.
 */
package com.dranotor.boardingpax.database;

public class OfflineBarcode {

    private String classType;

    private String passengerName;

    private String referenceNumber;

    private String flnb;

    private String airlineCode;

    private String julianDate;

    private String originCode;

    private String destinationCode;

    private String seatNumber;

    /**
     * The column that deleteOfflineBySecurityCode and getOfflineSecurityCodes compare their
     * argument with.
     */
    private String securityCode;

    /**
     * The raw barcode text, stored in the barcode_string column.
     */
    private String barcodeString;

    /**
     * In this short form, barcodeString also fills securityCode and passengerName. All other
     * fields stay null.
     * Because securityCode equals the barcode, lookups by security code find these rows by their
     * barcode.
     */
    public OfflineBarcode(String barcodeString, String flnb, String julianDate) {
        this.barcodeString = barcodeString;
        this.securityCode = barcodeString;
        this.flnb = flnb;
        this.passengerName = barcodeString;
        this.julianDate = julianDate;
    }

    /**
     * The parameter order matches the column order used by the DAO's getAllOffline; because every
     * parameter is a String, a reordering would compile but silently swap values.
     */
    public OfflineBarcode(String classType, String passengerName, String referenceNumber, String flnb, String airlineCode, String julianDate, String originCode, String destinationCode, String seatNumber, String securityCode, String barcodeString) {
        this.classType = classType;
        this.passengerName = passengerName;
        this.referenceNumber = referenceNumber;
        this.flnb = flnb;
        this.airlineCode = airlineCode;
        this.julianDate = julianDate;
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.seatNumber = seatNumber;
        this.securityCode = securityCode;
        this.barcodeString = barcodeString;
    }

    public String getClassType() {
        return classType;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getFlnb() {
        return flnb;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getJulianDate() {
        return julianDate;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getBarcodeString() {
        return barcodeString;
    }

    /**
     * Fields left unset stay null. Each setter returns the same Builder so that calls can be
     * chained, and build copies the current values into a new OfflineBarcode.
     */
    public static class Builder {
        private String classType;

        private String passengerName;

        private String referenceNumber;

        private String flnb;

        private String airlineCode;

        private String julianDate;

        private String originCode;

        private String destinationCode;

        private String seatNumber;

        private String securityCode;

        private String barcodeString;

        public Builder setClassType(String classType) {
            this.classType = classType;
            return this;
        }

        public Builder setPassengerName(String passengerName) {
            this.passengerName = passengerName;
            return this;
        }

        public Builder setReferenceNumber(String referenceNumber) {
            this.referenceNumber = referenceNumber;
            return this;
        }

        public Builder setFlnb(String flnb) {
            this.flnb = flnb;
            return this;
        }

        public Builder setAirlineCode(String airlineCode) {
            this.airlineCode = airlineCode;
            return this;
        }

        public Builder setJulianDate(String julianDate) {
            this.julianDate = julianDate;
            return this;
        }

        public Builder setOriginCode(String originCode) {
            this.originCode = originCode;
            return this;
        }

        public Builder setDestinationCode(String destinationCode) {
            this.destinationCode = destinationCode;
            return this;
        }

        public Builder setSeatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
            return this;
        }

        public Builder setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
            return this;
        }

        public Builder setBarcodeString(String barcodeString) {
            this.barcodeString = barcodeString;
            return this;
        }

        /**
         * The Builder can keep being changed after build, and later builds produce separate
         * objects; an already built record is not affected by later setter calls.
         */
        public OfflineBarcode build() {
            return new OfflineBarcode(classType, passengerName, referenceNumber, flnb, airlineCode, julianDate, originCode, destinationCode, seatNumber, securityCode, barcodeString);
        }
    }
}
