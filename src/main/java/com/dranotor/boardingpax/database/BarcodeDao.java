/*
 * Declares the storage calls for online boarding passes, offline barcodes and scanned codes:
 * inserting, listing and bulk-deleting each kind, deleting single online or offline rows by a code
 * string, reading security codes for a barcode string, and marking online rows as sent.
 */
package com.dranotor.boardingpax.database;

import java.util.List;

public interface BarcodeDao {
    void insertOnline(BoardingPass boardingPass);

    void insertOffline(OfflineBarcode offlineBarcode);

    void deleteOfflineBySecurityCode(String securityCode);

    List<BoardingPass> getAllOnline();

    void deleteOnlineBySecurityCode(String barcodeString);

    public void deleteAllOnline();

    List<String> getOfflineSecurityCodes(String barcodeString);

    List<OfflineBarcode> getAllOffline();

    void markOnlineSent(String barcodeString);

    List<BoardingPass> getUnsentOnline();

    public void deleteAllOffline();

    public void deleteAllScan();

    void insertScanned(ScannedCode code);

    List<ScannedCode> getAllScanned();
}
