/*
 * Reports barcode-send outcomes to the listener held statically in SendBarcodeRequester. A result
 * code equal to Defaults.ONE passes the response on, and any other code signals
 * onSendBarcodeDone(false). notifySendSuccess signals onSendBarcodeDone(true) with no response,
 * and nothing is called without a listener.
 */
package app.presenter;

import app.request.SendBarcodeRequester;
import app.support.Defaults;

import com.dranotor.boardingpax.model.BoardedPaxResponse;

public class SendBarcodePresenter
{
    public static void notifySendResult(BoardedPaxResponse response)
    {
        SendBarcodeRequester.SendBarcodeListener listener = new SendBarcodeRequester().getListener();
        if(response.getResultCode() == Defaults.ONE)
        {
            if(listener != null)
                listener.onSendBarcodeResult(response);
        }
        else
        {
            if(listener != null)
                listener.onSendBarcodeDone(false);
        }
    }

    public static void notifySendSuccess()
    {
        SendBarcodeRequester.SendBarcodeListener listener = new SendBarcodeRequester().getListener();
        if(listener != null)
            listener.onSendBarcodeDone(true);
    }
}
