/*
 * Saves a Bluetooth address, TCP address or TCP port as strings in one private preferences file,
 * each under its own key, so saving one leaves the others intact.
 */
package com.valrinex.dcs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrinterAddressStore {
    public static void saveBluetoothAddress(Context context, String address) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("OurSavedAddress",
                Context.MODE_PRIVATE).edit();
        prefs.putString("ZEBRA_DEMO_BLUETOOTH_ADDRESS", address);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        prefs.commit();
    }

    public static void saveTcpAddress(Context context, String address) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("OurSavedAddress",
                Context.MODE_PRIVATE).edit();

        prefs.putString("ZEBRA_DEMO_TCP_ADDRESS", address);
        prefs.commit();
    }

    public static void saveTcpPort(Context context, String port) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("OurSavedAddress",
                Context.MODE_PRIVATE).edit();
        prefs.putString("ZEBRA_DEMO_TCP_PORT", port);
        prefs.commit();
    }
}
