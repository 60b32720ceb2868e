/*
 * An unchangeable holder for one scanned string, built directly or through the builder.
 */
package com.dranotor.boardingpax.database;

/**
 * One row of tbl_scan_barcode: a code read on the scan-test screen.
 */
public class ScannedCode {
    private final String barcodeString;

    public ScannedCode(String barcodeString) {
        this.barcodeString = barcodeString;
    }

    public String getBarcodeString() {
        return barcodeString;
    }

    /**
     * Returns the same string as getBarcodeString.
     */
    public String getValue() {
        return barcodeString;
    }

    public static class ScannedCodeBuilder {
        private String value;

        public ScannedCodeBuilder withValue(String value) {
            this.value = value;
            return this;
        }

        /**
         * Without a withValue call, the code holds null.
         */
        public ScannedCode build() {
            return new ScannedCode(value);
        }
    }
}
