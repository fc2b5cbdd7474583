/*
 * Maps each layout name to a fixed int id through public static final fields of a final class that
 * has no methods. The values rise strictly in declaration order and none repeat, so each id names
 * one layout. Two fields, activity_install_info and widget_layout, are left blank at their
 * declarations and set in the static initializer, which runs once when the class is first
 * initialized; every other field is a constant fixed where it is declared. No value here also
 * appears in StringRes, whose ids all lie above the largest one here.
 */
package mellario.flash.light;

/**
 * Layout resource ids.
 */
public final class LayoutRes {

    /**
     * Because it is initialized with a literal, this field is a compile-time constant, so javac
     * copies 2131623936 into each class that reads it; changing the value means recompiling those
     * readers, or they keep the old number.
     */
    public static final int abc_action_bar_title_item = 2131623936;

    public static final int abc_action_bar_up_container = 2131623937;

    public static final int abc_action_menu_item_layout = 2131623938;

    public static final int abc_action_menu_layout = 2131623939;

    public static final int abc_action_mode_bar = 2131623940;

    public static final int abc_action_mode_close_item_material = 2131623941;

    public static final int abc_activity_chooser_view = 2131623942;

    public static final int abc_activity_chooser_view_list_item = 2131623943;

    public static final int abc_alert_dialog_button_bar_material = 2131623944;

    public static final int abc_alert_dialog_material = 2131623945;

    public static final int abc_alert_dialog_title_material = 2131623946;

    public static final int abc_cascading_menu_item_layout = 2131623947;

    public static final int abc_dialog_title_material = 2131623948;

    public static final int abc_expanded_menu_layout = 2131623949;

    public static final int abc_list_menu_item_checkbox = 2131623950;

    public static final int abc_list_menu_item_icon = 2131623951;

    public static final int abc_list_menu_item_layout = 2131623952;

    public static final int abc_list_menu_item_radio = 2131623953;

    public static final int abc_popup_menu_header_item_layout = 2131623954;

    public static final int abc_popup_menu_item_layout = 2131623955;

    public static final int abc_screen_content_include = 2131623956;

    public static final int abc_screen_simple = 2131623957;

    public static final int abc_screen_simple_overlay_action_mode = 2131623958;

    public static final int abc_screen_toolbar = 2131623959;

    public static final int abc_search_dropdown_item_icons_2line = 2131623960;

    public static final int abc_search_view = 2131623961;

    public static final int abc_select_dialog_material = 2131623962;

    /**
     * abc_tooltip closes a run of consecutive ids that starts at 2131623936; the next value,
     * 2131623972, is nine higher, so an id cannot be found by adding an offset to a neighbour.
     */
    public static final int abc_tooltip = 2131623963;

    /**
     * A blank final: it has no initializer here and gets its value in the static block, so it is
     * not a compile-time constant; readers load it at run time, and it cannot serve as a case
     * label in a switch statement.
     */
    public static final int activity_install_info;

    /**
     * Twelve above activity_install_info (2131623972 to 2131623984); gaps like this recur, as
     * between design_text_input_start_icon and mtrl_alert_dialog (2131624000 to 2131624021).
     */
    public static final int custom_dialog = 2131623984;

    public static final int design_bottom_navigation_item = 2131623986;

    public static final int design_bottom_sheet_dialog = 2131623987;

    public static final int design_layout_snackbar = 2131623988;

    public static final int design_layout_snackbar_include = 2131623989;

    public static final int design_layout_tab_icon = 2131623990;

    public static final int design_layout_tab_text = 2131623991;

    public static final int design_menu_item_action_area = 2131623992;

    public static final int design_navigation_item = 2131623993;

    public static final int design_navigation_item_header = 2131623994;

    public static final int design_navigation_item_separator = 2131623995;

    public static final int design_navigation_item_subheader = 2131623996;

    public static final int design_navigation_menu = 2131623997;

    public static final int design_navigation_menu_item = 2131623998;

    public static final int design_text_input_end_icon = 2131623999;

    public static final int design_text_input_start_icon = 2131624000;

    public static final int mtrl_alert_dialog = 2131624021;

    public static final int mtrl_alert_dialog_actions = 2131624022;

    public static final int mtrl_alert_dialog_title = 2131624023;

    public static final int mtrl_alert_select_dialog_item = 2131624024;

    public static final int mtrl_alert_select_dialog_multichoice = 2131624025;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131624026;

    public static final int mtrl_calendar_day = 2131624027;

    public static final int mtrl_calendar_day_of_week = 2131624028;

    public static final int mtrl_calendar_days_of_week = 2131624029;

    public static final int mtrl_calendar_horizontal = 2131624030;

    public static final int mtrl_calendar_month = 2131624031;

    public static final int mtrl_calendar_month_labeled = 2131624032;

    public static final int mtrl_calendar_month_navigation = 2131624033;

    public static final int mtrl_calendar_months = 2131624034;

    public static final int mtrl_calendar_vertical = 2131624035;

    public static final int mtrl_calendar_year = 2131624036;

    public static final int mtrl_layout_snackbar = 2131624037;

    public static final int mtrl_layout_snackbar_include = 2131624038;

    public static final int mtrl_picker_actions = 2131624039;

    public static final int mtrl_picker_dialog = 2131624040;

    public static final int mtrl_picker_fullscreen = 2131624041;

    public static final int mtrl_picker_header_dialog = 2131624042;

    public static final int mtrl_picker_header_fullscreen = 2131624043;

    public static final int mtrl_picker_header_selection_text = 2131624044;

    public static final int mtrl_picker_header_title_text = 2131624045;

    public static final int mtrl_picker_header_toggle = 2131624046;

    public static final int mtrl_picker_text_input_date = 2131624047;

    public static final int mtrl_picker_text_input_date_range = 2131624048;

    /**
     * Within the notification group the ids skip, for example from 2131624052 to 2131624060, so
     * the group cannot be walked by incrementing an id.
     */
    public static final int notification_action = 2131624051;

    public static final int notification_action_tombstone = 2131624052;

    public static final int notification_template_custom_big = 2131624060;

    public static final int notification_template_icon_group = 2131624061;

    public static final int notification_template_part_chronometer = 2131624065;

    public static final int notification_template_part_time = 2131624066;

    public static final int preview = 2131624085;

    public static final int select_dialog_item_material = 2131624089;

    public static final int select_dialog_multichoice_material = 2131624090;

    public static final int select_dialog_singlechoice_material = 2131624091;

    public static final int support_simple_spinner_dropdown_item = 2131624095;

    /**
     * test_action_chip at 2131624102 and test_design_checkbox at 2131624104 leave 2131624103
     * unused among these fields; any int not listed here matches no field.
     */
    public static final int test_action_chip = 2131624102;

    public static final int test_design_checkbox = 2131624104;

    public static final int test_reflow_chipgroup = 2131624108;

    public static final int test_toolbar = 2131624109;

    public static final int test_toolbar_custom_background = 2131624110;

    public static final int test_toolbar_elevation = 2131624111;

    public static final int test_toolbar_surface = 2131624112;

    public static final int text_view_with_line_height_from_appearance = 2131624114;

    public static final int text_view_with_line_height_from_layout = 2131624115;

    public static final int text_view_with_line_height_from_style = 2131624116;

    public static final int text_view_with_theme_line_height = 2131624117;

    public static final int text_view_without_line_height = 2131624118;

    /**
     * Second blank final, like activity_install_info: it is assigned 2131624123 in the static
     * block, the largest value in this class, and is not inlined into readers.
     */
    public static final int widget_layout;

    static {
        // The order of these two assignments does not matter, since neither field reads the other;
        // each blank final must be assigned exactly once before the initializer ends, or
        // compilation fails.
        activity_install_info = 2131623972;
        widget_layout = 2131624123;
    }
}
