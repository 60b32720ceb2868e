/*
 * Maps integer label sensing codes to enum constants with display labels.
 */
package app.printer.discovery;

public enum LabelSensing {
		CONTINUOUS(0, "Continuous"),
        BLACK_MARK(1, "Black Mark"),
        GAP(2, "Gap");
    
    private final int code;
    private final String label;

    private LabelSensing(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }
    
    public static LabelSensing fromCode(int code) {
        // Any code other than 0, 1 or 2 yields GAP, the same as code 2; for example, fromCode(7)
        // returns GAP.
        LabelSensing result = GAP;
        for (LabelSensing s : values()) {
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
