/*
 * Turns the sender's flight-list outcome into calls on whichever FlightListListener is registered
 * at that moment. Each method looks the listener up again, so a listener set or cleared later
 * takes effect on the next result. With no listener, the result is silently dropped.
 */
package app.presenter;

import app.request.FlightListRequester;

import com.dranotor.boardingpax.model.FlightListResponse;

public class FlightListPresenter
{
    /**
     * Only result code 1 is success; otherwise the server text is passed on, or a generic message
     * when it is null or empty.
     */
    public static void notifyResponse(FlightListResponse response)
    {
        // A fresh requester is created only to read the listener, which is a static field shared
        // by every instance.
        FlightListRequester.FlightListListener listener = new FlightListRequester().getListener();
        // The code is read before the listener check, so the response must not be null even with
        // no listener set.
        if(response.getResultCode() == 1)
        {
            if(listener != null)
                listener.onFlightListResponse(response);
        }
        else
        {
            // An empty result text falls back to the same generic message that notifyGenericError
            // sends.
            if(response.getResultText() != null && !response.getResultText().equals(""))
            {
                if(listener != null)
                    listener.onFlightListError(response.getResultText());
            }
            else
            {
                if(listener != null)
                    listener.onFlightListError("An error has occurred.");
            }
        }
    }

    public static void notifyGenericError()
    {
        FlightListRequester.FlightListListener listener = new FlightListRequester().getListener();
        if(listener != null)
            listener.onFlightListError("An error has occurred.");
    }

    public static void notifyServerUnavailable()
    {
        FlightListRequester.FlightListListener listener = new FlightListRequester().getListener();
        if(listener != null)
            listener.onFlightListError("Server is not responding");
    }
}
