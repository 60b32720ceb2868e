/*
 * Sends pax selection requests, either by flight with a fixed status of 2 or by flight and type,
 * and can also build a pax list locally from scanned barcodes stored in the database. It holds two
 * static listeners, one for pax lists and one for barcode results, which SelectPaxPresenter reads
 * back through fresh instances. The network paths pass no listener to RequestSender, while the
 * database path calls the pax listener directly.
 */
package app.request;

import android.content.Context;

import app.network.RequestSender;
import app.support.PrefsManager;

import com.dranotor.boardingpax.database.BarcodeDatabase;
import com.dranotor.boardingpax.database.ScannedCode;
import com.dranotor.boardingpax.model.Pax;
import com.dranotor.boardingpax.model.PaxListResponse;
import com.dranotor.boardingpax.model.PaxListSingleton;
import com.dranotor.boardingpax.model.SelectPaxRequest;
import com.dranotor.boardingpax.model.SelectPaxByTypeRequest;

import java.util.ArrayList;
import java.util.List;

public class SelectPaxRequester
{
    private static PaxSelectListener listener;
    private static BarcodeListener barcodeListener;

    public void selectPax(Context context, String flightId)
    {
        SelectPaxRequest request = new SelectPaxRequest();
        request.setStatus(2);
        request.setID(flightId);
        request.setToken(new PrefsManager(context).getToken());
        request.setIsBoarding(true);
        new RequestSender().send(context, request);
    }

    public void loadPaxFromDatabase(Context context)
    {
        List<ScannedCode> scannedCodeList = BarcodeDatabase.getInstance(context).getBarcodeDao().getAllScanned();
        PaxListResponse response = new PaxListResponse();
        List<Pax> paxList = new ArrayList<>();
        // Each scanned code becomes a Pax whose name holds the raw scanned value, with no other
        // Pax field filled. An empty table yields a response with an empty list.
        for(ScannedCode code : scannedCodeList)
        {
            Pax p = new Pax();
            p.setName(code.getValue());
            paxList.add(p);
        }
        response.setPaxes(paxList);
        // Unlike the presenter path, there is no null check and no result code check here, so a
        // listener must be registered before this is called.
        listener.onPaxSelected(response);
    }

    public void selectPaxByType(Context context, String flightId, int type, int cipType)
    {
        SelectPaxByTypeRequest request = new SelectPaxByTypeRequest();
        request.setType(type);
        request.setID(flightId);
        request.setToken(new PrefsManager(context).getToken());
        // The cip type is sent only for type 3, and status 3 only for type 0. For example, type 3
        // with cipType 2 sets cipType to 2 and leaves status unset, while type 1 sets neither.
        if(type == 3)
            request.setCipType(cipType);
        if(type == 0)
            request.setStatus(3);
        new RequestSender().send(context, request);
    }

    public void setListener(PaxSelectListener listener)
    {
        this.listener = listener;
    }

    public void setBarcodeListener(BarcodeListener barcodeListener)
    {
        this.barcodeListener = barcodeListener;
    }

    public PaxSelectListener getListener()
    {
        return listener;
    }

    public BarcodeListener getBarcodeListener()
    {
        return barcodeListener;
    }

    public interface PaxSelectListener
    {
        public void onPaxSelected(PaxListResponse paxListResponse);
        public void onPaxSelectFailed();
    }

    public interface BarcodeListener
    {
        public void onBarcodeResult(PaxListSingleton response);
        public void onBarcodeFailed();
    }
}
