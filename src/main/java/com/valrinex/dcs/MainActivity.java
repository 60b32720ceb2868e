/*
 * Bridges a Flutter UI to native Android boarding screens and Zebra printers.
 * configureFlutterEngine registers plugins, asks for coarse location when needed, then installs
 * one MethodChannel handler that switches on the method name. Boarding calls launch TempActivity
 * with extras, print and status calls go to one of two ZebraPrinterManager instances, and image
 * conversion returns a ZPL string. Both managers start null and are created lazily by
 * discoverPrinters or connectPrinter, so print expects one of those to have run first.
 */
package com.valrinex.dcs;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.valrinex.fdcs.R;
import com.dranotor.boardingpax.activities.OfflineCaptureActivity.OfflineCaptureActivity;
import com.dranotor.boardingpax.activities.TempActivity;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {

  private final int REQUEST_CODE_COARSE_LOC = 100123;

  /**
   * Kept in a field so the handler can pass this same channel to each ZebraPrinterManager it
   * creates.
   */
  private MethodChannel channel;

  private ZebraPrinterManager printer;
  private ZebraPrinterManager bagTagPrinter;

  /**
   * Decodes the Base64 text to bytes, then to a Bitmap, and answers the Dart call with
   * ZebraPrinterManager's ZPL for it; any exception, such as invalid Base64, is reported as error
   * code -1 instead of propagating.
   */
  private void convertBase64ImageToZpl(String base64Image, int rotation, Result result) {
    try {
      byte[] imageBytes = Base64.decode(base64Image, Base64.DEFAULT);
      Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
      result.success(ZebraPrinterManager.convertToZpl(bitmap, false, rotation));
    }catch (Exception ex){
      result.error("-1", "Error", null);
    }
  }

  public void openBoardingPassScan() {
    Intent intent = new Intent(this, TempActivity.class);
    intent.putExtra("TypeBoarding", -1);
    startActivity(intent);
  }

  public void startOfflineBoarding(String URL) {
    Intent intent = new Intent(this, OfflineCaptureActivity.class);
    intent.putExtra("TypeBoarding", 2);
    intent.putExtra("BseURL", URL);
    // This explicit component replaces the class given to the Intent constructor, so TempActivity
    // is what starts, receiving TypeBoarding 2 and the base URL.
    intent.setComponent(new ComponentName(MainActivity.this, TempActivity.class));
    startActivity(intent);
  }

  public void startBoarding(String Token, String selectedFlight, String URL) {
    // The token is stored through PrinterHelper before the activity is launched.
    PrinterHelper.savePrinterAddress(this, Token);
    Intent intent = new Intent(this, TempActivity.class);
    intent.putExtra("TypeBoarding", 0);
    intent.putExtra("selected flight", selectedFlight);
    intent.putExtra("BseURL", URL);
    intent.setComponent(new ComponentName(MainActivity.this, TempActivity.class));
    startActivity(intent);
  }


  @Override
  public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    GeneratedPluginRegistrant.registerWith(flutterEngine);

    // Runtime permission checks exist only from API 23; on older versions the manifest grant
    // applies, so no request is made.
    if (Build.VERSION.SDK_INT >= 23) {
      if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(
            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
            REQUEST_CODE_COARSE_LOC);
      }
    }
    // The channel name must match the one the Dart side opens; calls with any method name not
    // handled below get notImplemented.
    channel = new MethodChannel(getFlutterEngine().getDartExecutor().getBinaryMessenger(), "samples.flutter.dev/battery");
    channel.setMethodCallHandler(new MethodCallHandler() {
      @Override
      public void onMethodCall(MethodCall call, Result result) {
        if (call.method.equals("board")) {
          String Token = call.argument("Token");
          String FlightObject = call.argument("FlightObject");
          String URL = call.argument("URL");
          startBoarding(Token, FlightObject, URL);
          result.success(null);
        } else if (call.method.equals("offlineBoarding")) {
          String URL = call.argument("URL");
          startOfflineBoarding(URL);
          result.success(null);
        } else if (call.method.equals("print")) {
          // IsBagTag picks between the two managers; the chosen one must already have been created
          // by discoverPrinters or connectPrinter.
          boolean isBagTag = call.argument("IsBagTag");
          if(isBagTag)
            bagTagPrinter.print(call.argument("Data"));
          else
            printer.print(call.argument("Data"));
          result.success(null);
        }else if(call.method.equals("convertBase64ImageToZPLString")){
          String base64Image = call.argument("data");
          int rotation = call.argument("rotation");
          convertBase64ImageToZpl(base64Image, rotation, result);
        } else if(call.method.equals("isPrinterConnected")){
          // A manager that has not been created yet is reported with the disconnect string
          // resource rather than being queried.
          String status = "";
          boolean isBagTag = call.argument("IsBagTag");
          if(isBagTag) {
            if (bagTagPrinter != null)
              status = bagTagPrinter.getConnectionStatus();
            else
              status = getString(R.string.disconnect);
          } else {
            if (printer != null)
              status = printer.getConnectionStatus();
            else
              status = getString(R.string.disconnect);
          }
          result.success(status);
        } else if(call.method.equals("discoverPrinters")){
          // The regular printer manager is created here or by the first connectPrinter.
          if(printer == null)
            printer = new ZebraPrinterManager(MainActivity.this, channel);
          printer.discoverPrinters();
          result.success(null);
        } else if(call.method.equals("connectPrinter")){
          boolean isBagTag = call.argument("IsBagTag");
          // Connect to the printer on a separate thread
          new Thread(new Runnable() {
            public void run() {
              boolean connected = false;
              if(isBagTag){
                // The bag-tag manager is created only here, on the first bag-tag connect; later
                // connects reuse it.
                if(bagTagPrinter == null)
                  bagTagPrinter = new ZebraPrinterManager(MainActivity.this, channel);
                connected = bagTagPrinter.connect(call.argument("address"));
              } else {
                if(printer == null)
                  printer = new ZebraPrinterManager(MainActivity.this, channel);
                connected = printer.connect(call.argument("address"));
              }
              // Copies the outcome into an effectively final local so the inner Runnable can
              // capture it.
              boolean finalConnected = connected;
              // Flutter expects channel replies on the platform thread, so the result from the
              // worker thread is posted back with runOnUiThread.
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (finalConnected) {
                    result.success(null);
                  } else {
                    result.error("-1", "Could not connect to printer.", null);
                  }
                }
              });
            }
          }).start();
        } else if(call.method.equals("openBoardingPassScan")){
          openBoardingPassScan();
          result.success(null);
        } else {
          result.notImplemented();
        }
      }
    });
  }

}
