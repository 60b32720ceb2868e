package com.dranotor.boardingpax.database;

import java.util.List;

/**
 * Implemented by BarcodeDaoImpl, which getBarcodeDao creates at most once per database instance.
 */
public interface BarcodeDao {
    void insertBarcode(BoardingPass boardingPass);

    void insertFlight(OfflineBarcode offlineBarcode);

    void deleteBarcode(String barcodeString);

    List<BoardingPass> getOnlineBarcodes();

    void deleteOnlineBarcode(String barcodeString);

    public void clearOnlineBarcodes();

    List<String> getBarcodeStrings(String filter);

    List<OfflineBarcode> getFlights();

    public void deleteFlight(String flightNumber);

    List<BoardingPass> getOfflineBarcodes();

    public void clearAll();

    public void clearScanBarcodes();

    void insertScanBarcode(ScannedCode code);

    List<ScannedCode> getScanBarcodes();
}
