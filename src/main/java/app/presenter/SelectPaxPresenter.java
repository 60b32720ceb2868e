/*
 * Forwards pax list and barcode lookup responses to the two listeners kept statically in
 * SelectPaxRequester. A result code equal to Defaults.ONE goes to the success callback, and any
 * other code goes to the failure callback. notifyFailure reports failure without a response, and
 * every call is skipped when the matching listener is unset.
 */
package app.presenter;

import app.request.SelectPaxRequester;
import app.support.Defaults;

import com.dranotor.boardingpax.model.PaxListResponse;
import com.dranotor.boardingpax.model.PaxListSingleton;

public class SelectPaxPresenter
{
    public static void notifyPaxList(PaxListResponse response)
    {
        SelectPaxRequester.PaxSelectListener listener = new SelectPaxRequester().getListener();
        // The response is read before the listener check, so it must be non-null even when no
        // listener is registered.
        if(response.getResultCode() == Defaults.ONE)
        {
            if(listener != null)
                listener.onPaxSelected(response);
        }
        else if(listener != null)
        {
            listener.onPaxSelectFailed();
        }
    }

    public static void notifyFailure()
    {
        SelectPaxRequester.PaxSelectListener listener = new SelectPaxRequester().getListener();
        if(listener != null)
            listener.onPaxSelectFailed();
    }

    public static void notifyBarcodeResult(PaxListSingleton response)
    {
        SelectPaxRequester.BarcodeListener listener = new SelectPaxRequester().getBarcodeListener();
        if(response.getResultCode() == Defaults.ONE)
        {
            if(listener != null)
                listener.onBarcodeResult(response);
        }
        else if(listener != null)
        {
            listener.onBarcodeFailed();
        }
    }
}
