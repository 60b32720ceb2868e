/*
 * Delivers pax-sync outcomes to the listener stored statically in PaxSyncRequester, read through a
 * fresh requester instance. On result code 1 it first stores the response's pdfFdcs value as the
 * licence key in preferences, then calls the result callback. Any other code passes
 * response.message on as an error. Nothing is called when no listener is set.
 */
package app.presenter;

import android.content.Context;
import android.widget.Toast;

import app.request.PaxSyncRequester;
import app.support.AppUtils;
import app.support.PrefsManager;

import com.dranotor.boardingpax.model.PdfMessageResponse;

public class PaxSyncPresenter
{
    public static void notifySyncResult(Context context, PdfMessageResponse response)
    {
        PaxSyncRequester.PaxSyncListener listener = new PaxSyncRequester().getListener();
        if(listener != null)
        {
            if(response.getResultCode() == 1)
            {
                // A failure while saving is shown as a short toast and does not stop the result
                // callback below from running.
                try
                {
                    saveResult(context, response);
                }
                catch(Exception ex)
                {
                    Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                listener.onPaxSyncResult(response);
            }
            else
            {
                listener.onPaxSyncError(response.message);
            }
        }
    }

    public static void notifySyncError(String errorMessage)
    {
        PaxSyncRequester.PaxSyncListener listener = new PaxSyncRequester().getListener();
        if(listener != null)
            listener.onPaxSyncError(errorMessage);
    }

    public static void notifySyncNoData()
    {
        PaxSyncRequester.PaxSyncListener listener = new PaxSyncRequester().getListener();
        if(listener != null)
            listener.onPaxSyncEmpty();
    }

    private static void saveResult(Context context, PdfMessageResponse response)
    {
        PrefsManager pm = new PrefsManager(context);
        // The key is written only when AppUtils.isNotEmpty accepts it, so an empty value leaves
        // whatever key was stored before.
        if(AppUtils.isNotEmpty(response.pdfFdcs))
            pm.setLicenceKey(response.pdfFdcs);
    }
}
