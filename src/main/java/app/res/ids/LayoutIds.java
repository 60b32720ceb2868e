/*
 * Eighteen layout ids, covering activity screens, fragments, list rows, one dialog and the online
 * and offline scanner screens.
 */
package app.res.ids;

import com.valrinex.fdcs.R;

/**
 * Layout resource ids, one per layout name, taken from the generated R so they always match the
 * resource table.
 */
public final class LayoutIds {
    /**
     * Each right-hand name must match a layout file exactly, or the build fails where R is read.
     */
    public static final int activity_empty = R.layout.activity_empty;
    public static final int online_capture_activity = R.layout.online_capture_activity;
    public static final int barcode_online_scanner_view = R.layout.barcode_online_scanner_view;
    public static final int fragment_keyboard_only = R.layout.fragment_keyboard_only;
    public static final int fragment_keyboard_manual_boarding = R.layout.fragment_keyboard_manual_boarding;
    public static final int fragment_paxis = R.layout.fragment_paxis;
    /**
     * boardec_pax_row and boardec_pax_mrz_row are the two row layouts with the boardec_pax prefix,
     * and they stand as spelled in R.
     */
    public static final int boardec_pax_row = R.layout.boardec_pax_row;
    public static final int boardec_pax_mrz_row = R.layout.boardec_pax_mrz_row;
    public static final int dialog_alert_layout = R.layout.dialog_alert_layout;
    /**
     * The two offline scanner layouts: the capture screen and its second step.
     */
    public static final int zxing_offline_capture = R.layout.zxing_offline_capture;
    public static final int zxing_offline_barcode_second_step = R.layout.zxing_offline_barcode_second_step;
    public static final int fragment_item_list = R.layout.fragment_item_list;
    public static final int fragment_item = R.layout.fragment_item;
    public static final int activity_depart_flight = R.layout.activity_depart_flight;
    public static final int flight_row = R.layout.flight_row;
    public static final int activity_boarded_pax = R.layout.activity_boarded_pax;
    public static final int activity_manual_boarding = R.layout.activity_manual_boarding;
    public static final int activity_sequence_number = R.layout.activity_sequence_number;
}
