package app.request;

import android.content.Context;

import app.network.RequestSender;
import app.support.PrefsManager;

import com.dranotor.boardingpax.model.FlightListResponse;
import com.dranotor.boardingpax.model.ResponseCallback;

import java.util.Calendar;

public class PaxListRequester
{
    private static PaxListListener listener;

    public void requestPaxList(Context context)
    {
        ResponseCallback request = new ResponseCallback();
        Calendar date = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Fields are not zero-padded, so month index 2
        // and day 5 end in "-3-5".
        String reqDate = date.get(Calendar.YEAR) + "-" + String.valueOf(date.get(Calendar.MONTH) + 1) + "-" + String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        // The date and the saved token are passed into the request through onResponse and onError
        // before sending.
        request.onResponse(reqDate);
        request.onError(new PrefsManager(context).getToken());
        new RequestSender().send(context, request);
    }

    public void setListener(PaxListListener listener)
    {
        this.listener = listener;
    }

    public PaxListListener getListener()
    {
        return listener;
    }

    public interface PaxListListener
    {
        public void onPaxListResponse(FlightListResponse response);
        public void onPaxListError(String errorText);
    }
}
