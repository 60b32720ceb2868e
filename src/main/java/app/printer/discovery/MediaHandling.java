/*
 * Maps media handling codes 0 to 11 to enum constants whose toString gives a display label.
 */
package app.printer.discovery;

public enum MediaHandling {
  REWIND(0, "Rewind"),
  TEAR_OFF(1, "Tear Off"),
  PEEL_OFF(2, "Peel Off"),
  PACE(3, "Pace"),
  CUTTER(4, "Cutter"),
  DELAYED_CUT(5, "Delayed Cuts"),
  APPLICATOR(6, "Applicator"),
  LINERLESS_PEEL(7, "Linerless Peel"),
  LINERLESS_REWIND(8, "Linerless Rewind"),
  PARTIAL_CUTTER(9, "Partial Cutter"),
  RFID(10, "RFID"),
  LINERLESS_TEAR(11,"Linerless Tear");

  private final int code;
  private final String label;

  private MediaHandling(int code, String label) {
    this.code = code;
    this.label = label;
  }

  public int getCode() {
    return code;
  }

  public static MediaHandling fromCode(int code) {
    // A code outside 0 to 11, such as -1 or 12, yields REWIND, which cannot be told apart from a
    // real code 0.
    MediaHandling result = REWIND;
    for (MediaHandling s : values()) {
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
