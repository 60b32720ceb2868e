package printer.util;

public class ThreadPauser {
    static ThreadPauser instance;

    protected ThreadPauser() {
    }

    /**
     * The instance is created lazily on the first pause.
     */
    private static ThreadPauser getInstance() {
        if (instance == null) {
            instance = new ThreadPauser();
        }
        return instance;
    }

    /**
     * Puts the current thread to sleep for the specified number of
     * milliseconds.
     * <p>
     * If an interrupted exception occurs, the code immediately ends the pause and continues processing.
     *
     * @param milliseconds the number of milliseconds to sleep for
     */
    public static void pause(long milliseconds) {
        getInstance().sleep(milliseconds);
    }


    protected void sleep(long milliseconds) {
        try {
            // After an early wake-up the interrupted status stays cleared, so callers cannot see
            // the interrupt.
            Thread.sleep(milliseconds);
        }
        catch (InterruptedException ex) {
            // if we wake up early, this method just terminates
        }
    }

}
