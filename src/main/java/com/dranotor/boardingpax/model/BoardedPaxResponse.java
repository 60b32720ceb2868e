/*
 * Gson fills these fields from the reply, and there are no setters. A default-built instance has
 * zero counts, result code 0 and a null list, and RequestSender uses such an instance for a
 * missing answer.
 */
package com.dranotor.boardingpax.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to boarding barcodes: one entry a barcode, and the new counts.
 */
public class BoardedPaxResponse {
    @SerializedName("ResultCode")
    @Expose
    private int resultCode;

    /**
     * The JSON key is exactly "RemaningPax". Any other spelling leaves the remaining count at 0.
     */
    @SerializedName("RemaningPax")
    @Expose
    private int remainingPax;

    @SerializedName("BoardedPax")
    @Expose
    private int boardedPax;

    @SerializedName("BoardedBarcodes")
    @Expose
    private List<BoardedBarcode> boardedBarcodes;

    public int getResultCode() {
        return resultCode;
    }

    public int getRemainingPax() {
        return remainingPax;
    }

    public int getBoardedPax() {
        return boardedPax;
    }

    /**
     * Null when the reply leaves the list out, so callers must check before iterating.
     */
    public List<BoardedBarcode> getBoardedBarcodes() {
        return boardedBarcodes;
    }

    /**
     * One boarded barcode: its status (1 boarded), the server's message and the passenger.
     */
    public static class BoardedBarcode {
        @SerializedName("Barcode")
        @Expose
        private String barcode;

        /**
         * An int, so a missing Status reads as 0, which is not the boarded value 1.
         */
        @SerializedName("Status")
        @Expose
        private int status;

        @SerializedName("Message")
        @Expose
        private String message;

        @SerializedName("Name")
        @Expose
        private String name;

        @SerializedName("SecurityCode")
        @Expose
        private String securityCode;

        public String getBarcode() {
            return barcode;
        }

        /**
         * Compare this with 1 to tell a boarded barcode from one that was refused.
         */
        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getName() {
            return name;
        }

        public String getSecurityCode() {
            return securityCode;
        }
    }
}
