package app.request;

import android.content.Context;

import app.network.RequestSender;
import app.support.PrefsManager;

import com.dranotor.boardingpax.model.GetRemainingPaxRequest;
import com.dranotor.boardingpax.model.PaxCountResponse;

/**
 * کلاس استعلام تعداد مسافر باقی ‌مانده
 */
public class RemainingPaxRequester
{
    /**
     * Static and shared by all instances. The value current when a request is sent is the one
     * handed to the sender.
     */
    private static RemainingPaxListener listener;

    /**
     * ارسال استعلام تعداد مسافر باقی ‌مانده
     *
     * @param flightId ID پرواز برای استعلام
     */
    public void requestRemainingPax(Context context, String flightId)
    {
        GetRemainingPaxRequest request = new GetRemainingPaxRequest();
        request.setToken(new PrefsManager(context).getToken());
        // Unlike boarding selection, this request is marked as not boarding.
        request.setIsBoarding(false);
        request.setID(flightId);
        new RequestSender().send(context, request, listener);
    }

    /**
     * ستتر برای لیسنر
     *
     * @param listener لیسنر
     */
    public void setListener(RemainingPaxListener listener)
    {
        // Writes the static field, so setting it on any instance replaces it for all.
        this.listener = listener;
    }

    /**
     * لیسنر استعلام تعداد مسافر باقی ‌مانده
     */
    public interface RemainingPaxListener
    {
        /**
         * متد فراخوان در صورت دریافت جواب استعلام تعداد مسافر باقی ‌مانده
         *
         * @param response جواب استعلام تعداد مسافر باقی ‌مانده
         */
        public void onRemainingPax(PaxCountResponse response);

        /**
         * @param errorText متن خطا
         */
        public void onRemainingPaxError(String errorText);

        public void onRemainingPaxEmpty();
    }
}
