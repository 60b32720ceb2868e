/*
 * Holds color resource identifiers as int constants. bg_dark is set in the static block, so unlike
 * the others it is not a compile-time constant and is read at run time.
 */
package barcode.scanner.view;

public final class ColorResources {
  public static final int notification_action_color_filter = 0x7f0600b3;
  public static final int notification_icon_bg_color = 0x7f0600b4;
  public static final int ripple_material_light = 0x7f0600bf;
  public static final int secondary_text_default_material_light = 0x7f0600c1;
  
  public static final int bg_dark;

  static {
    bg_dark = 0x7f060021;
  }
  
}
