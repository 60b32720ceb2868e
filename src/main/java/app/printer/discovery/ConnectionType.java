package app.printer.discovery;

import java.util.EnumSet;
import java.util.Set;

/**
 * Codes other than UNKNOWN are single bits, so a mask can combine several types.
 */
public enum ConnectionType {
  UNKNOWN(0, "Unknown"),
  INTERNAL_WIRED(0x01, "Internal Wired"),
  EXTERNAL_WIRED(0x02, "External Wired"),
  WIRELESS(0x04, "Wireless"),
  BLUETOOTH(0x08, "Bluetooth"),
  PARALLEL(0x10, "Parallel"),
  SERIAL(0x20, "Serial"),
  USB(0x40, "USB"),
  SD_CARD(0x80, "SD Card"),
  BATTERY(0x100, "Battery");

  private final int code;
  private final String label;

  private ConnectionType(int code, String label) {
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
   * Returns a set of device connection types that match given integer mask. If no match is found,
   * the empty set is returned.
   *
   * @param mask Bitmask integer.
   * @return Set of matching device connection types.
   */
  public static Set<ConnectionType> fromMask(int mask) {
    // UNKNOWN has code 0, so it never matches. For example, 0x05 gives INTERNAL_WIRED and
    // WIRELESS.
    ConnectionType[] flags = ConnectionType.values();
    Set<ConnectionType> result = EnumSet.noneOf(ConnectionType.class);
  
    for(ConnectionType flag : flags) {
      if((flag.getCode() & mask) != 0) {
        result.add(flag);
      }
    }
    return result;
  }

  /**
   * Returns the ConnectionType with the same code as the passed in integer argument. If no match is
   * found, ConnectionType.UNKNOWN is returned.
   *
   * @param code Integer representation of the desired connection type.
   * @return Matching ConnectionType, if found.  Otherwise, ConnectionType.UNKNOWN.
   */
  public static ConnectionType fromCode(int code) {
    // Only an exact match counts, so a combined mask such as 0x05 returns UNKNOWN.
    ConnectionType result = UNKNOWN;

    for(ConnectionType type : ConnectionType.values()) {
      if(type.getCode() == code) {
        result = type;
        break;
      }
    }
    return result;
  }
}
