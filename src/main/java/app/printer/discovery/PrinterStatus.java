package app.printer.discovery;

public enum PrinterStatus {
		NONE(0, "None"),
        ONLINE(1, "Online"),
        OFFLINE(2, "Offline"),
        TONER_LOW(3, "Toner Low"),
        PAPER_OUT(4, "Paper Out"),
        PAPER_JAMMED(5, "Paper Jammed"),
        DOOR_OPEN(6, "Door Open"),
        PRINTER_ERROR(7, "Printer Error"),
        UNKNOWN(8, "Unknown");
    
    private final int code;
    private final String label;

    private PrinterStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }
    
    public static PrinterStatus fromCode(int code) {
        // A code with no match returns UNKNOWN, the same as code 8. DiscoveryPacketV3 passes an
        // unsigned byte from 0 to 255, so values 9 to 255 end up here.
        PrinterStatus result = UNKNOWN;
        for (PrinterStatus s : values()) {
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
