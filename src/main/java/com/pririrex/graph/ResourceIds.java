/*
 * Declares a flat table of named int constants, each a public static final field, with no methods
 * or behavior. Values rise strictly in the order the fields are listed and no two fields share
 * one, so a value maps back to at most one name. Every field but one is initialized inline;
 * accessibility_graph_day_yesterday gets its value in the static block at the end.
 */
package com.pririrex.graph;

/**
 * Declared final with only static members; the implicit public constructor still exists, so
 * instantiation is possible, though an instance carries no state.
 */
public final class ResourceIds {
  /**
   * Fields with a literal initializer are constant variables, so the Java compiler copies the
   * value into every class that reads them; after changing a number here, dependent classes must
   * be recompiled to see it.
   */
  public static final int accessibility_action_clickable_span = 2131296307;

  /**
   * The 32 accessibility_custom_action fields run from 2131296308 to 2131296339 with no gaps, but
   * values follow the text order of the names rather than the numeric suffix.
   */
  public static final int accessibility_custom_action_0 = 2131296308;

  public static final int accessibility_custom_action_1 = 2131296309;

  public static final int accessibility_custom_action_10 = 2131296310;

  public static final int accessibility_custom_action_11 = 2131296311;

  public static final int accessibility_custom_action_12 = 2131296312;

  public static final int accessibility_custom_action_13 = 2131296313;

  public static final int accessibility_custom_action_14 = 2131296314;

  public static final int accessibility_custom_action_15 = 2131296315;

  public static final int accessibility_custom_action_16 = 2131296316;

  public static final int accessibility_custom_action_17 = 2131296317;

  public static final int accessibility_custom_action_18 = 2131296318;

  public static final int accessibility_custom_action_19 = 2131296319;

  /**
   * Example of that ordering: _10 is 2131296310, so _2 is not _0 plus 2 but 2131296320, placed
   * after _19; look up each suffix by its own field rather than computing it from _0.
   */
  public static final int accessibility_custom_action_2 = 2131296320;

  public static final int accessibility_custom_action_20 = 2131296321;

  public static final int accessibility_custom_action_21 = 2131296322;

  public static final int accessibility_custom_action_22 = 2131296323;

  public static final int accessibility_custom_action_23 = 2131296324;

  public static final int accessibility_custom_action_24 = 2131296325;

  public static final int accessibility_custom_action_25 = 2131296326;

  public static final int accessibility_custom_action_26 = 2131296327;

  public static final int accessibility_custom_action_27 = 2131296328;

  public static final int accessibility_custom_action_28 = 2131296329;

  public static final int accessibility_custom_action_29 = 2131296330;

  public static final int accessibility_custom_action_3 = 2131296331;

  public static final int accessibility_custom_action_30 = 2131296332;

  public static final int accessibility_custom_action_31 = 2131296333;

  public static final int accessibility_custom_action_4 = 2131296334;

  public static final int accessibility_custom_action_5 = 2131296335;

  public static final int accessibility_custom_action_6 = 2131296336;

  public static final int accessibility_custom_action_7 = 2131296337;

  public static final int accessibility_custom_action_8 = 2131296338;

  public static final int accessibility_custom_action_9 = 2131296339;

  /**
   * The accessibility_graph fields are 2131296340 through 2131296345 in sequence, with the
   * yesterday entry taking 2131296341 from the static block.
   */
  public static final int accessibility_graph_day_today = 2131296340;

  /**
   * Declared without an initializer, this blank final is not a constant expression: readers fetch
   * it at run time instead of inlining it, and it cannot serve as a switch case label, unlike its
   * neighbors.
   */
  public static final int accessibility_graph_day_yesterday;

  public static final int accessibility_graph_horizontal_hour_label_axis = 2131296342;

  public static final int accessibility_graph_vertical_sg_scale_axis = 2131296343;

  public static final int accessibility_graph_view = 2131296344;

  public static final int accessibility_graph_view_without_top_icons_area = 2131296345;

  /**
   * Numbering jumps from 2131296345 to 2131296352 here, and gaps recur throughout the file, so
   * neighboring fields cannot be assumed to differ by one.
   */
  public static final int action_bar = 2131296352;

  public static final int action_bar_activity_content = 2131296353;

  public static final int action_bar_container = 2131296354;

  public static final int action_bar_root = 2131296355;

  public static final int action_bar_spinner = 2131296356;

  public static final int action_bar_subtitle = 2131296357;

  public static final int action_bar_title = 2131296358;

  public static final int action_container = 2131296359;

  public static final int action_context_bar = 2131296360;

  public static final int action_divider = 2131296361;

  public static final int action_image = 2131296362;

  public static final int action_menu_divider = 2131296363;

  public static final int action_menu_presenter = 2131296364;

  public static final int action_mode_bar = 2131296365;

  public static final int action_mode_bar_stub = 2131296366;

  public static final int action_mode_close_button = 2131296367;

  /**
   * action_text is 2131296369; no field in this class holds 2131296368, which falls between
   * action_mode_close_button and this one.
   */
  public static final int action_text = 2131296369;

  public static final int actions = 2131296370;

  public static final int activity_chooser_view_content = 2131296371;

  public static final int add = 2131296374;

  public static final int alertTitle = 2131296378;

  public static final int async = 2131296397;

  public static final int blocking = 2131296418;

  public static final int buttonPanel = 2131296426;

  public static final int checkbox = 2131296531;

  public static final int checked = 2131296534;

  public static final int chronometer = 2131296539;

  public static final int content = 2131296561;

  public static final int contentPanel = 2131296562;

  public static final int custom = 2131296572;

  public static final int customPanel = 2131296573;

  public static final int decor_content_parent = 2131296579;

  public static final int default_activity_button = 2131296580;

  public static final int dialog_button = 2131296612;

  public static final int edit_query = 2131296649;

  public static final int expand_activities_button = 2131296667;

  public static final int expanded_menu = 2131296668;

  public static final int forever = 2131296684;

  public static final int fragment_container_view_tag = 2131296685;

  public static final int group_divider = 2131296710;

  public static final int home = 2131296715;

  public static final int icon = 2131296788;

  public static final int icon_group = 2131296789;

  public static final int image = 2131296795;

  public static final int info = 2131296819;

  public static final int italic = 2131296862;

  public static final int line1 = 2131296877;

  public static final int line3 = 2131296878;

  public static final int listMode = 2131296880;

  public static final int list_item = 2131296881;

  public static final int message = 2131296948;

  public static final int multiply = 2131296986;

  /**
   * none and normal are adjacent at 2131297015 and 2131297016, while the next,
   * notification_background, skips to 2131297018.
   */
  public static final int none = 2131297015;

  public static final int normal = 2131297016;

  public static final int notification_background = 2131297018;

  public static final int notification_main_column = 2131297027;

  public static final int notification_main_column_container = 2131297028;

  public static final int off = 2131297034;

  public static final int on = 2131297035;

  public static final int parentPanel = 2131297107;

  public static final int progress_circular = 2131297138;

  public static final int progress_horizontal = 2131297139;

  public static final int radio = 2131297180;

  public static final int right_icon = 2131297202;

  public static final int right_side = 2131297203;

  public static final int screen = 2131297213;

  public static final int scrollIndicatorDown = 2131297215;

  public static final int scrollIndicatorUp = 2131297216;

  public static final int scrollView = 2131297217;

  /**
   * The search fields from search_badge to search_voice_btn form an unbroken run, 2131297244
   * through 2131297253.
   */
  public static final int search_badge = 2131297244;

  public static final int search_bar = 2131297245;

  public static final int search_button = 2131297246;

  public static final int search_close_btn = 2131297247;

  public static final int search_edit_frame = 2131297248;

  public static final int search_go_btn = 2131297249;

  public static final int search_mag_icon = 2131297250;

  public static final int search_plate = 2131297251;

  public static final int search_src_text = 2131297252;

  public static final int search_voice_btn = 2131297253;

  public static final int select_dialog_listview = 2131297256;

  public static final int shortcut = 2131297275;

  public static final int spacer = 2131297296;

  public static final int special_effects_controller_view_tag = 2131297297;

  public static final int split_action_bar = 2131297302;

  /**
   * src_atop, src_in and src_over run 2131297308 to 2131297310 in sequence.
   */
  public static final int src_atop = 2131297308;

  public static final int src_in = 2131297309;

  public static final int src_over = 2131297310;

  public static final int submenuarrow = 2131297367;

  public static final int submit_area = 2131297368;

  public static final int tabMode = 2131297395;

  /**
   * The tag_ fields occupy 2131297397 through 2131297409 contiguously, and text then continues the
   * run at 2131297410.
   */
  public static final int tag_accessibility_actions = 2131297397;

  public static final int tag_accessibility_clickable_spans = 2131297398;

  public static final int tag_accessibility_heading = 2131297399;

  public static final int tag_accessibility_pane_title = 2131297400;

  public static final int tag_on_apply_window_listener = 2131297401;

  public static final int tag_on_receive_content_listener = 2131297402;

  public static final int tag_on_receive_content_mime_types = 2131297403;

  public static final int tag_screen_reader_focusable = 2131297404;

  public static final int tag_state_description = 2131297405;

  public static final int tag_transition_group = 2131297406;

  public static final int tag_unhandled_key_event_manager = 2131297407;

  public static final int tag_unhandled_key_listeners = 2131297408;

  public static final int tag_window_insets_animation_callback = 2131297409;

  public static final int text = 2131297410;

  public static final int text2 = 2131297411;

  public static final int textSpacerNoButtons = 2131297413;

  public static final int textSpacerNoTitle = 2131297414;

  /**
   * A large jump follows textSpacerNoTitle at 2131297414: time is 2131297587.
   */
  public static final int time = 2131297587;

  public static final int title = 2131297588;

  public static final int titleDividerNoCustom = 2131297589;

  public static final int title_template = 2131297590;

  public static final int topPanel = 2131297626;

  public static final int unchecked = 2131297639;

  public static final int uniform = 2131297640;

  public static final int up = 2131297647;

  /**
   * The four view_tree fields run 2131297669 to 2131297672; no field holds 2131297673, and
   * visible_removing_fragment_view_tag takes 2131297674.
   */
  public static final int view_tree_lifecycle_owner = 2131297669;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297670;

  public static final int view_tree_saved_state_registry_owner = 2131297671;

  public static final int view_tree_view_model_store_owner = 2131297672;

  public static final int visible_removing_fragment_view_tag = 2131297674;

  /**
   * The last and largest value, 2131297684; a field added after it keeps the listing order
   * matching numeric order only if its value is larger.
   */
  public static final int wrap_content = 2131297684;

  static {
    // Runs once when the class is first initialized; as the only assignment to this blank final,
    // the value never changes afterward.
    accessibility_graph_day_yesterday = 2131296341;
  }
}
