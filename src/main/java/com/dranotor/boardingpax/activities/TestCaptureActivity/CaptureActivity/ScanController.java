/*
 * Turns each decoded barcode into a boarding step and keeps the on-screen counters, messages and
 * sounds in step with it. processBarcode runs on the UI thread, drops a repeat of the last code
 * within five seconds, and passes other scans to onPassengerScanned. That method stores first-seen
 * codes, updates the boarded and remaining counts and notifies the hosting activity. The activity
 * must implement both ScanListener and Refreshable, since the controller casts it to each. Later
 * results reported by the activity through onBoardingResult, onDeboardingSuccess and
 * setBoardedCount correct the local counts.
 */
package com.dranotor.boardingpax.activities.TestCaptureActivity.CaptureActivity;

import android.app.Activity;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.boarding.core.R;
import app.support.AppUtils;
import app.support.BarcodeDbHelper;
import app.support.PrefsManager;

import com.dranotor.boardingpax.database.BarcodeDatabase;
import com.dranotor.boardingpax.database.ScannedCode;
import com.dranotor.boardingpax.model.PaxListSingleton;
import com.dranotor.boardingpax.model.Refreshable;
import com.dranotor.boardingpax.networking.deboarding.DeBoardingResponse;

import java.util.Calendar;

public class ScanController {
    private int orientationLock = -1;
    private Activity activity;
    private OnlineDecoratedBarcodeView scanView;
    private BarcodeDatabase database;
    private PrefsManager settings;

    private boolean scanInProgress;
    private int boardedCount;
    private String lastScanned = "";
    private int mode;
    private ScanListener listener;
    private Uri beepUri;
    private Uri errorUri;
    private Ringtone okSound;
    private Ringtone errorSound;
    private int remainingPassengers;
    private long lastScanTime;
    long scanElapsed;

    public interface ScanListener {
        public void onPassengerBoarded(String qrCode, int mode);
    }

    public ScanController(Activity activity, OnlineDecoratedBarcodeView scanView, int mode) {
        this.activity = activity;
        PaxListSingleton.getInstance();
        this.mode = mode;
        listener = (ScanListener) activity;
        this.scanView = scanView;
        settings = new PrefsManager(activity);
        // The boarded count carries over between screens because it starts from the value that
        // onPassengerScanned persists.
        boardedCount = settings.getScanned();

        // Both sounds are raw resources of this package, addressed through android.resource URIs
        // and loaded once here, so each scan only calls play().
        beepUri = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/zxing_beep");
        okSound = RingtoneManager.getRingtone(activity.getApplicationContext(), beepUri);

        errorUri = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/failed_beep");
        errorSound = RingtoneManager.getRingtone(activity.getApplicationContext(), errorUri);

        this.database = BarcodeDatabase.getInstance(activity);
    }

    /**
     * The insert runs on its own thread so the UI thread is not blocked, and the method returns
     * before the row is written.
     */
    private void insertPassenger(final ScannedCode code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.getBarcodeDao().insertScanned(code);
            }
        }).start();
    }

    /**
     * A code not yet in the local store is inserted, counted, persisted and marks the last item
     * with 1. A code already stored only marks it with 4 and is not counted again. Either way the
     * OK beep plays, the remaining count drops and the listener is told, so the activity can send
     * the stored codes.
     */
    private void onPassengerScanned(String qrCode, ScannedCode scannedCode) {
        scanView.setAirlineLogoVisibility(View.VISIBLE);
        if (!BarcodeDbHelper.containsScanned(activity, scannedCode.getValue())) {
            insertPassenger(scannedCode);
            scanView.setBoardedPassenger(++boardedCount);
            settings.setScanned(boardedCount);
            scanView.setLastOkayItem(1);
        } else {
            scanView.setLastOkayItem(4);
        }
        showScannedMessage(scannedCode);
        // In mode -1 the checked text replaces the scanned message set just before.
        if (mode == -1) {
            scanView.setMessage(activity.getString(R.string.str_checked));
        }
        okSound.play();
        scanView.setLastPassenger(scannedCode.getValue());
        updateRemaining(true);
        if (listener != null) {
            listener.onPassengerBoarded(qrCode, mode);
        }
    }

    private void showScannedMessage(ScannedCode scannedCode) {
        scanView.setMessage(scannedCode.getValue() + " " + activity.getString(R.string.str_scanned));
    }

    /**
     * Scanning is restarted so the reader is live again after a rejected code.
     */
    private void showErrorMessage(String message) {
        scanView.setMessage(message);
        scanView.setLastOkayItem(2);
        errorSound.play();
        scanView.restartScanning();
    }

    /**
     * Storing -1 as the barcode length is what makes the activity's length dialog appear again.
     */
    public void resetCounters() {
        settings.setScanBarcode(-1);
        boardedCount = 0;
        lastScanned = "";
    }

    public void saveState(Bundle outState) {
        outState.putInt("SAVED_ORIENTATION_LOCK", orientationLock);
    }

    public void onFlashComplete() {
    }

    /**
     * A non-negative status leaves the scan counted. A negative one shows an alert with the
     * sequence and name, then undoes the scan locally: remaining goes up by one and boarded goes
     * down by one, so a boarded count of 5 becomes 4.
     */
    public void onBoardingResult(Integer status, String message, String name, String sequence) {

        setTorch(false);
        int statusValue = status;
        try {
            if(statusValue >= 0) {
                scanView.setLastOkayItem(1);
            } else {
                BarcodeDbHelper.showAlert(activity, activity.getString(R.string.err_boarding), activity.getString(R.string.err_seq) + sequence + " (" + name +  ")" + "\n" + message);
                showErrorMessage(message);
                updateRemaining(false);
                scanView.setBoardedPassenger(--boardedCount);
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * The work is posted to the UI thread because it touches views, whatever thread the scanner or
     * text callback calls from.
     */
    public void processBarcode(final String barcode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // lastScanTime is updated even for ignored scans, so repeats keep pushing the
                // window out. The same code at 0 s, 3 s and 7 s is ignored the second and third
                // time, because each gap is under 5000 ms.
                scanElapsed = Calendar.getInstance().getTimeInMillis() - lastScanTime;
                String normalized = AppUtils.normalize(barcode);
                lastScanTime = Calendar.getInstance().getTimeInMillis();
                // The same barcode scanned again within five seconds is ignored
                if(!lastScanned.equals(normalized) || scanElapsed >= 5000L) {

                    ScannedCode.ScannedCodeBuilder builder = new ScannedCode.ScannedCodeBuilder();
                    builder.withValue(normalized);
                    final ScannedCode scannedCode = builder.build();
                    scanInProgress = true;
                    lastScanned = normalized;

                    onPassengerScanned(normalized, scannedCode);
                } else {
                    scanInProgress = false;
                }
                ((Refreshable)activity).refresh();
            }
        });
    }

    /**
     * true means a passenger was scanned in, so remaining drops but never below 0. false adds one
     * back, as when a code is rejected.
     */
    public void updateRemaining(boolean plus) {
        if(plus) {
            if(remainingPassengers > 0) {
                --remainingPassengers;
            }
        } else {
            ++remainingPassengers;
        }
        scanView.setRemainingPassengers(remainingPassengers);
    }

    /**
     * Replaces the in-memory counts with the given ones. The persisted boarded value is not
     * updated here.
     */
    public void setBoardedCount(int remaining, int boarded) {
        this.remainingPassengers = remaining;
        this.boardedCount = boarded;
        scanView.updateCounts(remaining, boarded);
    }

    public void onDeboardingSuccess(DeBoardingResponse response) {
        setBoardedCount(response.getRemainingPax(), response.getBoardedPax());
        showMessage(response.getSecurityCode() + " " + activity.getResources().getString(R.string.deboard));
        okSound.play();
    }

    public void showErrorAndBeep(String message) {
        showMessage(message);
        errorSound.play();
    }

    public void setTorch(boolean on) {

    }

    public void refreshSettings() {
        settings.getScanBarcode();
    }

    public void showMessage(String message) {
        scanView.setMessage(message);
    }
}
