/*
 * Decodes a status bitmask into printer warnings; each constant holds a category, a single bit and
 * a label.
 */
package app.printer.discovery;

import java.util.EnumSet;
import java.util.Set;

public enum PrinterWarning {
    NONE(0x00, 0, "None"),
    HEAD_UNDER_TEMP(0x02, 0x1000, "Head Cold"),
    RIBBON_IN(0x02, 0x2000, "Ribbon In"),
    BATTERY_LOW(0x02, 0x4000, "Battery Low"),
    RFID_ERROR(0x02, 0x8000, "RFID Error");
    
	private final int mask;
	private final int category;
    private final String label;

    private PrinterWarning(int category, int mask, String label) {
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
     * Find the set of all printer warnings of the given category matching the given integer mask.
     */
    public static Set<PrinterWarning> fromStatus(int category, int status) {
    	PrinterWarning[] flags = PrinterWarning.values();
    	Set<PrinterWarning> result = EnumSet.noneOf(PrinterWarning.class);
    	
    	for (PrinterWarning flag : flags) {
    		// Only category 0x02 can match any warning. For example, category 0x02 with status
    		// 0x3000 gives HEAD_UNDER_TEMP and RIBBON_IN. Bit 0x4000 is also PrinterError's
    		// PAPER_FEED_ERROR bit, so one status word with that bit set reports both.
    		if ((flag.getMask() & status) != 0 && flag.getCategory() == category) {
    			result.add(flag);
    		}
    	}
    	return result;
    }
    
}
