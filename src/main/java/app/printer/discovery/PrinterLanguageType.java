/*
 * Maps language codes and bit masks from discovery packets to language constants that carry
 * display names.
 */
package app.printer.discovery;

import java.util.EnumSet;
import java.util.Set;

public enum PrinterLanguageType {
    UNKNOWN(0, "Unknown"),
    ZPL(1, "ZPL"),
    CPCL(2, "CPCL"),
    EPL(4, "EPL");

    private final int code;
    private final String languageName;

    private PrinterLanguageType(int code, String languageName) {
        this.code = code;
        this.languageName = languageName;
    }

    /**
     * Each constant's code is one bit, so each type whose bit is set in the mask is added; UNKNOWN
     * has code 0 and never matches. Example: mask 5 (binary 101) gives {ZPL, EPL}, and mask 0
     * gives an empty set.
     */
    public static Set<PrinterLanguageType> fromMask(int mask) {
        PrinterLanguageType[] types = values();
        Set<PrinterLanguageType> result = EnumSet.noneOf(PrinterLanguageType.class);
        PrinterLanguageType[] candidates = types;
        int count = types.length;

        for(int i = 0; i < count; ++i) {
            PrinterLanguageType type = candidates[i];
            if ((type.getCode() & mask) != 0) {
                result.add(type);
            }
        }

        return result;
    }

    public static PrinterLanguageType fromCode(int code) {
        // Needs an exact match; any other code, such as 3 with two bits set, gives UNKNOWN.
        PrinterLanguageType result = UNKNOWN;
        PrinterLanguageType[] types = values();
        int count = types.length;

        for(int i = 0; i < count; ++i) {
            PrinterLanguageType type = types[i];
            if (type.getCode() == code) {
                result = type;
                break;
            }
        }

        return result;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * DiscoveryPacket stores this display name in its settings, so UNKNOWN appears as "Unknown".
     */
    public String toString() {
        return this.languageName;
    }
}
