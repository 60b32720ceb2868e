/*
 * Runs the online boarding scan screen. It reads the chosen flight and a mode number from the
 * launching intent, then builds the scanner view and a CapturePresenter that share that flight and
 * mode. It also wires three network requesters whose callbacks feed their results back into the
 * presenter. Barcodes arrive from a ScannerFragment, from the keyboard dialog or from another
 * activity's result, and go either to presenter.analyzeBarcode for boarding or to
 * DeBoardingRequester for deboarding. Accepted barcodes make loadBoardingList send every code
 * queued in BarcodeDbHelper, and the reply updates counts, per-barcode results and the local
 * queue. The scanner fragment is attached on resume once camera permission is granted and removed
 * on pause, paired with acquiring and releasing the wake lock.
 */
package com.dranotor.boardingpax.activities.CaptureActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranotor.boardingpax.model.BoardedPaxResponse;
import com.dranotor.boardingpax.model.FlightInfo;
import com.dranotor.boardingpax.model.PaxCountResponse;
import com.dranotor.boardingpax.model.Refreshable;
import com.dranotor.boardingpax.networking.deboarding.DeBoardingResponse;

import app.boarding.core.AnimIds;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.boarding.fragments.KeyboardFragment;
import app.boarding.fragments.PaxisFragment;
import app.boarding.fragments.ScannerFragment;
import app.request.DeBoardingRequester;
import app.request.RemainingPaxRequester;
import app.request.SendBarcodeRequester;
import app.support.AppUtils;
import app.support.BarcodeDbHelper;
import app.support.PrefsManager;

import java.util.ArrayList;

/**
 * Handles camera operation.
 */
public class CaptureActivity extends AppCompatActivity implements
        CapturePresenter.ScanResultListener,
        SendBarcodeRequester.SendBarcodeListener,
        OnlineDecoratedBarcodeView.OnlineBarcodeListener,
        RemainingPaxRequester.RemainingPaxListener,
        DeBoardingRequester.DeBoardingListener,
        PaxisFragment.OnPaxisFragmentListener,
        KeyboardFragment.OnManualBoardingListener,
        Refreshable, ScannerFragment.OnBarcodeScannedListener {

    private OnlineDecoratedBarcodeView barcodeView;
    private CapturePresenter presenter;
    private String initialSequenceNumber;
    private PowerManager.WakeLock wakeLock;
    /**
     * Mode from the "Type" extra, 0 when absent. 0 loads remaining passenger counts at start, 3
     * reads cipType, and 1, 3 and 4 show the boarding state while -1 resets it.
     */
    private int type;
    private SendBarcodeRequester boardingManager;
    private RemainingPaxRequester dataLoader;
    private DeBoardingRequester deboardingHelper;
    private String flightId;
    private FlightInfo selectedFlight;
    private ScannerFragment scanFragment;
    /**
     * Read only when type is 3 and otherwise stays 0; it is forwarded to sendBarcode and to the
     * boarded-passenger list.
     */
    private int cipType;
    /**
     * Set once the camera permission is denied, so that showScanFragment stops asking again on
     * every resume; no code in this class clears it.
     */
    private boolean cameraRefused;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created here but held only from onResume to onPause.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");

        Intent intent = getIntent();

        type = 0;
        if (getIntent() != null) {
            // Without this extra, selectedFlight and flightId stay null.
            if (intent.getSerializableExtra("selected flight") != null) {
                selectedFlight = (FlightInfo) intent.getSerializableExtra("selected flight");
                flightId = selectedFlight.getId();
            }

            type = intent.getIntExtra("Type", 0);
            if (type ==3){
                cipType = intent.getIntExtra("CIP_TYPE_ACTIVITY",0);
            }
        }

        // The number of codes waiting in the local store is shown as sync status in mode 0.
        barcodeView = initBarcodeView(type, BarcodeDbHelper.countItems(this));

        barcodeView.setOnlineBarcodeViewListener(this);
        presenter = new CapturePresenter(this, barcodeView, type);
        presenter.applyFlightInfo(selectedFlight);
        barcodeView.setSelectedFlight(selectedFlight);
        boardingManager = new SendBarcodeRequester();
        boardingManager.setListener(this);
        // Only mode 0 asks for remaining passenger counts, and this relies on the launching intent
        // having supplied the flight.
        if (type == 0) {
            dataLoader = new RemainingPaxRequester();
            dataLoader.setListener(this);
            dataLoader.requestRemainingPax(this, selectedFlight.getId());
        }
        deboardingHelper = new DeBoardingRequester();
        deboardingHelper.setListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Sets the content view as a side effect, so it must run before any findViewById. Modes 1, 3
     * and 4 show the boarding state, -1 resets it, 0 shows the waiting count, and any other value
     * leaves the view's defaults.
     */
    protected OnlineDecoratedBarcodeView initBarcodeView(int boardingState, int waitingListCount) {
        setContentView(LayoutIds.online_capture_activity);
        OnlineDecoratedBarcodeView scannerView = findViewById(ViewIds.zxing_barcode_scanner);
        scannerView.boardingState = boardingState;
        if (boardingState == 1 || boardingState == 3 || boardingState == 4) {
            scannerView.showBoardingState();
        } else if (boardingState == -1) {
            scannerView.resetBoardingState();
        }
        if (boardingState == 0) {
            scannerView.showSyncStatus(waitingListCount);
        }
        // On first creation scanFragment is still null, so this refresh releases nothing.
        refresh();
        return findViewById(ViewIds.zxing_barcode_scanner);
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCameraPermission() {
        // Request code 200 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at every key; only keys it does not consume reach
        // the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scanner is reset and removed on every pause; onResume builds a fresh one, so none
        // survives between visits.
        if (scanFragment != null) {
            scanFragment.reset();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(scanFragment);
            ft.commit();
        }
        // Balances the acquire in onResume; both calls must stay paired across the lifecycle.
        wakeLock.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {
            // An empty result array, as on a cancelled request, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showScanFragment();
            } else {
                cameraRefused = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner fragment is attached 100 ms after resume rather than inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showScanFragment();
            }
        }, 100);
        wakeLock.acquire();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    public void showScanFragment() {
        if (hasCameraPermission()) {
            // replace keeps a single scanner fragment in the container, and the field always
            // points at the newest one.
            scanFragment = new ScannerFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment, scanFragment);
            transaction.commit();
        } else if (!cameraRefused) {
            requestCameraPermission();
        }
    }

    @Override
    public void onBarcodeScanned(String barcode) {
        // Camera scans pass true; manual entry and activity results pass false.
        presenter.analyzeBarcode(barcode, true, null);
    }

    @Override
    public void onScanRetry() {
        Log.d("CaptureActivity", "onFlashDone ");
        presenter.onFlashDone();
    }

    @Override
    public void onIndexRefresh(int index) {
        Log.i("CaptureActivity", "onRefreshClicked ");
        loadBoardingList(index);
    }

    @Override
    public void onRemainingClick() {
        Log.d("CaptureActivity", "onRemainingClicked ");
        // The same list fragment as onBoardedClick, with list kind 2 and cipType forced to 0; the
        // "PaxisFragment" tag is how back navigation finds it again.
        PaxisFragment fragment = PaxisFragment.newInstance(selectedFlight, type, 0, 2);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(AnimIds.in_right, 0);
        transaction.add(ViewIds.online_barcode_parent, fragment, "PaxisFragment");
        // Allows the commit even after the activity state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBoardedClick() {
        Log.d("CaptureActivity", "onBoardedClicked ");
        PaxisFragment fragment = PaxisFragment.newInstance(selectedFlight, type,cipType, 3);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(AnimIds.in_right, 0);
        transaction.add(ViewIds.online_barcode_parent, fragment, "PaxisFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onManualBoarding() {
        Log.d("CaptureActivity", "onManualBoardingClicked: ");
        // Entered numbers come back through onManualBoarding(String, int).
        KeyboardFragment fragment = KeyboardFragment.newInstance(10);
        fragment.show(getSupportFragmentManager(), "KeyboardFragment");
    }

    @Override
    public void onRestart() {
        Log.d("CaptureActivity", "onClearBoardedPaxCounter ");
        presenter.reset();
    }

    @Override
    public void onBackPressed() {
        // The last-item flag is cleared on every back press, including one that only closes the
        // list.
        new PrefsManager(CaptureActivity.this).setLastItemOkay(0);
        // Back first closes an open passenger list; only when none is shown does the activity
        // finish.
        if (getSupportFragmentManager().findFragmentByTag("PaxisFragment") != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(0, AnimIds.out_right);
            transaction.remove(getSupportFragmentManager().findFragmentByTag("PaxisFragment"));
            transaction.commitAllowingStateLoss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNavigateBack() {
        Log.i("CaptureActivity", "onPaxisFragmentInteraction: ");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (getSupportFragmentManager().findFragmentByTag("PaxisFragment") != null) {
            transaction.setCustomAnimations(0, AnimIds.out_right);
            transaction.remove(getSupportFragmentManager().findFragmentByTag("PaxisFragment"));
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void refresh() {
        // Releases the current scanner fragment if one exists.
        if (scanFragment != null) {
            scanFragment.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4000 with RESULT_OK is handled; every other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 4000) {
            if (data != null) {
                initialSequenceNumber = data.getStringExtra("initial sequence number");
                int activityType = data.getIntExtra("boarding or deboarding", 0);
                // 1000 = boarding, 2000 = deboarding
                switch (activityType) {
                    case 1000:
                        presenter.analyzeBarcode(initialSequenceNumber, false, null);
                        break;
                    case 2000:
                        // Deboarding is sent only when the flight has an id; other action codes do
                        // nothing.
                        if (selectedFlight.getId() != null) {
                            deboardingHelper.sendDeBoarding(this, selectedFlight.getId(), initialSequenceNumber);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onRemainingPax(PaxCountResponse paxCountResponse) {
        Log.d("CaptureActivity", "onGeneralSuccess ");
        // Counts from the server replace the presenter's totals; the error and empty callbacks
        // below only log.
        presenter.setPassengerCounts(paxCountResponse.getRemainingPax(), paxCountResponse.getBoardedPax());
    }

    @Override
    public void onRemainingPaxError(String message) {
        Log.d("CaptureActivity", "onGeneralFailed ");
    }

    @Override
    public void onRemainingPaxEmpty() {
        Log.d("CaptureActivity", "onGeneralServerError ");
    }

    @Override
    public void onDeBoardingResult(DeBoardingResponse deBoardingResponse) {
        Log.d("CaptureActivity", "onDeBoardingSuccess ");
        presenter.applyDeBoarding(deBoardingResponse);
        // The deboarded code is dropped from the local queue so that the next loadBoardingList
        // does not resend it.
        BarcodeDbHelper.removeItem(this, deBoardingResponse.getSecurityCode());
    }

    @Override
    public void onDeBoardingError(String message) {
        Log.d("CaptureActivity", "onDeBoardingFailed ");
        presenter.onScanError(message);
    }

    @Override
    public void onNoSession() {
        Log.d("CaptureActivity", "onDeBoardingServerError ");
        presenter.onScanError("SERVER IS NOT RESPONDING");
    }

    @Override
    public void onManualBoarding(String sequenceNumber, int input) {
        Log.i("CaptureActivity", "onManualBoardingFragmentInteraction: ");
        Log.d("CaptureActivity", " " + input);
        Log.d("CaptureActivity", sequenceNumber);
        // 1000 = boarding, 2000 = deboarding
        switch (input) {
            case 1000:
                presenter.analyzeBarcode(sequenceNumber, false, null);
                break;
            case 2000:
                // Unlike the activity-result path, a missing flight shows a toast here.
                if (selectedFlight != null) {
                    if (selectedFlight.getId() != null) {
                        deboardingHelper.sendDeBoarding(this, selectedFlight.getId(), sequenceNumber);
                    }
                } else {
                    Toast.makeText(this, "selected flight is null!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onBarcodeAccepted(String input, int type) {
        // The int received shadows the field type and becomes the mode for loadBoardingList.
        loadBoardingList(type);
    }

    private void loadBoardingList(int type) {
        // A negative mode sends nothing; for example -1 returns at once. Otherwise the whole
        // stored queue is sent, not just the newest code.
        if (type > -1) {
            ArrayList<String> queue = BarcodeDbHelper.getCodes(this);
            boardingManager.sendBarcode(this, queue, flightId, type,cipType);
        }
    }

    @Override
    public void onSendBarcodeResult(BoardedPaxResponse boardedPaxResponse) {
        Log.d("CaptureActivity", "onSendBarcodeSuccess ");
        // Counts are applied first, then the returned codes are marked sent in the background, and
        // then each code's status and message go to the presenter in response order.
        presenter.setPassengerCounts(boardedPaxResponse.getRemainingPax(), boardedPaxResponse.getBoardedPax());
        if (boardedPaxResponse.getBoardedBarcodes() != null) {
            if (boardedPaxResponse.getBoardedBarcodes().size() > 0) {
                BarcodeDbHelper.markAllSentInBackground(this, AppUtils.extractBarcodes(boardedPaxResponse));
                for (BoardedPaxResponse.BoardedBarcode boardedBarcode : boardedPaxResponse.getBoardedBarcodes()) {
                    presenter.onBoardingResult(boardedBarcode.getStatus(), boardedBarcode.getMessage(), boardedBarcode.getName(), boardedBarcode.getSecurityCode());
                }
            }
        }
        // Sync status is set true after every successful reply, even one with no boarded barcodes.
        presenter.updateSyncStatus(true);
    }

    @Override
    public void onSendBarcodeDone(boolean isQueueExists) {
        // Sync status goes false when sending ends; the isQueueExists flag is not read.
        presenter.updateSyncStatus(false);
    }

}
