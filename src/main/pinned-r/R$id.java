/*
 * Defines a class that holds nothing but named int constants: it has no state, no methods, and
 * cannot be instantiated. There are 1015 constants, one per name, and their values form a run with
 * no gaps, rising by one from 2131361792 to 2131362806. The names are listed in character-code
 * order: capital letters first, then underscore, then lowercase letters. So each value equals
 * 2131361792 plus the field's position in that list. Each field is a static final int set from a
 * literal, which makes it a compile-time constant. Every value is distinct, so any of them can
 * serve as a switch case label without clashing with another.
 */
package com.belririo.jd_smartbed;

/**
 * Final, with only a private constructor, so the class can be neither subclassed nor created from
 * outside. Every member is a static constant read through the class name.
 */
public final class R$id {
  /**
   * First entry and base of the run, at position 0: 2131361792 + 0. Any later field can be checked
   * the same way. For example, loginPwdFragment sits at position 498, and 2131361792 + 498 =
   * 2131362290, which matches its literal.
   */
  public static final int ALT = 2131361792;

  /**
   * Follows ALT because 'B' follows 'A'. It takes position 1, so its value is 2131361792 + 1 =
   * 2131361793.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * Sorted after BOTTOM_START even though "Ba" would come before "BO" in dictionary order.
   * Placement compares character codes, and 'O' (79) is below 'a' (97). The four BaseQuickAdapter_
   * names stay adjacent, at 2131361795 to 2131361798.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131361795;

  public static final int BaseQuickAdapter_dragging_support = 2131361796;

  public static final int BaseQuickAdapter_swiping_support = 2131361797;

  public static final int BaseQuickAdapter_viewholder_support = 2131361798;

  public static final int CTRL = 2131361799;

  public static final int FUNCTION = 2131361800;

  /**
   * FixedBehind comes after FUNCTION because 'U' (85) is below 'i' (105). Letter case, not
   * dictionary order, sets a name's place and therefore its value.
   */
  public static final int FixedBehind = 2131361801;

  public static final int FixedFront = 2131361802;

  /**
   * Each of these fields is a constant variable in the Java sense. Code that reads it gets the
   * number copied into its own compiled class. A change here reaches a reader only once that
   * reader is compiled again.
   */
  public static final int META = 2131361803;

  public static final int MatchLayout = 2131361804;

  public static final int NO_DEBUG = 2131361805;

  public static final int SHIFT = 2131361806;

  public static final int SHOW_ALL = 2131361807;

  public static final int SHOW_PATH = 2131361808;

  public static final int SHOW_PROGRESS = 2131361809;

  public static final int SYM = 2131361810;

  /**
   * Scale and the lowercase scale further down differ only in case. Java names are case-sensitive,
   * so these are two separate constants, 2131361811 and 2131362504. Writing one where the other is
   * meant still compiles but yields a different number.
   */
  public static final int Scale = 2131361811;

  public static final int TOP_END = 2131361812;

  public static final int TOP_START = 2131361813;

  public static final int Translate = 2131361814;

  /**
   * The leading underscore (code 95) puts this name after every capital-initial name and before
   * every lowercase one. It sits at position 23, so its value is 2131361792 + 23 = 2131361815.
   */
  public static final int _ll_temp = 2131361815;

  /**
   * First lowercase-initial name, at position 24, value 2131361816. Every remaining field starts
   * with a lowercase letter.
   */
  public static final int aboutFragment = 2131361816;

  public static final int accelerate = 2131361817;

  public static final int accessibility_action_clickable_span = 2131361818;

  /**
   * Start of the 32 accessibility_custom_action_ names, holding 2131361819 to 2131361850. They are
   * ordered by the text of the suffix, not its number: _0, _1, _10 to _19, _2, _20 to _29, _3,
   * _30, _31, then _4 to _9. Adding N to this value therefore does not give the value of _N.
   */
  public static final int accessibility_custom_action_0 = 2131361819;

  public static final int accessibility_custom_action_1 = 2131361820;

  /**
   * Shows the text ordering. 2131361819 + 2 = 2131361821 lands here, on _10. The name _2 holds
   * 2131361831, twelve places after _0, because the ten names _10 through _19 come between _1 and
   * _2.
   */
  public static final int accessibility_custom_action_10 = 2131361821;

  public static final int accessibility_custom_action_11 = 2131361822;

  public static final int accessibility_custom_action_12 = 2131361823;

  public static final int accessibility_custom_action_13 = 2131361824;

  public static final int accessibility_custom_action_14 = 2131361825;

  public static final int accessibility_custom_action_15 = 2131361826;

  public static final int accessibility_custom_action_16 = 2131361827;

  public static final int accessibility_custom_action_17 = 2131361828;

  public static final int accessibility_custom_action_18 = 2131361829;

  public static final int accessibility_custom_action_19 = 2131361830;

  public static final int accessibility_custom_action_2 = 2131361831;

  public static final int accessibility_custom_action_20 = 2131361832;

  public static final int accessibility_custom_action_21 = 2131361833;

  public static final int accessibility_custom_action_22 = 2131361834;

  public static final int accessibility_custom_action_23 = 2131361835;

  public static final int accessibility_custom_action_24 = 2131361836;

  public static final int accessibility_custom_action_25 = 2131361837;

  public static final int accessibility_custom_action_26 = 2131361838;

  public static final int accessibility_custom_action_27 = 2131361839;

  public static final int accessibility_custom_action_28 = 2131361840;

  public static final int accessibility_custom_action_29 = 2131361841;

  public static final int accessibility_custom_action_3 = 2131361842;

  public static final int accessibility_custom_action_30 = 2131361843;

  public static final int accessibility_custom_action_31 = 2131361844;

  /**
   * From _4 to _9 the suffix is a single digit and no later name in the group shares the prefix,
   * so these six run in numeric order. _N = 2131361845 + (N − 4); for example, _9 = 2131361845 + 5
   * = 2131361850, the last of the group.
   */
  public static final int accessibility_custom_action_4 = 2131361845;

  public static final int accessibility_custom_action_5 = 2131361846;

  public static final int accessibility_custom_action_6 = 2131361847;

  public static final int accessibility_custom_action_7 = 2131361848;

  public static final int accessibility_custom_action_8 = 2131361849;

  public static final int accessibility_custom_action_9 = 2131361850;

  public static final int accountDetailFragment = 2131361851;

  /**
   * Names of the form action_X_to_Y sort together with every other name starting action_. They are
   * interleaved with entries such as action_bar (2131361854) and action_container (2131361870), so
   * they do not form one unbroken run.
   */
  public static final int action_accountDetailFragment_to_changeCodeFragment = 2131361852;

  public static final int action_accountDetailFragment_to_setPwdFragment = 2131361853;

  public static final int action_bar = 2131361854;

  public static final int action_bar_activity_content = 2131361855;

  public static final int action_bar_container = 2131361856;

  public static final int action_bar_root = 2131361857;

  public static final int action_bar_spinner = 2131361858;

  public static final int action_bar_subtitle = 2131361859;

  public static final int action_bar_title = 2131361860;

  /**
   * Three names share the prefix action_bedBindFragment_to_ and so sit side by side at 2131361861,
   * 2131361862 and 2131361863. Their order follows the text after _to_: authorFragment,
   * bedNameFragment, bedTypeFragment.
   */
  public static final int action_bedBindFragment_to_authorFragment = 2131361861;

  public static final int action_bedBindFragment_to_bedNameFragment = 2131361862;

  public static final int action_bedBindFragment_to_bedTypeFragment = 2131361863;

  public static final int action_bedNameFragment_to_mainFragment = 2131361864;

  public static final int action_bedTypeFragment_to_bleSearchMainFragment = 2131361865;

  public static final int action_bedTypeFragment_to_connectedOneFragment = 2131361866;

  public static final int action_bedTypeFragment_to_typeTipFragment = 2131361867;

  public static final int action_changeCodeFragment_to_changePwdFragment = 2131361868;

  public static final int action_connectedOneFragment_to_selectWiFiFragment = 2131361869;

  public static final int action_container = 2131361870;

  public static final int action_context_bar = 2131361871;

  public static final int action_divider = 2131361872;

  public static final int action_forgetFragment_to_resetPwdFragment = 2131361873;

  public static final int action_image = 2131361874;

  /**
   * action_loginFragment_to_loginPwdFragment (2131361875) comes just before the three
   * action_loginPwdFragment_to_ names, because after "login" the letter 'F' (70) is below 'P'
   * (80).
   */
  public static final int action_loginFragment_to_loginPwdFragment = 2131361875;

  /**
   * The three action_loginPwdFragment_to_ names hold 2131361876 to 2131361878, ordered by the
   * first letter of their suffix: f, i, r.
   */
  public static final int action_loginPwdFragment_to_forgetFrgment = 2131361876;

  public static final int action_loginPwdFragment_to_initPasswordFragment = 2131361877;

  public static final int action_loginPwdFragment_to_registerFrgment = 2131361878;

  public static final int action_mainFragment_to_snoreActivity = 2131361879;

  public static final int action_menu_divider = 2131361880;

  public static final int action_menu_presenter = 2131361881;

  public static final int action_mode_bar = 2131361882;

  public static final int action_mode_bar_stub = 2131361883;

  public static final int action_mode_close_button = 2131361884;

  public static final int action_nearFragment_to_bedNameFragment = 2131361885;

  public static final int action_registerFrgment_to_initPasswordFragment = 2131361886;

  public static final int action_searchWifiFragment_to_bedNameFragment = 2131361887;

  public static final int action_selectWiFiFragment_to_searchWifiFragment = 2131361888;

  public static final int action_snoreSetFragment_to_snoreSleepActivity = 2131361889;

  public static final int action_snoreSleepFragment_to_searchFragment = 2131361890;

  public static final int action_text = 2131361891;

  /**
   * The 15 action_to_ names run from 2131361892 here to 2131361906 (action_to_signalFragment).
   * They sort after action_text because "to" follows "te".
   */
  public static final int action_to_aboutFragment = 2131361892;

  public static final int action_to_accountDetailFragment = 2131361893;

  public static final int action_to_authorFragment = 2131361894;

  public static final int action_to_bedBindFragment = 2131361895;

  public static final int action_to_bedTypeFragment = 2131361896;

  public static final int action_to_captureFragment = 2131361897;

  public static final int action_to_customerFragment = 2131361898;

  public static final int action_to_feedbackFragment = 2131361899;

  public static final int action_to_loginFragment = 2131361900;

  public static final int action_to_mainFragment = 2131361901;

  public static final int action_to_nickFragment = 2131361902;

  public static final int action_to_personalFragment = 2131361903;

  public static final int action_to_qrTipFragment = 2131361904;

  public static final int action_to_settingFragment = 2131361905;

  public static final int action_to_signalFragment = 2131361906;

  /**
   * Comes after every action_ name because '_' (95) is below 's' (115). Its value is 2131361907,
   * position 115.
   */
  public static final int actions = 2131361907;

  public static final int activity_chooser_view_content = 2131361908;

  public static final int add = 2131361909;

  public static final int agentweb_webview_id = 2131361910;

  public static final int alertTitle = 2131361911;

  public static final int aligned = 2131361912;

  public static final int all = 2131361913;

  /**
   * The alpha_, blue_, green_ and red_ names each come as a _label, _seeker, _value triple with
   * consecutive values, here 2131361914 to 2131361916. The four triples sit far apart because
   * other names sort between their prefixes.
   */
  public static final int alpha_label = 2131361914;

  public static final int alpha_seeker = 2131361915;

  public static final int alpha_value = 2131361916;

  public static final int always = 2131361917;

  public static final int animateToEnd = 2131361918;

  public static final int animateToStart = 2131361919;

  public static final int arc = 2131361920;

  public static final int argbView = 2131361921;

  public static final int asConfigured = 2131361922;

  public static final int async = 2131361923;

  public static final int attachPopupContainer = 2131361924;

  public static final int authorizationOutFragment = 2131361925;

  public static final int auto = 2131361926;

  public static final int autoComplete = 2131361927;

  public static final int autoCompleteToEnd = 2131361928;

  public static final int autoCompleteToStart = 2131361929;

  public static final int auto_focus = 2131361930;

  public static final int back_img_in = 2131361931;

  public static final int banner_text = 2131361932;

  public static final int banner_view = 2131361933;

  public static final int bannerhome_img = 2131361934;

  public static final int barrier = 2131361935;

  public static final int baseline = 2131361936;

  public static final int bedBindFragment = 2131361937;

  public static final int bedNameFragment = 2131361938;

  public static final int bedTypeFragment = 2131361939;

  public static final int beginOnFirstDraw = 2131361940;

  public static final int beginning = 2131361941;

  public static final int bleSearchMainFragment = 2131361942;

  public static final int blocking = 2131361943;

  /**
   * The blue_ triple holds 2131361944, 2131361945 and 2131361946. It is consecutive for the same
   * reason as the alpha_ triple: label, seeker and value differ from their first letter onward.
   */
  public static final int blue_label = 2131361944;

  public static final int blue_seeker = 2131361945;

  public static final int blue_value = 2131361946;

  public static final int bottom = 2131361947;

  public static final int bottomPopupContainer = 2131361948;

  public static final int bounce = 2131361949;

  public static final int btDelete = 2131361950;

  public static final int btNext = 2131361951;

  public static final int btnCancel = 2131361952;

  public static final int btnSubmit = 2131361953;

  public static final int btn_light = 2131361954;

  public static final int bubbleContainer = 2131361955;

  public static final int button = 2131361956;

  public static final int buttonPanel = 2131361957;

  public static final int bvp_layout_indicator = 2131361958;

  public static final int cache_measures = 2131361959;

  public static final int cancel_button = 2131361960;

  public static final int captureFragment = 2131361961;

  public static final int capture_crop_view = 2131361962;

  public static final int capture_scan_line = 2131361963;

  public static final int center = 2131361964;

  public static final int centerCrop = 2131361965;

  public static final int centerInside = 2131361966;

  public static final int centerPopupContainer = 2131361967;

  public static final int center_horizontal = 2131361968;

  public static final int center_vertical = 2131361969;

  public static final int chain = 2131361970;

  public static final int chains = 2131361971;

  public static final int changeCodeFragment = 2131361972;

  public static final int changePasswordFragment = 2131361973;

  public static final int check_view = 2131361974;

  public static final int checkbox = 2131361975;

  public static final int checked = 2131361976;

  public static final int chooseimage = 2131361977;

  public static final int chronometer = 2131361978;

  public static final int circle = 2131361979;

  public static final int circle_center = 2131361980;

  /**
   * clBeds, clLevels and clVideo come before cl_center and the other cl_ names, because capital
   * letters have lower codes than underscore. The whole cl group spans 2131361981 to 2131361990.
   */
  public static final int clBeds = 2131361981;

  public static final int clLevels = 2131361982;

  public static final int clVideo = 2131361983;

  public static final int cl_center = 2131361984;

  public static final int cl_code = 2131361985;

  public static final int cl_cycle = 2131361986;

  public static final int cl_level = 2131361987;

  public static final int cl_no_alarm = 2131361988;

  public static final int cl_share = 2131361989;

  public static final int cl_time = 2131361990;

  public static final int clear_text = 2131361991;

  public static final int clip_horizontal = 2131361992;

  public static final int clip_vertical = 2131361993;

  public static final int clockwise = 2131361994;

  public static final int collapseActionView = 2131361995;

  public static final int color = 2131361996;

  public static final int colorArgbPage = 2131361997;

  public static final int colorChooserPager = 2131361998;

  public static final int colorChooserPagerDots = 2131361999;

  public static final int colorPresetGrid = 2131362000;

  public static final int color_view = 2131362001;

  public static final int column = 2131362002;

  public static final int column_reverse = 2131362003;

  public static final int compress = 2131362004;

  public static final int confirm_button = 2131362005;

  public static final int connectedOneFragment = 2131362006;

  public static final int container = 2131362007;

  public static final int content = 2131362008;

  public static final int contentPanel = 2131362009;

  public static final int content_container = 2131362010;

  public static final int contiguous = 2131362011;

  public static final int controls_shadow = 2131362012;

  public static final int controls_wrapper = 2131362013;

  public static final int coordinator = 2131362014;

  public static final int cos = 2131362015;

  public static final int counterclockwise = 2131362016;

  public static final int cradle = 2131362017;

  /**
   * current_date, current_month and current_year are consecutive, at 2131362018 to 2131362020,
   * ordered by the letter after the underscore.
   */
  public static final int current_date = 2131362018;

  public static final int current_month = 2131362019;

  public static final int current_year = 2131362020;

  public static final int custom = 2131362021;

  public static final int customPanel = 2131362022;

  public static final int customactivityoncrash_error_activity_image = 2131362023;

  public static final int customactivityoncrash_error_activity_more_info_button = 2131362024;

  public static final int customactivityoncrash_error_activity_restart_button = 2131362025;

  public static final int customerFragment = 2131362026;

  public static final int cut = 2131362027;

  public static final int dash = 2131362028;

  public static final int dataBinding = 2131362029;

  public static final int dateTimePickerPager = 2131362030;

  public static final int date_picker_actions = 2131362031;

  public static final int datetimeDatePicker = 2131362032;

  public static final int datetimePickerPagerDots = 2131362033;

  public static final int datetimeTimePicker = 2131362034;

  public static final int day = 2131362035;

  public static final int day_list = 2131362036;

  public static final int decelerate = 2131362037;

  public static final int decelerateAndComplete = 2131362038;

  public static final int decor_content_parent = 2131362039;

  public static final int default_activity_button = 2131362040;

  public static final int deltaRelative = 2131362041;

  public static final int dependency_ordering = 2131362042;

  public static final int design_bottom_sheet = 2131362043;

  public static final int design_menu_item_action_area = 2131362044;

  public static final int design_menu_item_action_area_stub = 2131362045;

  public static final int design_menu_item_text = 2131362046;

  public static final int design_navigation_view = 2131362047;

  public static final int dialog_button = 2131362048;

  public static final int dialog_sure_btn = 2131362049;

  public static final int dialog_tilte = 2131362050;

  public static final int dimensions = 2131362051;

  public static final int direct = 2131362052;

  public static final int disableHome = 2131362053;

  public static final int disablePostScroll = 2131362054;

  public static final int disableScroll = 2131362055;

  public static final int disjoint = 2131362056;

  public static final int dragDown = 2131362057;

  public static final int dragEnd = 2131362058;

  public static final int dragLeft = 2131362059;

  public static final int dragRight = 2131362060;

  public static final int dragStart = 2131362061;

  public static final int dragUp = 2131362062;

  public static final int drawerContentContainer = 2131362063;

  public static final int drawerLayout = 2131362064;

  public static final int dropdown_menu = 2131362065;

  public static final int easeIn = 2131362066;

  public static final int easeInOut = 2131362067;

  public static final int easeOut = 2131362068;

  public static final int edge = 2131362069;

  public static final int edit_query = 2131362070;

  public static final int elastic = 2131362071;

  public static final int embed = 2131362072;

  public static final int end = 2131362073;

  public static final int endToStart = 2131362074;

  public static final int enterAlways = 2131362075;

  public static final int enterAlwaysCollapsed = 2131362076;

  public static final int errorRestart = 2131362077;

  public static final int errorSendError = 2131362078;

  public static final int etCode = 2131362079;

  public static final int etLoginName = 2131362080;

  public static final int etNick = 2131362081;

  /**
   * etPassword, etPassword2 and etPassword3 take 2131362082, 2131362083 and 2131362084, since a
   * name sorts before any longer name it begins. etPasswordPop follows at 2131362085 because 'P'
   * (80) is above '3' (51).
   */
  public static final int etPassword = 2131362082;

  public static final int etPassword2 = 2131362083;

  public static final int etPassword3 = 2131362084;

  public static final int etPasswordPop = 2131362085;

  public static final int etQuestionFeed = 2131362086;

  public static final int et_input = 2131362087;

  /**
   * ex_1 and ex_2 are adjacent, at 2131362088 and 2131362089. With single-digit suffixes the value
   * grows with the number.
   */
  public static final int ex_1 = 2131362088;

  public static final int ex_2 = 2131362089;

  public static final int exitUntilCollapsed = 2131362090;

  public static final int expand_activities_button = 2131362091;

  public static final int expanded_menu = 2131362092;

  public static final int fade = 2131362093;

  /**
   * fakeStatusBar (2131362094) and fake_status_bar (2131362095) are separate constants one apart.
   * The camel-case form comes first because 'S' (83) is below '_' (95).
   */
  public static final int fakeStatusBar = 2131362094;

  public static final int fake_status_bar = 2131362095;

  public static final int feedbackFragment = 2131362096;

  public static final int fill = 2131362097;

  public static final int fill_horizontal = 2131362098;

  public static final int fill_vertical = 2131362099;

  public static final int filled = 2131362100;

  public static final int fitCenter = 2131362101;

  public static final int fitEnd = 2131362102;

  public static final int fitStart = 2131362103;

  public static final int fitToContents = 2131362104;

  public static final int fitXY = 2131362105;

  public static final int fixed = 2131362106;

  public static final int flRemote = 2131362107;

  public static final int flash_light_ll = 2131362108;

  public static final int flash_light_text = 2131362109;

  public static final int flex_end = 2131362110;

  public static final int flex_start = 2131362111;

  public static final int flip = 2131362112;

  public static final int floating = 2131362113;

  public static final int footDown = 2131362114;

  public static final int footUp = 2131362115;

  public static final int forever = 2131362116;

  public static final int forgetFragment = 2131362117;

  public static final int fragment_container_view_tag = 2131362118;

  public static final int frameLayout = 2131362119;

  public static final int fullPopupContainer = 2131362120;

  public static final int fullscreen_header = 2131362121;

  public static final int ghost_view = 2131362122;

  public static final int ghost_view_holder = 2131362123;

  public static final int glide_custom_view_target_tag = 2131362124;

  public static final int gone = 2131362125;

  public static final int graph = 2131362126;

  public static final int graph_wrap = 2131362127;

  public static final int green_label = 2131362128;

  public static final int green_seeker = 2131362129;

  public static final int green_value = 2131362130;

  public static final int grid = 2131362131;

  public static final int group_divider = 2131362132;

  public static final int grouping = 2131362133;

  public static final int groups = 2131362134;

  public static final int headDown = 2131362135;

  public static final int headUp = 2131362136;

  public static final int header_title = 2131362137;

  public static final int hexPrefixView = 2131362138;

  public static final int hexValueView = 2131362139;

  public static final int hideable = 2131362140;

  public static final int home = 2131362141;

  public static final int homeAsUp = 2131362142;

  public static final int honorRequest = 2131362143;

  public static final int horizontal = 2131362144;

  public static final int host_fragment = 2131362145;

  public static final int hour = 2131362146;

  public static final int icon = 2131362147;

  public static final int icon_frame = 2131362148;

  public static final int icon_group = 2131362149;

  public static final int ifRoom = 2131362150;

  public static final int ignore = 2131362151;

  public static final int ignoreRequest = 2131362152;

  public static final int image = 2131362153;

  public static final int image_view_crop = 2131362154;

  public static final int image_view_logo = 2131362155;

  /**
   * Three image_view_state_ names hold 2131362156 to 2131362158. The similar state_ names further
   * down (2131362599 to 2131362601) are different constants with different values.
   */
  public static final int image_view_state_aspect_ratio = 2131362156;

  public static final int image_view_state_rotate = 2131362157;

  public static final int image_view_state_scale = 2131362158;

  public static final int img_btn = 2131362159;

  public static final int img_search = 2131362160;

  public static final int immersion_fits_layout_overlap = 2131362161;

  public static final int immersion_navigation_bar_view = 2131362162;

  public static final int immersion_status_bar_view = 2131362163;

  public static final int indeterminate = 2131362164;

  public static final int indicator_container = 2131362165;

  public static final int info = 2131362166;

  public static final int initPasswordFragment = 2131362167;

  public static final int invisible = 2131362168;

  public static final int inward = 2131362169;

  public static final int italic = 2131362170;

  public static final int item_integral_count = 2131362171;

  public static final int item_integral_name = 2131362172;

  public static final int item_integral_rank = 2131362173;

  public static final int item_touch_helper_previous_elevation = 2131362174;

  public static final int iv = 2131362175;

  public static final int ivBack = 2131362176;

  public static final int ivBall = 2131362177;

  public static final int ivCheck = 2131362178;

  /**
   * ivClearCode, ivClearCode2 and ivClearCode3 run from 2131362179 to 2131362181. ivClearPhone
   * follows at 2131362182 because 'P' comes after '3'.
   */
  public static final int ivClearCode = 2131362179;

  public static final int ivClearCode2 = 2131362180;

  public static final int ivClearCode3 = 2131362181;

  public static final int ivClearPhone = 2131362182;

  public static final int ivCode = 2131362183;

  public static final int ivCustomer = 2131362184;

  public static final int ivFlash = 2131362185;

  public static final int ivFlat = 2131362186;

  public static final int ivFootMassage = 2131362187;

  public static final int ivHead = 2131362188;

  public static final int ivHeadMassage = 2131362189;

  public static final int ivLevel = 2131362190;

  public static final int ivMassageOpen = 2131362191;

  public static final int ivNew = 2131362192;

  public static final int ivNext = 2131362193;

  public static final int ivPrevious = 2131362194;

  public static final int ivScan = 2131362195;

  /**
   * ivSee, ivSee2, ivSee3 and ivSeePop hold 2131362196 to 2131362199, ordered by the same
   * prefix-first and digit-before-letter rules as the etPassword group.
   */
  public static final int ivSee = 2131362196;

  public static final int ivSee2 = 2131362197;

  public static final int ivSee3 = 2131362198;

  public static final int ivSeePop = 2131362199;

  public static final int ivSex = 2131362200;

  public static final int ivSnore = 2131362201;

  public static final int ivSpa = 2131362202;

  public static final int ivTip = 2131362203;

  public static final int ivTv = 2131362204;

  public static final int ivZerog = 2131362205;

  /**
   * Every iv name with a capital letter after "iv" comes first, ending with ivZerog at 2131362205.
   * The iv_ names start here at 2131362206 because '_' (95) is above every capital letter.
   */
  public static final int iv_empty = 2131362206;

  public static final int iv_fresh = 2131362207;

  public static final int iv_image = 2131362208;

  public static final int iv_load = 2131362209;

  public static final int iv_logo = 2131362210;

  public static final int iv_qq = 2131362211;

  public static final int iv_qq_moment = 2131362212;

  public static final int iv_snore_anti = 2131362213;

  public static final int iv_snore_clock = 2131362214;

  public static final int iv_wechat = 2131362215;

  public static final int iv_wechat_moment = 2131362216;

  public static final int jumpToEnd = 2131362217;

  public static final int jumpToStart = 2131362218;

  public static final int labeled = 2131362219;

  public static final int layout = 2131362220;

  public static final int layout_aspect_ratio = 2131362221;

  public static final int layout_rotate_wheel = 2131362222;

  public static final int layout_scale_wheel = 2131362223;

  public static final int left = 2131362224;

  public static final int leftToRight = 2131362225;

  public static final int left_chevron = 2131362226;

  public static final int legacy = 2131362227;

  /**
   * line, line1 and line3 are consecutive, at 2131362228 to 2131362230, with no line2 between
   * them. linear follows at 2131362231 because '3' (51) is below 'a' (97).
   */
  public static final int line = 2131362228;

  public static final int line1 = 2131362229;

  public static final int line3 = 2131362230;

  public static final int linear = 2131362231;

  public static final int listMode = 2131362232;

  public static final int list_item = 2131362233;

  public static final int literal = 2131362234;

  /**
   * The 29 ll names with a capital letter after "ll" run from 2131362235 here to llWay at
   * 2131362263. The ll_ names follow, from 2131362264 (ll_bed) to 2131362278 (ll_top).
   */
  public static final int llAbout = 2131362235;

  public static final int llAccount = 2131362236;

  public static final int llBind = 2131362237;

  public static final int llBirth = 2131362238;

  public static final int llBottom = 2131362239;

  public static final int llChange = 2131362240;

  public static final int llCheck = 2131362241;

  public static final int llCustomer = 2131362242;

  public static final int llDelete = 2131362243;

  public static final int llEmptyView = 2131362244;

  public static final int llFeed = 2131362245;

  public static final int llFoot = 2131362246;

  public static final int llHard = 2131362247;

  public static final int llHead = 2131362248;

  public static final int llLevel = 2131362249;

  public static final int llNick = 2131362250;

  public static final int llParent = 2131362251;

  public static final int llPerson = 2131362252;

  public static final int llPhone = 2131362253;

  public static final int llPrivacy = 2131362254;

  public static final int llSet = 2131362255;

  public static final int llSex = 2131362256;

  public static final int llSignal = 2131362257;

  public static final int llSoft = 2131362258;

  public static final int llTip = 2131362259;

  public static final int llTop = 2131362260;

  public static final int llUser = 2131362261;

  public static final int llViewCheck = 2131362262;

  public static final int llWay = 2131362263;

  public static final int ll_bed = 2131362264;

  public static final int ll_code = 2131362265;

  public static final int ll_content = 2131362266;

  public static final int ll_empty = 2131362267;

  public static final int ll_error = 2131362268;

  public static final int ll_head = 2131362269;

  public static final int ll_loading = 2131362270;

  public static final int ll_main = 2131362271;

  public static final int ll_month_item = 2131362272;

  public static final int ll_phone = 2131362273;

  public static final int ll_pwd = 2131362274;

  public static final int ll_search = 2131362275;

  public static final int ll_snore = 2131362276;

  public static final int ll_tip = 2131362277;

  public static final int ll_top = 2131362278;

  /**
   * loadProgress (2131362279) comes before the four load_more_ names (2131362280 to 2131362283)
   * because 'P' (80) is below '_' (95). The four loading_ names and loadview follow them.
   */
  public static final int loadProgress = 2131362279;

  public static final int load_more_load_complete_view = 2131362280;

  public static final int load_more_load_end_view = 2131362281;

  public static final int load_more_load_fail_view = 2131362282;

  public static final int load_more_loading_view = 2131362283;

  public static final int loading_errorimg = 2131362284;

  public static final int loading_progress = 2131362285;

  public static final int loading_text = 2131362286;

  public static final int loading_view = 2131362287;

  public static final int loadview = 2131362288;

  public static final int loginCodeFragment = 2131362289;

  public static final int loginPwdFragment = 2131362290;

  /**
   * Sits between loginPwdFragment and mainBottom because its second character, '3' (51), is below
   * 'a' (97). Its value is 2131362291.
   */
  public static final int m3_side_sheet = 2131362291;

  public static final int mainBottom = 2131362292;

  public static final int mainViewpager = 2131362293;

  /**
   * Falls between mainViewpager and mainfragment because '_' (95) is above 'V' (86) and below 'f'
   * (102). Its value is 2131362294.
   */
  public static final int main_navation = 2131362294;

  public static final int mainfragment = 2131362295;

  public static final int mainframe_error_container_id = 2131362296;

  public static final int mainframe_error_viewsub_id = 2131362297;

  public static final int marquee = 2131362298;

  public static final int masked = 2131362299;

  public static final int match_parent = 2131362300;

  /**
   * The 20 material_ names hold 2131362301 to 2131362320. material_clock_display and
   * material_clock_display_and_toggle sit side by side because the first is a prefix of the
   * second.
   */
  public static final int material_clock_display = 2131362301;

  public static final int material_clock_display_and_toggle = 2131362302;

  public static final int material_clock_face = 2131362303;

  public static final int material_clock_hand = 2131362304;

  public static final int material_clock_level = 2131362305;

  public static final int material_clock_period_am_button = 2131362306;

  public static final int material_clock_period_pm_button = 2131362307;

  public static final int material_clock_period_toggle = 2131362308;

  public static final int material_hour_text_input = 2131362309;

  public static final int material_hour_tv = 2131362310;

  public static final int material_label = 2131362311;

  public static final int material_minute_text_input = 2131362312;

  public static final int material_minute_tv = 2131362313;

  public static final int material_textinput_timepicker = 2131362314;

  public static final int material_timepicker_cancel_button = 2131362315;

  public static final int material_timepicker_container = 2131362316;

  public static final int material_timepicker_mode_button = 2131362317;

  public static final int material_timepicker_ok_button = 2131362318;

  public static final int material_timepicker_view = 2131362319;

  public static final int material_value_index = 2131362320;

  public static final int matrix = 2131362321;

  /**
   * The 19 md_ names run from 2131362322 here to md_title_layout at 2131362340. md_root
   * (2131362333) is immediately followed by md_root_bottom_sheet.
   */
  public static final int md_button_layout = 2131362322;

  public static final int md_button_negative = 2131362323;

  public static final int md_button_neutral = 2131362324;

  public static final int md_button_positive = 2131362325;

  public static final int md_checkbox_prompt = 2131362326;

  public static final int md_content_layout = 2131362327;

  public static final int md_control = 2131362328;

  public static final int md_grid_icon = 2131362329;

  public static final int md_grid_title = 2131362330;

  public static final int md_icon_title = 2131362331;

  public static final int md_recyclerview_content = 2131362332;

  public static final int md_root = 2131362333;

  public static final int md_root_bottom_sheet = 2131362334;

  public static final int md_scrollview_content = 2131362335;

  public static final int md_scrollview_frame_content = 2131362336;

  public static final int md_text_message = 2131362337;

  public static final int md_text_title = 2131362338;

  public static final int md_title = 2131362339;

  public static final int md_title_layout = 2131362340;

  /**
   * The seven menu_ names take 2131362341 to 2131362347, ordered by the text after the underscore.
   */
  public static final int menu_crop = 2131362341;

  public static final int menu_loader = 2131362342;

  public static final int menu_me = 2131362343;

  public static final int menu_near = 2131362344;

  public static final int menu_qrcode = 2131362345;

  public static final int menu_remote = 2131362346;

  public static final int menu_snore = 2131362347;

  public static final int message = 2131362348;

  public static final int middle = 2131362349;

  public static final int min = 2131362350;

  public static final int mini = 2131362351;

  /**
   * month is 2131362352. monthRecyclerView follows at 2131362353 because 'R' is below '_', and
   * then the month_ names run up to month_title at 2131362360.
   */
  public static final int month = 2131362352;

  public static final int monthRecyclerView = 2131362353;

  public static final int month_grid = 2131362354;

  public static final int month_list = 2131362355;

  public static final int month_navigation_bar = 2131362356;

  public static final int month_navigation_fragment_toggle = 2131362357;

  public static final int month_navigation_next = 2131362358;

  public static final int month_navigation_previous = 2131362359;

  public static final int month_title = 2131362360;

  public static final int motion_base = 2131362361;

  /**
   * The 23 mtrl_ names run from 2131362362 here to mtrl_view_tag_bottom_padding at 2131362384.
   */
  public static final int mtrl_anchor_parent = 2131362362;

  public static final int mtrl_calendar_day_selector_frame = 2131362363;

  public static final int mtrl_calendar_days_of_week = 2131362364;

  public static final int mtrl_calendar_frame = 2131362365;

  public static final int mtrl_calendar_main_pane = 2131362366;

  public static final int mtrl_calendar_months = 2131362367;

  public static final int mtrl_calendar_selection_frame = 2131362368;

  public static final int mtrl_calendar_text_input_frame = 2131362369;

  public static final int mtrl_calendar_year_selector_frame = 2131362370;

  public static final int mtrl_card_checked_layer_id = 2131362371;

  public static final int mtrl_child_content_container = 2131362372;

  public static final int mtrl_internal_children_alpha_tag = 2131362373;

  public static final int mtrl_motion_snapshot_view = 2131362374;

  public static final int mtrl_picker_fullscreen = 2131362375;

  public static final int mtrl_picker_header = 2131362376;

  public static final int mtrl_picker_header_selection_text = 2131362377;

  public static final int mtrl_picker_header_title_and_selection = 2131362378;

  public static final int mtrl_picker_header_toggle = 2131362379;

  public static final int mtrl_picker_text_input_date = 2131362380;

  public static final int mtrl_picker_text_input_range_end = 2131362381;

  public static final int mtrl_picker_text_input_range_start = 2131362382;

  public static final int mtrl_picker_title_text = 2131362383;

  public static final int mtrl_view_tag_bottom_padding = 2131362384;

  public static final int multi_page = 2131362385;

  public static final int multi_page_overlap = 2131362386;

  public static final int multi_page_scale = 2131362387;

  public static final int multiply = 2131362388;

  public static final int nav_controller_view_tag = 2131362389;

  public static final int nav_host_fragment_container = 2131362390;

  /**
   * Six navigation_bar_item_ names hold 2131362391 to 2131362396. navigation_header_container
   * comes after them at 2131362397, since 'b' is below 'h'.
   */
  public static final int navigation_bar_item_active_indicator_view = 2131362391;

  public static final int navigation_bar_item_icon_container = 2131362392;

  public static final int navigation_bar_item_icon_view = 2131362393;

  public static final int navigation_bar_item_labels_group = 2131362394;

  public static final int navigation_bar_item_large_label_view = 2131362395;

  public static final int navigation_bar_item_small_label_view = 2131362396;

  public static final int navigation_header_container = 2131362397;

  public static final int never = 2131362398;

  public static final int nickFragment = 2131362399;

  public static final int noScroll = 2131362400;

  public static final int none = 2131362401;

  public static final int normal = 2131362402;

  /**
   * The three notification_ names are consecutive, at 2131362403 to 2131362405.
   */
  public static final int notification_background = 2131362403;

  public static final int notification_main_column = 2131362404;

  public static final int notification_main_column_container = 2131362405;

  public static final int nowrap = 2131362406;

  public static final int npCycle = 2131362407;

  public static final int npLevel = 2131362408;

  public static final int npModel = 2131362409;

  public static final int npSex = 2131362410;

  public static final int off = 2131362411;

  public static final int on = 2131362412;

  public static final int onAttachStateChangeListener = 2131362413;

  public static final int onDateChanged = 2131362414;

  /**
   * options1 to options3 hold 2131362415 to 2131362417. optionspicker comes after them because
   * digits sort before letters.
   */
  public static final int options1 = 2131362415;

  public static final int options2 = 2131362416;

  public static final int options3 = 2131362417;

  public static final int optionspicker = 2131362418;

  public static final int outline = 2131362419;

  public static final int outmost_container = 2131362420;

  public static final int outward = 2131362421;

  public static final int oval = 2131362422;

  public static final int packed = 2131362423;

  public static final int pager = 2131362424;

  public static final int parallax = 2131362425;

  public static final int parent = 2131362426;

  public static final int parentPanel = 2131362427;

  public static final int parentRelative = 2131362428;

  public static final int parent_matrix = 2131362429;

  public static final int password_toggle = 2131362430;

  public static final int path = 2131362431;

  public static final int pathRelative = 2131362432;

  public static final int peekHeight = 2131362433;

  public static final int percent = 2131362434;

  public static final int personalFragment = 2131362435;

  public static final int photoViewContainer = 2131362436;

  public static final int pickerHour = 2131362437;

  public static final int pickerLable = 2131362438;

  public static final int pickerMinute = 2131362439;

  public static final int pin = 2131362440;

  public static final int placeholderView = 2131362441;

  public static final int position = 2131362442;

  public static final int positionPopupContainer = 2131362443;

  public static final int postLayout = 2131362444;

  public static final int pressed = 2131362445;

  public static final int preview_frame = 2131362446;

  public static final int progress = 2131362447;

  public static final int progress_bar = 2131362448;

  public static final int progress_circular = 2131362449;

  public static final int progress_horizontal = 2131362450;

  public static final int qrTipFragment = 2131362451;

  public static final int radio = 2131362452;

  public static final int ratio = 2131362453;

  /**
   * rb_1 to rb_7 hold 2131362454 to 2131362460, so rb_N = 2131362453 + N for N from 1 to 7; for
   * example, rb_5 = 2131362458. The rb_ble_ and rb_wifi_ pairs follow, because digits sort before
   * letters.
   */
  public static final int rb_1 = 2131362454;

  public static final int rb_2 = 2131362455;

  public static final int rb_3 = 2131362456;

  public static final int rb_4 = 2131362457;

  public static final int rb_5 = 2131362458;

  public static final int rb_6 = 2131362459;

  public static final int rb_7 = 2131362460;

  public static final int rb_ble_1 = 2131362461;

  public static final int rb_ble_2 = 2131362462;

  public static final int rb_wifi_1 = 2131362463;

  public static final int rb_wifi_2 = 2131362464;

  public static final int rectangles = 2131362465;

  /**
   * recyclerView (2131362466) and recycler_view (2131362467) are two constants one apart. Writing
   * the wrong spelling compiles but yields the other number.
   */
  public static final int recyclerView = 2131362466;

  public static final int recycler_view = 2131362467;

  public static final int red_label = 2131362468;

  public static final int red_seeker = 2131362469;

  public static final int red_value = 2131362470;

  public static final int registerFrgment = 2131362471;

  public static final int remote = 2131362472;

  public static final int resetPasswordFragment = 2131362473;

  public static final int reverseSawtooth = 2131362474;

  public static final int rg_type = 2131362475;

  public static final int right = 2131362476;

  public static final int rightToLeft = 2131362477;

  public static final int right_chevron = 2131362478;

  public static final int right_icon = 2131362479;

  public static final int right_side = 2131362480;

  public static final int rim1 = 2131362481;

  public static final int rlFlat = 2131362482;

  public static final int rlFootMassage = 2131362483;

  public static final int rlHeadMassage = 2131362484;

  public static final int rlHeaderCalendar = 2131362485;

  public static final int rlMassageOpen = 2131362486;

  public static final int rlSnore = 2131362487;

  public static final int rlSpa = 2131362488;

  public static final int rlTop = 2131362489;

  public static final int rlTv = 2131362490;

  public static final int rlZerog = 2131362491;

  public static final int rotate_scroll_wheel = 2131362492;

  public static final int round = 2131362493;

  public static final int round_rect = 2131362494;

  public static final int rounded = 2131362495;

  public static final int row = 2131362496;

  public static final int row_index_key = 2131362497;

  public static final int row_reverse = 2131362498;

  public static final int rvNames = 2131362499;

  public static final int rv_topbar = 2131362500;

  public static final int save_non_transition_alpha = 2131362501;

  public static final int save_overlay_view = 2131362502;

  public static final int sawtooth = 2131362503;

  /**
   * The lowercase scale is 2131362504, which is 693 above Scale (2131361811). That gap equals 692
   * names sorted between them, plus one.
   */
  public static final int scale = 2131362504;

  public static final int scale_scroll_wheel = 2131362505;

  public static final int scan_title = 2131362506;

  /**
   * The seven scankit_ names take 2131362507 to 2131362513. They come after scan_title because,
   * after "scan", '_' (95) is below 'k' (107).
   */
  public static final int scankit_decode = 2131362507;

  public static final int scankit_decode_failed = 2131362508;

  public static final int scankit_decode_succeeded = 2131362509;

  public static final int scankit_launch_product_query = 2131362510;

  public static final int scankit_quit = 2131362511;

  public static final int scankit_restart_preview = 2131362512;

  public static final int scankit_return_scan_result = 2131362513;

  public static final int screen = 2131362514;

  /**
   * scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView, scroll_view and scrollable run
   * from 2131362515 to 2131362520. After "scroll", their order is set by 'I' (73) < 'V' (86) < '_'
   * (95) < 'a' (97).
   */
  public static final int scroll = 2131362515;

  public static final int scrollIndicatorDown = 2131362516;

  public static final int scrollIndicatorUp = 2131362517;

  public static final int scrollView = 2131362518;

  public static final int scroll_view = 2131362519;

  public static final int scrollable = 2131362520;

  public static final int searchFragment = 2131362521;

  public static final int searchWifiFragment = 2131362522;

  public static final int search_badge = 2131362523;

  public static final int search_bar = 2131362524;

  public static final int search_bar_text_view = 2131362525;

  public static final int search_button = 2131362526;

  public static final int search_close_btn = 2131362527;

  public static final int search_edit_frame = 2131362528;

  public static final int search_go_btn = 2131362529;

  public static final int search_mag_icon = 2131362530;

  public static final int search_plate = 2131362531;

  public static final int search_src_text = 2131362532;

  /**
   * The 13 search_view_ names run from 2131362533 here to search_view_toolbar_container at
   * 2131362545. search_voice_btn follows at 2131362546 because "vo" comes after "vi".
   */
  public static final int search_view_background = 2131362533;

  public static final int search_view_clear_button = 2131362534;

  public static final int search_view_content_container = 2131362535;

  public static final int search_view_divider = 2131362536;

  public static final int search_view_dummy_toolbar = 2131362537;

  public static final int search_view_edit_text = 2131362538;

  public static final int search_view_header_container = 2131362539;

  public static final int search_view_root = 2131362540;

  public static final int search_view_scrim = 2131362541;

  public static final int search_view_search_prefix = 2131362542;

  public static final int search_view_status_bar_spacer = 2131362543;

  public static final int search_view_toolbar = 2131362544;

  public static final int search_view_toolbar_container = 2131362545;

  public static final int search_voice_btn = 2131362546;

  public static final int second = 2131362547;

  public static final int seekbar = 2131362548;

  public static final int seekbar_value = 2131362549;

  public static final int selectMonthName = 2131362550;

  public static final int selectWiFiFragment = 2131362551;

  public static final int select_dialog_listview = 2131362552;

  public static final int selected = 2131362553;

  public static final int selection_type = 2131362554;

  public static final int setPasswordFragment = 2131362555;

  public static final int settingFragment = 2131362556;

  public static final int shortcut = 2131362557;

  public static final int showCustom = 2131362558;

  public static final int showHome = 2131362559;

  public static final int showTitle = 2131362560;

  public static final int signalFragment = 2131362561;

  public static final int sin = 2131362562;

  public static final int skipCollapsed = 2131362563;

  public static final int slide = 2131362564;

  public static final int smooth = 2131362565;

  public static final int snackbar_action = 2131362566;

  public static final int snackbar_text = 2131362567;

  public static final int snap = 2131362568;

  public static final int snapMargins = 2131362569;

  public static final int snoreActivity = 2131362570;

  public static final int snoreSetFragment = 2131362571;

  public static final int snoreSleepFragment = 2131362572;

  public static final int space_around = 2131362573;

  public static final int space_between = 2131362574;

  public static final int space_evenly = 2131362575;

  public static final int spacer = 2131362576;

  public static final int special_effects_controller_view_tag = 2131362577;

  public static final int spinner = 2131362578;

  public static final int splashscreen_icon_view = 2131362579;

  public static final int spline = 2131362580;

  public static final int split_action_bar = 2131362581;

  public static final int spread = 2131362582;

  public static final int spread_inside = 2131362583;

  public static final int square = 2131362584;

  /**
   * src_atop, src_in and src_over hold 2131362585 to 2131362587, ordered by the letter after the
   * underscore.
   */
  public static final int src_atop = 2131362585;

  public static final int src_in = 2131362586;

  public static final int src_over = 2131362587;

  /**
   * The five srl_classics_ names take 2131362588 to 2131362592. srl_tag follows at 2131362593
   * because 'c' is below 't'.
   */
  public static final int srl_classics_arrow = 2131362588;

  public static final int srl_classics_center = 2131362589;

  public static final int srl_classics_progress = 2131362590;

  public static final int srl_classics_title = 2131362591;

  public static final int srl_classics_update = 2131362592;

  public static final int srl_tag = 2131362593;

  public static final int standard = 2131362594;

  public static final int start = 2131362595;

  public static final int startHorizontal = 2131362596;

  public static final int startToEnd = 2131362597;

  public static final int startVertical = 2131362598;

  public static final int state_aspect_ratio = 2131362599;

  public static final int state_rotate = 2131362600;

  public static final int state_scale = 2131362601;

  public static final int staticLayout = 2131362602;

  public static final int staticPostLayout = 2131362603;

  public static final int stop = 2131362604;

  public static final int stretch = 2131362605;

  public static final int submenuarrow = 2131362606;

  public static final int submit_area = 2131362607;

  public static final int surfaceView = 2131362608;

  public static final int svMain = 2131362609;

  public static final int swipeRefresh = 2131362610;

  public static final int swipe_content = 2131362611;

  public static final int swipe_left = 2131362612;

  public static final int swipe_right = 2131362613;

  public static final int switchWidget = 2131362614;

  public static final int tabMode = 2131362615;

  /**
   * The 13 tag_ names run from 2131362616 here to tag_window_insets_animation_callback at
   * 2131362628.
   */
  public static final int tag_accessibility_actions = 2131362616;

  public static final int tag_accessibility_clickable_spans = 2131362617;

  public static final int tag_accessibility_heading = 2131362618;

  public static final int tag_accessibility_pane_title = 2131362619;

  public static final int tag_on_apply_window_listener = 2131362620;

  public static final int tag_on_receive_content_listener = 2131362621;

  public static final int tag_on_receive_content_mime_types = 2131362622;

  public static final int tag_screen_reader_focusable = 2131362623;

  public static final int tag_state_description = 2131362624;

  public static final int tag_transition_group = 2131362625;

  public static final int tag_unhandled_key_event_manager = 2131362626;

  public static final int tag_unhandled_key_listeners = 2131362627;

  public static final int tag_window_insets_animation_callback = 2131362628;

  public static final int text = 2131362629;

  public static final int text2 = 2131362630;

  public static final int textEnd = 2131362631;

  public static final int textSpacerNoButtons = 2131362632;

  public static final int textSpacerNoTitle = 2131362633;

  public static final int textStart = 2131362634;

  public static final int textTop = 2131362635;

  public static final int textView = 2131362636;

  public static final int textWatcher = 2131362637;

  /**
   * The three text_input_ names hold 2131362638 to 2131362640, followed by the three text_view_
   * names. All six come before the textinput_ names, which start at 2131362644, because after
   * "text", '_' (95) is below 'i' (105).
   */
  public static final int text_input_end_icon = 2131362638;

  public static final int text_input_error_icon = 2131362639;

  public static final int text_input_start_icon = 2131362640;

  public static final int text_view_crop = 2131362641;

  public static final int text_view_rotate = 2131362642;

  public static final int text_view_scale = 2131362643;

  public static final int textinput_counter = 2131362644;

  public static final int textinput_error = 2131362645;

  public static final int textinput_helper_text = 2131362646;

  public static final int textinput_placeholder = 2131362647;

  public static final int textinput_prefix_text = 2131362648;

  public static final int textinput_suffix_text = 2131362649;

  public static final int time = 2131362650;

  public static final int timeText = 2131362651;

  public static final int timepicker = 2131362652;

  public static final int title = 2131362653;

  public static final int titleDividerNoCustom = 2131362654;

  public static final int title_container = 2131362655;

  public static final int title_scan = 2131362656;

  public static final int title_template = 2131362657;

  public static final int toggle = 2131362658;

  public static final int toolbar = 2131362659;

  public static final int toolbar_title = 2131362660;

  public static final int top = 2131362661;

  public static final int topPanel = 2131362662;

  public static final int touch_outside = 2131362663;

  /**
   * transitionToEnd (2131362664) and transitionToStart come before the five transition_ names,
   * which end at 2131362670, because capital letters are below underscore.
   */
  public static final int transitionToEnd = 2131362664;

  public static final int transitionToStart = 2131362665;

  public static final int transition_current_scene = 2131362666;

  public static final int transition_layout_save = 2131362667;

  public static final int transition_position = 2131362668;

  public static final int transition_scene_layoutid_cache = 2131362669;

  public static final int transition_transform = 2131362670;

  public static final int triangle = 2131362671;

  /**
   * tv (2131362672) comes before every longer tv name because it is a prefix of all of them. The
   * capital-letter tv names follow it, and then the tv_ names.
   */
  public static final int tv = 2131362672;

  public static final int tvAccount = 2131362673;

  public static final int tvAgree = 2131362674;

  public static final int tvAlbum = 2131362675;

  public static final int tvAuthor = 2131362676;

  public static final int tvBirth = 2131362677;

  public static final int tvCamera = 2131362678;

  public static final int tvCancel = 2131362679;

  public static final int tvChange = 2131362680;

  public static final int tvCode = 2131362681;

  public static final int tvConfirm = 2131362682;

  public static final int tvConnect = 2131362683;

  public static final int tvContent = 2131362684;

  public static final int tvDelete = 2131362685;

  public static final int tvDisAgree = 2131362686;

  public static final int tvErrorTip = 2131362687;

  public static final int tvFlat = 2131362688;

  public static final int tvFootMassage = 2131362689;

  public static final int tvFootMassageLevel = 2131362690;

  public static final int tvForget = 2131362691;

  public static final int tvHard = 2131362692;

  public static final int tvHeadMassage = 2131362693;

  public static final int tvHeadMassageLevel = 2131362694;

  public static final int tvHigh = 2131362695;

  /**
   * tvID (2131362696) and tvId (2131362697) differ only in the case of the last letter. 'D' (68)
   * sorts before 'd' (100), and Java treats the two as separate fields.
   */
  public static final int tvID = 2131362696;

  public static final int tvId = 2131362697;

  public static final int tvLight = 2131362698;

  public static final int tvLogout = 2131362699;

  public static final int tvLow = 2131362700;

  public static final int tvMassageOpen = 2131362701;

  public static final int tvMassageTime = 2131362702;

  public static final int tvMessage = 2131362703;

  public static final int tvMessageTitle = 2131362704;

  public static final int tvMiddle = 2131362705;

  public static final int tvName = 2131362706;

  public static final int tvNick = 2131362707;

  public static final int tvNoConnect = 2131362708;

  public static final int tvPassword = 2131362709;

  public static final int tvPasswordLogin = 2131362710;

  public static final int tvPrivacy = 2131362711;

  public static final int tvQuestionLength = 2131362712;

  public static final int tvRePwd = 2131362713;

  public static final int tvReg = 2131362714;

  public static final int tvRegin = 2131362715;

  public static final int tvSend = 2131362716;

  public static final int tvSex = 2131362717;

  public static final int tvSignal = 2131362718;

  public static final int tvSleepTimeDetail = 2131362719;

  public static final int tvSnore = 2131362720;

  public static final int tvSoftNew = 2131362721;

  public static final int tvSpa = 2131362722;

  public static final int tvTime = 2131362723;

  public static final int tvTip = 2131362724;

  public static final int tvTitle = 2131362725;

  public static final int tvType = 2131362726;

  public static final int tvVersion = 2131362727;

  public static final int tvVeryHigh = 2131362728;

  public static final int tvWords = 2131362729;

  public static final int tvYear = 2131362730;

  public static final int tvZerog = 2131362731;

  /**
   * First tv_ name, at 2131362732, right after tvZerog (2131362731). It follows every
   * capital-letter tv name because '_' (95) is above all capital letters.
   */
  public static final int tv_ble = 2131362732;

  public static final int tv_cancel = 2131362733;

  public static final int tv_code_tip = 2131362734;

  public static final int tv_confirm = 2131362735;

  public static final int tv_content = 2131362736;

  public static final int tv_content1 = 2131362737;

  public static final int tv_content2 = 2131362738;

  public static final int tv_count = 2131362739;

  public static final int tv_delete = 2131362740;

  public static final int tv_load_more_message = 2131362741;

  public static final int tv_message = 2131362742;

  public static final int tv_pager_indicator = 2131362743;

  public static final int tv_prompt = 2131362744;

  public static final int tv_save = 2131362745;

  public static final int tv_search = 2131362746;

  public static final int tv_select = 2131362747;

  public static final int tv_snore = 2131362748;

  public static final int tv_snore_level = 2131362749;

  public static final int tv_tel = 2131362750;

  public static final int tv_text = 2131362751;

  public static final int tv_tip_title = 2131362752;

  public static final int tv_title = 2131362753;

  public static final int tv_url = 2131362754;

  public static final int typeTipFragment = 2131362755;

  /**
   * ucrop, ucrop_frame and ucrop_photobox are consecutive, at 2131362756 to 2131362758, since the
   * shortest name is a prefix of the others.
   */
  public static final int ucrop = 2131362756;

  public static final int ucrop_frame = 2131362757;

  public static final int ucrop_photobox = 2131362758;

  public static final int unchecked = 2131362759;

  public static final int uniform = 2131362760;

  public static final int unlabeled = 2131362761;

  public static final int up = 2131362762;

  public static final int upper = 2131362763;

  public static final int useLogo = 2131362764;

  /**
   * The four utv names hold 2131362765 to 2131362768, ordered Bottom, Left, Right, Top by their
   * first differing letter.
   */
  public static final int utvBottomIconView = 2131362765;

  public static final int utvLeftIconView = 2131362766;

  public static final int utvRightIconView = 2131362767;

  public static final int utvTopIconView = 2131362768;

  public static final int v_bt = 2131362769;

  public static final int vertical = 2131362770;

  public static final int video = 2131362771;

  public static final int view_bg = 2131362772;

  public static final int view_offset_helper = 2131362773;

  public static final int view_overlay = 2131362774;

  public static final int view_point = 2131362775;

  /**
   * The four view_tree_ names are consecutive, at 2131362776 to 2131362779.
   */
  public static final int view_tree_lifecycle_owner = 2131362776;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131362777;

  public static final int view_tree_saved_state_registry_owner = 2131362778;

  public static final int view_tree_view_model_store_owner = 2131362779;

  public static final int viewfinderView = 2131362780;

  public static final int visible = 2131362781;

  public static final int visible_removing_fragment_view_tag = 2131362782;

  public static final int vp_main = 2131362783;

  public static final int vv_divider = 2131362784;

  /**
   * webView (2131362785) and web_parent_layout_id (2131362786) are adjacent; the camel-case form
   * comes first because 'V' (86) is below '_' (95).
   */
  public static final int webView = 2131362785;

  public static final int web_parent_layout_id = 2131362786;

  public static final int welcomeJoin = 2131362787;

  public static final int welcome_baseview = 2131362788;

  public static final int welcome_image = 2131362789;

  /**
   * withText, with_icon and withinBounds hold 2131362790 to 2131362792, ordered by 'T' (84) < '_'
   * (95) < 'i' (105).
   */
  public static final int withText = 2131362790;

  public static final int with_icon = 2131362791;

  public static final int withinBounds = 2131362792;

  public static final int worm = 2131362793;

  public static final int wrap = 2131362794;

  public static final int wrap_content = 2131362795;

  public static final int wrap_reverse = 2131362796;

  public static final int wrapper_controls = 2131362797;

  public static final int wrapper_reset_rotate = 2131362798;

  public static final int wrapper_rotate_by_angle = 2131362799;

  public static final int wrapper_states = 2131362800;

  /**
   * xpopup_divider, xpopup_divider1 and xpopup_divider2 are consecutive, at 2131362801 to
   * 2131362803, because the bare name is a prefix of the numbered ones.
   */
  public static final int xpopup_divider = 2131362801;

  public static final int xpopup_divider1 = 2131362802;

  public static final int xpopup_divider2 = 2131362803;

  public static final int year = 2131362804;

  public static final int year_list = 2131362805;

  /**
   * Last constant, at position 1014: 2131361792 + 1014 = 2131362806, the highest value here. It
   * follows year (2131362804) and year_list (2131362805), which makes 1015 constants in all.
   */
  public static final int year_month_list_divider = 2131362806;

  /**
   * Declaring this empty private constructor stops Java from adding a public default one. As a
   * result, the class can be instantiated only from within itself.
   */
  private R$id() {}
}
