/*
 * Maps the protocol codes set in a bitmask to enum constants; each constant's label is its string
 * form.
 */
package app.printer.discovery;

import java.util.EnumSet;
import java.util.Set;

public enum ConfigProtocol {
		UNKNOWN(0x00, "Unknown"),
		SGD(0x01, "SGD"),
        SNMP(0x02, "SNMP");
    
    private final int code;
    private final String label;

    private ConfigProtocol(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return label;
    }
    
    /**
     * Find the set of all configuration protocols matching the given integer mask.
     */
    public static Set<ConfigProtocol> fromMask(int mask) {
    	ConfigProtocol[] flags = ConfigProtocol.values();
    	Set<ConfigProtocol> result = EnumSet.noneOf(ConfigProtocol.class);
    	
    	for (ConfigProtocol flag : flags) {
    		// UNKNOWN has code 0, so it never matches and is never in the result. A mask of 3
    		// gives {SGD, SNMP}, and a mask of 0 gives an empty set.
    		if ((flag.getCode() & mask) != 0) {
    			result.add(flag);
    		}
    	}
    	return result;
    }
    
}
