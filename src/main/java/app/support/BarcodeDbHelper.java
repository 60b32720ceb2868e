/*
 * Handles duplicate checks and bookkeeping for scanned codes through the DAO of the
 * BarcodeDatabase singleton, across tables read as online, scanned and offline. Each lookup loads
 * the whole list and compares one field by exact string equality. getCodes and
 * markAllSentInBackground form a pair: the first collects unsent raw barcodes, and the second
 * marks them sent off the calling thread. The class also shows a simple alert dialog.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dranotor.boardingpax.database.BarcodeDatabase;
import com.dranotor.boardingpax.database.BoardingPass;
import com.dranotor.boardingpax.database.OfflineBarcode;
import com.dranotor.boardingpax.database.ScannedCode;

import app.res.ids.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class BarcodeDbHelper {

    public static void clearAll(Context context) {
        // Only the online table is cleared; scanned and offline entries are kept.
        BarcodeDatabase.getInstance(context).getBarcodeDao().deleteAllOnline();
    }

    public static boolean isEqualString(String s1, String s2) {
        // s1 is the stored field in every lookup below, so a record whose field is null makes the
        // lookup throw NullPointerException; a null s2 only yields false.
        return s1.equals(s2);
    }

    public static void showAlert(Context context, String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The single button only closes the dialog; nothing is reported back to the caller.
        alertDialog.setPositiveButton(context.getResources().getString(ResourceIds.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final Dialog dialog = alertDialog.create();
        // Touching outside does not close it, so it stays until the button or back is pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static boolean containsBarcode(Context context, String barcode) {

        // Comparison is exact and case-sensitive, with no trimming.
        List<BoardingPass> boardingPasses = BarcodeDatabase.getInstance(context).getBarcodeDao().getAllOnline();

        for (BoardingPass bcr : boardingPasses) {
            if (isEqualString(bcr.getRawBarcode(), barcode))
                return true;
        }

        return false;
    }

    public static boolean containsScanned(Context context, String value) {

        List<ScannedCode> barcodes = BarcodeDatabase.getInstance(context).getBarcodeDao().getAllScanned();

        for (ScannedCode bcr : barcodes) {
            if (isEqualString(bcr.getValue(), value))
                return true;
        }

        return false;
    }

    public static void removeItem(Context context, String securityCode) {
        // Keyed by security code, unlike containsBarcode, which matches raw barcodes.
        BarcodeDatabase.getInstance(context).getBarcodeDao().deleteOnlineBySecurityCode(securityCode);
    }


    public static boolean hasOfflineSecurityCode(Context context, String securityCode) {

        List<OfflineBarcode> barcodes = BarcodeDatabase.getInstance(context).getBarcodeDao().getAllOffline();

        for (OfflineBarcode bcr : barcodes) {
            if (isEqualString(bcr.getSecurityCode(), securityCode))
                return true;
        }

        return false;
    }

    public static boolean containsOfflineBarcode(Context context, String barcode) {

        List<OfflineBarcode> barcodes = BarcodeDatabase.getInstance(context).getBarcodeDao().getAllOffline();

        for (OfflineBarcode bcr : barcodes) {
            if (isEqualString(bcr.getBarcodeString(), barcode))
                return true;
        }

        return false;
    }

    public static boolean hasSequenceNumber(Context context, String sequenceNumber) {

        List<BoardingPass> boardingPasses = BarcodeDatabase.getInstance(context).getBarcodeDao().getAllOnline();

        for (BoardingPass bcr : boardingPasses) {
            if (isEqualString(bcr.getSequenceNumber(), sequenceNumber))
                return true;
        }

        return false;
    }

    public static ArrayList<String> getCodes(Context context) {
        // Reads getUnsentOnline, a different DAO query from getAllOnline used by the lookups.
        List<BoardingPass> boardingPasses = BarcodeDatabase.getInstance(context).getBarcodeDao().getUnsentOnline();

        // Raw barcodes keep the DAO's order and may include null or repeated values.
        ArrayList<String> list = new ArrayList<>();

        for (BoardingPass bcr : boardingPasses)
            list.add(bcr.getRawBarcode());

        return list;
    }

    /**
     * Equals the size of getUnsentOnline. Records with a null raw barcode still count.
     */
    public static int countItems(Context context) {
        List<BoardingPass> boardingPasses = BarcodeDatabase.getInstance(context).getBarcodeDao().getUnsentOnline();

        ArrayList<String> list = new ArrayList<>();

        for (BoardingPass bcr : boardingPasses)
            list.add(bcr.getRawBarcode());

        return list.size();
    }

    public static void markAllSentInBackground(final Context context, final ArrayList<String> barcodes) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread reads the same list object the caller passed, so the caller must not
                // change it afterwards; this method returns before any row is marked.
                for (String barcode : barcodes) {
                    markSent(context, barcode);
                }
            }
        }).start();
    }


    private static void markSent(Context context, String barcode) {
        // Marks by raw barcode, matching the values getCodes returned.
        BarcodeDatabase.getInstance(context).getBarcodeDao().markOnlineSent(barcode);
    }

    public static boolean isSameString(String first, String second) {
        return first.equals(second);
    }

    public static boolean isAtLeast(int total, int number) {
        // Equal values count: isAtLeast(5, 5) is true.
        return total >= number;
    }
}
