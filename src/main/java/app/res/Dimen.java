/*
 * Maps each name to a fixed int key, so other code can refer to a value by field instead of by a
 * bare number. Most fields are constant variables, and javac copies their values into every class
 * that reads them. The rest are declared blank and filled in by the static block at the end, so
 * reads of those go through this class at run time and trigger its one-time initialization. Taken
 * together, the fields hold distinct values that rise strictly in declaration order, all sharing
 * the high half 0x7f07, with some stretches of values that no field here holds.
 */
package app.res;

/**
 * Holds only static state: final blocks subclassing, and with no declared constructor the compiler
 * supplies a public no-argument one, so an instance carries nothing beyond what the class already
 * exposes statically.
 */
public final class Dimen {
    /**
     * Hex literals are case-insensitive, so 0x7f0702F8 equals 0x7f0702f8; in decimal it is
     * 2130706432 + 458752 + 760 = 2131165944, which is what a log would show if it printed the int
     * with default formatting. It is also the smallest value in the class.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0702F8;

    /**
     * Neighbours in this opening run differ by exactly one (0x7f0702F8, 0x7f0702F9, 0x7f0702FA and
     * so on). Within an unbroken run, the gap between two values therefore equals how many
     * declarations apart they are, but that stops holding at the first jump further down.
     */
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0702F9;

    /**
     * As a constant variable, this value 0x7f0702FA is baked into the compiled code of any class
     * that reads it. If it changes here, that class keeps the old number until it is recompiled.
     * Blank fields set in the static block are fetched from Dimen at run time instead, so they
     * always reflect its current value.
     */
    public static final int abc_action_bar_default_height_material = 0x7f0702FA;

    public static final int abc_action_bar_default_padding_end_material = 0x7f0702FB;

    public static final int abc_action_bar_default_padding_start_material = 0x7f0702FC;

    public static final int abc_action_bar_elevation_material = 0x7f0702FD;

    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702FE;

    /**
     * The step from 0x7f0702FF to 0x7f070300 is a plain increment with a carry into the next hex
     * digit, not a jump, so the run stays unbroken across it.
     */
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702FF;

    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070300;

    public static final int abc_action_bar_stacked_max_height = 0x7f070301;

    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070302;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070303;

    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070304;

    public static final int abc_action_button_min_height_material = 0x7f070305;

    public static final int abc_action_button_min_width_material = 0x7f070306;

    public static final int abc_action_button_min_width_overflow_material = 0x7f070307;

    public static final int abc_alert_dialog_button_bar_height = 0x7f070308;

    public static final int abc_alert_dialog_button_dimen = 0x7f070309;

    public static final int abc_button_inset_horizontal_material = 0x7f07030A;

    public static final int abc_button_inset_vertical_material = 0x7f07030B;

    public static final int abc_button_padding_horizontal_material = 0x7f07030C;

    public static final int abc_button_padding_vertical_material = 0x7f07030D;

    public static final int abc_cascading_menus_min_smallest_width = 0x7f07030E;

    /**
     * Unlike its neighbours, this name mixes camel case into the underscores. Java field names are
     * case-sensitive, so callers must spell it exactly as declared.
     */
    public static final int abc_config_prefDialogWidth = 0x7f07030F;

    public static final int abc_control_corner_material = 0x7f070310;

    public static final int abc_control_inset_material = 0x7f070311;

    public static final int abc_control_padding_material = 0x7f070312;

    public static final int abc_dialog_corner_radius_material = 0x7f070313;

    public static final int abc_dialog_fixed_height_major = 0x7f070314;

    public static final int abc_dialog_fixed_height_minor = 0x7f070315;

    public static final int abc_dialog_fixed_width_major = 0x7f070316;

    public static final int abc_dialog_fixed_width_minor = 0x7f070317;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070318;

    public static final int abc_dialog_list_padding_top_no_title = 0x7f070319;

    public static final int abc_dialog_min_width_major = 0x7f07031A;

    public static final int abc_dialog_min_width_minor = 0x7f07031B;

    public static final int abc_dialog_padding_material = 0x7f07031C;

    public static final int abc_dialog_padding_top_material = 0x7f07031D;

    public static final int abc_dialog_title_divider_material = 0x7f07031E;

    public static final int abc_disabled_alpha_material_dark = 0x7f07031F;

    public static final int abc_disabled_alpha_material_light = 0x7f070320;

    public static final int abc_dropdownitem_icon_width = 0x7f070321;

    public static final int abc_dropdownitem_text_padding_left = 0x7f070322;

    public static final int abc_dropdownitem_text_padding_right = 0x7f070323;

    public static final int abc_edit_text_inset_bottom_material = 0x7f070324;

    public static final int abc_edit_text_inset_horizontal_material = 0x7f070325;

    public static final int abc_edit_text_inset_top_material = 0x7f070326;

    public static final int abc_floating_window_z = 0x7f070327;

    public static final int abc_list_item_height_large_material = 0x7f070328;

    public static final int abc_list_item_height_material = 0x7f070329;

    public static final int abc_list_item_height_small_material = 0x7f07032A;

    public static final int abc_list_item_padding_horizontal_material = 0x7f07032B;

    public static final int abc_panel_menu_list_width = 0x7f07032C;

    public static final int abc_progress_bar_height_material = 0x7f07032D;

    public static final int abc_search_view_preferred_height = 0x7f07032E;

    public static final int abc_search_view_preferred_width = 0x7f07032F;

    public static final int abc_seekbar_track_background_height_material = 0x7f070330;

    public static final int abc_seekbar_track_progress_height_material = 0x7f070331;

    public static final int abc_select_dialog_padding_start_material = 0x7f070332;

    /**
     * Every value here lies between 0x7f0702F8 and 0x7f070485, below 0x80000000, so each is a
     * positive int. Comparing or sorting them as signed ints gives the same order as comparing
     * them unsigned.
     */
    public static final int abc_switch_padding = 0x7f070333;

    public static final int abc_text_size_body_1_material = 0x7f070334;

    public static final int abc_text_size_body_2_material = 0x7f070335;

    public static final int abc_text_size_button_material = 0x7f070336;

    public static final int abc_text_size_caption_material = 0x7f070337;

    public static final int abc_text_size_display_1_material = 0x7f070338;

    public static final int abc_text_size_display_2_material = 0x7f070339;

    public static final int abc_text_size_display_3_material = 0x7f07033A;

    public static final int abc_text_size_display_4_material = 0x7f07033B;

    public static final int abc_text_size_headline_material = 0x7f07033C;

    public static final int abc_text_size_large_material = 0x7f07033D;

    public static final int abc_text_size_medium_material = 0x7f07033E;

    public static final int abc_text_size_menu_header_material = 0x7f07033F;

    public static final int abc_text_size_menu_material = 0x7f070340;

    public static final int abc_text_size_small_material = 0x7f070341;

    public static final int abc_text_size_subhead_material = 0x7f070342;

    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070343;

    public static final int abc_text_size_title_material = 0x7f070344;

    public static final int abc_text_size_title_material_toolbar = 0x7f070345;

    public static final int action_bar_size = 0x7f070346;

    /**
     * This field ends an unbroken run at 0x7f070347, and the next field starts at 0x7f07034E. The
     * six values 0x7f070348 through 0x7f07034D therefore belong to no field in this class, and
     * stepping from one field's value to the next by adding one would land on them.
     */
    public static final int appcompat_dialog_background_inset = 0x7f070347;

    public static final int cardview_compat_inset_shadow = 0x7f07034E;

    public static final int cardview_default_elevation = 0x7f07034F;

    public static final int cardview_default_radius = 0x7f070350;

    public static final int compat_button_inset_horizontal_material = 0x7f070351;

    public static final int compat_button_inset_vertical_material = 0x7f070352;

    public static final int compat_button_padding_horizontal_material = 0x7f070353;

    public static final int compat_button_padding_vertical_material = 0x7f070354;

    public static final int compat_control_corner_material = 0x7f070355;

    public static final int compat_notification_large_icon_max_height = 0x7f070356;

    public static final int compat_notification_large_icon_max_width = 0x7f070357;

    public static final int default_dimension = 0x7f070358;

    /**
     * Declared blank final: its value 0x7f070359, which fills the slot between default_dimension
     * and the next field, comes from the static block. Because it is not a constant variable, it
     * cannot serve as a switch case label or an annotation element value, while a neighbour such
     * as default_dimension can.
     */
    public static final int design_appbar_elevation;

    /**
     * Reading a field that is initialized in place, like this one, does not make the JVM
     * initialize Dimen, because the value is resolved at compile time. Reading a blank one such as
     * design_appbar_elevation does cause initialization, which runs the static block first.
     */
    public static final int design_bottom_navigation_active_item_max_width = 0x7f07035A;

    public static final int design_bottom_navigation_active_item_min_width = 0x7f07035B;

    public static final int design_bottom_navigation_active_text_size = 0x7f07035C;

    public static final int design_bottom_navigation_elevation = 0x7f07035D;

    public static final int design_bottom_navigation_height = 0x7f07035E;

    public static final int design_bottom_navigation_icon_size = 0x7f07035F;

    public static final int design_bottom_navigation_item_max_width = 0x7f070360;

    public static final int design_bottom_navigation_item_min_width = 0x7f070361;

    public static final int design_bottom_navigation_margin = 0x7f070362;

    public static final int design_bottom_navigation_shadow_height = 0x7f070363;

    public static final int design_bottom_navigation_text_size = 0x7f070364;

    public static final int design_bottom_sheet_elevation = 0x7f070365;

    public static final int design_bottom_sheet_modal_elevation = 0x7f070366;

    /**
     * Another blank final. It sits between 0x7f070366 above and 0x7f070368 below, and the static
     * block gives it 0x7f070367, so the sequence has no hole here.
     */
    public static final int design_bottom_sheet_peek_height_min;

    public static final int design_fab_border_width = 0x7f070368;

    public static final int design_fab_elevation = 0x7f070369;

    public static final int design_fab_image_size = 0x7f07036A;

    /**
     * This field and the next are consecutive blank finals, set to 0x7f07036B and 0x7f07036C in
     * the static block. That is why the in-place values jump from 0x7f07036A straight to
     * 0x7f07036D across them.
     */
    public static final int design_fab_size_mini;

    public static final int design_fab_size_normal;

    public static final int design_fab_translation_z_hovered_focused = 0x7f07036D;

    public static final int design_fab_translation_z_pressed = 0x7f07036E;

    public static final int design_navigation_elevation = 0x7f07036F;

    public static final int design_navigation_icon_padding = 0x7f070370;

    /**
     * Set to 0x7f070371 in the static block, closing the space between 0x7f070370 above and
     * 0x7f070372 below.
     */
    public static final int design_navigation_icon_size;

    public static final int design_navigation_item_horizontal_padding = 0x7f070372;

    public static final int design_navigation_item_icon_padding = 0x7f070373;

    public static final int design_navigation_max_width = 0x7f070374;

    public static final int design_navigation_padding_bottom = 0x7f070375;

    public static final int design_navigation_separator_vertical_padding = 0x7f070376;

    public static final int design_snackbar_action_inline_max_width = 0x7f070377;

    public static final int design_snackbar_action_text_color_alpha = 0x7f070378;

    public static final int design_snackbar_background_corner_radius = 0x7f070379;

    public static final int design_snackbar_elevation = 0x7f07037A;

    public static final int design_snackbar_extra_spacing_horizontal = 0x7f07037B;

    public static final int design_snackbar_max_width = 0x7f07037C;

    public static final int design_snackbar_min_width = 0x7f07037D;

    public static final int design_snackbar_padding_horizontal = 0x7f07037E;

    /**
     * This field and the next both take their values from the static block (0x7f07037F and
     * 0x7f070380), bridging 0x7f07037E above and 0x7f070381 below.
     */
    public static final int design_snackbar_padding_vertical;

    public static final int design_snackbar_padding_vertical_2lines;

    public static final int design_snackbar_text_size = 0x7f070381;

    public static final int design_tab_max_width = 0x7f070382;

    /**
     * Blank values alternate with in-place ones here. This field gets 0x7f070383,
     * design_tab_text_size keeps 0x7f070384 in place, and the two blanks after it get 0x7f070385
     * and 0x7f070386.
     */
    public static final int design_tab_scrollable_min_width;

    public static final int design_tab_text_size = 0x7f070384;

    public static final int design_tab_text_size_2line;

    public static final int design_textinput_caption_translate_y;

    public static final int disabled_alpha_material_dark = 0x7f070387;

    public static final int disabled_alpha_material_light = 0x7f070388;

    /**
     * The values jump from 0x7f070388 to 0x7f07038D, so the four values 0x7f070389 through
     * 0x7f07038C have no field in this class.
     */
    public static final int fastscroll_default_thickness = 0x7f07038D;

    public static final int fastscroll_margin = 0x7f07038E;

    public static final int fastscroll_minimum_range = 0x7f07038F;

    public static final int highlight_alpha_material_colored = 0x7f070390;

    public static final int highlight_alpha_material_dark = 0x7f070391;

    public static final int highlight_alpha_material_light = 0x7f070392;

    public static final int hint_alpha_material_dark = 0x7f070393;

    public static final int hint_alpha_material_light = 0x7f070394;

    /**
     * The values skip from 0x7f070394 to 0x7f070397, leaving 0x7f070395 and 0x7f070396 unheld.
     */
    public static final int hint_pressed_alpha_material_dark = 0x7f070397;

    public static final int hint_pressed_alpha_material_light = 0x7f070398;

    /**
     * Another two-value skip, from 0x7f070398 to 0x7f07039B, so 0x7f070399 and 0x7f07039A are not
     * held by any field.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07039B;

    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07039C;

    public static final int item_touch_helper_swipe_escape_velocity = 0x7f07039D;

    /**
     * The widest jump so far: 0x7f07039D to 0x7f0703B0 is a difference of 0x13, or 19. That leaves
     * 18 values in between with no field here, so no arithmetic over these ids can assume a dense
     * range.
     */
    public static final int material_emphasis_disabled = 0x7f0703B0;

    public static final int material_emphasis_high_type = 0x7f0703B1;

    public static final int material_emphasis_medium = 0x7f0703B2;

    public static final int material_text_view_test_line_height = 0x7f0703B3;

    public static final int material_text_view_test_line_height_override = 0x7f0703B4;

    /**
     * The values skip from 0x7f0703B4 to 0x7f0703B8, leaving the three values 0x7f0703B5 to
     * 0x7f0703B7 unheld.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0703B8;

    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0703B9;

    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0703BA;

    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0703BB;

    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0703BC;

    /**
     * This field and the three after it are blank and receive 0x7f0703BD through 0x7f0703C0 in the
     * static block. The in-place field after them resumes at 0x7f0703C1, and the next blank one
     * takes 0x7f0703C2.
     */
    public static final int mtrl_badge_horizontal_edge_offset;

    public static final int mtrl_badge_long_text_horizontal_padding;

    public static final int mtrl_badge_radius;

    public static final int mtrl_badge_text_horizontal_edge_offset;

    public static final int mtrl_badge_text_size = 0x7f0703C1;

    public static final int mtrl_badge_with_text_radius;

    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0703C3;

    /**
     * Gets 0x7f0703C4 in the static block, between the in-place 0x7f0703C3 above and 0x7f0703C5
     * below.
     */
    public static final int mtrl_bottomappbar_fab_bottom_margin;

    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0703C5;

    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0703C6;

    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0703C7;

    public static final int mtrl_bottomappbar_height = 0x7f0703C8;

    public static final int mtrl_btn_corner_radius = 0x7f0703C9;

    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0703CA;

    public static final int mtrl_btn_disabled_elevation = 0x7f0703CB;

    public static final int mtrl_btn_disabled_z = 0x7f0703CC;

    public static final int mtrl_btn_elevation = 0x7f0703CD;

    public static final int mtrl_btn_focused_z = 0x7f0703CE;

    public static final int mtrl_btn_hovered_z = 0x7f0703CF;

    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0703D0;

    public static final int mtrl_btn_icon_padding = 0x7f0703D1;

    public static final int mtrl_btn_inset = 0x7f0703D2;

    public static final int mtrl_btn_letter_spacing = 0x7f0703D3;

    public static final int mtrl_btn_padding_bottom = 0x7f0703D4;

    public static final int mtrl_btn_padding_left = 0x7f0703D5;

    public static final int mtrl_btn_padding_right = 0x7f0703D6;

    public static final int mtrl_btn_padding_top = 0x7f0703D7;

    public static final int mtrl_btn_pressed_z = 0x7f0703D8;

    public static final int mtrl_btn_stroke_size = 0x7f0703D9;

    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0703DA;

    public static final int mtrl_btn_text_btn_padding_left = 0x7f0703DB;

    public static final int mtrl_btn_text_btn_padding_right = 0x7f0703DC;

    public static final int mtrl_btn_text_size = 0x7f0703DD;

    public static final int mtrl_btn_z = 0x7f0703DE;

    public static final int mtrl_calendar_action_height = 0x7f0703DF;

    public static final int mtrl_calendar_action_padding = 0x7f0703E0;

    /**
     * This field and the next are blank and receive 0x7f0703E1 and 0x7f0703E2, following the
     * in-place 0x7f0703E0 above them.
     */
    public static final int mtrl_calendar_bottom_padding;

    public static final int mtrl_calendar_content_padding;

    public static final int mtrl_calendar_day_corner = 0x7f0703E3;

    /**
     * Gets 0x7f0703E4 from the static block. The three in-place fields after it hold 0x7f0703E5 to
     * 0x7f0703E7, and the next blank one resumes at 0x7f0703E8, followed by two more blank fields
     * at 0x7f0703E9 and 0x7f0703EA.
     */
    public static final int mtrl_calendar_day_height;

    public static final int mtrl_calendar_day_horizontal_padding = 0x7f0703E5;

    public static final int mtrl_calendar_day_today_stroke = 0x7f0703E6;

    public static final int mtrl_calendar_day_vertical_padding = 0x7f0703E7;

    public static final int mtrl_calendar_day_width;

    public static final int mtrl_calendar_days_of_week_height;

    public static final int mtrl_calendar_dialog_background_inset;

    public static final int mtrl_calendar_header_content_padding = 0x7f0703EB;

    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0703EC;

    public static final int mtrl_calendar_header_divider_thickness = 0x7f0703ED;

    public static final int mtrl_calendar_header_height = 0x7f0703EE;

    public static final int mtrl_calendar_header_height_fullscreen = 0x7f0703EF;

    public static final int mtrl_calendar_header_selection_line_height = 0x7f0703F0;

    public static final int mtrl_calendar_header_text_padding = 0x7f0703F1;

    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0703F2;

    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0703F3;

    public static final int mtrl_calendar_landscape_header_width = 0x7f0703F4;

    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0703F5;

    /**
     * Five blank fields in a row, from here to mtrl_calendar_navigation_top_padding, receive the
     * consecutive values 0x7f0703F6 through 0x7f0703FA. The in-place field after them then
     * continues at 0x7f0703FB.
     */
    public static final int mtrl_calendar_month_horizontal_padding;

    public static final int mtrl_calendar_month_vertical_padding;

    public static final int mtrl_calendar_navigation_bottom_padding;

    public static final int mtrl_calendar_navigation_height;

    public static final int mtrl_calendar_navigation_top_padding;

    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0703FB;

    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0703FC;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0703FD;

    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0703FE;

    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0703FF;

    public static final int mtrl_calendar_text_input_padding_top = 0x7f070400;

    public static final int mtrl_calendar_title_baseline_to_top = 0x7f070401;

    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070402;

    public static final int mtrl_calendar_year_corner = 0x7f070403;

    public static final int mtrl_calendar_year_height = 0x7f070404;

    public static final int mtrl_calendar_year_horizontal_padding = 0x7f070405;

    public static final int mtrl_calendar_year_vertical_padding = 0x7f070406;

    public static final int mtrl_calendar_year_width = 0x7f070407;

    public static final int mtrl_card_checked_icon_margin = 0x7f070408;

    public static final int mtrl_card_checked_icon_size = 0x7f070409;

    public static final int mtrl_card_corner_radius = 0x7f07040A;

    public static final int mtrl_card_dragged_z = 0x7f07040B;

    public static final int mtrl_card_elevation = 0x7f07040C;

    public static final int mtrl_card_spacing = 0x7f07040D;

    public static final int mtrl_chip_pressed_translation_z = 0x7f07040E;

    public static final int mtrl_chip_text_size = 0x7f07040F;

    /**
     * This field and the next are blank (0x7f070410 and 0x7f070411). The in-place field after them
     * holds 0x7f070412, and the blank one after that gets 0x7f070413.
     */
    public static final int mtrl_edittext_rectangle_top_offset;

    public static final int mtrl_exposed_dropdown_menu_popup_elevation;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070412;

    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;

    public static final int mtrl_extended_fab_bottom_padding = 0x7f070414;

    public static final int mtrl_extended_fab_corner_radius = 0x7f070415;

    public static final int mtrl_extended_fab_disabled_elevation = 0x7f070416;

    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070417;

    public static final int mtrl_extended_fab_elevation = 0x7f070418;

    public static final int mtrl_extended_fab_end_padding = 0x7f070419;

    public static final int mtrl_extended_fab_end_padding_icon = 0x7f07041A;

    public static final int mtrl_extended_fab_icon_size = 0x7f07041B;

    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f07041C;

    public static final int mtrl_extended_fab_min_height = 0x7f07041D;

    public static final int mtrl_extended_fab_min_width = 0x7f07041E;

    public static final int mtrl_extended_fab_start_padding = 0x7f07041F;

    public static final int mtrl_extended_fab_start_padding_icon = 0x7f070420;

    public static final int mtrl_extended_fab_top_padding = 0x7f070421;

    public static final int mtrl_extended_fab_translation_z_base = 0x7f070422;

    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070423;

    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070424;

    public static final int mtrl_fab_elevation = 0x7f070425;

    public static final int mtrl_fab_min_touch_target = 0x7f070426;

    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070427;

    public static final int mtrl_fab_translation_z_pressed = 0x7f070428;

    public static final int mtrl_high_ripple_default_alpha = 0x7f070429;

    public static final int mtrl_high_ripple_focused_alpha = 0x7f07042A;

    public static final int mtrl_high_ripple_hovered_alpha = 0x7f07042B;

    public static final int mtrl_high_ripple_pressed_alpha = 0x7f07042C;

    public static final int mtrl_large_touch_target = 0x7f07042D;

    public static final int mtrl_low_ripple_default_alpha = 0x7f07042E;

    public static final int mtrl_low_ripple_focused_alpha = 0x7f07042F;

    public static final int mtrl_low_ripple_hovered_alpha = 0x7f070430;

    public static final int mtrl_low_ripple_pressed_alpha = 0x7f070431;

    public static final int mtrl_min_touch_target_size = 0x7f070432;

    public static final int mtrl_navigation_elevation = 0x7f070433;

    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070434;

    public static final int mtrl_navigation_item_icon_padding = 0x7f070435;

    public static final int mtrl_navigation_item_icon_size = 0x7f070436;

    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070437;

    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070438;

    public static final int mtrl_progress_circular_inset = 0x7f070439;

    public static final int mtrl_progress_circular_radius = 0x7f07043A;

    public static final int mtrl_progress_indicator_width = 0x7f07043B;

    public static final int mtrl_shape_corner_size_large_component = 0x7f07043C;

    public static final int mtrl_shape_corner_size_medium_component = 0x7f07043D;

    /**
     * Gets 0x7f07043E from the static block, filling the slot between the in-place 0x7f07043D and
     * 0x7f07043F.
     */
    public static final int mtrl_shape_corner_size_small_component;

    public static final int mtrl_slider_halo_radius = 0x7f07043F;

    public static final int mtrl_slider_label_padding = 0x7f070440;

    public static final int mtrl_slider_label_radius = 0x7f070441;

    public static final int mtrl_slider_label_square_side = 0x7f070442;

    public static final int mtrl_slider_thumb_elevation = 0x7f070443;

    public static final int mtrl_slider_thumb_radius = 0x7f070444;

    public static final int mtrl_slider_track_height = 0x7f070445;

    public static final int mtrl_slider_track_side_padding = 0x7f070446;

    public static final int mtrl_slider_track_top = 0x7f070447;

    public static final int mtrl_slider_widget_height = 0x7f070448;

    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f070449;

    /**
     * Gets 0x7f07044A from the static block, between the in-place 0x7f070449 and 0x7f07044B.
     */
    public static final int mtrl_snackbar_background_corner_radius;

    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07044B;

    public static final int mtrl_snackbar_margin = 0x7f07044C;

    public static final int mtrl_switch_thumb_elevation = 0x7f07044D;

    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f07044E;

    public static final int mtrl_textinput_box_corner_radius_small = 0x7f07044F;

    /**
     * This field and the three after it are blank and receive 0x7f070450 through 0x7f070453, the
     * last run the static block fills.
     */
    public static final int mtrl_textinput_box_label_cutout_padding;

    public static final int mtrl_textinput_box_stroke_width_default;

    public static final int mtrl_textinput_box_stroke_width_focused;

    public static final int mtrl_textinput_counter_margin_start;

    public static final int mtrl_textinput_end_icon_margin_start = 0x7f070454;

    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070455;

    public static final int mtrl_textinput_start_icon_margin_end = 0x7f070456;

    public static final int mtrl_toolbar_default_height = 0x7f070457;

    public static final int mtrl_tooltip_arrowSize = 0x7f070458;

    public static final int mtrl_tooltip_cornerSize = 0x7f070459;

    public static final int mtrl_tooltip_minHeight = 0x7f07045A;

    public static final int mtrl_tooltip_minWidth = 0x7f07045B;

    public static final int mtrl_tooltip_padding = 0x7f07045C;

    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f07045D;

    public static final int notification_action_icon_size = 0x7f07045E;

    public static final int notification_action_text_size = 0x7f07045F;

    public static final int notification_big_circle_margin = 0x7f070460;

    public static final int notification_content_margin_start = 0x7f070461;

    public static final int notification_large_icon_height = 0x7f070462;

    public static final int notification_large_icon_width = 0x7f070463;

    public static final int notification_main_column_padding_top = 0x7f070464;

    public static final int notification_media_narrow_margin = 0x7f070465;

    public static final int notification_right_icon_size = 0x7f070466;

    public static final int notification_right_side_padding_top = 0x7f070467;

    public static final int notification_small_icon_background_padding = 0x7f070468;

    public static final int notification_small_icon_size_as_large = 0x7f070469;

    public static final int notification_subtext_size = 0x7f07046A;

    public static final int notification_top_pad = 0x7f07046B;

    public static final int notification_top_pad_large_text = 0x7f07046C;

    /**
     * The values jump from 0x7f07046C to 0x7f07047D, a difference of 17, so the 16 values between
     * them have no field in this class.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f07047D;

    public static final int tooltip_corner_radius = 0x7f07047E;

    public static final int tooltip_horizontal_padding = 0x7f07047F;

    public static final int tooltip_margin = 0x7f070480;

    public static final int tooltip_precise_anchor_extra_offset = 0x7f070481;

    public static final int tooltip_precise_anchor_threshold = 0x7f070482;

    public static final int tooltip_vertical_padding = 0x7f070483;

    public static final int tooltip_y_offset_non_touch = 0x7f070484;

    /**
     * This is the largest value in the class, 0x7f070485, or 2131166341 in decimal. The span from
     * 0x7f0702F8 up to it covers 398 values. Because no two fields share a value, a map built from
     * every field's value back to its name has exactly one entry per field.
     */
    public static final int tooltip_y_offset_touch = 0x7f070485;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // The JVM runs this block once, during Dimen's initialization, and completes it before a
        // read of a blank field from another class returns. Each blank final must be assigned
        // exactly once here. Deleting an assignment fails compilation because the field would be
        // left uninitialized, and assigning a field twice is rejected too.
        design_appbar_elevation = 0x7f070359;
        design_bottom_sheet_peek_height_min = 0x7f070367;
        design_fab_size_mini = 0x7f07036B;
        design_fab_size_normal = 0x7f07036C;
        design_navigation_icon_size = 0x7f070371;
        design_snackbar_padding_vertical = 0x7f07037F;
        design_snackbar_padding_vertical_2lines = 0x7f070380;
        design_tab_scrollable_min_width = 0x7f070383;
        design_tab_text_size_2line = 0x7f070385;
        design_textinput_caption_translate_y = 0x7f070386;
        // The assignments follow declaration order, so each value lands in a hole of the in-place
        // sequence. For example, 0x7f0703BD through 0x7f0703C0 come right after
        // mtrl_alert_dialog_picker_background_inset at 0x7f0703BC and before mtrl_badge_text_size
        // at 0x7f0703C1.
        mtrl_badge_horizontal_edge_offset = 0x7f0703BD;
        mtrl_badge_long_text_horizontal_padding = 0x7f0703BE;
        mtrl_badge_radius = 0x7f0703BF;
        mtrl_badge_text_horizontal_edge_offset = 0x7f0703C0;
        mtrl_badge_with_text_radius = 0x7f0703C2;
        mtrl_bottomappbar_fab_bottom_margin = 0x7f0703C4;
        mtrl_calendar_bottom_padding = 0x7f0703E1;
        mtrl_calendar_content_padding = 0x7f0703E2;
        // The gap from 0x7f0703E4 here to 0x7f0703E8 below is filled by the three in-place fields
        // that sit between these two in declaration order.
        mtrl_calendar_day_height = 0x7f0703E4;
        mtrl_calendar_day_width = 0x7f0703E8;
        mtrl_calendar_days_of_week_height = 0x7f0703E9;
        mtrl_calendar_dialog_background_inset = 0x7f0703EA;
        // Five consecutive values with no in-place field between them, matching the five blank
        // declarations in a row above.
        mtrl_calendar_month_horizontal_padding = 0x7f0703F6;
        mtrl_calendar_month_vertical_padding = 0x7f0703F7;
        mtrl_calendar_navigation_bottom_padding = 0x7f0703F8;
        mtrl_calendar_navigation_height = 0x7f0703F9;
        mtrl_calendar_navigation_top_padding = 0x7f0703FA;
        mtrl_edittext_rectangle_top_offset = 0x7f070410;
        mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070411;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070413;
        mtrl_shape_corner_size_small_component = 0x7f07043E;
        mtrl_snackbar_background_corner_radius = 0x7f07044A;
        mtrl_textinput_box_label_cutout_padding = 0x7f070450;
        mtrl_textinput_box_stroke_width_default = 0x7f070451;
        mtrl_textinput_box_stroke_width_focused = 0x7f070452;
        // The final assignment, 0x7f070453, sits directly before the in-place value 0x7f070454 of
        // mtrl_textinput_end_icon_margin_start, so the combined sequence ends up with no hole
        // here.
        mtrl_textinput_counter_margin_start = 0x7f070453;
    }
}
