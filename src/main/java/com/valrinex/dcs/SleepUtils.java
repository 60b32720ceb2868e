package com.valrinex.dcs;

public class SleepUtils {

    /**
     * Sleeps the given milliseconds. An interrupt is only logged, and the thread's interrupt flag
     * stays cleared.
     */
    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
