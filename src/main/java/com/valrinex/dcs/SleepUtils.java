package com.valrinex.dcs;

public class SleepUtils {

    /**
     * Sleeps n milliseconds. An interrupt is only logged, and the thread's interrupt flag stays
     * cleared.
     */
    public static void sleep(int n) {
        try {
            Thread.sleep(n);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
