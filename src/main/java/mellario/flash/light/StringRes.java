/*
 * Maps each string name to a fixed int id through public static final fields of a final class that
 * has no methods. Values rise strictly in declaration order with no repeats, and all of them
 * exceed every id in LayoutRes, so the two tables never share a number. Three fields, app_name,
 * err_available and notification_action_turn_off, are blank finals set in the static initializer
 * when the class is initialized; every other field is a constant written at its declaration.
 */
package mellario.flash.light;

/**
 * String resource ids.
 */
public final class StringRes {

    /**
     * As a static final int initialized with a literal, this is a compile-time constant that javac
     * inlines into readers, so changing 2131886082 also means rebuilding those readers.
     */
    public static final int abc_action_bar_home_description = 2131886082;

    public static final int abc_action_bar_up_description = 2131886083;

    public static final int abc_action_menu_overflow_description = 2131886084;

    public static final int abc_action_mode_done = 2131886085;

    public static final int abc_activity_chooser_view_see_all = 2131886086;

    public static final int abc_activitychooserview_choose_application = 2131886087;

    public static final int abc_capital_off = 2131886088;

    public static final int abc_capital_on = 2131886089;

    public static final int abc_menu_alt_shortcut_label = 2131886090;

    public static final int abc_menu_ctrl_shortcut_label = 2131886091;

    public static final int abc_menu_delete_shortcut_label = 2131886092;

    public static final int abc_menu_enter_shortcut_label = 2131886093;

    public static final int abc_menu_function_shortcut_label = 2131886094;

    public static final int abc_menu_meta_shortcut_label = 2131886095;

    public static final int abc_menu_shift_shortcut_label = 2131886096;

    public static final int abc_menu_space_shortcut_label = 2131886097;

    public static final int abc_menu_sym_shortcut_label = 2131886098;

    public static final int abc_prepend_shortcut_label = 2131886099;

    public static final int abc_search_hint = 2131886100;

    public static final int abc_searchview_description_clear = 2131886101;

    public static final int abc_searchview_description_query = 2131886102;

    public static final int abc_searchview_description_search = 2131886103;

    public static final int abc_searchview_description_submit = 2131886104;

    public static final int abc_searchview_description_voice = 2131886105;

    public static final int abc_shareactionprovider_share_with = 2131886106;

    public static final int abc_shareactionprovider_share_with_application = 2131886107;

    /**
     * Ends a consecutive run from 2131886082 to 2131886108; the next value, app_name at
     * 2131886162, is 54 higher.
     */
    public static final int abc_toolbar_collapse_description = 2131886108;

    /**
     * Blank final assigned in the static block, so it is not a compile-time constant: readers
     * fetch it at run time, and it is not allowed as a switch case label.
     */
    public static final int app_name;

    public static final int appbar_scrolling_view_behavior = 2131886163;

    /**
     * bottom_sheet_behavior at 2131886171 follows appbar_scrolling_view_behavior (2131886163)
     * after a gap of eight, so neighbouring names need not have neighbouring ids.
     */
    public static final int bottom_sheet_behavior = 2131886171;

    public static final int character_counter_content_description = 2131886172;

    public static final int character_counter_overflowed_content_description = 2131886173;

    public static final int character_counter_pattern = 2131886174;

    public static final int chip_text = 2131886175;

    public static final int clear_text_end_icon_content_description = 2131886176;

    /**
     * Blank final set in the static block to 2131886213, one below error_icon_content_description,
     * which keeps the ascending order even though the value is not written here.
     */
    public static final int err_available;

    public static final int error_icon_content_description = 2131886214;

    public static final int exposed_dropdown_menu_content_description = 2131886216;

    public static final int fab_transformation_scrim_behavior = 2131886217;

    public static final int fab_transformation_sheet_behavior = 2131886218;

    public static final int hide_bottom_view_on_scroll_behavior = 2131886234;

    public static final int icon_content_description = 2131886236;

    public static final int info_description = 2131886238;

    public static final int info_title = 2131886239;

    /**
     * mtrl_badge_numberless_content_description at 2131886259 starts a run that climbs by one up
     * to 2131886293, skipping only 2131886261.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886259;

    public static final int mtrl_chip_close_icon_content_description = 2131886260;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131886262;

    public static final int mtrl_picker_a11y_next_month = 2131886263;

    public static final int mtrl_picker_a11y_prev_month = 2131886264;

    public static final int mtrl_picker_announce_current_selection = 2131886265;

    public static final int mtrl_picker_cancel = 2131886266;

    public static final int mtrl_picker_confirm = 2131886267;

    public static final int mtrl_picker_date_header_selected = 2131886268;

    public static final int mtrl_picker_date_header_title = 2131886269;

    public static final int mtrl_picker_date_header_unselected = 2131886270;

    public static final int mtrl_picker_day_of_week_column_header = 2131886271;

    public static final int mtrl_picker_invalid_format = 2131886272;

    public static final int mtrl_picker_invalid_format_example = 2131886273;

    public static final int mtrl_picker_invalid_format_use = 2131886274;

    public static final int mtrl_picker_invalid_range = 2131886275;

    public static final int mtrl_picker_navigate_to_year_description = 2131886276;

    public static final int mtrl_picker_out_of_range = 2131886277;

    public static final int mtrl_picker_range_header_only_end_selected = 2131886278;

    public static final int mtrl_picker_range_header_only_start_selected = 2131886279;

    public static final int mtrl_picker_range_header_selected = 2131886280;

    public static final int mtrl_picker_range_header_title = 2131886281;

    public static final int mtrl_picker_range_header_unselected = 2131886282;

    public static final int mtrl_picker_save = 2131886283;

    public static final int mtrl_picker_text_input_date_hint = 2131886284;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886285;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886286;

    public static final int mtrl_picker_text_input_day_abbr = 2131886287;

    public static final int mtrl_picker_text_input_month_abbr = 2131886288;

    public static final int mtrl_picker_text_input_year_abbr = 2131886289;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886290;

    public static final int mtrl_picker_toggle_to_day_selection = 2131886291;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886292;

    public static final int mtrl_picker_toggle_to_year_selection = 2131886293;

    /**
     * Third blank final, assigned 2131886297 in the static block; it sits between
     * mtrl_picker_toggle_to_year_selection (2131886293) and password_toggle_content_description
     * (2131886300).
     */
    public static final int notification_action_turn_off;

    public static final int password_toggle_content_description = 2131886300;

    public static final int path_password_eye = 2131886301;

    public static final int path_password_eye_mask_strike_through = 2131886302;

    public static final int path_password_eye_mask_visible = 2131886303;

    public static final int path_password_strike_through = 2131886304;

    public static final int search_menu_title = 2131886323;

    /**
     * Largest id in the class; any int above 2131886334, or any int not listed here, matches no
     * string field.
     */
    public static final int status_bar_notification_info_overflow = 2131886334;

    static {
        // The three assignments are independent, so their order is free, but each blank final must
        // be assigned exactly once before this block ends or the class will not compile.
        app_name = 2131886162;
        err_available = 2131886213;
        notification_action_turn_off = 2131886297;
    }
}
