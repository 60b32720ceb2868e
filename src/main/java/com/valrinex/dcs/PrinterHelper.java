/*
 * Stores the given string through PrefsManager as its token.
 */
package com.valrinex.dcs;

import android.content.Context;

import app.support.PrefsManager;

public class PrinterHelper {
    public static void savePrinterAddress(Context context, String address) {
        new PrefsManager(context).setToken(address);
    }
}
