/*
 * Routes to a boarding screen from an empty layout. It reads the API base URL, a boarding type and
 * an optional licence key from its launching intent, then starts the matching capture activity and
 * finishes itself. The licence step goes straight to the launch, so onCreate leaves the activity
 * at once. The confirm-dialog path instead runs PaxSyncRequester behind a progress bar, and its
 * callbacks only hide that bar and report failures.
 */
package com.dranotor.boardingpax.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotor.boardingpax.activities.CaptureActivity.CaptureActivity;
import com.dranotor.boardingpax.activities.OfflineCaptureActivity.OfflineCaptureActivity;
import com.dranotor.boardingpax.activities.TestCaptureActivity.CaptureActivity.TestCaptureActivity;
import com.dranotor.boardingpax.model.FlightInfo;
import com.dranotor.boardingpax.model.PdfMessageResponse;

import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.res.ids.ViewIds;
import app.config.ApiConfig;
import app.dialog.ConfirmDialog;
import app.request.PaxSyncRequester;
import app.request.RequestMarker;
import app.support.AppUtils;
import app.support.PrefsManager;

import com.google.gson.Gson;

public class TempActivity extends AppCompatActivity implements RequestMarker, ConfirmDialog.ActionListener,
        PaxSyncRequester.PaxSyncListener {

    private int boardingType;
    private ProgressBar progressBar;
    private PrefsManager licenseManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_empty);
        progressBar = findViewById(ViewIds.progress);
        // The base URL is set before anything else, so later requests use it; the extra key is
        // "BseURL" as spelled.
        setBaseUrl();
        Log.d("TempActivity", "onCreate: ");
        licenseManager = new PrefsManager(this);
        // Must run before checkLicence, since the launch branches on boardingType.
        readBoardingType();
        checkLicence();

    }

    public void checkLicence() {
        setLicenceKey();
    }

    private void showProgress(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void requestLicenseKey() {
        Log.d("TempActivity", "getNewLicenseKey ");
        showProgress(true);
        PaxSyncRequester paxSyncRequester = new PaxSyncRequester();
        paxSyncRequester.setListener(this);
        paxSyncRequester.syncPaxList(this);
    }

    private void readBoardingType() {
        // Defaults to 0; only types 0 and 3 store the licence key from the intent.
        boardingType = getIntent().getIntExtra("TypeBoarding", 0);
        if (boardingType == 0 || boardingType == 3) {
            licenseManager.setLicenceKey(getIntent().getStringExtra("LicenceKey"));
        }
    }

    private void launchProperBoardingActivity() {
        Log.d("TempActivity", "launchProperBoardingActivity ");
        Intent intent = null;
        if (boardingType == 2) {//OfflineBoarding
            intent = new Intent(this, OfflineCaptureActivity.class);
            startActivity(intent);
        } else if (boardingType == 0) {//OnlineBoarding
            intent = new Intent(this, CaptureActivity.class);
            Gson gson = new Gson();
            // The flight arrives as a JSON string and is parsed with Gson into FlightInfo. It is
            // passed on as a serializable extra under the same key that CaptureActivity reads.
            FlightInfo flightInfo = gson.fromJson(getIntent().getStringExtra("selected flight"), FlightInfo.class);
            intent.putExtra("selected flight", flightInfo);
            startActivity(intent);
        } else if (boardingType == 3) {
            // Type 3 starts the online screen with mode 3 and adds no flight extra.
            intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("Type", 3);
            startActivity(intent);
        } else if (boardingType == -1) {
            intent = new Intent(this, TestCaptureActivity.class);
            intent.putExtra("Type", -1);
            startActivity(intent);
        }
        // Finishes in every case, so an unmatched type such as 1 closes this screen without
        // launching anything.
        finish();
    }

    private void setBaseUrl() {
        ApiConfig.setBaseUrl(getIntent().getStringExtra("BseURL"));
    }

    private void setLicenceKey() {
        Log.d("TempActivity", "setLicenceKey ");
        launchProperBoardingActivity();
    }

    @Override
    public void onConfirm() {
        Log.d("TempActivity", "onAlertYesClicked ");
        // Starts the passenger sync, whose results arrive in the three callbacks below.
        requestLicenseKey();
    }

    @Override
    public void onCancel() {
        Log.d("TempActivity", "onAlertNoClicked ");
        finish();
    }

    public void passportMRZMehrAbad(View v) {
        Log.d("TempActivity", "passportMRZMehrAbad ");
        // When AppUtils.alwaysTrue(4) returns false, a toast is shown instead of launching.
        if (!AppUtils.alwaysTrue(4)) {
            Toast.makeText(this, getString(ResourceIds.mrz_app_unlaunched), Toast.LENGTH_LONG).show();
        } else {
            setLicenceKey();
        }
    }

    public void testType(View v) {
        Log.d("TempActivity", "testType ");
        setLicenceKey();
    }

    @Override
    public void onPaxSyncResult(PdfMessageResponse pdfMessageResponse) {
        Log.d("TempActivity", "onVersionSuccess ");
        // On success the progress bar is hidden; the response is not examined.
        showProgress(false);
    }

    @Override
    public void onPaxSyncError(String s) {
        Log.d("TempActivity", "onVersionFailed ");
        showProgress(false);
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPaxSyncEmpty() {
        Log.d("TempActivity", "onVersionServerError ");
        showProgress(false);
        Toast.makeText(this, "SERVER IS NOT RESPONDING", Toast.LENGTH_LONG).show();
    }
}
