/*
 * Collects unrelated static helpers: a URL prefix, a cached font, a boarding-pass check, network
 * state, string and month parsing, HTTP status checks, extracting codes from a server response,
 * and the status bar height. The only state they share is the cached typeface.
 */
package app.support;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.config.ApiConfig;

import com.dranotor.boardingpax.model.BoardedPaxResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppUtils {
    public static String getAirlineImageUrl() {
        // The string ends at airlineCode=, so callers append the code to complete the query.
        return ApiConfig.baseUrl + "GetAirlineImage/5?nullForNotExists=true&airlineCode=";
    }

    private static Typeface digitalTypeface = null;

    public static Typeface getDigitalTypeface(Context context) {
        // Loaded from assets on the first call and reused afterwards; the context passed on later
        // calls is not used.
        if (digitalTypeface == null) {
            digitalTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/digital.ttf");
        }
        return digitalTypeface;
    }

    public static boolean isBoardingPass(String rawBarcode) {
        // Needs the M1 prefix and at least 53 characters; a null argument throws
        // NullPointerException.
        return rawBarcode.startsWith("M1") && rawBarcode.length() > 52;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // No active network gives false; a connection that is still being set up counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static String normalize(String code) {
        // Upper-casing uses the default locale.
        return code.trim().toUpperCase();
    }

    public static void setMonthFromName(Calendar calendar, String monthName) {
        // Only the exact upper-case three-letter names match; anything else leaves the calendar
        // unchanged, and null throws NullPointerException.
        switch (monthName) {
            case "JAN":
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                break;
            case "FEB":
                calendar.set(Calendar.MONTH, Calendar.FEBRUARY);
                break;
            case "MAR":
                calendar.set(Calendar.MONTH, Calendar.MARCH);
                break;
            case "APR":
                calendar.set(Calendar.MONTH, Calendar.APRIL);
                break;
            case "MAY":
                calendar.set(Calendar.MONTH, Calendar.MAY);
                break;
            case "JUN":
                calendar.set(Calendar.MONTH, Calendar.JUNE);
                break;
            case "JUL":
                calendar.set(Calendar.MONTH, Calendar.JULY);
                break;
            case "AUG":
                calendar.set(Calendar.MONTH, Calendar.AUGUST);
                break;
            case "SEP":
                calendar.set(Calendar.MONTH, Calendar.SEPTEMBER);
                break;
            case "OCT":
                calendar.set(Calendar.MONTH, Calendar.OCTOBER);
                break;
            case "NOV":
                calendar.set(Calendar.MONTH, Calendar.NOVEMBER);
                break;
            case "DEC":
                calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                break;
        }
    }


    public static boolean isNotEmpty(String string) {
        return string != null && !TextUtils.isEmpty(string);
    }

    public static boolean matchesNothing(int rawAfter1, int nonNumberIndex) {
        return false;
    }

    public static boolean alwaysTrue(int rawAfter1) {
        return true;
    }

    /**
     * True for 400 through 499; 399 and 500 give false.
     */
    public static boolean isClientError(int statusCode) {
        return statusCode >= 400 && statusCode < 500;
    }

    public static ArrayList<String> extractBarcodes(BoardedPaxResponse response) {
        List<BoardedPaxResponse.BoardedBarcode> boardedBarcodes = response.getBoardedBarcodes();

        // A missing list yields an empty result rather than null.
        if (boardedBarcodes == null)
            return new ArrayList<String>();

        ArrayList<String> out = new ArrayList<>();

        for (BoardedPaxResponse.BoardedBarcode barcode : boardedBarcodes) {
            // Falls back to the security code when the barcode is null. If both are null, null is
            // added, so the result keeps one entry per record.
            out.add(barcode.getBarcode() != null ? barcode.getBarcode() : barcode.getSecurityCode());
        }

        return out;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        // An identifier of 0 means the platform has no such dimension, and 0 is returned.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
