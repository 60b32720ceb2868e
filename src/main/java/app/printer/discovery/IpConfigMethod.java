/*
 * Maps integer IP configuration codes 0 to 6 to enum constants with display labels.
 */
package app.printer.discovery;

public enum IpConfigMethod{
		ALL(0, "All"),
        GLEAN(1, "Glean"),
        RARP(2, "RARP"),
        BOOTP(3, "Bootp"),
        DHCP(4, "DHCP"),
        DHCP_AND_BOOTP(5, "DHCP and Bootp"),
        STATIC(6, "Static");
    
    private final int code;
    private final String label;

    private IpConfigMethod(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }
    
    public static IpConfigMethod fromCode(int code) {
        // Codes outside 0 to 6 fall back to ALL, which also has code 0, so a returned ALL does not
        // show whether the code was known.
        IpConfigMethod result = ALL;
        for (IpConfigMethod s : values()) {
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
