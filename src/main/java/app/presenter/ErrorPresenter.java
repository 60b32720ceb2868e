package app.presenter;

import app.request.PaxListRequester;

import com.dranotor.boardingpax.model.FlightListResponse;

public class ErrorPresenter
{
    /**
     * Only result code 1 is success; otherwise the server text is passed on, or a generic message
     * when it is null or empty.
     */
    public static void notifyResponse(FlightListResponse response)
    {
        PaxListRequester.PaxListListener listener = new PaxListRequester().getListener();
        // The code is read before the listener check, so the response must not be null even with
        // no listener set.
        if(response.getResultCode() == 1)
        {
            if(listener != null)
                listener.onPaxListResponse(response);
        }
        else
        {
            if(response.getResultText() != null && !response.getResultText().equals(""))
            {
                if(listener != null)
                    listener.onPaxListError(response.getResultText());
            }
            else
            {
                if(listener != null)
                    listener.onPaxListError("An error has occurred.");
            }
        }
    }

    public static void notifyGenericError()
    {
        PaxListRequester.PaxListListener listener = new PaxListRequester().getListener();
        if(listener != null)
            listener.onPaxListError("An error has occurred.");
    }

    public static void notifyServerUnavailable()
    {
        PaxListRequester.PaxListListener listener = new PaxListRequester().getListener();
        if(listener != null)
            listener.onPaxListError("Server is not responding");
    }
}
