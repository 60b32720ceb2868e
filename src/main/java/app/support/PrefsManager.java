/*
 * Wraps one private SharedPreferences file named after the app package, storing scan session
 * state: airline, date, token, flight, counters and a licence key. Each getter supplies its own
 * default when a key is missing, and each setter writes through a fresh editor.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranotor.boardingpax.model.FlightInfo;

import com.google.gson.Gson;

public class PrefsManager {

    private SharedPreferences mPrefs;

    public PrefsManager(Context context) {
        // Every instance opens the same file, so values written through one instance are visible
        // through another.
        mPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getAirlineCode() {
        // Returns null until set, while getJulianDate, getToken and getFlightNumber default to an
        // empty string.
        return mPrefs.getString("SharedPrefsAirlineCode", null);
    }

    public void setAirlineCode(String airlineCode) {
        mPrefs.edit().putString("SharedPrefsAirlineCode", airlineCode).apply();
    }


    public String getJulianDate() {
        return mPrefs.getString("SharedPrefsJulianDate", "");
    }

    public void setJulianDate(String julianDate) {
        mPrefs.edit().putString("SharedPrefsJulianDate", julianDate).apply();
    }


    public String getSelectedFlight() {
        // Returns the raw JSON written by saveSelectedFlight, so callers parse it themselves; it
        // is null when never saved or after clearing.
        return mPrefs.getString("selected flight", null);
    }

    // stores the flight as a JSON string...
    public void saveSelectedFlight(FlightInfo flight) {
        String json = new Gson().toJson(flight);

        mPrefs.edit().putString("selected flight", json).apply();
    }

    public void clearSelectedFlight() {
        // Putting null removes the key, so getSelectedFlight returns null afterwards.
        mPrefs.edit().putString("selected flight", null).apply();
    }

    public String getToken() {
        return mPrefs.getString("token", "");
    }

    public void setToken(String tocken) {
        mPrefs.edit().putString("token", tocken).apply();
    }


    public String getFlightNumber() {
        return mPrefs.getString("flight number", "");
    }

    public void setFlightNumber(String flightNumber) {
        mPrefs.edit().putString("flight number", flightNumber).apply();
    }


    public boolean isFirstScanned() {
        // Defaults to true, so a fresh install counts as the first scan.
        return mPrefs.getBoolean("SharedPrefesManagaerFirstScanned", true);
    }

    public void setFirstScanned(boolean firstScanned) {
        mPrefs.edit().putBoolean("SharedPrefesManagaerFirstScanned", firstScanned).apply();
    }


    public int getScanBarcode() {
        // -1 marks that no value has been stored.
        return mPrefs.getInt("ScanBarcode", -1);
    }

    public void setScanBarcode(int scanBarcode) {
        // commit writes synchronously and blocks the caller, unlike the apply used elsewhere, so
        // the value is on disk when this returns.
        mPrefs.edit().putInt("ScanBarcode", scanBarcode).commit();
    }


    public void setLastItemOkay(int lastItemOkay) {
        mPrefs.edit().putInt("ISLASTITEMOKAY", lastItemOkay).apply();
    }


    public int getBoarded() {
        return mPrefs.getInt("boarded", 0);
    }

    public void setBoarded(int boarded) {
        mPrefs.edit().putInt("boarded", boarded).apply();
    }


    public int getScanned() {
        return mPrefs.getInt("Scanned", 0);
    }

    public void setScanned(int scanned) {
        mPrefs.edit().putInt("Scanned", scanned).apply();
    }


    public int getTotal() {
        return mPrefs.getInt("Total", 0);
    }

    public void setTotal(int total) {
        mPrefs.edit().putInt("Total", total).apply();
    }


    public void setLicenceKey(String key) {
        mPrefs.edit().putString("LicenceKey", key).commit();
    }

}
