/*
 * Gson fills a result code, a message and the key string; the two strings are public fields read
 * directly, and the code is read through its getter.
 */
package com.dranotor.boardingpax.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the licence-key request; pdfFdcs holds the key.
 */
public class PdfMessageResponse {
    @SerializedName("ResultCode")
    @Expose
    private int resultCode;

    @SerializedName("Message")
    @Expose
    public String message;

    @SerializedName("LicenceKey")
    @Expose
    public String pdfFdcs;

    public int getResultCode() {
        return resultCode;
    }
}
