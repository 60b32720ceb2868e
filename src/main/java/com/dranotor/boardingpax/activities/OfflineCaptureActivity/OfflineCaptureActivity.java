/*
 * Runs an offline boarding capture screen in which an OfflineDecoratedBarcodeView shows counts, a
 * ScannerFragment reads barcodes and a KeyboardFragment takes typed input. Each of them passes its
 * input to one OfflineBarcodeHandler through processBoarding or processSequenceNumber. The scanner
 * fragment is added 50 ms after each resume once camera permission is held, and removed again on
 * pause. A full wake lock is acquired in onResume and released in onPause, so those two calls must
 * stay paired.
 */
package com.dranotor.boardingpax.activities.OfflineCaptureActivity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.util.Locale;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.boarding.fragments.KeyboardFragment;
import app.boarding.fragments.ScannerFragment;
import app.support.PrefsManager;

public class OfflineCaptureActivity extends FragmentActivity implements OfflineDecoratedBarcodeView.OfflineBarcodeViewListener,
        KeyboardFragment.OnKeyboardSubmitListener,
        KeyboardFragment.OnManualBoardingListener,
        ScannerFragment.OnBarcodeScannedListener {

    private OfflineDecoratedBarcodeView barcodeView;
    private String totalText;
    private PowerManager.WakeLock wakeLock;
    private OfflineBarcodeHandler controller;
    private ScannerFragment scannerFragment;
    /**
     * Set once the camera request is denied, which stops further requests for the life of this
     * activity.
     */
    private boolean cameraRefused;

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCameraPermission() {
        // Request code 200 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
    }

    /**
     * Without permission this only asks for it, and not again once it was refused. A grant in the
     * callback calls startScanner again.
     */
    private void startScanner() {
        if (hasCameraPermission()) {
            scannerFragment = new ScannerFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Replacing rather than adding keeps a single scanner in the container across resumes.
            transaction.replace(ViewIds.fragment, scannerFragment);
            transaction.commit();
        } else if (!cameraRefused) {
            requestCameraPermission();
        }
    }

    @Override
    public void onFlashDone() {
        Log.d("OfflineCaptureActivity", "onFlashDone ");
        controller.handleFlashDone();
    }

    @Override
    public void onModeSelected(int type) {
        Log.d("OfflineCaptureActivity", "onSequenceNumberClicked ");
        // The mode chosen in the view becomes the keyboard's type, which comes back through
        // onManualBoarding.
        KeyboardFragment.newInstance(type).show(getSupportFragmentManager(), "KeyboardFragment");
    }

    @Override
    public void onManualBoarding(String sequenceNumber, int type) {
        Log.i("OfflineCaptureActivity", "onManualBoardingFragmentInteraction: ");
        Log.d("OfflineCaptureActivity", " " + type);
        Log.d("OfflineCaptureActivity", sequenceNumber);
        // 1000 boards by sequence number with no barcode, and 2000 handles only the sequence
        // number. Other values are ignored. The number is kept in the four digits a pass holds.
        sequenceNumber = String.format(Locale.US, "%04d", Integer.parseInt(sequenceNumber));
        // By now "7" has become "0007", while "12345" stays as it is because %04d only pads;
        // non-digit or empty input has already thrown from Integer.parseInt.
        switch (type) {
            case 1000:
                controller.processBoarding(null, sequenceNumber);
                break;
            case 2000:
                controller.processSequenceNumber(sequenceNumber);
                break;
        }
    }

    protected OfflineDecoratedBarcodeView createBarcodeView(int passengerCount) {
        setContentView(LayoutIds.zxing_offline_capture);
        OfflineDecoratedBarcodeView scannerView = findViewById(ViewIds.zxing_barcode_scanner);
        // The count is set on the view before it is returned; onCreate passes 0.
        scannerView.passengerCount = passengerCount;
        return findViewById(ViewIds.zxing_barcode_scanner);
    }

    @Override
    public void onBarcodeScanned(String barcode) {
        controller.processBoarding(barcode, null);
    }

    @Override
    public void onSubmit(String total) {
        totalText = total;
        // A typed total replaces the automatic passenger total, and the remaining count is reset
        // from the boarded count stored in PrefsManager.
        barcodeView.setTotalText(totalText);
        barcodeView.setAutoSetTotalPax(false);
        barcodeView.setRemainingPassengers(new PrefsManager(this).getBoarded());
    }

    @Override
    public void onDatabaseDeleteConfirmed() {
        controller.clearDatabase();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, setting the stored last-item value to 0 on leaving this screen.
        new PrefsManager(this).setLastItemOkay(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = createBarcodeView(0);
        barcodeView.setOfflineBarcodeViewListener(this);
        // Keeps the display on while scanning, alongside the wake lock taken in onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The lock is only created here; it is held from onResume to onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");

        // The handler is given the same view the activity listens to, so its updates appear on
        // screen.
        controller = new OfflineBarcodeHandler(this, barcodeView);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("OfflineCaptureActivity", "onDestroy ");
        // Frees the handler's resources when the activity ends.
        controller.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view sees each key first, and only keys it does not consume reach the
        // default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("OfflineCaptureActivity", "onPause ");
        // Reset and remove the scanner fragment
        if(scannerFragment != null) {
            // Resetting before removal means the next resume starts from a new fragment created by
            // startScanner.
            scannerFragment.reset();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(scannerFragment);
            transaction.commit();
        }
        // Matches the acquire in onResume; a reference-counted wake lock released more often than
        // it was acquired throws.
        wakeLock.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // A grant restarts startScanner; any other result, including an empty one from a cancelled
        // request, marks the camera as refused.
        if (requestCode == 200) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner();
            } else {
                cameraRefused = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The scanner starts 50 ms after resume rather than inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startScanner();
            }
        }, 50);

        wakeLock.acquire();
    }

    public void stopScanner() {
        // Releases the scanner without removing it, and does nothing before a scanner has been
        // created.
        if(scannerFragment != null)
            scannerFragment.release();
    }

}
