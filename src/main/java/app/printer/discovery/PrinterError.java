/*
 * Decodes a status bitmask into the printer errors it signals. Each constant pairs a category with
 * one bit and a label, and fromStatus only considers constants whose category equals the one
 * passed in.
 */
package app.printer.discovery;

import java.util.EnumSet;
import java.util.Set;

public enum PrinterError {
		NONE(0x00, 0, "None"),
		MEDIA_OUT(0x02, 0x01, "Paper Out"),
		RIBBON_OUT(0x02, 0x02, "Ribbon Out"),
		HEAD_OPEN(0x02, 0x04, "Head Open"),
        PRINTHEAD_SHUTDOWN(0x02, 0x10, "Printhead Shutdown"),
		MOTOR_OVERTEMP(0x02, 0x20, "Motor Overtemp"),
        INVALID_HEAD(0x02, 0x80, "Invalid Head"),
        THERMISTOR_FAULT(0x02, 0x0200, "Thermistor Fault"),
        PAPER_FEED_ERROR(0x02, 0x4000, "Paper Feed"),
        PAUSED(0x02, 0x10000, "Paused"),
        BASIC_RUNTIME_ERROR(0x02, 0x100000, "Basic Runtime Error"),
        BASIC_FORCED(0x02, 0x200000, "Basic Forced");
    
	private final int mask;
	private final int category;
    private final String label;

    private PrinterError(int category, int mask, String label) {
        this.mask = mask;
        this.category = category;
        this.label = label;
    }

    public int getMask() {
        return mask;
    }

    public int getCategory() {
        return category;
    }
    
    @Override
    public String toString() {
        return label;
    }
    
    /**
     * Find the set of all printer errors of the given category matching the given integer mask.
     */
    public static Set<PrinterError> fromStatus(int category, int status) {
    	PrinterError[] flags = PrinterError.values();
    	Set<PrinterError> result = EnumSet.noneOf(PrinterError.class);
    	
    	for (PrinterError flag : flags) {
    		// Both checks must pass. With category 0x02 and status 0x05, MEDIA_OUT (0x01) and
    		// HEAD_OPEN (0x04) match. NONE has mask 0, so it is never returned, and a status of 0
    		// yields an empty set.
    		if ((flag.getMask() & status) != 0 && flag.getCategory() == category) {
    			result.add(flag);
    		}
    	}
    	return result;
    }
    
}
