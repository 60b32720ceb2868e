/*
 * Maps each bit of a network protocol bitmask to a protocol constant with a display label.
 */
package app.printer.discovery;

import java.util.EnumSet;
import java.util.Set;

public enum ProtocolFlag {

  NONE(0x00, "None"),
  FTP(0x01, "FTP"),
  LPD(0x02, "LPD"),
  TCP_RAW(0x04, "TCP"),
  UDP_RAW(0x08, "UDP"),
  HTTP(0x10, "HTTP"),
  SMTP(0x20, "SMTP"),
  POP3(0x40, "POP3"),
  SNMP(0x80, "SNMP"),
  TELNET(0x100, "Telnet"),
  WEBLINK(0x200, "Weblink"),
  TLS(0x400, "TLS"),
  HTTPS(0x800, "HTTPS");

  private final int code;
  private final String label;

  ProtocolFlag(int code, String label) {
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
   * Find the set of all protocol flags matching the given integer mask.
   */
  public static Set<ProtocolFlag> fromMask(int mask) {
    ProtocolFlag[] flags = ProtocolFlag.values();
    Set<ProtocolFlag> result = EnumSet.noneOf(ProtocolFlag.class);

    for (ProtocolFlag flag : flags) {
      // Each constant owns one bit, so a mask of 0x14 gives {TCP_RAW, HTTP}. NONE, with code 0,
      // never matches, so a mask of 0 gives an empty set, and bits above 0x800 are ignored.
      if ((flag.getCode() & mask) != 0) {
        result.add(flag);
      }
    }
    return result;
  }

}
