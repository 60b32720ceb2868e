/*
 * Maps print method codes 0 and 1 to enum constants with display labels.
 */
package app.printer.discovery;

public enum PrintMethod {
		DIRECT_THERMAL(0, "Direct Thermal"),
        THERMAL_TRANSFER(1, "Thermal Transfer");
    
    private final int code;
    private final String label;

    private PrintMethod(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }
    
    public static PrintMethod fromCode(int code) {
        // Any code other than 1 yields DIRECT_THERMAL, so fromCode(5) and fromCode(0) both return
        // it.
        PrintMethod result = DIRECT_THERMAL;
        for (PrintMethod s : values()) {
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
