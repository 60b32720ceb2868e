/*
 * Maps wireless authentication codes 0 to 3 to enum constants with display labels.
 */
package app.printer.discovery;

public enum WirelessAuth {
		NONE(0, "None"),
        PEAP(1, "PEAP"),
        EAP_TLS(2, "EAP-TLS"),
        EAP_TTLS(3, "EAP-TTLS");
    
    private final int code;
    private final String label;

    private WirelessAuth(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }
    
    public static WirelessAuth fromCode(int code) {
        // Any code outside 0 to 3 yields NONE, so an unknown method reads the same as no
        // authentication.
        WirelessAuth result = NONE;
        for (WirelessAuth s : values()) {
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
