/*
 * Starts a pax-list sync and holds the static listener that PaxSyncPresenter reads back.
 * syncPaxList sends an AirportCodeResolver built from the context as the request, and does not
 * pass the listener to RequestSender.
 */
package app.request;

import android.content.Context;

import app.network.RequestSender;

import com.dranotor.boardingpax.model.AirportCodeResolver;
import com.dranotor.boardingpax.model.PdfMessageResponse;

public class PaxSyncRequester
{
    private static PaxSyncListener listener;

    public void syncPaxList(Context context)
    {
        AirportCodeResolver request = new AirportCodeResolver(context);
        new RequestSender().send(context, request);
    }

    public void setListener(PaxSyncListener listener)
    {
        this.listener = listener;
    }

    public PaxSyncListener getListener()
    {
        return listener;
    }

    public interface PaxSyncListener
    {
        public void onPaxSyncResult(PdfMessageResponse response);
        public void onPaxSyncError(String errorText);
        public void onPaxSyncEmpty();
    }
}
