/*
 * Builds a flight-list request for today's local date with the saved token and sends it through
 * RequestSender. The answer comes back later through FlightListPresenter to the listener kept
 * here.
 */
package app.request;

import android.content.Context;

import app.network.RequestSender;
import app.support.PrefsManager;

import com.dranotor.boardingpax.model.FlightListResponse;
import com.dranotor.boardingpax.model.FlightListRequest;

import java.util.Calendar;

public class FlightListRequester
{
    /**
     * Static, so every instance shares it. That is how the presenter's throwaway instances find
     * the listener a screen has set.
     */
    private static FlightListListener listener;

    public void requestFlights(Context context)
    {
        FlightListRequest request = new FlightListRequest();
        Calendar date = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Fields are not zero-padded, so month index 2
        // and day 5 end in "-3-5".
        String reqDate = date.get(Calendar.YEAR) + "-" + String.valueOf(date.get(Calendar.MONTH) + 1) + "-" + String.valueOf(date.get(Calendar.DAY_OF_MONTH));
        request.setDate(reqDate);
        request.setToken(new PrefsManager(context).getToken());
        // Returns at once. The listener hears the result later, on the main thread.
        new RequestSender().send(context, request);
    }

    public void setListener(FlightListListener listener)
    {
        this.listener = listener;
    }

    public FlightListListener getListener()
    {
        return listener;
    }

    public interface FlightListListener
    {
        public void onFlightListResponse(FlightListResponse response);
        public void onFlightListError(String errorText);
    }
}
