/*
 * Drives a blink sequence on the looper of the thread that constructed it, since the Handler is
 * created with no arguments. After start it runs every 500 ms, alternating on and off callbacks,
 * then reports the end and resets its tick.
 */
package app.widget;

import android.os.Handler;

public class BlinkTimer implements Runnable
{
    private Handler handler;
    private int tick;
    private BlinkListener listener;

    public BlinkTimer()
    {
        handler = new Handler();
    }

    public void start()
    {
        handler.postDelayed(this, 500);
    }

    public void setListener(BlinkListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Ticks 0 to 8 give nine callbacks, on for even ticks and off for odd ones, which makes
        // five ons and four offs. The tenth run, at tick 9 about 5 s after start, ends the
        // sequence.
        if(tick <= 8)
        {
            switch(tick)
            {
                case 0:
                case 2:
                case 4:
                case 6:
                case 8:
                    // The listener is used here without a null check, unlike onBlinkEnd, so
                    // setListener must be called before start.
                    listener.onBlinkOn();
                    break;

                case 1:
                case 3:
                case 5:
                case 7:
                    listener.onBlinkOff();
                    break;
            }

            tick++;
            handler.postDelayed(this, 500);
        }
        else
        {
            handler.removeCallbacks(this);
            // Resetting the tick lets a later start() replay the whole sequence from the first on.
            tick = 0;

            if(listener != null)
                listener.onBlinkEnd();
        }
    }

    public interface BlinkListener
    {
        void onBlinkOn();
        void onBlinkOff();
        void onBlinkEnd();
    }
}
