/*
 * Maps service state codes 0 to 2 to enum constants with display labels.
 */
package app.printer.discovery;

public enum ServiceState {
		DISABLED(0, "Disabled"),
        STOPPED(1, "Stopped"),
        RUNNING(2, "Running");
    
    private final int code;
    private final String label;

    private ServiceState(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }
    
    public static ServiceState fromCode(int code) {
        // Unmatched codes, such as 3 or -1, yield STOPPED, the same as a real code 1.
        ServiceState result = STOPPED;
        for (ServiceState s : values()) {
            if (s.getCode() == code) {
                result = s;
                break;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return label;
    }
    
}
