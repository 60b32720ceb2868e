/*
 * Gives view names fixed int values as public constants, with no methods or mutable state, so no
 * call order applies. Every field is a constant variable: the Java compiler copies its number into
 * each class that reads it, so a changed value reaches those classes only when they are
 * recompiled, and any field can serve as a case label in a switch. Declaration order does not
 * follow value order. Within runs of similar names, though, the values rise by one in the ASCII
 * order of the names, as the comments below trace with their numbers.
 */
package app.res.ids;

public final class ViewIds {

    /**
     * fragment and paxes_layout lead the class though their values, 2131296416 and 2131296499, are
     * far apart; fragment1 further down is 2131296417, one above fragment, as a longer name sorts
     * after its own prefix.
     */
    public static final int fragment = 2131296416;
    public static final int paxes_layout  = 2131296499;

    /**
     * From action0 to action_text the values climb by one per field, 2131296295 to 2131296313, in
     * ASCII name order: action0 precedes action_bar because '0' sorts before '_', and
     * action_menu_presenter precedes action_mode_bar because 'e' sorts before 'o'.
     */
    public static final int action0 = 2131296295;
    public static final int action_bar = 2131296296;
    public static final int action_bar_activity_content = 2131296297;

    public static final int action_bar_container = 2131296298;
    public static final int action_bar_root = 2131296299;
    public static final int action_bar_spinner = 2131296300;
    public static final int action_bar_subtitle = 2131296301;
    public static final int action_bar_title = 2131296302;

    public static final int action_container = 2131296303;
    public static final int action_context_bar = 2131296304;
    public static final int action_divider = 2131296305;

    public static final int action_image = 2131296306;
    public static final int action_menu_divider = 2131296307;
    public static final int action_menu_presenter = 2131296308;
    public static final int action_mode_bar = 2131296309;
    public static final int action_mode_bar_stub = 2131296310;

    public static final int action_mode_close_button = 2131296311;
    public static final int action_search = 2131296312;

    public static final int action_text = 2131296313;
    public static final int actions = 2131296314;

    public static final int activity_chooser_view_content = 2131296315;

    /**
     * add is 2131296316 and alertTitle 2131296320; airline_logo, declared far below, holds
     * 2131296319 between them, so a value between two neighbours here may belong to a field
     * elsewhere in the class.
     */
    public static final int add = 2131296316;
    public static final int alertTitle = 2131296320;

    public static final int ampm_hitspace = 2131296323;
    public static final int ampm_label = 2131296324;
    public static final int animator = 2131296325;
    public static final int async = 2131296326;
    public static final int auto = 2131296327;

    /**
     * blocking (2131296330) and bottom (2131296334) are separated by boardedPassengerView,
     * boarded_pax_progress and boarded_pax_recyclerview (2131296331 to 2131296333), declared
     * further down; boardedPassengerView comes first because 'P' sorts before '_'.
     */
    public static final int blocking = 2131296330;
    public static final int bottom = 2131296334;
    public static final int bottom_view = 2131296336;

    /**
     * The button ids form one unbroken run from btnCancel 2131296337 to btn_doneBarcode
     * 2131296349, though they are declared in several places; every camel-case btn name sorts
     * before the btn_ names because uppercase letters precede '_', so btnYes 2131296344 is
     * followed by btn_authenticate 2131296345.
     */
    public static final int btn_cip = 2131296347;
    public static final int btn_cip_lounge = 2131296348;
    public static final int btn_doneBarcode = 2131296349;

    public static final int buttonPanel = 2131296350;
    public static final int cancel = 2131296351;
    public static final int cancel_action = 2131296352;
    public static final int center = 2131296353;
    public static final int centerCrop = 2131296354;
    public static final int center_view = 2131296357;
    public static final int checkbox = 2131296359;
    public static final int chronometer = 2131296361;

    /**
     * container is 2131296365, one below content and contentPanel (2131296366 and 2131296367,
     * declared much lower), because after the shared "cont" 'a' sorts before 'e'.
     */
    public static final int container = 2131296365;

    public static final int contentPanel = 2131296367;
    public static final int coordinator = 2131296368;
    public static final int custom = 2131296369;
    public static final int customPanel = 2131296370;
    /**
     * The date_picker fields run 2131296372 to 2131296376, and date_picker_month precedes
     * date_picker_month_and_day because a name sorts before any longer name it prefixes.
     */
    public static final int date_picker_day = 2131296372;
    public static final int date_picker_header = 2131296373;
    public static final int date_picker_month = 2131296374;
    public static final int date_picker_month_and_day = 2131296375;
    public static final int date_picker_year = 2131296376;
    public static final int day_picker_selected_date_layout = 2131296377;
    public static final int decor_content_parent = 2131296378;
    public static final int default_activity_button = 2131296379;
    public static final int design_bottom_sheet = 2131296380;
    public static final int design_menu_item_action_area = 2131296381;
    public static final int design_menu_item_action_area_stub = 2131296382;
    public static final int design_menu_item_text = 2131296383;
    public static final int design_navigation_view = 2131296384;
    public static final int done_background = 2131296389;
    /**
     * edit_query, declared just below, is 2131296392, the next value after editText_manual_barcode
     * 2131296391, since uppercase 'T' sorts before '_'.
     */
    public static final int editText_barcode = 2131296390;

    public static final int editText_manual_barcode = 2131296391;

    /**
     * bottomButtonGuideLine is 2131296335, between bottom and bottom_view, because 'B' sorts
     * before '_'.
     */
    public static final int bottomButtonGuideLine = 2131296335;

    /**
     * spinner_kiosks_layout is 2131296550, one above spinner_kiosks (2131296549) declared lower,
     * the shorter name sorting first.
     */
    public static final int spinner_kiosks_layout = 2131296550;

    /**
     * Declared in no value order, the img fields still fill an unbroken run from imgBack
     * 2131296432 to imgTorch 2131296438, with img_airline on the next value, 2131296439.
     */
    public static final int imgTorch = 2131296438;
    public static final int imgSync = 2131296437;
    public static final int imgRestart = 2131296435;
    public static final int imgRotate = 2131296436;
    public static final int imgClear = 2131296433;
    public static final int imgRefresh = 2131296434;
    public static final int imgBack = 2131296432;

    /**
     * The ten digit ids are consecutive, so each numN equals num0 plus N: num7 is 2131296478 + 7 =
     * 2131296485, and numbersLayout follows at 2131296488; arithmetic on that offset holds only
     * while the run stays whole.
     */
    public static final int num0 = 2131296478;
    public static final int num1 = 2131296479;
    public static final int num2 = 2131296480;
    public static final int num3 = 2131296481;
    public static final int num4 = 2131296482;
    public static final int num5 = 2131296483;
    public static final int num6 = 2131296484;
    public static final int num7 = 2131296485;
    public static final int num8 = 2131296486;
    public static final int num9 = 2131296487;

    public static final int img_airline = 2131296439;

    public static final int edit_query = 2131296392;
    public static final int end = 2131296393;

    public static final int end_padder = 2131296394;

    public static final int expand_activities_button = 2131296399;
    public static final int expanded_menu = 2131296400;

    /**
     * The row names do not number by position: fifth_row is 2131296401, first_row 2131296406,
     * fourth_row 2131296415, second_row 2131296533 and third_row 2131296587, matching the spelling
     * order of the names instead.
     */
    public static final int fifth_row = 2131296401;
    public static final int fill = 2131296402;

    public static final int filled = 2131296405;
    public static final int first_row = 2131296406;
    public static final int fitCenter = 2131296407;
    public static final int fitXY = 2131296408;
    public static final int fixed = 2131296409;

    /**
     * flightNumberGuideline, flightRecyclerview, flight_progress and flights_authenticate_list
     * take 2131296410 to 2131296413 in that order, as 'N' and 'R' sort before '_', which sorts
     * before 's'.
     */
    public static final int flightNumberGuideline = 2131296410;

    public static final int flights_authenticate_list = 2131296413;

    public static final int forever = 2131296414;

    public static final int fourth_row = 2131296415;
    public static final int fragment1 = 2131296417;
    public static final int ghost_view = 2131296418;

    public static final int glide_custom_view_target_tag = 2131296419;

    public static final int gone = 2131296420;
    public static final int group_divider = 2131296421;

    public static final int home = 2131296423;
    public static final int hour_space = 2131296425;
    public static final int hours = 2131296426;
    public static final int icon = 2131296427;
    public static final int icon_group = 2131296428;

    public static final int image = 2131296431;

    public static final int info = 2131296440;
    public static final int invisible = 2131296441;

    public static final int italic = 2131296442;
    public static final int item_touch_helper_previous_elevation = 2131296443;

    public static final int labeled = 2131296444;
    public static final int largeLabel = 2131296445;
    public static final int lastPassengerGuideLine = 2131296446;
    public static final int left = 2131296449;

    public static final int btnDone = 2131296340;
    public static final int btnCancel = 2131296337;

    /**
     * The digit in a name is not an offset: line1 and line3 hold consecutive values, 2131296451
     * and 2131296452.
     */
    public static final int line1 = 2131296451;
    public static final int line3 = 2131296452;
    public static final int linear_top = 2131296453;
    public static final int listMode = 2131296455;
    public static final int list_item = 2131296456;

    /**
     * This cluster mixes values from distant parts of the range, for example btnClearAll
     * 2131296338 beside zxing_barcode_scanner 2131296641.
     */
    public static final int btnClearAll = 2131296338;
    public static final int layout_camera = 2131296447;
    public static final int online_barcode_parent = 2131296490;
    public static final int zxing_barcode_scanner = 2131296641;
    public static final int btn_boarding = 2131296346;
    public static final int spinner_kiosks = 2131296549;
    public static final int swipeRefresh = 2131296563;
    public static final int paxes_activity_layout = 2131296498;

    public static final int btnDeboard = 2131296339;

    /**
     * errorLottie (2131296397) and checkedLottie (2131296360) share a suffix but not a
     * neighbourhood, since the values go by the start of the name.
     */
    public static final int errorLottie = 2131296397;
    public static final int checkedLottie = 2131296360;

    public static final int manualBoarding_linear_main = 2131296458;

    public static final int boardedPassengerView = 2131296331;

    /**
     * progress, progressRemaining (declared below) and progress_circular take 2131296502,
     * 2131296503 and 2131296504; likewise flightRecyclerview 2131296411 sits just under
     * flight_progress 2131296412.
     */
    public static final int progress = 2131296502;
    public static final int flight_progress = 2131296412;
    public static final int flightRecyclerview = 2131296411;
    public static final int boarded_pax_recyclerview = 2131296333;
    public static final int boarded_pax_progress = 2131296332;
    public static final int btnManualBoarding = 2131296341;

    /**
     * toolbar_navigation_btn is declared after toolbar_title yet holds the lower value, 2131296598
     * against 2131296599, because 'n' sorts before 't'.
     */
    public static final int toolbar = 2131296597;
    public static final int toolbar_title = 2131296599;
    public static final int toolbar_navigation_btn = 2131296598;
    /**
     * The txt fields cover 2131296608 to 2131296629 without a break and rise in ASCII name order:
     * txtPCB 2131296617 precedes txtPassengerName 2131296618 because 'C' sorts before 'a', and the
     * txt_ names come last because '_' sorts after every uppercase letter.
     */
    public static final int txtDeparture = 2131296610;
    public static final int txtCityCode = 2131296609;
    public static final int txtFlnb = 2131296611;
    /**
     * relativeRootSequenceNumber and relative_remaining are neighbours at 2131296507 and
     * 2131296508, again because uppercase sorts before '_'.
     */
    public static final int relativeRootSequenceNumber = 2131296507;
    public static final int relative_remaining  = 2131296508;
    public static final int txt_number_remaining = 2131296629;
    public static final int progressRemaining  = 2131296503;
    public static final int txt_lbl_boarded = 2131296626;
    public static final int txt_lbl_total = 2131296628;
    public static final int txt_lbl_remaining = 2131296627;
    public static final int txtTotalPassengers = 2131296625;
    public static final int txtBoardedPassengers = 2131296608;
    public static final int text_remaining = 2131296583;
    public static final int btnManualDeBoarding = 2131296342;

    public static final int txtPaxName = 2131296620;
    public static final int txtSeat = 2131296622;
    public static final int securityCodeEditText = 2131296534;

    /**
     * btnYes is declared before btnNo but holds the higher value, 2131296344 against 2131296343.
     */
    public static final int btnYes = 2131296344;
    public static final int btnNo = 2131296343;
    public static final int txtInput = 2131296613;
    public static final int txtMessage = 2131296615;
    public static final int content = 2131296366;

    /**
     * txtSeqNumber is 2131296623 and txtSequenceNumber 2131296624: the names differ at 'N' against
     * 'u', and 'N' sorts first.
     */
    public static final int txtId = 2131296612;
    public static final int txtRegistration = 2131296621;
    public static final int txtSequenceNumber = 2131296624;
    public static final int txtSeqNumber = 2131296623;

    public static final int txtLastPassenger = 2131296614;

    public static final int airline_logo = 2131296319;

    public static final int btn_authenticate = 2131296345;

    public static final int txtPCB = 2131296617;

    public static final int title = 2131296594;
    public static final int txtPassengerName = 2131296618;
    public static final int txtPassengerSeat = 2131296619;

    /**
     * From here to the end of the class each value is larger than the one before, 2131296448 up to
     * 2131296642, unlike the blocks above.
     */
    public static final int layout_main = 2131296448;
    public static final int list = 2131296454;
    public static final int lottie_layer_name = 2131296457;
    public static final int masked = 2131296459;
    public static final int media_actions = 2131296460;
    public static final int message = 2131296461;
    public static final int messageGuideLine = 2131296462;
    public static final int mini = 2131296464;
    public static final int minutes = 2131296465;
    public static final int minutes_space = 2131296466;
    public static final int month_text_view = 2131296467;
    public static final int mtrl_child_content_container = 2131296468;
    public static final int mtrl_internal_children_alpha_tag = 2131296469;
    public static final int multiply = 2131296470;
    public static final int navigation_header_container = 2131296471;
    public static final int none = 2131296473;
    public static final int normal = 2131296474;
    public static final int notification_background = 2131296475;
    public static final int notification_main_column = 2131296476;
    public static final int notification_main_column_container = 2131296477;
    public static final int numbersLayout = 2131296488;
    public static final int ok = 2131296489;
    public static final int outline = 2131296491;
    public static final int packed = 2131296492;
    public static final int parallax = 2131296493;
    public static final int parent = 2131296494;
    public static final int parentPanel = 2131296495;
    public static final int parent_matrix = 2131296496;
    public static final int paxDetailsGuideLine = 2131296497;
    public static final int percent = 2131296500;
    public static final int pin = 2131296501;
    public static final int progress_circular = 2131296504;
    public static final int progress_horizontal = 2131296505;
    public static final int radio = 2131296506;
    public static final int restart = 2131296509;
    public static final int reverse = 2131296510;
    public static final int right = 2131296511;
    public static final int right_icon = 2131296512;
    public static final int right_side = 2131296513;
    public static final int save_image_matrix = 2131296514;
    public static final int save_non_transition_alpha = 2131296515;
    public static final int save_scale_type = 2131296516;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable take 2131296519 to
     * 2131296522 in that order, since uppercase 'I' and 'V' sort before lowercase 'a'.
     */
    public static final int screen = 2131296517;
    public static final int scrollIndicatorDown = 2131296519;
    public static final int scrollIndicatorUp = 2131296520;
    public static final int scrollView = 2131296521;
    public static final int scrollable = 2131296522;
    public static final int search_badge = 2131296523;
    public static final int search_bar = 2131296524;
    public static final int search_button = 2131296525;
    public static final int search_close_btn = 2131296526;
    public static final int search_edit_frame = 2131296527;
    public static final int search_go_btn = 2131296528;
    public static final int search_mag_icon = 2131296529;
    public static final int search_plate = 2131296530;
    public static final int search_src_text = 2131296531;
    public static final int search_voice_btn = 2131296532;
    public static final int second_row = 2131296533;
    public static final int select_dialog_listview = 2131296535;
    public static final int selected = 2131296536;
    public static final int selectingView = 2131296537;
    public static final int separator = 2131296538;
    public static final int shortcut = 2131296539;
    public static final int smallLabel = 2131296543;
    public static final int snackbar_action = 2131296544;
    public static final int snackbar_text = 2131296545;
    public static final int spacer = 2131296548;
    public static final int split_action_bar = 2131296551;
    public static final int spread = 2131296552;
    public static final int spread_inside = 2131296553;
    public static final int src_atop = 2131296554;
    public static final int src_in = 2131296555;
    public static final int src_over = 2131296556;
    public static final int start = 2131296558;
    public static final int status_bar_latest_event_content = 2131296559;
    public static final int stretch = 2131296560;
    public static final int submenuarrow = 2131296561;
    public static final int submit_area = 2131296562;
    public static final int tabMode = 2131296564;
    public static final int tag_transition_group = 2131296570;
    public static final int tag_unhandled_key_event_manager = 2131296571;
    public static final int tag_unhandled_key_listeners = 2131296572;
    /**
     * text and text2 hold 2131296573 and 2131296574; the text_ names then precede
     * textinput_counter (2131296584) because '_' sorts before 'i'.
     */
    public static final int text = 2131296573;
    public static final int text2 = 2131296574;
    public static final int textSpacerNoButtons = 2131296575;
    public static final int textSpacerNoTitle = 2131296576;
    public static final int text_auth = 2131296578;
    public static final int text_input_password_toggle = 2131296579;
    public static final int text_lable_auth = 2131296580;
    public static final int text_lable_pax = 2131296581;
    public static final int text_pax = 2131296582;
    public static final int textinput_counter = 2131296584;
    public static final int textinput_error = 2131296585;
    public static final int textinput_helper_text = 2131296586;
    public static final int third_row = 2131296587;
    public static final int time = 2131296588;
    public static final int time_display = 2131296589;
    public static final int time_display_background = 2131296590;
    public static final int time_picker = 2131296591;
    public static final int time_picker_dialog = 2131296592;
    public static final int time_picker_header = 2131296593;
    public static final int titleDividerNoCustom = 2131296595;
    public static final int title_template = 2131296596;
    public static final int top = 2131296600;
    public static final int topPanel = 2131296601;
    public static final int touch_outside = 2131296602;
    public static final int transition_current_scene = 2131296603;
    public static final int transition_layout_save = 2131296604;
    public static final int transition_position = 2131296605;
    public static final int transition_scene_layoutid_cache = 2131296606;
    public static final int transition_transform = 2131296607;
    public static final int txtName = 2131296616;
    public static final int uniform = 2131296630;
    public static final int unlabeled = 2131296631;
    public static final int up = 2131296632;
    public static final int upper_view = 2131296633;
    public static final int view_offset_helper = 2131296635;
    public static final int visible = 2131296636;
    public static final int wrap = 2131296639;
    public static final int wrap_content = 2131296640;
    /**
     * Holds 2131296642, the largest value in this class, one above zxing_barcode_scanner declared
     * earlier.
     */
    public static final int zxing_offline_second_step_constraint = 2131296642;
}
