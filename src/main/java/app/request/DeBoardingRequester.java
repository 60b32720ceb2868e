/*
 * Builds and sends a de-boarding request and holds the listener that DeBoardingPresenter later
 * reads. The listener is a static field, so setting it through any instance makes it visible to
 * every other instance, including the throwaway ones the presenter creates. The last listener set
 * replaces any earlier one.
 */
package app.request;

import android.content.Context;

import app.network.RequestSender;
import app.support.PrefsManager;

import com.dranotor.boardingpax.networking.deboarding.DeBoardingRequest;
import com.dranotor.boardingpax.networking.deboarding.DeBoardingResponse;

public class DeBoardingRequester
{
    private static DeBoardingListener listener;

    public void sendDeBoarding(Context context, String flightScheduleId, String securityCode)
    {
        PrefsManager pm = new PrefsManager(context);
        DeBoardingRequest request = new DeBoardingRequest();
        request.setFlightScheduleId(flightScheduleId)
                .setToken(pm.getToken())
                .setSecurityCode(securityCode);
        // The token comes from stored preferences, and the current static listener is handed to
        // RequestSender together with the request.
        new RequestSender().send(context, request, listener);
    }

    public void setListener(DeBoardingListener listener)
    {
        // This assigns the shared static field, so passing null clears the listener for every
        // instance.
        this.listener = listener;
    }

    public DeBoardingListener getListener()
    {
        return listener;
    }

    public interface DeBoardingListener
    {
        public void onDeBoardingResult(DeBoardingResponse response);
        public void onDeBoardingError(String errorText);
        void onNoSession();
    }
}
