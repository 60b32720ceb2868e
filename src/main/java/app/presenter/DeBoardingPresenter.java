/*
 * Routes de-boarding outcomes to whichever listener was last registered on DeBoardingRequester.
 * Each method builds a throwaway requester only to read its static listener field, and does
 * nothing when none is set.
 */
package app.presenter;

import app.request.DeBoardingRequester;

import com.dranotor.boardingpax.networking.deboarding.DeBoardingResponse;

public class DeBoardingPresenter
{
    public static void notifyDeBoardingResult(DeBoardingResponse response)
    {
        DeBoardingRequester.DeBoardingListener listener = new DeBoardingRequester().getListener();
        if(listener != null)
        {
            // A result code of 1 or more counts as success. Zero or below becomes an error, using
            // the server's result text or a fixed message when that text is null.
            if(response.getResultCode() >= 1)
                listener.onDeBoardingResult(response);
            else
                notifyError(response.getResultText() != null ? response.getResultText() : "Something went wrong!");
        }
    }

    public static void notifyError(String errorText)
    {
        DeBoardingRequester.DeBoardingListener listener = new DeBoardingRequester().getListener();
        if(listener != null)
            listener.onDeBoardingError(errorText);
    }

    public static void notifySessionExpired()
    {
        DeBoardingRequester.DeBoardingListener listener = new DeBoardingRequester().getListener();
        if(listener != null)
            listener.onNoSession();
    }
}
