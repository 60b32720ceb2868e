/*
 * Hosts the boarding scanner screen and connects camera scans, typed codes and server replies to a
 * ScanController. onCreate reads the selected flight, mode and CIP type from the intent, builds
 * the scanner view for that mode, then creates the controller and the network requesters. Codes
 * from the ScannerFragment, the manual text field, the keyboard dialog and request 4000 results
 * all go to processBarcode. The controller answers through onPassengerBoarded, which sends every
 * stored code, and through refresh, which rebuilds the scanner fragment 100 ms later. Send results
 * flow back to the controller to correct the counts, and a wake lock is taken on resume and after
 * scans and released on pause.
 */
package com.dranotor.boardingpax.activities.TestCaptureActivity.CaptureActivity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.boarding.core.R;
import app.boarding.fragments.KeyboardFragment;
import app.boarding.fragments.PaxisFragment;
import app.boarding.fragments.ScannerFragment;
import app.request.DeBoardingRequester;
import app.request.RemainingPaxRequester;
import app.request.SendBarcodeRequester;
import app.support.AppUtils;
import app.support.BarcodeDbHelper;
import app.support.PrefsManager;
import com.dranotor.boardingpax.model.BoardedPaxResponse;
import com.dranotor.boardingpax.model.FlightInfo;
import com.dranotor.boardingpax.model.PaxCountResponse;
import com.dranotor.boardingpax.model.Refreshable;
import com.dranotor.boardingpax.networking.deboarding.DeBoardingResponse;

import java.util.ArrayList;

public class TestCaptureActivity extends AppCompatActivity
        implements ScanController.ScanListener, OnlineDecoratedBarcodeView.OnlineBarcodeListener,
        RemainingPaxRequester.RemainingPaxListener,
        SendBarcodeRequester.SendBarcodeListener, DeBoardingRequester.DeBoardingListener, PaxisFragment.OnPaxisFragmentListener,
        KeyboardFragment.OnManualBoardingListener,
        Refreshable,
        ScannerFragment.OnBarcodeScannedListener {
    /**
     * Request code sent with the camera permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 200;
    private static final String TAG = "CaptureActivity";
    private ScannerFragment scanFragment;
    private ScanController scanController;
    private RemainingPaxRequester flightLoader;
    private SendBarcodeRequester syncHelper;
    private DeBoardingRequester statusLoader;
    private FlightInfo selectedFlight;
    private OnlineDecoratedBarcodeView scanView;
    /**
     * Stays null when the intent carries no selected flight.
     */
    private String flightKey;
    /**
     * Screen mode taken from the intent's Type extra and also handed to the scanner view and the
     * controller.
     */
    private int flightType;
    private int cipType;
    private PowerManager.WakeLock wakeLock;
    private String sequenceNumber;
    private EditText manualBarcodeInput;
    private PrefsManager settings;

    /**
     * The argument is the screen mode, and mode -1 never sends. In other modes every code in the
     * local store is sent together, not just the latest, along with the flight key and CIP type.
     */
    private void loadPassengers(int deBoardingType) {
        if (deBoardingType > -1) {
            ArrayList<String> codes = BarcodeDbHelper.getCodes(this);
            syncHelper.sendBarcode(this, codes, flightKey, deBoardingType, cipType);
        }
    }

    /**
     * The dialog opens only while the stored barcode length is -1, the value resetCounters writes,
     * so it appears after a counter reset and not on every call.
     */
    private void showBarcodeLengthDialog() {
        settings = new PrefsManager(this);
        if (settings.getScanBarcode() == -1) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.str_title_length_barcode));
            builder.setMessage(getString(R.string.str_enter_length_barcode));
            builder.setCancelable(false);
            final EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_PHONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            input.setLayoutParams(lp);
            builder.setView(input);
            builder.setPositiveButton(getString(R.string.ok_title), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });


            final AlertDialog dialog = builder.create();
            dialog.show();
            // Replace the default positive handler so the dialog stays open on invalid input
            Button btnPos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // The button exists only once the dialog is shown, so this listener has to be attached
            // after show().
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Input "12" stores 12, dismisses the dialog and restarts scanning. Empty
                        // or non-numeric text throws, is caught and only shows the toast, so the
                        // dialog stays open.
                        int length = Integer.parseInt(input.getText().toString());
                        settings.setScanBarcode(length);
                        scanController.refreshSettings();
                        dialog.dismiss();
                        restartScanning();
                    } catch (Exception x) {
                        Toast.makeText(TestCaptureActivity.this, getString(R.string.str_error_length_barcode), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private boolean hasCameraPermission() {
        int result = ContextCompat
                .checkSelfPermission(this, Manifest.permission.CAMERA);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives in onRequestPermissionsResult, which restarts scanning if the permission
     * was granted.
     */
    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
    }

    @Override
    public void onScanFailed() {
        Log.d(TAG, "onFlashDone ");
        scanController.onFlashComplete();
    }

    /**
     * Only status 0 reloads the remaining and boarded counts, and it uses "0" as the flight id when
     * no flight is selected. That branch relies on flightLoader, which only mode 0 creates.
     */
    @Override
    public void onRefreshRequested(int status) {
        Log.i(TAG, "onRefreshClicked ");
        if (status == 0) {
            flightLoader.requestRemainingPax(TestCaptureActivity.this, selectedFlight != null ? selectedFlight.getId() : "0");
            scanView.setSyncingVisibility(View.VISIBLE);
        }
        // This runs for every status, so any status above -1 also resends the stored codes.
        loadPassengers(status);
    }

    @Override
    public void onRemainingPax(PaxCountResponse data) {
        Log.d(TAG, "onGeneralSuccess ");
        scanController.setBoardedCount(data.getRemainingPax(), data.getBoardedPax());
    }

    @Override
    public void onSendBarcodeResult(BoardedPaxResponse data) {
        Log.d(TAG, "onSendBarcodeSuccess ");
        // Nothing is marked or reported when the response has no boarded barcodes, but the synced
        // indicator is shown either way.
        if (data.getBoardedBarcodes() != null && data.getBoardedBarcodes().size() > 0) {
            BarcodeDbHelper.markAllSentInBackground(this, AppUtils.extractBarcodes(data));
            // Each entry goes to the controller, where a negative status reverses that passenger's
            // local count.
            for (BoardedPaxResponse.BoardedBarcode b : data.getBoardedBarcodes()) {
                scanController.onBoardingResult(b.getStatus(), b.getMessage(),
                        b.getName(), b.getSecurityCode());
            }
        }
        scanView.showSynced();
    }

    @Override
    public void onDeBoardingResult(DeBoardingResponse res) {
        Log.d(TAG, "onDeBoardingSuccess ");
        scanController.onDeboardingSuccess(res);
        // The server counts are applied first, then the local record for the returned security
        // code is removed.
        BarcodeDbHelper.removeItem(this, res.getSecurityCode());
    }

    @Override
    public void onDeBoardingError(String msg) {
        Log.d(TAG, "onDeBoardingFailed ");
        scanController.showErrorAndBeep(msg);
    }

    @Override
    public void onPassengerBoarded(String qrCode, int mode) {
        // The controller fires this after each scan it does not drop as a repeat, including codes
        // already stored.
        loadPassengers(mode);
    }

    @Override
    public void onSendBarcodeDone(boolean hasData) {
        scanController.setTorch(false);
        scanView.showNotSynced();
    }

    @Override
    public void onManualBoardingRequested() {
        Log.d(TAG, "onManualBoardingClicked: ");
        KeyboardFragment.newInstance(10).show(getSupportFragmentManager(), "KeyboardFragment");
    }

    @Override
    public void onManualBoarding(String barcode, int type) {
        Log.i(TAG, "onManualBoardingFragmentInteraction: ");
        Log.d(TAG, " " + type);
        Log.d(TAG, barcode);
        // 1000 boards the code and 2000 deboards it against the selected flight. Any other type
        // does nothing.
        switch (type) {
            case 1000:
                scanController.processBarcode(barcode);
                break;
            case 2000:
                // Deboarding needs a selected flight with an id. A flight without an id is skipped
                // with no message, while no flight at all shows a toast.
                if (selectedFlight != null) {
                    if (selectedFlight.getId() != null) {
                        statusLoader.sendDeBoarding(TestCaptureActivity.this, selectedFlight.getId(), barcode);
                    }
                } else {
                    Toast.makeText(this, "selected flight is null!", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onRemainingClicked() {
        Log.d(TAG, "onRemainingClicked ");
        // Both list views use the tag "PaxisFragment", which onNavigateBack and onBackPressed look
        // up to close whichever one is open.
        PaxisFragment paxisFragment = PaxisFragment.newInstance(selectedFlight, flightType, 0, 2);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.in_right, 0);
        transaction.add(R.id.fragment, paxisFragment, "PaxisFragment");
        // commitAllowingStateLoss lets the transaction run even after the activity state was
        // saved, at the cost of it not being restored later.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRemainingPaxError(String msg) {
        Log.d(TAG, "onGeneralFailed ");
    }

    @Override
    public void onRemainingPaxEmpty() {
        Log.d(TAG, "onGeneralServerError ");
    }

    @Override
    public void onBoardedClicked() {
        Log.d(TAG, "onBoardedClicked ");
        PaxisFragment paxisFragment = PaxisFragment.newInstance(selectedFlight, flightType, cipType, 3);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.in_right, 0);
        // Unlike the remaining list, this one goes into the scanner's parent view and carries the
        // CIP type.
        transaction.add(R.id.online_barcode_parent, paxisFragment, "PaxisFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onNoSession() {
        Log.d(TAG, "onDeBoardingServerError ");
        scanController.showErrorAndBeep("SERVER IS NOT RESPONDING");
    }

    @Override
    public void onNavigateBack() {
        Log.i(TAG, "onPaxisFragmentInteraction: ");
        FragmentTransaction fragmentTransaction
                = getSupportFragmentManager().beginTransaction();
        // Does nothing when no list fragment is open.
        if (getSupportFragmentManager().findFragmentByTag("PaxisFragment") != null) {
            fragmentTransaction.setCustomAnimations(0, R.anim.out_right);
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag("PaxisFragment"));
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Inflates the layout and sets the labels for the mode. It has to run before the
     * ScanController is built, because the controller is handed the returned view.
     */
    protected OnlineDecoratedBarcodeView configureScanner(int mode) {
        setContentView(R.layout.online_test_capture_activity);

        manualBarcodeInput = findViewById(R.id.editText_manual_barcode);
        manualBarcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // Every change forwards the whole current text, so typing "AB" sends "A" and then
                // "AB". Clearing the field sends nothing.
                if (!text.toString().equals("")) {
                    scanController.processBarcode(text.toString());
                }
            }
        });
        OnlineDecoratedBarcodeView barcodeScanner = findViewById(R.id.zxing_barcode_scanner);
        barcodeScanner.status = mode;
        // Modes 1, 3 and 4 show the status label, -1 shows the scanned view and 0 adds the refresh
        // controls. Other values get none of these.
        if (mode == 1 || mode == 3 || mode == 4) {
            barcodeScanner.showStatusLabel();
        } else if (mode == -1) {
            barcodeScanner.showScanned();
        }

        if (mode == 0) {
            barcodeScanner.showRefreshMode();
        }

        // Returns the same view, looked up again by id.
        return findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    public void refresh() {
        // refresh is reached from the controller's UI-thread runnable, so this Handler posts to
        // the main looper and restartScanning runs there 100 ms later. Acquiring again is harmless
        // because the lock is not reference counted.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restartScanning();
            }
        }, 100);
        wakeLock.acquire();
    }

    public void restartScanning() {
        if(hasCameraPermission()) {
            scanFragment = new ScannerFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace removes whatever is in the container before adding, so each restart leaves
            // one fresh ScannerFragment there.
            ft.replace(R.id.fragment, scanFragment);
            ft.commit();
        } else {
            requestCameraPermission();
        }
    }

    @Override
    public void onRestartRequested() {
        // Stops scanning and clears the counters. Because the reset stores length -1, the length
        // dialog then opens, and scanning restarts only when its OK button accepts a valid length.
        Log.d(TAG, "onClearBoardedPaxCounter ");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(scanFragment);
        ft.commit();

        scanController.resetCounters();
        showBarcodeLengthDialog();
    }

    @Override
    public void onBarcodeScanned(String value) {
        scanController.processBarcode(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int deboardingType;

        // Only an OK result for request 4000 that carries data is handled. Its extras use the same
        // 1000 and 2000 codes as onManualBoarding.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4000) {
                if (data != null) {
                    sequenceNumber = data.getStringExtra("initial sequence number");
                    deboardingType = data.getIntExtra("boarding or deboarding", 0);
                    switch (deboardingType) {
                        case 1000:
                            scanController.processBarcode(sequenceNumber);
                            break;
                        case 2000:
                            if (selectedFlight.getId() != null) {
                                statusLoader.sendDeBoarding(TestCaptureActivity.this, selectedFlight.getId(), sequenceNumber);
                            }

                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        PrefsManager prefsManager = new PrefsManager(TestCaptureActivity.this);
        // The last-item marker is cleared on every back press, even when back only closes a list.
        prefsManager.setLastItemOkay(0);

        if (getSupportFragmentManager().findFragmentByTag("PaxisFragment") != null) {
            FragmentTransaction fragmentTransaction
                    = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(0, R.anim.out_right);
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag("PaxisFragment"));
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen fully on while scanning, next to FLAG_KEEP_SCREEN_ON.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // acquire() runs on every resume and scan, a single release in onPause must free it
        wakeLock.setReferenceCounted(false);
        // Mode 0 is also the value used when the intent has no Type extra.
        flightType = 0;

        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("selected flight") != null) {
                selectedFlight = (FlightInfo) getIntent().getSerializableExtra("selected flight");
                flightKey = selectedFlight.getId();
            }
            flightType = getIntent().getIntExtra("Type", 0);
            // The CIP type is read only in mode 3 and stays 0 otherwise.
            if (flightType == 3) {
                cipType = getIntent().getIntExtra("CIP_TYPE_ACTIVITY", 0);
            }
        }

        scanView = configureScanner(flightType);
        scanView.setOnlineBarcodeViewListener(this);
        // The controller casts this activity to its listener and Refreshable interfaces, so both
        // must stay implemented here.
        scanController = new ScanController(this, scanView, flightType);
        scanView.setSelectedFlight(selectedFlight);
        syncHelper = new SendBarcodeRequester();
        syncHelper.setListener(this);
        // The remaining-pax requester exists only in mode 0, and this mode needs a selected flight
        // because getId() is called on it. syncHelper and the deboarding requester are created in
        // every mode.
        if (flightType == 0) {
            flightLoader = new RemainingPaxRequester();
            flightLoader.setListener(this);
            flightLoader.requestRemainingPax(TestCaptureActivity.this, selectedFlight.getId());
        }
        statusLoader = new DeBoardingRequester();
        statusLoader.setListener(this);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first, and default handling runs only if the view does not
        // consume it.
        return scanView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // scanFragment is null until the first restartScanning, so a pause before then only
        // releases the lock.
        if (scanFragment != null) {
            scanFragment.reset();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(scanFragment);
            ft.commit();
        }
        wakeLock.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // An empty result array, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    restartScanning();
               } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Handler handler = new Handler();
        // Scanning restarts 100 ms after resume, the same delay refresh uses.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restartScanning();
            }
        }, 100);
        wakeLock.acquire();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the controller's orientation lock value is written to the saved state.
        scanController.saveState(outState);
    }
}
