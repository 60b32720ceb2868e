/*
 * Validates boarding-pass scans for an offline boarding session and records accepted passengers in
 * the local BarcodeDatabase. processBoarding takes either a scan, which it normalizes and parses,
 * or a typed sequence number. It runs duplicate, flight, date, sequence and total checks, then
 * either marks the passenger boarded or shows an error on OfflineDecoratedBarcodeView. The session
 * flight, airline code, boarded count and first-scan flag live in PrefsManager and are mirrored in
 * fields, so restoreState can bring them back for a new handler. processSequenceNumber removes a
 * boarded passenger by sequence number, and accepted scans hand control back to
 * OfflineCaptureActivity through stopScanner.
 */
package com.dranotor.boardingpax.activities.OfflineCaptureActivity;

import android.app.Activity;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.dranotor.boardingpax.database.BarcodeDatabase;
import com.dranotor.boardingpax.database.OfflineBarcode;

import app.res.ids.ResourceIds;
import app.support.AppUtils;
import app.support.BarcodeDbHelper;
import app.support.PrefsManager;

import java.util.Calendar;
import java.util.List;

public class OfflineBarcodeHandler {
    private static final String TAG = "OfflineBarcodeHandler";
    private Ringtone beepRingtone, failedRingtone;
    private Uri beepUri, firstBeepUri, failedBeepUri;
    /**
     * In-memory copy of the stored boarded count; markBoarded and processSequenceNumber write each
     * change back to the preferences, while resetSession zeroes only this field.
     */
    private int boardedCount = 0;
    /**
     * Normalized text of the last scan, compared with the next scan to drop quick repeats; it is
     * empty after a reset.
     */
    private String displayedText = "";
    private Activity activity;
    private BarcodeDatabase database;
    private OfflineDecoratedBarcodeView view;
    private String flightNumber, flightDate;
    private PrefsManager pref;
    private Handler handler;
    /**
     * When true, the next parsed pass defines the session flight; setSaveEnabled keeps it in step
     * with the first-scanned preference.
     */
    private boolean saveEnabled;
    /**
     * Milliseconds between the current scan and the previous one; lastScanTime starts at 0, so the
     * first scan gets a very large interval and is never filtered as a repeat.
     */
    long scanInterval;
    private long lastScanTime;


    /**
     * pref must exist before boardedCount and restoreState read from it, and the view must be set
     * before restoreState may call showFlightInfo.
     */
    public OfflineBarcodeHandler(Activity activity, OfflineDecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.view = barcodeView;
        pref = new PrefsManager(activity);
        boardedCount = pref.getBoarded();
        this.handler = new Handler();
        initSounds(activity);
        restoreState();
        database = BarcodeDatabase.getInstance(activity);
    }


    private void initSounds(Activity activity) {
        beepUri = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/zxing_beep");
        beepRingtone = RingtoneManager.getRingtone(activity.getApplicationContext(), beepUri);

        firstBeepUri = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/first_beep1");
        RingtoneManager.getRingtone(activity.getApplicationContext(), firstBeepUri);

        failedBeepUri = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/failed_beep");
        failedRingtone = RingtoneManager.getRingtone(activity.getApplicationContext(), failedBeepUri);


    }

    /**
     * Adopts the pass's airline, flight number and Julian date as the session flight, in the
     * preferences and the fields, then turns saving off so later passes are checked against this
     * flight instead of replacing it.
     */
    private void applyFlightSettings(OfflineBarcode entry) {
        pref.setFlightNumber(entry.getFlnb());
        pref.setJulianDate(entry.getJulianDate());
        pref.setAirlineCode(entry.getAirlineCode());
        flightNumber = entry.getFlnb();
        flightDate = entry.getJulianDate();
        showFlightInfo(entry.getAirlineCode(), entry.getFlnb());
        setSaveEnabled(false);
    }

    // Reads the fixed-width fields of the scanned text
    private OfflineBarcode parseBarcode(String text) {
        // Offsets are fixed: name 2–21, reference 22–29, origin 30–32, destination 33–35, airline
        // 36–37, flight 39–42, date 44–46, class 47, seat 48–50 and security code 52–55, with
        // characters 0–1, 38, 43 and 51 skipped. The text must be at least 56 characters long, or
        // substring throws StringIndexOutOfBoundsException.
        Log.d(TAG, "SecNumber: " + text.substring(52, 56).trim());

        OfflineBarcode.Builder builder = new OfflineBarcode.Builder();
        builder.setPassengerName(text.substring(2, 22).trim());
        builder.setReferenceNumber(text.substring(22, 30).trim());
        builder.setOriginCode(text.substring(30, 33).trim());
        builder.setDestinationCode(text.substring(33, 36).trim());
        builder.setAirlineCode(text.substring(36, 38).trim());
        builder.setFlnb(text.substring(39, 43).trim());
        builder.setJulianDate(text.substring(44, 47).trim());
        builder.setClassType(text.substring(47, 48).trim());
        builder.setSeatNumber(text.substring(48, 51).trim());
        builder.setSecurityCode(text.substring(52, 56).trim());
        // The whole untrimmed text is kept, so the duplicate check compares complete scans.
        builder.setBarcodeString(text);
        return builder.build();


    }

    private void storeEntry(OfflineBarcode entry) {
        database.getBarcodeDao().insertOffline(entry);
    }

    private void showFlightInfo(String airlineCode, String flightNumber) {
        view.showFlightInfo(airlineCode, flightNumber);
    }


    /**
     * Saves the entry, then increments and persists the count, shows the checked look and plays
     * the beep. With auto-total on, the security code is parsed as a candidate total, so a
     * non-numeric code throws NumberFormatException here. Example: count 4 and code 0012 show 5
     * boarded and raise the total to 12 if 12 is above the view's current maximum.
     */
    private void markBoarded(OfflineBarcode entry) {
        displayedText = entry.getBarcodeString();
        storeEntry(entry);
        view.setBoardedPassenger(++boardedCount);

        pref.setBoarded(boardedCount);
        view.setMessage(activity.getString(ResourceIds.str_checked));
        view.setLastOkayItem(1);

        // Passes the boarded count; the view subtracts it from the stored total.
        view.setRemainingPassengers(boardedCount);

        if (view.isAutoSetTotal()) {
            view.setMaxTotal(Integer.parseInt(entry.getSecurityCode()));
        }
        // Overwrites the message set above, since both calls write the same text view, so the
        // passenger name is what stays on screen.
        view.setLastPassenger(entry.getPassengerName());
        beepRingtone.play();

        notifyActivity();

    }

    /**
     * Shows the message with the error look and the failure sound; view.startCamera starts the
     * view's blink timer, and the activity is not notified from here.
     */
    private void showError(String text) {
        view.setMessage(text);
        view.setLastOkayItem(2);
        failedRingtone.play();
        view.startCamera();
    }

    /**
     * A null airline code, as left by clearDatabase, means no flight has been set yet, so the
     * header is left unchanged.
     */
    private void restoreState() {
        flightNumber = pref.getFlightNumber();
        flightDate = pref.getJulianDate();
        saveEnabled = pref.isFirstScanned();
        String code = pref.getAirlineCode();
        if (code != null) {
            showFlightInfo(code, flightNumber);
        }
    }

    /**
     * The activity must be an OfflineCaptureActivity, or the cast throws ClassCastException.
     */
    private void notifyActivity() {
        ((OfflineCaptureActivity) activity).stopScanner();
    }

    /**
     * Clears the counter and the repeat filter and re-enables saving, so the next valid pass sets
     * the flight; the stored boarded count is not changed here.
     */
    public void resetSession() {
        boardedCount = 0;
        displayedText = "";
        setSaveEnabled(true);
    }

    /**
     * Deboards the passenger whose stored security code equals text: it deletes the matching
     * offline rows, decrements and persists the count and beeps. If no stored code matches, it
     * shows a please-board message and plays the failure sound instead; the view's colors do not
     * change on either path.
     */
    public void processSequenceNumber(String text) {
        Ringtone sound;
        List<String> securityCodes = database.getBarcodeDao().getOfflineSecurityCodes(text);
        if (securityCodes.contains(text)) {
            database.getBarcodeDao().deleteOfflineBySecurityCode(text);
            view.setMessage(text + " " + activity.getResources().getString(ResourceIds.deboard));
            view.setBoardedPassenger(--boardedCount);
            view.setRemainingPassengers(boardedCount);
            pref.setBoarded(boardedCount);
            sound = beepRingtone;

        } else {
            view.setMessage(activity.getString(ResourceIds.str_please_board));
            sound = failedRingtone;
        }
        sound.play();
    }

    /**
     * Only null input or text starting with "M1" is handled, and anything else is ignored without
     * resuming the scanner. A non-null sequenceNumber skips parsing and builds the entry from the
     * stored flight number and date.
     */
    public void processBoarding(String barcode, String sequenceNumber) {
        Log.d(TAG, "analyzBarcode: " + barcode);


        if (barcode == null || barcode.startsWith("M1")) {
            // All checks and view updates run on the UI thread inside this Runnable.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    OfflineBarcode entry;

                    if (sequenceNumber == null) {
                        // The interval is taken before lastScanTime is updated, so it is the gap
                        // since the previous scan.
                        scanInterval = Calendar.getInstance().getTimeInMillis() - lastScanTime;
                        String text = AppUtils.normalize(barcode);
                        lastScanTime = Calendar.getInstance().getTimeInMillis();

                        // The same barcode read again within two seconds is ignored
                        if (displayedText.equals(text) && scanInterval < 2000) {
                            displayedText = text;
                            // A repeat only hands control back to the activity; nothing is stored
                            // or shown. Example: the same text 1500 ms later stops here, while
                            // 2500 ms later it goes on to the duplicate-barcode check.
                            notifyActivity();
                            return;
                        }
                        displayedText = text;

                        if (!AppUtils.isBoardingPass(text)) {
                            showError(text + "\n" + activity.getString(ResourceIds.str_not_valid_barcode));
                            return;
                        } else {
                            entry = parseBarcode(text);
                            if (entry != null) {
                                // On the first pass after a reset, the entry's own flight becomes
                                // the session flight, so the flight and date checks below pass for
                                // that entry.
                                if (saveEnabled) {
                                    applyFlightSettings(entry);
                                }
                            }
                        }

                    } else {
                        // A typed sequence number is paired with the stored session flight and
                        // date, which skips parsing and the repeat filter.
                        entry = new OfflineBarcode(sequenceNumber, flightNumber, flightDate);
                    }
                    // The checks run in this order: barcode already stored, other flight, other
                    // date, sequence number already used, then sequence against the total. The
                    // first failure shows its message and ends the scan.
                    if (BarcodeDbHelper.containsOfflineBarcode(activity, entry.getBarcodeString())) {
                        showError(activity.getString(ResourceIds.str_duplicate_cart));
                        return;
                    }
                    if (!BarcodeDbHelper.isSameString(entry.getFlnb(), flightNumber)) {
                        showError(activity.getString(ResourceIds.str_wrong_flight));
                        return;

                    }
                    if (!BarcodeDbHelper.isEqualString(entry.getJulianDate(), flightDate)) {
                        showError(activity.getString(ResourceIds.str_wrong_date));
                        return;


                    }

                    if (BarcodeDbHelper.hasOfflineSecurityCode(activity, entry.getSecurityCode())) {
                        showError(activity.getString(ResourceIds.str_duplicate_seq));
                        return;

                    }


                    // With auto-total on, the limit check is skipped and markBoarded raises the
                    // total instead. Otherwise the stored total and the parsed security code go to
                    // BarcodeDbHelper.isAtLeast, and Integer.parseInt throws on a non-numeric
                    // code.
                    if (view.isAutoSetTotal() || BarcodeDbHelper.isAtLeast(pref.getTotal(), Integer.parseInt(entry.getSecurityCode()))) {
                        markBoarded(entry);
                    } else {
                        showError(activity.getResources().getString(ResourceIds.exceeded_sequence));
                        return;


                    }


                    // Reached only after markBoarded, because every error path returns before this
                    // line.
                    notifyActivity();


                }


            });

        }

    }


    /**
     * The flag is persisted as the first-scanned preference, so restoreState brings it back in a
     * new handler.
     */
    public void setSaveEnabled(boolean save) {
        pref.setFirstScanned(save);
        saveEnabled = save;
    }

    /**
     * Passing null removes every pending callback and message posted to this handler.
     */
    public void release() {
        this.handler.removeCallbacksAndMessages(null);
    }

    public void handleFlashDone() {
        notifyActivity();
    }


    /**
     * Deletes every offline row, resets the session and zeroes the stored total and boarded count.
     * Clearing the airline code makes restoreState skip the flight header later, and view.reset
     * puts the screen back to its defaults.
     */
    public void clearDatabase() {
        database.getBarcodeDao().deleteAllOffline();
        resetSession();
        pref.setTotal(0);
        pref.setAirlineCode(null);
        pref.setBoarded(0);
        view.reset();

    }
}
