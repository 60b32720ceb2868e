/*
 * Holds integer identifiers for drawable resources as public static final fields, so code can name
 * an image or background by constant instead of by raw number. Every value has the form
 * 0x7f08xxxx, and the values rise strictly in declaration order across the whole table, so no two
 * fields share an identifier. Most fields are set inline and are compile-time constants. Ten are
 * blank finals assigned once in the static block, which makes them run-time values that callers
 * read from this class instead of copying.
 */
package app.res.ids;

/**
 * Declared final so it cannot be subclassed; every member is a static constant read as
 * DrawableResources.name, so no instance is ever needed.
 */
public final class DrawableResources {
  /**
   * An inline literal makes each of these a constant variable: javac copies the number into every
   * class that reads it. Changing a value here therefore only reaches callers once they are
   * recompiled, but the field can serve as a switch case label or an annotation value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  public static final int abc_btn_borderless_material = 0x7f080008;
  public static final int abc_btn_check_material = 0x7f080009;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
  public static final int abc_btn_colored_material = 0x7f08000c;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
  public static final int abc_btn_radio_material = 0x7f08000e;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
  public static final int abc_cab_background_internal_bg = 0x7f080013;
  public static final int abc_cab_background_top_material = 0x7f080014;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
  public static final int abc_control_background_material = 0x7f080016;
  public static final int abc_dialog_material_background = 0x7f080017;
  public static final int abc_edit_text_material = 0x7f080018;
  public static final int abc_ic_ab_back_material = 0x7f080019;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
  public static final int abc_ic_clear_material = 0x7f08001b;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
  public static final int abc_ic_go_search_api_material = 0x7f08001d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_menu_overflow_material = 0x7f080020;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_search_api_material = 0x7f080024;
  public static final int abc_ic_star_black_16dp = 0x7f080025;
  public static final int abc_ic_star_black_36dp = 0x7f080026;
  public static final int abc_ic_star_black_48dp = 0x7f080027;
  public static final int abc_ic_star_half_black_16dp = 0x7f080028;
  public static final int abc_ic_star_half_black_36dp = 0x7f080029;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
  public static final int abc_ic_voice_search_api_material = 0x7f08002b;
  public static final int abc_item_background_holo_dark = 0x7f08002c;
  public static final int abc_item_background_holo_light = 0x7f08002d;
  public static final int abc_list_divider_material = 0x7f08002e;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
  public static final int abc_list_focused_holo = 0x7f080030;
  public static final int abc_list_longpressed_holo = 0x7f080031;
  public static final int abc_list_pressed_holo_dark = 0x7f080032;
  public static final int abc_list_pressed_holo_light = 0x7f080033;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
  public static final int abc_list_selector_holo_dark = 0x7f080038;
  public static final int abc_list_selector_holo_light = 0x7f080039;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
  public static final int abc_ratingbar_indicator_material = 0x7f08003c;
  public static final int abc_ratingbar_material = 0x7f08003d;
  public static final int abc_ratingbar_small_material = 0x7f08003e;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
  public static final int abc_seekbar_thumb_material = 0x7f080044;
  public static final int abc_seekbar_tick_mark_material = 0x7f080045;
  public static final int abc_seekbar_track_material = 0x7f080046;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
  public static final int abc_spinner_textfield_background_material = 0x7f080048;
  public static final int abc_switch_thumb_material = 0x7f080049;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
  public static final int abc_tab_indicator_material = 0x7f08004b;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
  public static final int abc_text_cursor_material = 0x7f08004d;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_search_material = 0x7f080058;
  public static final int abc_vector_test = 0x7f080059;
  public static final int avd_hide_password = 0x7f08005a;
  public static final int avd_show_password = 0x7f08005b;
  public static final int backgorund_textview_left_border = 0x7f08005c;
  public static final int backgorund_textview_right_border = 0x7f08005d;
  /**
   * The value jumps from 0x7f08005d to 0x7f08005f. Gaps in the sequence are allowed; only distinct
   * values and the shared 0x7f08 upper half hold across the table.
   */
  public static final int button_selector = 0x7f08005f;
  public static final int camera_background = 0x7f080060;
  public static final int checked = 0x7f080061;
  public static final int checked_b = 0x7f080062;
  /**
   * Blank final with no initializer: Java requires exactly one assignment to it in the static
   * block. Because it is not a constant variable, another class reading it triggers initialization
   * of DrawableResources and fetches the value at run time. It cannot be used as a switch case
   * label.
   */
  public static final int checked_text_background;
  /**
   * Continues at 0x7f080077 after checked_text_background's 0x7f080063, so no field in this class
   * takes 0x7f080064 through 0x7f080076.
   */
  public static final int custom_button_background = 0x7f080077;
  public static final int design_bottom_navigation_item_background = 0x7f080078;
  public static final int design_fab_background = 0x7f080079;
  public static final int design_ic_visibility = 0x7f08007a;
  public static final int design_ic_visibility_off = 0x7f08007b;
  public static final int design_password_eye = 0x7f08007c;
  public static final int design_snackbar_background = 0x7f08007d;
  /**
   * Blank final whose static-block value 0x7f08007e falls between design_snackbar_background
   * (0x7f08007d) and error (0x7f08007f), keeping the ascending order intact.
   */
  public static final int duplicate_text_background;
  public static final int error = 0x7f08007f;
  /**
   * These two blank finals receive 0x7f080080 and 0x7f080081; ic_action_clear then continues at
   * 0x7f080084.
   */
  public static final int error_image_button_background;
  public static final int error_text_background;
  public static final int ic_action_clear = 0x7f080084;
  public static final int ic_action_search = 0x7f080085;
  public static final int ic_airplane = 0x7f080086;
  public static final int ic_arrow = 0x7f080087;
  public static final int ic_back = 0x7f080088;
  /**
   * Assigned 0x7f080089 and 0x7f08008a in the static block, filling the slots between ic_back and
   * ic_manual_boarding. Like every blank final here, they are not constant expressions.
   */
  public static final int ic_flashlight;
  public static final int ic_flashlight_off;
  public static final int ic_manual_boarding = 0x7f08008b;
  public static final int ic_mtrl_chip_checked_black = 0x7f08008c;
  public static final int ic_mtrl_chip_checked_circle = 0x7f08008d;
  public static final int ic_mtrl_chip_close_circle = 0x7f08008e;
  public static final int ic_not_sync = 0x7f08008f;
  /**
   * ic_not_synced and ic_sync take 0x7f080090 and 0x7f080091 at class initialization. That keeps
   * them distinct from the inline ic_not_sync value 0x7f08008f despite the similar names.
   */
  public static final int ic_not_synced;
  public static final int ic_sync;
  /**
   * No field here takes 0x7f080092; the mdtp entries start at 0x7f080093.
   */
  public static final int mdtp_done_background_color = 0x7f080093;
  public static final int mdtp_done_background_color_dark = 0x7f080094;
  public static final int mdtp_material_button_background = 0x7f080095;
  public static final int mdtp_material_button_selected = 0x7f080096;
  public static final int mtrl_snackbar_background = 0x7f080097;
  public static final int mtrl_tabs_default_indicator = 0x7f080098;
  public static final int mute = 0x7f080099;
  public static final int navigation_empty_icon = 0x7f08009a;
  /**
   * Blank finals set to 0x7f08009b and 0x7f08009c in the static block, just below
   * notification_action_background at 0x7f08009d.
   */
  public static final int normal_image_button_background;
  public static final int normal_text_background;
  public static final int notification_action_background = 0x7f08009d;
  public static final int notification_bg = 0x7f08009e;
  public static final int notification_bg_low = 0x7f08009f;
  public static final int notification_bg_low_normal = 0x7f0800a0;
  public static final int notification_bg_low_pressed = 0x7f0800a1;
  public static final int notification_bg_normal = 0x7f0800a2;
  public static final int notification_bg_normal_pressed = 0x7f0800a3;
  public static final int notification_icon_background = 0x7f0800a4;
  public static final int notification_template_icon_bg = 0x7f0800a5;
  public static final int notification_template_icon_low_bg = 0x7f0800a6;
  public static final int notification_tile_bg = 0x7f0800a7;
  public static final int notify_panel_notification_icon_bg = 0x7f0800a8;
  public static final int refresh = 0x7f0800a9;
  public static final int restart = 0x7f0800aa;
  public static final int rotate = 0x7f0800ab;
  public static final int splash = 0x7f0800ac;
  public static final int textlines = 0x7f0800ad;
  public static final int tooltip_frame_dark = 0x7f0800ae;
  public static final int tooltip_frame_light = 0x7f0800af;
  public static final int warning_background = 0x7f0800b0;
  public static final int zxing_custom_button_background = 0x7f0800b1;
  public static final int zxing_ic_action_done = 0x7f0800b2;
  /**
   * Highest value in the table. A new field must take an identifier that no other field here
   * already uses, so every name keeps mapping to exactly one drawable.
   */
  public static final int zxing_ic_action_syncing = 0x7f0800b3;

  static {
    // Runs once, when the class is initialized. Reading only the inline constants from elsewhere
    // does not trigger this block, since javac has already copied those values into the caller.
    // Each blank final above must be assigned here exactly once, or compilation fails.
    checked_text_background = 0x7f080063;
    duplicate_text_background = 0x7f08007e;
    error_image_button_background = 0x7f080080;
    error_text_background = 0x7f080081;
    ic_flashlight = 0x7f080089;
    ic_flashlight_off = 0x7f08008a;
    ic_not_synced = 0x7f080090;
    ic_sync = 0x7f080091;
    normal_image_button_background = 0x7f08009b;
    normal_text_background = 0x7f08009c;
  }
}
