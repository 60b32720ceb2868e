/*
 * Decides whether a scanned barcode is accepted for boarding and shows the outcome on an
 * OnlineDecoratedBarcodeView. analyzeBarcode runs its work on the UI thread and drops a repeat of
 * the same normalized code inside two seconds. It then builds or reuses a BoardingPass, rejects
 * codes already stored, and in mode 0 also checks flight number, Julian date and sequence number
 * before markBoarded. markBoarded stores the pass on a background thread, updates the boarded and
 * remaining counters, beeps and notifies the activity. The activity must implement
 * ScanResultListener and Refreshable, and applyFlightInfo should run before mode-0 scans so the
 * flight and date checks have values to compare.
 */
package com.dranotor.boardingpax.activities.CaptureActivity;

import android.app.Activity;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dranotor.boardingpax.database.BarcodeDatabase;
import com.dranotor.boardingpax.database.BoardingPass;
import com.dranotor.boardingpax.model.FlightInfo;
import com.dranotor.boardingpax.model.PaxListSingleton;
import com.dranotor.boardingpax.model.Refreshable;
import com.dranotor.boardingpax.networking.deboarding.DeBoardingResponse;

import app.res.ids.ResourceIds;
import app.support.AppUtils;
import app.support.BarcodeDbHelper;
import app.support.PrefsManager;

import java.util.Calendar;

public class CapturePresenter {
    private static final String TAG = "CapturePresenter";
    private PrefsManager statusTracker;
    private Activity activity;
    private ScanResultListener scanResultListener;


    private OnlineDecoratedBarcodeView barcodeView;


    /**
     * Normalized form of the previous scan, used with lastScanTime to suppress repeats; reset()
     * clears it so the same code is accepted again at once.
     */
    private String lastBarcode = "";
    /**
     * Mode flag from the constructor: 0 runs the flight, date and sequence checks; 1, 3, 4 and -1
     * board without them; any other value boards nothing past the stored-barcode check.
     */
    private int boardingMode;
    private int boardedCount;
    /**
     * Set true once a scan passes the repeat filter; cleared by the repeat filter, after any
     * non-zero-mode scan, and by onFlashDone.
     */
    private boolean isProcessing;

    private int remainingPassengers;

    private Ringtone beepRingtone, failRingtone;
    private Uri beepUri, failBeepUri;

    /**
     * Written to the bundle by saveState under "SAVED_ORIENTATION_LOCK"; stays -1 unless assigned
     * elsewhere.
     */
    private int savedOrientationLock = -1;
    private String flightNumber = "";
    private BarcodeDatabase database;
    private String julianDate = "";
    /**
     * Milliseconds since the previous scan; on the first scan lastScanTime is 0, so the interval
     * is the whole epoch time and never counts as a repeat.
     */
    long scanIntervalMillis;
    private long lastScanTime;


    /**
     * The activity must implement ScanResultListener, or the cast below throws ClassCastException;
     * both tones are built once from raw resources through android.resource URIs.
     */
    public CapturePresenter(final Activity activity, final OnlineDecoratedBarcodeView barcodeView, int modeFlag) {
        this.activity = activity;
        PaxListSingleton.getInstance();
        boardingMode = modeFlag;
        scanResultListener = (ScanResultListener) activity;
        this.barcodeView = barcodeView;
        statusTracker = new PrefsManager(activity);
        beepUri = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/zxing_beep");
        beepRingtone = RingtoneManager.getRingtone(activity.getApplicationContext(), beepUri);

        failBeepUri = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/failed_beep");
        failRingtone = RingtoneManager.getRingtone(activity.getApplicationContext(), failBeepUri);

        database = BarcodeDatabase.getInstance(activity);
    }

    /**
     * The insert runs on a new thread so the database write stays off the UI thread that
     * analyzeBarcode uses; nobody waits for it, so counters and messages update before the row
     * exists.
     */
    private void savePassenger(BoardingPass boardingPass) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.getBarcodeDao().insertOnline(boardingPass);
            }
        }).start();
    }

    private void markBoarded(String barcode, BoardingPass boardingPass) {
        barcodeView.setAirlineLogoVisibility(View.VISIBLE);
        savePassenger(boardingPass);
        boardedCount++;
        barcodeView.setBoardedPassenger(boardedCount);
        statusTracker.setBoarded(boardedCount);
        showBoardingMessage(boardingPass);
        // Mode -1 shows no sequence message in showBoardingMessage, so the checked text is set
        // here instead.
        if (boardingMode == -1)
            barcodeView.setMessage(activity.getString(ResourceIds.str_checked));
        barcodeView.setLastOkayItem(1);
        barcodeView.setLastPassenger(boardingPass.getPassengerName());
        adjustRemainingPassengers(true);
        beepRingtone.play();
        if (scanResultListener != null) {
            scanResultListener.onBarcodeAccepted(barcode, boardingMode);
        }

    }


    /**
     * Prefixes the pass's sequence number to a mode-specific text; mode 4 and unlisted modes leave
     * the message as it was.
     */
    private void showBoardingMessage(BoardingPass boardingPass) {
        if (boardingMode == 0) {
            barcodeView.setMessage(boardingPass.getSequenceNumber() + " " + activity.getString(ResourceIds.boarded_text));
        } else if (boardingMode == -1) {
            barcodeView.setLastPassenger(boardingPass.getPassengerName());
        } else if (boardingMode == 1) {
            barcodeView.setMessage(boardingPass.getSequenceNumber() + " " + activity.getString(ResourceIds.str_authenticate));
        } else if (boardingMode == 3) {
            barcodeView.setMessage(boardingPass.getSequenceNumber() + " " + activity.getString(ResourceIds.str_enter_cip));
        }
    }


    /**
     * Error paths in analyzeBarcode return after this call with isProcessing still true, so it
     * stays set until onFlashDone.
     */
    private void showErrorMessage(String message) {
        barcodeView.setMessage(message);
        barcodeView.setLastOkayItem(2);
        failRingtone.play();
        barcodeView.resumeScanning();
    }

    public void onFlashDone() {
        isProcessing = false;
    }

    /**
     * Leaves remainingPassengers and the view unchanged.
     */
    public void reset() {
        boardedCount = 0;
        lastBarcode = "";
    }


    /**
     * Replaces both counters, so later markBoarded calls count up from these values.
     */
    public void setPassengerCounts(int remaining, int boarded) {
        remainingPassengers = remaining;
        boardedCount = boarded;

        // show the remaining and boarded passenger counts
        barcodeView.setRemainingAndBoarded(remaining, boarded);

    }

    public void saveState(Bundle bundle) {
        bundle.putInt("SAVED_ORIENTATION_LOCK", savedOrientationLock);
    }

    /**
     * A null flightInfo is ignored; a null field keeps its previous value and shows a toast.
     */
    public void applyFlightInfo(FlightInfo flightInfo) {
        if (flightInfo != null) {
            if (flightInfo.getJulianDate() != null) {
                julianDate = flightInfo.getJulianDate();
            } else {
                Toast.makeText(activity, "julian date must not be null", Toast.LENGTH_SHORT).show();
            }
            if (flightInfo.getFlightNumber() != null) {
                flightNumber = flightInfo.getFlightNumber();

            } else {
                Toast.makeText(activity, "flight number must not be null", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void applyDeBoarding(DeBoardingResponse deBoardingResponse) {
        setPassengerCounts(deBoardingResponse.getRemainingPax(), deBoardingResponse.getBoardedPax());
        showMessage(deBoardingResponse.getSecurityCode() + " " + activity.getResources().getString(ResourceIds.deboard));
        beepRingtone.play();
    }

    /**
     * status is unboxed before the try, so a null status throws NullPointerException to the
     * caller. Zero or positive marks the view okay; negative shows an alert naming the sequence
     * and passenger, then the error message.
     */
    public void onBoardingResult(Integer status, String message, String name, String sequence) {
        int result = status;
        try {
            if (result >= 0) {
                barcodeView.setLastOkayItem(1);
            } else {
                BarcodeDbHelper.showAlert(activity, activity.getString(ResourceIds.err_boarding), activity.getString(ResourceIds.err_seq) + sequence + " (" + name + ")\n" + message);

                showErrorMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onScanError(String errorMessage) {
        showMessage(errorMessage);
        failRingtone.play();


    }

    /**
     * Only codes starting with "M1", or any code when isBoardingPass is false, are processed;
     * anything else returns without feedback.
     */
    public void analyzeBarcode(final String barcode, final boolean isBoardingPass, final BoardingPass boardingPass) {
        Log.d(TAG, "analyzBarcode: " + barcode);

        if (barcode.startsWith("M1") || !isBoardingPass) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Computed before lastScanTime is updated below, so it measures the gap to the
                    // previous scan.
                    scanIntervalMillis = Calendar.getInstance().getTimeInMillis() - lastScanTime;

                    String normalized = AppUtils.normalize(barcode);
                    lastScanTime = Calendar.getInstance().getTimeInMillis();
                    // ignore the same barcode scanned again within two seconds
                    if (lastBarcode.equals(normalized) && scanIntervalMillis < 2000) {
                        lastBarcode = normalized;
                        isProcessing = false;
                        ((Refreshable) activity).refresh();
                        return;
                    }
                    lastBarcode = normalized;
                    BoardingPass pass;
                    if (boardingPass == null) {
                        if (isBoardingPass) {
                            // A boarding-pass scan that fails the format check returns without
                            // refresh and leaves isProcessing as it was, but lastBarcode already
                            // holds it.
                            if (!AppUtils.isBoardingPass(normalized)) {
                                return;
                            }
                            pass = BoardingPass.parse(activity, normalized);

                        } else {
                            // A non-boarding-pass code becomes its own sequence number with all
                            // other fields empty.
                            pass = new BoardingPass.BoardingPassBuilder().withRawBarcode(normalized)
                                    .withBoarded(false)
                                    .withSequenceNumber(normalized)
                                    .withAirlineCode("")
                                    .withCabinClass("")
                                    .withToCity("")
                                    .withFlightNumber("")
                                    .withJulianDate("")
                                    .withFromCity("")
                                    .withPassengerName("")
                                    .withPnr("")
                                    .withSeat("")
                                    .build();
                        }
                    } else {
                        pass = boardingPass;
                    }

                    isProcessing = true;

                    // The stored-barcode check runs first in every mode.
                    if (BarcodeDbHelper.containsBarcode(activity, normalized)) {
                        showErrorMessage(activity.getString(ResourceIds.str_duplicate_cart));
                        return;
                    } else {
                        if (boardingMode == 0) {
                            // Checks run flight, then date, then sequence, stopping at the first
                            // failure; non-boarding-pass codes skip flight and date but still face
                            // the sequence check.
                            if (isBoardingPass && !BarcodeDbHelper.isSameString(pass.getFlightNumber(), flightNumber)) {
                                showErrorMessage(activity.getString(ResourceIds.str_wrong_flight));
                                return;
                            } else if (isBoardingPass && !BarcodeDbHelper.isEqualString(julianDate, pass.getJulianDate())) {
                                showErrorMessage(activity.getString(ResourceIds.str_wrong_date));
                                return;
                            } else if (BarcodeDbHelper.hasSequenceNumber(activity, pass.getSequenceNumber())) {
                                showErrorMessage(activity.getString(ResourceIds.str_duplicate_seq));
                                return;
                            } else {
                                markBoarded(normalized, pass);
                            }
                        } else {
                            if (boardingMode == 3 || boardingMode == 1 || boardingMode == 4 || boardingMode == -1) {
                                markBoarded(normalized, pass);
                            }
                            isProcessing = false;
                        }
                    }
                    ((Refreshable) activity).refresh();
                }

            });
        }
    }

    /**
     * Boarding never takes the count below zero (0 stays 0); deboarding adds one without an upper
     * bound.
     */
    public void adjustRemainingPassengers(boolean boarding) {
        if (boarding) {
            if (remainingPassengers > 0) {
                remainingPassengers--;
            }
        } else {
            remainingPassengers++;
        }

        barcodeView.setRemainingPassengers(remainingPassengers);

    }


    public void onStop() {
    }

    public void showMessage(String msg) {
        barcodeView.setMessage(msg);
    }

    /**
     * When not synced, the view shows how many items BarcodeDbHelper.countItems reports.
     */
    public void updateSyncStatus(boolean isSyncedWithServer) {
        if (!isSyncedWithServer) {
            barcodeView.setNotSynced(BarcodeDbHelper.countItems(activity));
        } else {
            barcodeView.resetSyncIcon();
        }
    }

    /**
     * Called from markBoarded with the normalized code and the current mode.
     */
    public interface ScanResultListener {
        void onBarcodeAccepted(String code, int boardingMode);
    }
}
