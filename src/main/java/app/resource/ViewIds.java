/*
 * Maps each named view identifier to a fixed int, with all 590 values forming one contiguous run
 * from 2131427328 to 2131427917 that climbs by one per field in declaration order. The names are
 * sorted by their raw character codes, so uppercase names come first, then names starting with an
 * underscore, then lowercase names, and digits sort as text rather than by number. 576 fields are
 * compile-time constants and are inlined wherever they are read. The other 14 are blank finals
 * that the static block at the end fills in, and they keep the values that belong at their sorted
 * positions, so the run has no gaps. No field is written after class initialization, so callers
 * only ever read them.
 */
package app.resource;

/**
 * Holds only constant int fields and no behaviour. Being final, it cannot be subclassed, so no
 * subclass can hide one of these names with a field of its own.
 */
public final class ViewIds {
  /**
   * First and lowest value in the run. A field's position in the sequence is its value minus
   * 2131427328, so ALT is position 0 and BOTTOM_END, at 2131427329, is position 1.
   */
  public static final int ALT = 2131427328;

  public static final int BOTTOM_END = 2131427329;

  public static final int BOTTOM_START = 2131427330;

  public static final int CTRL = 2131427331;

  public static final int FUNCTION = 2131427332;

  public static final int KeyboardBaseView = 2131427333;

  public static final int META = 2131427334;

  /**
   * Sorts among the uppercase names because its first letter is uppercase: O falls after M in META
   * (2131427334) and before P in PvNow (2131427336), which gives it 2131427335. The lowercase
   * letters after its first character do not move it into the lowercase block.
   */
  public static final int Ok_audio = 2131427335;

  public static final int PvNow = 2131427336;

  public static final int Ratenow = 2131427337;

  public static final int Removeads = 2131427338;

  public static final int SHIFT = 2131427339;

  public static final int SYM = 2131427340;

  public static final int Sharenow = 2131427341;

  public static final int TOP_END = 2131427342;

  public static final int TOP_START = 2131427343;

  public static final int Textup_down = 2131427344;

  public static final int X2lm = 2131427345;

  public static final int Xha = 2131427346;

  /**
   * The underscore's character code lies between the uppercase and the lowercase letters. That is
   * why this block of seven names (2131427347 to 2131427353) starts right after Xha (2131427346)
   * and ends before accessibility_action_clickable_span (2131427355).
   */
  public static final int _background = 2131427347;

  public static final int _cancel = 2131427348;

  public static final int _font = 2131427349;

  public static final int _picture = 2131427350;

  public static final int _rate = 2131427351;

  public static final int _remove = 2131427352;

  public static final int _setting = 2131427353;

  public static final int _theme = 2131427354;

  /**
   * Opens the lowercase block, which runs from here to the last field. The gap from _theme
   * (2131427354) to this field (2131427355) is one, like every other neighbouring pair, so the
   * block has no offset of its own.
   */
  public static final int accessibility_action_clickable_span = 2131427355;

  /**
   * The 32 numbered custom-action ids run from 2131427356 to 2131427387 without a gap, but their
   * numeric suffixes are not in numeric order. To find a suffix's value, count its place in text
   * order, not its number.
   */
  public static final int accessibility_custom_action_0 = 2131427356;

  public static final int accessibility_custom_action_1 = 2131427357;

  /**
   * Suffix 10 sorts right after suffix 1 because the text "10" is less than "2". It gets
   * 2131427358, while suffix 2 comes eleven places later at 2131427368. Code that builds an id as
   * a base plus a suffix would land on the wrong field.
   */
  public static final int accessibility_custom_action_10 = 2131427358;

  public static final int accessibility_custom_action_11 = 2131427359;

  public static final int accessibility_custom_action_12 = 2131427360;

  public static final int accessibility_custom_action_13 = 2131427361;

  public static final int accessibility_custom_action_14 = 2131427362;

  public static final int accessibility_custom_action_15 = 2131427363;

  public static final int accessibility_custom_action_16 = 2131427364;

  public static final int accessibility_custom_action_17 = 2131427365;

  public static final int accessibility_custom_action_18 = 2131427366;

  public static final int accessibility_custom_action_19 = 2131427367;

  /**
   * Suffix 2 is the twelfth numbered action in text order. It follows 0, 1 and 10 to 19 and
   * precedes 20 to 29, so it holds 2131427368, not base plus two.
   */
  public static final int accessibility_custom_action_2 = 2131427368;

  public static final int accessibility_custom_action_20 = 2131427369;

  public static final int accessibility_custom_action_21 = 2131427370;

  public static final int accessibility_custom_action_22 = 2131427371;

  public static final int accessibility_custom_action_23 = 2131427372;

  public static final int accessibility_custom_action_24 = 2131427373;

  public static final int accessibility_custom_action_25 = 2131427374;

  public static final int accessibility_custom_action_26 = 2131427375;

  public static final int accessibility_custom_action_27 = 2131427376;

  public static final int accessibility_custom_action_28 = 2131427377;

  public static final int accessibility_custom_action_29 = 2131427378;

  /**
   * Suffix 3 sits after 20 to 29 at 2131427379. Suffixes 4 to 9 follow 30 and 31 in single steps,
   * from 2131427382 to 2131427387.
   */
  public static final int accessibility_custom_action_3 = 2131427379;

  public static final int accessibility_custom_action_30 = 2131427380;

  public static final int accessibility_custom_action_31 = 2131427381;

  public static final int accessibility_custom_action_4 = 2131427382;

  public static final int accessibility_custom_action_5 = 2131427383;

  public static final int accessibility_custom_action_6 = 2131427384;

  public static final int accessibility_custom_action_7 = 2131427385;

  public static final int accessibility_custom_action_8 = 2131427386;

  public static final int accessibility_custom_action_9 = 2131427387;

  /**
   * The digit in action0 sorts before the underscore, so action0 (2131427388) comes ahead of
   * action_bar (2131427389), although a reader might expect the bare word first.
   */
  public static final int action0 = 2131427388;

  public static final int action_bar = 2131427389;

  public static final int action_bar_activity_content = 2131427390;

  public static final int action_bar_container = 2131427391;

  public static final int action_bar_root = 2131427392;

  public static final int action_bar_spinner = 2131427393;

  public static final int action_bar_subtitle = 2131427394;

  public static final int action_bar_title = 2131427395;

  public static final int action_container = 2131427396;

  public static final int action_context_bar = 2131427397;

  public static final int action_divider = 2131427398;

  public static final int action_image = 2131427399;

  public static final int action_menu_divider = 2131427400;

  public static final int action_menu_presenter = 2131427401;

  public static final int action_mode_bar = 2131427402;

  public static final int action_mode_bar_stub = 2131427403;

  public static final int action_mode_close_button = 2131427404;

  public static final int action_text = 2131427405;

  public static final int actions = 2131427406;

  public static final int activity_chooser_view_content = 2131427407;

  /**
   * These seven ad_ ids take consecutive values from 2131427408 to 2131427414. A lookup that uses
   * one of them must use the exact field, because neighbouring values belong to unrelated names
   * such as add (2131427415).
   */
  public static final int ad_advertiser = 2131427408;

  public static final int ad_app_icon = 2131427409;

  public static final int ad_body = 2131427410;

  public static final int ad_call_to_action = 2131427411;

  public static final int ad_headline = 2131427412;

  public static final int ad_media = 2131427413;

  public static final int ad_view = 2131427414;

  public static final int add = 2131427415;

  public static final int add_custom_view = 2131427416;

  public static final int add_emoji_input = 2131427417;

  public static final int adjust_height = 2131427418;

  public static final int adjust_width = 2131427419;

  public static final int alertTitle = 2131427420;

  public static final int all = 2131427421;

  public static final int always = 2131427422;

  public static final int apllying = 2131427423;

  public static final int appChngLayout = 2131427424;

  public static final int appbar = 2131427425;

  public static final int apply = 2131427426;

  public static final int applyImageView = 2131427427;

  public static final int applyImageView2 = 2131427428;

  public static final int applyTextView = 2131427429;

  public static final int apply_img = 2131427430;

  public static final int applybutton = 2131427431;

  public static final int applybuttons = 2131427432;

  public static final int applybuttontheme = 2131427433;

  public static final int async = 2131427434;

  public static final int audiopermissiontitle = 2131427435;

  public static final int audiopermisssionalert = 2131427436;

  public static final int auto = 2131427437;

  public static final int back_button = 2131427438;

  public static final int back_sugg = 2131427439;

  public static final int backgroundView = 2131427440;

  public static final int barapp = 2131427441;

  public static final int barrier = 2131427442;

  public static final int beginning = 2131427443;

  public static final int bidirectional = 2131427444;

  public static final int blocking = 2131427445;

  public static final int bold = 2131427446;

  public static final int bottom = 2131427447;

  public static final int browser_actions_header_text = 2131427448;

  public static final int browser_actions_menu_item_icon = 2131427449;

  public static final int browser_actions_menu_item_text = 2131427450;

  public static final int browser_actions_menu_items = 2131427451;

  public static final int browser_actions_menu_view = 2131427452;

  /**
   * The last compile-time constant before the first blank final. Its successor's value,
   * 2131427454, appears only in the static block, so reading down the declarations alone seems to
   * skip a number.
   */
  public static final int btnActionFlash = 2131427453;

  /**
   * Blank final, assigned 2131427454 in the static block, the value between its neighbours
   * 2131427453 and 2131427455. It is not a constant expression, so it cannot be a switch case
   * label or an annotation element. Each read goes through the field at run time and first makes
   * ViewIds initialize.
   */
  public static final int btnAdCallToAction;

  public static final int btnAddWidget = 2131427455;

  public static final int btnApps = 2131427456;

  public static final int btnApps2 = 2131427457;

  /**
   * Blank final set to 2131427458 in the static block. It fits between btnApps2 (2131427457) and
   * btnChangeBackgroung (2131427459), so the run stays unbroken.
   */
  public static final int btnCardView;

  public static final int btnChangeBackgroung = 2131427459;

  public static final int btnChangeImage = 2131427460;

  public static final int btnCrop = 2131427461;

  public static final int btnEnableKeyboard = 2131427462;

  /**
   * Blank final set to 2131427463 in the static block, between btnEnableKeyboard (2131427462) and
   * btnPick (2131427464). The Java rule that a blank final is assigned exactly once makes dropping
   * that assignment a compile error rather than leaving the field at zero.
   */
  public static final int btnFlashLight;

  public static final int btnPick = 2131427464;

  public static final int btnSelectFont = 2131427465;

  public static final int btnSelectTheme = 2131427466;

  public static final int btnSetInputMethod = 2131427467;

  public static final int btnShowSettings = 2131427468;

  public static final int btn_positive = 2131427469;

  public static final int buttonPanel = 2131427470;

  public static final int cST = 2131427471;

  public static final int calligraphy_tag_id = 2131427472;

  public static final int cancel = 2131427473;

  public static final int cancel_action = 2131427474;

  public static final int cancel_button = 2131427475;

  /**
   * Four candidate ids from 2131427476 to 2131427479. The longer names follow the shorter prefix
   * candidates because a prefix sorts before any extension of it, and candidate_view comes first
   * because the underscore after "candidate" sorts before "s".
   */
  public static final int candidate_view = 2131427476;

  public static final int candidates = 2131427477;

  public static final int candidates_item = 2131427478;

  public static final int candidates_layout = 2131427479;

  /**
   * card, cardText, cardView, cardView22 and card_view are five distinct fields at 2131427480 to
   * 2131427484. Similar spellings do not share a value, so picking the wrong one silently targets
   * another view.
   */
  public static final int card = 2131427480;

  public static final int cardText = 2131427481;

  public static final int cardView = 2131427482;

  public static final int cardView22 = 2131427483;

  /**
   * Blank final set to 2131427484 in the static block. Unlike cardView (2131427482), it cannot
   * appear in a switch label. Code in other classes that reads it sees the value at run time, not
   * a copy fixed when that code was compiled.
   */
  public static final int card_view;

  public static final int center = 2131427485;

  public static final int center_horizontal = 2131427486;

  public static final int center_vertical = 2131427487;

  public static final int chains = 2131427488;

  public static final int change = 2131427489;

  public static final int change_img = 2131427490;

  public static final int checkbox = 2131427491;

  public static final int checked = 2131427492;

  public static final int chip = 2131427493;

  public static final int chip1 = 2131427494;

  public static final int chip2 = 2131427495;

  public static final int chip3 = 2131427496;

  public static final int chip_group = 2131427497;

  public static final int chooseImageLandscape = 2131427498;

  public static final int chooseImagePortrait = 2131427499;

  public static final int chronometer = 2131427500;

  public static final int circular = 2131427501;

  public static final int clear_emoji = 2131427502;

  public static final int clear_text = 2131427503;

  public static final int clip_horizontal = 2131427504;

  public static final int clip_vertical = 2131427505;

  public static final int clipcopy = 2131427506;

  public static final int close_input_view = 2131427507;

  public static final int collapseActionView = 2131427508;

  public static final int confirm_button = 2131427509;

  public static final int constraintLayout = 2131427510;

  public static final int constraintLayout2 = 2131427511;

  public static final int container = 2131427512;

  public static final int content = 2131427513;

  public static final int contentPanel = 2131427514;

  public static final int coor = 2131427515;

  public static final int coordinator = 2131427516;

  public static final int copy_now = 2131427517;

  public static final int coverImageView = 2131427518;

  public static final int crop_view = 2131427519;

  public static final int custom = 2131427520;

  public static final int customPanel = 2131427521;

  public static final int custom_layout = 2131427522;

  public static final int cut = 2131427523;

  public static final int cv_mic = 2131427524;

  public static final int dark = 2131427525;

  public static final int date_picker_actions = 2131427526;

  public static final int decor_content_parent = 2131427527;

  public static final int default_activity_button = 2131427528;

  public static final int delete = 2131427529;

  public static final int delete_text = 2131427530;

  public static final int design_bottom_sheet = 2131427531;

  public static final int design_menu_item_action_area = 2131427532;

  public static final int design_menu_item_action_area_stub = 2131427533;

  public static final int design_menu_item_text = 2131427534;

  public static final int design_navigation_view = 2131427535;

  public static final int dialog_button = 2131427536;

  public static final int dialog_text = 2131427537;

  public static final int dimensions = 2131427538;

  public static final int direct = 2131427539;

  public static final int disableHome = 2131427540;

  public static final int discrete_seekbar = 2131427541;

  public static final int downloadImage = 2131427542;

  public static final int dropdown_menu = 2131427543;

  public static final int easy_urdu_switch = 2131427544;

  public static final int editText = 2131427545;

  public static final int edit_query = 2131427546;

  public static final int emojiGridView = 2131427547;

  public static final int emojisKeyboard = 2131427548;

  public static final int emojis_pager = 2131427549;

  public static final int emojis_tab = 2131427550;

  public static final int end = 2131427551;

  public static final int end_padder = 2131427552;

  public static final int enterAlways = 2131427553;

  public static final int enterAlwaysCollapsed = 2131427554;

  public static final int exitUntilCollapsed = 2131427555;

  public static final int expand_activities_button = 2131427556;

  public static final int expanded_menu = 2131427557;

  public static final int extended = 2131427558;

  public static final int fade = 2131427559;

  /**
   * Blank final set to 2131427560 in the static block, between fade (2131427559) and
   * fc_adplaceholder (2131427561).
   */
  public static final int fb_ad_media;

  public static final int fc_adplaceholder = 2131427561;

  public static final int fill = 2131427562;

  public static final int fill_horizontal = 2131427563;

  public static final int fill_vertical = 2131427564;

  public static final int filled = 2131427565;

  public static final int fistactive = 2131427566;

  public static final int fitToContents = 2131427567;

  public static final int fixed = 2131427568;

  public static final int floating = 2131427569;

  public static final int font_reset = 2131427570;

  public static final int font_text = 2131427571;

  public static final int font_title = 2131427572;

  public static final int fonttexttop = 2131427573;

  public static final int forever = 2131427574;

  public static final int fragment_container_view_tag = 2131427575;

  public static final int ghost_view = 2131427576;

  public static final int ghost_view_holder = 2131427577;

  public static final int give_us_a_review_landmine_button = 2131427578;

  public static final int give_us_a_review_landmine_main_layout = 2131427579;

  public static final int give_us_a_review_landmine_text_1 = 2131427580;

  public static final int give_us_a_review_landmine_text_2 = 2131427581;

  public static final int gone = 2131427582;

  public static final int group_divider = 2131427583;

  public static final int groups = 2131427584;

  public static final int guideline = 2131427585;

  public static final int hideable = 2131427586;

  public static final int home = 2131427587;

  public static final int homeAsUp = 2131427588;

  public static final int huge = 2131427589;

  public static final int icon = 2131427590;

  public static final int icon_frame = 2131427591;

  public static final int icon_group = 2131427592;

  public static final int icon_only = 2131427593;

  public static final int ifRoom = 2131427594;

  public static final int image = 2131427595;

  public static final int imageView = 2131427596;

  public static final int imageView2 = 2131427597;

  public static final int incoming = 2131427598;

  public static final int info = 2131427599;

  public static final int invisible = 2131427600;

  public static final int italic = 2131427601;

  public static final int item_touch_helper_previous_elevation = 2131427602;

  /**
   * Blank final set to 2131427603 in the static block. It is the position just before
   * ivKeybordSettingMsg (2131427604) because uppercase A sorts before uppercase K.
   */
  public static final int ivAdIcon;

  public static final int ivKeybordSettingMsg = 2131427604;

  public static final int ivLogo = 2131427605;

  public static final int iv_feature = 2131427606;

  public static final int iv_icon = 2131427607;

  public static final int iv_keyboard = 2131427608;

  public static final int kb_view = 2131427609;

  public static final int key_text_size = 2131427610;

  public static final int keyboardView = 2131427611;

  public static final int labeled = 2131427612;

  public static final int large = 2131427613;

  public static final int largeLabel = 2131427614;

  /**
   * Blank final set to 2131427615 in the static block, between largeLabel (2131427614) and
   * layoutContainer (2131427616), since "layoutB" sorts before "layoutC".
   */
  public static final int layoutBannerContainer;

  public static final int layoutContainer = 2131427616;

  public static final int laytop = 2131427617;

  public static final int left = 2131427618;

  public static final int light = 2131427619;

  public static final int line1 = 2131427620;

  public static final int line3 = 2131427621;

  public static final int linear = 2131427622;

  public static final int linearLayout = 2131427623;

  public static final int linearLayout2 = 2131427624;

  public static final int listMode = 2131427625;

  public static final int list_item = 2131427626;

  public static final int list_theme = 2131427627;

  /**
   * Blank final set to 2131427628 in the static block. Uppercase A in "llA" sorts before the
   * underscore in "ll_", which puts it right before ll_title_desc (2131427629).
   */
  public static final int llAdChoiceContainer;

  public static final int ll_title_desc = 2131427629;

  public static final int ln1 = 2131427630;

  public static final int ln2 = 2131427631;

  public static final int masked = 2131427632;

  public static final int media_actions = 2131427633;

  public static final int medium = 2131427634;

  public static final int message = 2131427635;

  public static final int mic_back = 2131427636;

  public static final int mic_view = 2131427637;

  public static final int middle = 2131427638;

  public static final int mini = 2131427639;

  /**
   * Twelve mode ids from 2131427640 to 2131427651 come in pairs, plain and with_settings_key. Each
   * pair differs by one, because a name sorts directly before its longer extension: mode_email is
   * 2131427640 and mode_email_with_settings_key is 2131427641.
   */
  public static final int mode_email = 2131427640;

  public static final int mode_email_with_settings_key = 2131427641;

  public static final int mode_im = 2131427642;

  public static final int mode_im_with_settings_key = 2131427643;

  public static final int mode_normal = 2131427644;

  public static final int mode_normal_with_settings_key = 2131427645;

  public static final int mode_symbols = 2131427646;

  public static final int mode_symbols_with_settings_key = 2131427647;

  public static final int mode_url = 2131427648;

  public static final int mode_url_with_settings_key = 2131427649;

  public static final int mode_webentry = 2131427650;

  public static final int mode_webentry_with_settings_key = 2131427651;

  public static final int month_grid = 2131427652;

  public static final int month_navigation_bar = 2131427653;

  public static final int month_navigation_fragment_toggle = 2131427654;

  public static final int month_navigation_next = 2131427655;

  public static final int month_navigation_previous = 2131427656;

  public static final int month_title = 2131427657;

  public static final int msg = 2131427658;

  /**
   * These ids run unbroken from 2131427659 to 2131427679. Their order follows text comparison
   * after the shared prefix, so calendar names take the lower values before card, child, internal,
   * motion and picker names.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131427659;

  public static final int mtrl_calendar_days_of_week = 2131427660;

  public static final int mtrl_calendar_frame = 2131427661;

  public static final int mtrl_calendar_main_pane = 2131427662;

  public static final int mtrl_calendar_months = 2131427663;

  public static final int mtrl_calendar_selection_frame = 2131427664;

  public static final int mtrl_calendar_text_input_frame = 2131427665;

  public static final int mtrl_calendar_year_selector_frame = 2131427666;

  public static final int mtrl_card_checked_layer_id = 2131427667;

  public static final int mtrl_child_content_container = 2131427668;

  public static final int mtrl_internal_children_alpha_tag = 2131427669;

  public static final int mtrl_motion_snapshot_view = 2131427670;

  public static final int mtrl_picker_fullscreen = 2131427671;

  public static final int mtrl_picker_header = 2131427672;

  public static final int mtrl_picker_header_selection_text = 2131427673;

  public static final int mtrl_picker_header_title_and_selection = 2131427674;

  public static final int mtrl_picker_header_toggle = 2131427675;

  public static final int mtrl_picker_text_input_date = 2131427676;

  public static final int mtrl_picker_text_input_range_end = 2131427677;

  public static final int mtrl_picker_text_input_range_start = 2131427678;

  public static final int mtrl_picker_title_text = 2131427679;

  public static final int multiply = 2131427680;

  public static final int nativeAdview = 2131427681;

  public static final int nativeFbAdview = 2131427682;

  /**
   * Blank final set to 2131427683 in the static block. Its sibling native_ad_placeholder2, at
   * 2131427684, is a compile-time constant, so the two can be used in different places even though
   * the names differ only by a digit.
   */
  public static final int native_ad_placeholder;

  public static final int native_ad_placeholder2 = 2131427684;

  public static final int navigation_header_container = 2131427685;

  public static final int never = 2131427686;

  public static final int next = 2131427687;

  public static final int noScroll = 2131427688;

  public static final int none = 2131427689;

  public static final int normal = 2131427690;

  public static final int notification_background = 2131427691;

  public static final int notification_main_column = 2131427692;

  public static final int notification_main_column_container = 2131427693;

  public static final int off = 2131427694;

  public static final int on = 2131427695;

  public static final int outgoing = 2131427696;

  public static final int outline = 2131427697;

  public static final int packed = 2131427698;

  public static final int pager = 2131427699;

  public static final int parallax = 2131427700;

  public static final int parent = 2131427701;

  public static final int parentPanel = 2131427702;

  public static final int parent_matrix = 2131427703;

  public static final int password_toggle = 2131427704;

  public static final int paste_now = 2131427705;

  public static final int peekHeight = 2131427706;

  public static final int percent = 2131427707;

  public static final int pin = 2131427708;

  public static final int placeholder = 2131427709;

  public static final int placeholder2 = 2131427710;

  /**
   * Blank final set to 2131427711 in the static block, between placeholder2 (2131427710) and
   * popup_element (2131427712).
   */
  public static final int policyText;

  public static final int popup_element = 2131427712;

  public static final int press_down = 2131427713;

  public static final int press_left = 2131427714;

  public static final int press_right = 2131427715;

  public static final int press_up = 2131427716;

  public static final int progress_circular = 2131427717;

  public static final int progress_horizontal = 2131427718;

  public static final int radio = 2131427719;

  /**
   * recyclerView (2131427720) and recycler_view (2131427721) are separate fields with separate
   * values. Uppercase V sorts before the underscore, so the camel-case name comes first.
   */
  public static final int recyclerView = 2131427720;

  public static final int recycler_view = 2131427721;

  public static final int remove_word = 2131427722;

  public static final int right = 2131427723;

  public static final int right_icon = 2131427724;

  public static final int right_side = 2131427725;

  public static final int rl_app_detail = 2131427726;

  public static final int rounded = 2131427727;

  public static final int row_index_key = 2131427728;

  public static final int save_non_transition_alpha = 2131427729;

  public static final int save_overlay_view = 2131427730;

  public static final int scale = 2131427731;

  public static final int screen = 2131427732;

  public static final int scroll = 2131427733;

  public static final int scrollIndicatorDown = 2131427734;

  public static final int scrollIndicatorUp = 2131427735;

  public static final int scrollView = 2131427736;

  public static final int scrollable = 2131427737;

  public static final int search_badge = 2131427738;

  public static final int search_bar = 2131427739;

  public static final int search_button = 2131427740;

  public static final int search_close_btn = 2131427741;

  public static final int search_edit_frame = 2131427742;

  public static final int search_go_btn = 2131427743;

  public static final int search_mag_icon = 2131427744;

  public static final int search_plate = 2131427745;

  public static final int search_src_text = 2131427746;

  public static final int search_voice_btn = 2131427747;

  public static final int secondactive = 2131427748;

  public static final int seecktext = 2131427749;

  public static final int seek_bar_down = 2131427750;

  public static final int seek_bar_up = 2131427751;

  public static final int seekbar = 2131427752;

  public static final int seekbar_value = 2131427753;

  public static final int select_all = 2131427754;

  public static final int select_dialog_listview = 2131427755;

  public static final int select_onebyone = 2131427756;

  public static final int selected = 2131427757;

  public static final int settings_content = 2131427758;

  /**
   * Lowercase shift (2131427759) is a different field from uppercase SHIFT (2131427339). Java
   * names are case-sensitive, and the two sit 420 positions apart, one in each block.
   */
  public static final int shift = 2131427759;

  public static final int shift_left = 2131427760;

  public static final int shift_right = 2131427761;

  public static final int shortcut = 2131427762;

  public static final int showCustom = 2131427763;

  public static final int showHome = 2131427764;

  public static final int showTitle = 2131427765;

  public static final int skipCollapsed = 2131427766;

  public static final int slide = 2131427767;

  public static final int small = 2131427768;

  public static final int smallLabel = 2131427769;

  public static final int snackbar_action = 2131427770;

  public static final int snackbar_text = 2131427771;

  public static final int snap = 2131427772;

  public static final int snapMargins = 2131427773;

  public static final int sound = 2131427774;

  public static final int space = 2131427775;

  public static final int spacer = 2131427776;

  public static final int spinner = 2131427777;

  /**
   * Blank final set to 2131427778 in the static block. It is the one position between spinner
   * (2131427777) and split_action_bar (2131427779), since "spla" sorts before "spli".
   */
  public static final int splashNativeFb;

  public static final int split_action_bar = 2131427779;

  public static final int spread = 2131427780;

  public static final int spread_inside = 2131427781;

  public static final int src_atop = 2131427782;

  public static final int src_in = 2131427783;

  public static final int src_over = 2131427784;

  public static final int standard = 2131427785;

  public static final int start = 2131427786;

  public static final int status_bar_latest_event_content = 2131427787;

  public static final int stretch = 2131427788;

  public static final int submenuarrow = 2131427789;

  public static final int submit_area = 2131427790;

  public static final int suggestions_recycler_view = 2131427791;

  public static final int suggestions_view = 2131427792;

  public static final int supportview1 = 2131427793;

  public static final int supportview11 = 2131427794;

  public static final int supportview2 = 2131427795;

  public static final int supportview22 = 2131427796;

  public static final int supportview3 = 2131427797;

  public static final int supportview33 = 2131427798;

  public static final int supportview4 = 2131427799;

  public static final int supportview44 = 2131427800;

  public static final int supportview5 = 2131427801;

  public static final int supportview55 = 2131427802;

  public static final int switchLng = 2131427803;

  public static final int switchWidget = 2131427804;

  public static final int switch_emoji = 2131427805;

  /**
   * Lowercase sym holds 2131427806, apart from uppercase SYM at 2131427340, so code that picks one
   * by case-insensitive text would get the wrong value.
   */
  public static final int sym = 2131427806;

  public static final int t1 = 2131427807;

  public static final int tabMode = 2131427808;

  public static final int tab_emoji_faces = 2131427809;

  public static final int tab_emoji_nature = 2131427810;

  public static final int tab_emoji_objects = 2131427811;

  public static final int tab_emoji_places = 2131427812;

  public static final int tab_emoji_recents = 2131427813;

  public static final int tab_emoji_symbols = 2131427814;

  public static final int tab_layout = 2131427815;

  public static final int tag1 = 2131427816;

  public static final int tag_accessibility_actions = 2131427817;

  public static final int tag_accessibility_clickable_spans = 2131427818;

  public static final int tag_accessibility_heading = 2131427819;

  public static final int tag_accessibility_pane_title = 2131427820;

  public static final int tag_screen_reader_focusable = 2131427821;

  public static final int tag_transition_group = 2131427822;

  public static final int tag_unhandled_key_event_manager = 2131427823;

  public static final int tag_unhandled_key_listeners = 2131427824;

  public static final int test_checkbox_android_button_tint = 2131427825;

  public static final int test_checkbox_app_button_tint = 2131427826;

  public static final int test_radiobutton_android_button_tint = 2131427827;

  public static final int test_radiobutton_app_button_tint = 2131427828;

  public static final int text = 2131427829;

  public static final int text2 = 2131427830;

  public static final int textEnd = 2131427831;

  public static final int textSpacerNoButtons = 2131427832;

  public static final int textSpacerNoTitle = 2131427833;

  public static final int textStart = 2131427834;

  public static final int textView2 = 2131427835;

  public static final int textView5 = 2131427836;

  public static final int textView7 = 2131427837;

  public static final int text_add = 2131427838;

  public static final int text_font = 2131427839;

  public static final int text_image = 2131427840;

  public static final int text_input_end_icon = 2131427841;

  public static final int text_input_start_icon = 2131427842;

  public static final int text_piran = 2131427843;

  public static final int text_size_radio_group = 2131427844;

  public static final int text_star = 2131427845;

  public static final int textinput_counter = 2131427846;

  public static final int textinput_error = 2131427847;

  public static final int textinput_helper_text = 2131427848;

  public static final int textinput_placeholder = 2131427849;

  public static final int textinput_prefix_text = 2131427850;

  public static final int textinput_suffix_text = 2131427851;

  public static final int time = 2131427852;

  public static final int title = 2131427853;

  public static final int titleDividerNoCustom = 2131427854;

  public static final int title_template = 2131427855;

  public static final int toolbar = 2131427856;

  public static final int top = 2131427857;

  public static final int topPanel = 2131427858;

  public static final int top_view = 2131427859;

  public static final int touch_outside = 2131427860;

  public static final int transition_current_scene = 2131427861;

  public static final int transition_layout_save = 2131427862;

  public static final int transition_position = 2131427863;

  public static final int transition_scene_layoutid_cache = 2131427864;

  public static final int transition_transform = 2131427865;

  /**
   * Blank final set to 2131427866 in the static block. Together with tvAdTitle and tvLoader, it
   * makes every second value from 2131427866 to 2131427870 come from the static block, alternating
   * with the constants tvAdLabel, tvApply and tvLoading.
   */
  public static final int tvAdBody;

  public static final int tvAdLabel = 2131427867;

  public static final int tvAdTitle;

  public static final int tvApply = 2131427869;

  /**
   * Blank final set to 2131427870 in the static block. It sorts before tvLoading (2131427871)
   * because "tvLoade" is less than "tvLoadi".
   */
  public static final int tvLoader;

  public static final int tvLoading = 2131427871;

  public static final int tv_ad = 2131427872;

  public static final int tv_long_desc = 2131427873;

  public static final int tv_short_desc = 2131427874;

  public static final int tv_tap = 2131427875;

  public static final int tv_title = 2131427876;

  public static final int unchecked = 2131427877;

  public static final int uniform = 2131427878;

  public static final int unlabeled = 2131427879;

  public static final int up = 2131427880;

  public static final int update = 2131427881;

  public static final int useLogo = 2131427882;

  public static final int view_offset_helper = 2131427883;

  public static final int view_tree_lifecycle_owner = 2131427884;

  public static final int visible = 2131427885;

  public static final int visible_removing_fragment_view_tag = 2131427886;

  public static final int watch_video = 2131427887;

  public static final int wide = 2131427888;

  public static final int withText = 2131427889;

  public static final int withinBounds = 2131427890;

  public static final int wrap = 2131427891;

  public static final int wrap_content = 2131427892;

  /**
   * A digit second character sorts before an uppercase one, so all names of the form x1 and x2
   * (2131427893 to 2131427907) come before those whose second character is a letter. x2n sorts
   * after x2Z because lowercase follows uppercase.
   */
  public static final int x1A = 2131427893;

  public static final int x1D = 2131427894;

  public static final int x1F = 2131427895;

  public static final int x1G = 2131427896;

  public static final int x1H = 2131427897;

  public static final int x1J = 2131427898;

  public static final int x1K = 2131427899;

  public static final int x1L = 2131427900;

  public static final int x1S = 2131427901;

  public static final int x2B = 2131427902;

  public static final int x2CH = 2131427903;

  public static final int x2SH = 2131427904;

  public static final int x2T = 2131427905;

  public static final int x2Z = 2131427906;

  public static final int x2n = 2131427907;

  /**
   * Starts the names whose second character is an uppercase letter, at 2131427908, right after
   * x2n. xYY (2131427916) follows xY (2131427915) because a name sorts before its own extension.
   */
  public static final int xE = 2131427908;

  public static final int xH = 2131427909;

  public static final int xP = 2131427910;

  public static final int xQ = 2131427911;

  public static final int xR = 2131427912;

  public static final int xT = 2131427913;

  public static final int xW = 2131427914;

  public static final int xY = 2131427915;

  public static final int xYY = 2131427916;

  /**
   * Last and highest value, 2131427917, at position 589 (2131427917 minus 2131427328). That
   * confirms 590 fields packed into 590 consecutive ints with no duplicates.
   */
  public static final int zero_corner_chip = 2131427917;

  static {
    // Runs once, when ViewIds is initialized. Until this block finishes, the 14 blank finals would
    // read as 0 from inside that initialization, though code outside the class only ever sees the
    // assigned values. The assignments follow the declaration order, and each value fills the
    // single gap its field left in the run.
    btnAdCallToAction = 2131427454;
    btnCardView = 2131427458;
    btnFlashLight = 2131427463;
    card_view = 2131427484;
    fb_ad_media = 2131427560;
    ivAdIcon = 2131427603;
    layoutBannerContainer = 2131427615;
    llAdChoiceContainer = 2131427628;
    native_ad_placeholder = 2131427683;
    policyText = 2131427711;
    splashNativeFb = 2131427778;
    tvAdBody = 2131427866;
    tvAdTitle = 2131427868;
    // Last assignment, completing the run at 2131427870. Any blank final added to the class needs
    // its own assignment here, or compilation fails.
    tvLoader = 2131427870;
  }
}
