/*
 * Packs a batch of barcodes into one request with the stored token, source id, type and cip value,
 * then sends it. Each request is numbered with a counter shared by all instances. The static
 * listener held here is read back by SendBarcodePresenter.
 */
package app.request;

import android.content.Context;

import app.network.RequestSender;
import app.support.PrefsManager;

import com.dranotor.boardingpax.model.BoardedPaxResponse;
import com.dranotor.boardingpax.model.SendBarcodeRequest;

import java.util.List;

public class SendBarcodeRequester
{
    private static  SendBarcodeListener listener;
    private static  int requestCounter = 1;
    private String sourceId;

    public void sendBarcode(Context context, List<String> barcodes, String sourceId, int requestType, int cipType)
    {
        PrefsManager pm = new PrefsManager(context);
        SendBarcodeRequest request = new SendBarcodeRequest();
        request.setToken(pm.getToken());
        request.setPaxes(barcodes);
        request.setId(sourceId);
        // Type 4 adds the sourceId as the kiosk token.
        if(requestType == 4)
            request.setKioskToken(sourceId);
        // The unique id is the counter's value before the increment below, so the first request
        // sent carries "1" and the next carries "2".
        request.setUniqueID(String.valueOf(requestCounter));
        request.setType(requestType);
        // The cipType value travels in the reserved field for every request type, not only for a
        // particular type.
        request.setReserved(cipType);
        requestCounter++;
        new RequestSender().send(context, request);
    }

    public void setListener(SendBarcodeListener listener)
    {
        this.listener = listener;
    }

    public SendBarcodeListener getListener()
    {
        return listener;
    }

    public interface SendBarcodeListener
    {
        public void onSendBarcodeResult(BoardedPaxResponse response);
        public void onSendBarcodeDone(boolean success);
    }
}
