package com.baidu.lxb;

public final class R {
    /**
     * Entry 0x7f040000 reads as package 0x7f, type byte 0x04, entry 0.
     */
    public static final class anim {
        public static final int activity_fade_in = 0x7f040000;
        public static final int activity_fade_out = 0x7f040001;
        public static final int cycle_7 = 0x7f040002;
        public static final int rotate_down = 0x7f040003;
        public static final int rotate_up = 0x7f040004;
        public static final int shake_h = 0x7f040005;
    }

    /**
     * Type byte 0x05 holds arrays, and menu_titles is entry 0.
     */
    public static final class array {
        public static final int menu_titles = 0x7f050000;
    }

    /**
     * Attribute IDs use type byte 0x01. Entries 0x00 to 0x0e follow declaration order, so behindWidth,
     * for example, is entry 5.
     */
    public static final class attr {
        public static final int layoutId = 0x7f010000;
        public static final int mode = 0x7f010001;
        public static final int viewAbove = 0x7f010002;
        public static final int viewBehind = 0x7f010003;
        public static final int behindOffset = 0x7f010004;
        public static final int behindWidth = 0x7f010005;
        public static final int behindScrollScale = 0x7f010006;
        public static final int touchModeAbove = 0x7f010007;
        public static final int touchModeBehind = 0x7f010008;
        public static final int shadowDrawable = 0x7f010009;
        public static final int shadowWidth = 0x7f01000a;
        public static final int fadeEnabled = 0x7f01000b;
        public static final int fadeDegree = 0x7f01000c;
        public static final int selectorEnabled = 0x7f01000d;
        public static final int selectorDrawable = 0x7f01000e;
    }

    /**
     * Color IDs use type byte 0x06. Entries run from 0x00 to 0x17 with no gaps, giving 24 colors. Each
     * constant is inlined into any class that reads it, so changing a value here does not reach
     * classes compiled against the old one.
     */
    public static final class color {
        public static final int common_red = 0x7f060000;
        public static final int edit_in_login = 0x7f060001;
        public static final int hint_bottom_in_login = 0x7f060002;
        public static final int phone_no_in_record_list = 0x7f060003;
        public static final int memo_in_record_list = 0x7f060004;
        public static final int phone_list_pressed = 0x7f060005;
        public static final int record_bg_normal = 0x7f060006;
        public static final int record_bg_selected = 0x7f060007;
        public static final int record_bg_splider_line = 0x7f060008;
        public static final int record_name_hint = 0x7f060009;
        public static final int record_detail_infos = 0x7f06000a;
        public static final int record_detail_hint_intention_top = 0x7f06000b;
        public static final int record_detail_blue = 0x7f06000c;
        public static final int feedback_hint = 0x7f06000d;
        public static final int setting_header = 0x7f06000e;
        public static final int setting_basic_color = 0x7f06000f;
        public static final int setting_extra_color = 0x7f060010;
        public static final int setting_exit = 0x7f060011;
        public static final int menu_item_title = 0x7f060012;
        public static final int menu_feedback_title = 0x7f060013;
        public static final int msg_list_title = 0x7f060014;
        public static final int dialog_message = 0x7f060015;
        public static final int rigel_color_record_type_bg = 0x7f060016;
        public static final int rigel_color_title = 0x7f060017;
    }

    /**
     * Dimension IDs use type byte 0x07, with eight entries from 0x00 to 0x07, one per name.
     */
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
        public static final int navigation_drawer_width = 0x7f070002;
        public static final int slidingmenu_offset = 0x7f070003;
        public static final int list_padding = 0x7f070004;
        public static final int shadow_width = 0x7f070005;
        public static final int arrow_right_margin = 0x7f070006;
        public static final int detail_info_size = 0x7f070007;
    }

    /**
     * Drawable IDs take the form 0x7f02EEEE. 0x7f is the application package, 0x02 is the drawable
     * type, and the low 16 bits are the entry index. Entries run from 0x0000 to 0x008d with no gaps,
     * giving 142 drawables, and they follow the alphabetical order of the names. Adding a name that
     * sorts earlier therefore shifts the index of every later drawable. Callers stay correct only when
     * they are compiled together with this class, because each value is copied into the calling code
     * as a constant.
     */
    public static final class drawable {
        /**
         * bg_floating_dialog sorts first and so holds entry 0.
         */
        public static final int bg_floating_dialog = 0x7f020000;
        public static final int bpush_gray_logo = 0x7f020001;
        public static final int bpush_list_item_bg = 0x7f020002;
        public static final int bpush_message_prompt = 0x7f020003;
        public static final int bpush_return_btn = 0x7f020004;
        public static final int bpush_top_bg = 0x7f020005;
        public static final int drawer_shadow = 0x7f020006;
        public static final int feedback_edit_bg = 0x7f020007;
        public static final int ic_drawer = 0x7f020008;
        public static final int ic_launcher = 0x7f020009;
        public static final int icon_header_back = 0x7f02000a;
        public static final int icon_pull_down_arrow = 0x7f02000b;
        public static final int icon_refresh_up = 0x7f02000c;
        public static final int inputline = 0x7f02000d;
        public static final int line = 0x7f02000e;
        public static final int password = 0x7f02000f;
        public static final int phone_bg = 0x7f020010;
        public static final int rigel_ad_bg_alpha = 0x7f020011;
        public static final int rigel_auto_login_checked = 0x7f020012;
        public static final int rigel_auto_login_unchecked = 0x7f020013;
        public static final int rigel_backactive = 0x7f020014;
        public static final int rigel_backactive_normal = 0x7f020015;
        public static final int rigel_bar_progress_bg = 0x7f020016;
        public static final int rigel_barbg = 0x7f020017;
        public static final int rigel_bg_btn_login_normal = 0x7f020018;
        public static final int rigel_bg_btn_login_pressed = 0x7f020019;
        public static final int rigel_bg_intention = 0x7f02001a;
        public static final int rigel_bg_login = 0x7f02001b;
        public static final int rigel_bg_repeat_record_detail = 0x7f02001c;
        public static final int rigel_btn_bg_grey = 0x7f02001d;
        public static final int rigel_btn_bg_grey_s = 0x7f02001e;
        public static final int rigel_call_count_shadow = 0x7f02001f;
        public static final int rigel_call_detail_remark_bottom = 0x7f020020;
        public static final int rigel_call_float_bg = 0x7f020021;
        public static final int rigel_call_float_bottom_bg = 0x7f020022;
        public static final int rigel_call_record_history = 0x7f020023;
        public static final int rigel_call_record_history_s = 0x7f020024;
        public static final int rigel_calllist_icon = 0x7f020025;
        public static final int rigel_callrecord_down = 0x7f020026;
        public static final int rigel_callrecord_down_s = 0x7f020027;
        public static final int rigel_color_phone_record_selector = 0x7f020028;
        public static final int rigel_config_icon = 0x7f020029;
        public static final int rigel_delete = 0x7f02002a;
        /**
         * rigel_delete_active and rigel_delete_active_s are separate resources with adjacent indices
         * 0x2b and 0x2c. The int itself carries no link between the two.
         */
        public static final int rigel_delete_active = 0x7f02002b;
        public static final int rigel_delete_active_s = 0x7f02002c;
        public static final int rigel_delete_checked = 0x7f02002d;
        public static final int rigel_delete_sum_bg = 0x7f02002e;
        public static final int rigel_delete_sum_bg_s = 0x7f02002f;
        public static final int rigel_delete_unchecked = 0x7f020030;
        public static final int rigel_dialogicon = 0x7f020031;
        public static final int rigel_edit_password = 0x7f020032;
        public static final int rigel_edit_user = 0x7f020033;
        public static final int rigel_editicon = 0x7f020034;
        public static final int rigel_exit_bg = 0x7f020035;
        public static final int rigel_exit_bg_s = 0x7f020036;
        public static final int rigel_feedback_check = 0x7f020037;
        public static final int rigel_feedback_submit_bg = 0x7f020038;
        public static final int rigel_feedback_submit_bg_s = 0x7f020039;
        public static final int rigel_icon_ad_close = 0x7f02003a;
        public static final int rigel_icon_all = 0x7f02003b;
        public static final int rigel_icon_followed = 0x7f02003c;
        public static final int rigel_icon_interesthigh = 0x7f02003d;
        public static final int rigel_icon_interesthigh_mid = 0x7f02003e;
        public static final int rigel_icon_record_call = 0x7f02003f;
        public static final int rigel_icon_record_missed = 0x7f020040;
        public static final int rigel_icon_user = 0x7f020041;
        public static final int rigel_inputline = 0x7f020042;
        public static final int rigel_intent_full = 0x7f020043;
        public static final int rigel_intent_full_chk_selector = 0x7f020044;
        public static final int rigel_intent_full_s = 0x7f020045;
        public static final int rigel_intent_low = 0x7f020046;
        public static final int rigel_intent_low_chk_selector = 0x7f020047;
        public static final int rigel_intent_low_s = 0x7f020048;
        public static final int rigel_intent_mid = 0x7f020049;
        public static final int rigel_intent_mid_chk_selector = 0x7f02004a;
        public static final int rigel_intent_mid_s = 0x7f02004b;
        public static final int rigel_intent_none = 0x7f02004c;
        public static final int rigel_intent_none_chk_selector = 0x7f02004d;
        public static final int rigel_intent_none_s = 0x7f02004e;
        public static final int rigel_interest_low = 0x7f02004f;
        public static final int rigel_interestline = 0x7f020050;
        public static final int rigel_interestno = 0x7f020051;
        public static final int rigel_line = 0x7f020052;
        public static final int rigel_line_edit = 0x7f020053;
        public static final int rigel_login_btn_selector = 0x7f020054;
        public static final int rigel_login_chk_selector = 0x7f020055;
        public static final int rigel_login_titlelogo_iv = 0x7f020056;
        public static final int rigel_logo = 0x7f020057;
        public static final int rigel_logout_btn_selector = 0x7f020058;
        public static final int rigel_menu_active = 0x7f020059;
        public static final int rigel_menu_active_s = 0x7f02005a;
        public static final int rigel_menu_divideline = 0x7f02005b;
        public static final int rigel_message_icon = 0x7f02005c;
        public static final int rigel_message_num_bg = 0x7f02005d;
        public static final int rigel_messagebg = 0x7f02005e;
        public static final int rigel_msg_bg = 0x7f02005f;
        public static final int rigel_msg_delete_btn_selector = 0x7f020060;
        public static final int rigel_msg_delete_chk_selector = 0x7f020061;
        public static final int rigel_navbg = 0x7f020062;
        public static final int rigel_navi_back_btn_selector = 0x7f020063;
        public static final int rigel_navi_delete_btn_selector = 0x7f020064;
        public static final int rigel_navi_menu_btn_selector = 0x7f020065;
        public static final int rigel_navi_save = 0x7f020066;
        public static final int rigel_navi_save_btn_selector = 0x7f020067;
        public static final int rigel_navi_save_s = 0x7f020068;
        public static final int rigel_negtive_btn_selector = 0x7f020069;
        public static final int rigel_open_btn = 0x7f02006a;
        public static final int rigel_pauseicon = 0x7f02006b;
        public static final int rigel_phone_dial = 0x7f02006c;
        public static final int rigel_phone_icon = 0x7f02006d;
        public static final int rigel_phone_list_more = 0x7f02006e;
        public static final int rigel_phoneicon = 0x7f02006f;
        public static final int rigel_playicon = 0x7f020070;
        public static final int rigel_push_icon = 0x7f020071;
        public static final int rigel_recor_detail_top = 0x7f020072;
        public static final int rigel_recor_history_btn_selector = 0x7f020073;
        public static final int rigel_record_detail_bottom_bg = 0x7f020074;
        public static final int rigel_record_history_detail_more_selector = 0x7f020075;
        public static final int rigel_replay = 0x7f020076;
        public static final int rigel_replay_btn_selector = 0x7f020077;
        public static final int rigel_replay_s = 0x7f020078;
        public static final int rigel_splash = 0x7f020079;
        public static final int rigel_submit_btn_selector = 0x7f02007a;
        public static final int rigel_thumb = 0x7f02007b;
        public static final int rigel_time_bg = 0x7f02007c;
        public static final int rigel_time_icon = 0x7f02007d;
        public static final int rigel_title_arrow = 0x7f02007e;
        public static final int rigel_title_back = 0x7f02007f;
        /**
         * The three rigel_tutorail_image entries hold consecutive indices 0x80, 0x81 and 0x82 only
         * because their names sort together.
         */
        public static final int rigel_tutorail_image1 = 0x7f020080;
        public static final int rigel_tutorail_image2 = 0x7f020081;
        public static final int rigel_tutorail_image3 = 0x7f020082;
        public static final int rigel_unread = 0x7f020083;
        public static final int rigel_userinfo_bg = 0x7f020084;
        public static final int rigel_volume_icon = 0x7f020085;
        public static final int setting_detail = 0x7f020086;
        public static final int setting_line = 0x7f020087;
        public static final int setting_off = 0x7f020088;
        public static final int setting_on = 0x7f020089;
        public static final int shadow = 0x7f02008a;
        public static final int simple_notification_icon = 0x7f02008b;
        public static final int user = 0x7f02008c;
        /**
         * version_new is the last entry, 0x8d or 141. A view ID in R.id has the same name but lives
         * under type byte 0x0c, so the two values never coincide.
         */
        public static final int version_new = 0x7f02008d;
    }

    /**
     * View IDs use type byte 0x0c and range from 0x00 (left) to 0xa2 (action_example). Unlike the
     * other classes here, the constants are not listed in value order; action_settings, for example,
     * is 0xa1 but appears after action_example. Declaration order has no effect, and only uniqueness
     * matters. If two names shared a value, a lookup by ID could match a different view than intended.
     */
    public static final class id {
        /**
         * TitleInfo is entry 0xa0, one below action_settings.
         */
        public static final int TitleInfo = 0x7f0c00a0;
        public static final int action_example = 0x7f0c00a2;
        public static final int action_settings = 0x7f0c00a1;
        public static final int adview = 0x7f0c0055;
        public static final int history_replay_iv = 0x7f0c0039;
        public static final int history_time_tv = 0x7f0c0038;
        public static final int hitory_record_items_tv = 0x7f0c003a;
        public static final int hitory_record_title_tv = 0x7f0c0037;
        public static final int phone_list_lv = 0x7f0c004e;
        public static final int phone_list_page_lv = 0x7f0c0049;
        public static final int refreshableview = 0x7f0c004f;
        public static final int refreshableview_layout = 0x7f0c0050;
        public static final int progress_bar = 0x7f0c0052;
        public static final int progress_hint = 0x7f0c0053;
        public static final int tutorial_img = 0x7f0c003c;
        public static final int view_pager = 0x7f0c003b;
        public static final int progress = 0x7f0c003f;
        public static final int loading = 0x7f0c0040;
        public static final int loading_item = 0x7f0c003e;
        public static final int menu_frame = 0x7f0c0047;
        public static final int lv_edits = 0x7f0c0042;
        public static final int login_username_et = 0x7f0c0043;
        public static final int login_password_et = 0x7f0c0044;
        public static final int login_btn = 0x7f0c0045;
        public static final int section_label = 0x7f0c0046;
        public static final int user_name_tv = 0x7f0c0048;
        public static final int setting_page_lv = 0x7f0c004c;
        public static final int phone_group_title_tv = 0x7f0c0026;
        public static final int unread_count_tv = 0x7f0c004b;
        public static final int feed_back_tv = 0x7f0c004d;
        public static final int caller_no_tv = 0x7f0c0073;
        public static final int caller_ip_tv = 0x7f0c0074;
        public static final int called_no_tv = 0x7f0c0078;
        public static final int submit = 0x7f0c005b;
        public static final int choose_type_all_lv = 0x7f0c0056;
        public static final int choose_type_missed_lv = 0x7f0c0057;
        public static final int choose_type_followed_lv = 0x7f0c0058;
        public static final int phone_hint = 0x7f0c0059;
        public static final int phone_number = 0x7f0c005a;
        public static final int hint_layout_lv = 0x7f0c0051;
        public static final int intent_hint_tv = 0x7f0c006d;
        public static final int high_intent_chk = 0x7f0c006b;
        public static final int mid_intent_chk = 0x7f0c006a;
        public static final int low_intent_chk = 0x7f0c0069;
        public static final int none_intent_chk = 0x7f0c0068;
        public static final int layout_user_intent_lv = 0x7f0c0067;
        public static final int detail_phone_num_et = 0x7f0c0065;
        public static final int btn_edit_phone_iv = 0x7f0c0066;
        public static final int detail_layout_lv = 0x7f0c0064;
        public static final int layout_total_lv = 0x7f0c0063;
        public static final int call_count_tv = 0x7f0c0070;
        public static final int detail_top_sha = 0x7f0c006f;
        public static final int record_history_layout = 0x7f0c0072;
        public static final int msg_unread_iv = 0x7f0c0061;
        public static final int msg_title = 0x7f0c0062;
        public static final int layout_memo_lv = 0x7f0c006e;
        public static final int memo_in_detail_ev = 0x7f0c006c;
        public static final int audio_layout_lv = 0x7f0c007b;
        public static final int audio_time_tv = 0x7f0c007c;
        public static final int seekBar = 0x7f0c007d;
        public static final int audio_duration_tv = 0x7f0c007e;
        public static final int audio_action_iv = 0x7f0c007f;
        public static final int refresh_hint = 0x7f0c0081;
        public static final int refresh_time = 0x7f0c0082;
        public static final int btn_continue = 0x7f0c003d;
        public static final int callback_on_parent = 0x7f0c0086;
        public static final int callback_extra = 0x7f0c0088;
        public static final int phonecall_hint = 0x7f0c0084;
        public static final int phonecall_number = 0x7f0c0085;
        public static final int msg_delete_layout_lv = 0x7f0c005d;
        public static final int iv_logo = 0x7f0c001a;
        public static final int no_msgs_hint_tv = 0x7f0c005c;
        public static final int msg_delete_btn = 0x7f0c005e;
        public static final int caller_time_tv = 0x7f0c0075;
        public static final int about = 0x7f0c0094;
        public static final int ad_close_iv = 0x7f0c001f;
        public static final int ad_text_tv = 0x7f0c001e;
        public static final int auto_login_chk = 0x7f0c0014;
        public static final int bpush_download_icon = 0x7f0c0005;
        public static final int bpush_download_progress = 0x7f0c0009;
        public static final int bpush_media_list_from_text = 0x7f0c000f;
        public static final int bpush_media_list_img = 0x7f0c000d;
        public static final int bpush_media_list_return_btn = 0x7f0c000a;
        public static final int bpush_media_list_time_text = 0x7f0c0010;
        public static final int bpush_media_list_title = 0x7f0c000e;
        public static final int bpush_media_none_layout = 0x7f0c000b;
        public static final int bpush_progress_percent = 0x7f0c0006;
        public static final int bpush_progress_text = 0x7f0c0008;
        public static final int bpush_progress_title = 0x7f0c0007;
        public static final int bpush_type_listview = 0x7f0c000c;
        public static final int btn_history_iv = 0x7f0c0071;
        public static final int btn_refresh = 0x7f0c0054;
        /**
         * textView1 (0x2d), textView2 (0x2e), seekBar1 (0x2f), textView3 (0x30), textView4 (0x31),
         * seekBar2 (0x32) and button1 (0x33) interleave by value. Their number suffixes say nothing
         * about their order.
         */
        public static final int button1 = 0x7f0c0033;
        public static final int buttonPanel = 0x7f0c0013;
        public static final int callback_hint = 0x7f0c0087;
        public static final int callback_on = 0x7f0c0089;
        public static final int caller_type_tv = 0x7f0c0077;
        public static final int check_version = 0x7f0c008e;
        public static final int contentPanel = 0x7f0c0028;
        public static final int content_frame = 0x7f0c0036;
        public static final int custom = 0x7f0c002b;
        public static final int customPanel = 0x7f0c002a;
        public static final int device_type_tv = 0x7f0c007a;
        public static final int exit = 0x7f0c0095;
        public static final int feedback = 0x7f0c0092;
        public static final int feedbackContent = 0x7f0c0034;
        public static final int feedbackSubmit = 0x7f0c0035;
        public static final int fullscreen = 0x7f0c0002;
        public static final int go_detail_iv = 0x7f0c0025;
        public static final int history_replay_current_iv = 0x7f0c0076;
        public static final int icon_left_btn = 0x7f0c009a;
        public static final int icon_right = 0x7f0c009e;
        public static final int indicator = 0x7f0c0080;
        public static final int layout_title = 0x7f0c0098;
        /**
         * left and right hold entries 0 and 1, the lowest view IDs in this class.
         */
        public static final int left = 0x7f0c0000;
        public static final int margin = 0x7f0c0003;
        public static final int media_src_tv = 0x7f0c0079;
        public static final int message = 0x7f0c0015;
        public static final int message_on = 0x7f0c008c;
        public static final int message_remind = 0x7f0c008b;
        public static final int message_remind_parent = 0x7f0c008a;
        public static final int middle_layout = 0x7f0c009b;
        public static final int msg_content_tv = 0x7f0c0060;
        public static final int msg_delete_chk = 0x7f0c005f;
        public static final int msg_page_lv = 0x7f0c004a;
        public static final int negativeButton = 0x7f0c0012;
        public static final int neutralButton = 0x7f0c002c;
        public static final int none = 0x7f0c0004;
        public static final int notification_icon = 0x7f0c0016;
        public static final int notification_text = 0x7f0c0018;
        public static final int notification_time = 0x7f0c0019;
        public static final int notification_title = 0x7f0c0017;
        public static final int parentPanel = 0x7f0c0027;
        public static final int positiveButton = 0x7f0c0011;
        public static final int progress_in_title = 0x7f0c009f;
        public static final int record_followed_iv = 0x7f0c0021;
        public static final int record_intention_iv = 0x7f0c0023;
        public static final int record_no_loc_tv = 0x7f0c0022;
        public static final int record_status_iv = 0x7f0c0020;
        public static final int record_time_memo = 0x7f0c0024;
        public static final int right = 0x7f0c0001;
        public static final int rlAbout = 0x7f0c0093;
        public static final int rlCheckVersion = 0x7f0c008d;
        public static final int rlFeedback = 0x7f0c0091;
        public static final int rlPhoneCall = 0x7f0c0083;
        public static final int scrollView = 0x7f0c0029;
        public static final int seekBar1 = 0x7f0c002f;
        public static final int seekBar2 = 0x7f0c0032;
        public static final int setting_phone = 0x7f0c0096;
        public static final int slidingmenumain = 0x7f0c0097;
        public static final int textView1 = 0x7f0c002d;
        public static final int textView2 = 0x7f0c002e;
        public static final int textView3 = 0x7f0c0030;
        public static final int textView4 = 0x7f0c0031;
        public static final int text_left_btn = 0x7f0c0099;
        public static final int title_log_iv = 0x7f0c0041;
        public static final int title_tv = 0x7f0c009c;
        public static final int tv_right = 0x7f0c001d;
        public static final int tv_slogan = 0x7f0c001c;
        public static final int tv_version = 0x7f0c001b;
        public static final int tx_right_btn = 0x7f0c009d;
        /**
         * This shares its name with the drawable version_new but has a different value, 0x7f0c008f
         * against 0x7f02008d. Passing one where the other is expected still compiles, since both are
         * plain ints.
         */
        public static final int version_new = 0x7f0c008f;
        public static final int version_number = 0x7f0c0090;
    }

    /**
     * Integer resources use type byte 0x08, and num_cols is entry 0.
     */
    public static final class integer {
        public static final int num_cols = 0x7f080000;
    }

    /**
     * Layout IDs use type byte 0x03, with entries 0x00 to 0x26 giving 39 layouts in alphabetical name
     * order. A new layout name that sorts earlier renumbers every later entry. Code that stores a
     * layout ID as a literal number instead of through these constants would then inflate the wrong
     * layout.
     */
    public static final class layout {
        public static final int bpush_download_progress = 0x7f030000;
        public static final int bpush_media_list = 0x7f030001;
        public static final int bpush_media_list_item = 0x7f030002;
        public static final int dialog_call_type_choose = 0x7f030003;
        public static final int notification_custom_builder = 0x7f030004;
        public static final int rigel_about_layout = 0x7f030005;
        public static final int rigel_adapter_ads_layout = 0x7f030006;
        public static final int rigel_adapter_phone_list = 0x7f030007;
        public static final int rigel_adapter_phone_list_category = 0x7f030008;
        public static final int rigel_alert_dialog = 0x7f030009;
        public static final int rigel_audio_player_fragment = 0x7f03000a;
        public static final int rigel_dialog_dial_layout = 0x7f03000b;
        public static final int rigel_dialog_wait_for_recall = 0x7f03000c;
        public static final int rigel_feedback_layout = 0x7f03000d;
        public static final int rigel_front_content_frame = 0x7f03000e;
        public static final int rigel_history_item_layout = 0x7f03000f;
        public static final int rigel_history_layout = 0x7f030010;
        public static final int rigel_layout_new_user_tutorials = 0x7f030011;
        public static final int rigel_layout_tutorial = 0x7f030012;
        public static final int rigel_loading_item_layout = 0x7f030013;
        public static final int rigel_login_activity_layout = 0x7f030014;
        public static final int rigel_main_activity_layout = 0x7f030015;
        public static final int rigel_menu_frame = 0x7f030016;
        public static final int rigel_menu_left_layout = 0x7f030017;
        public static final int rigel_phone_record_list_fragment = 0x7f030018;
        public static final int rigel_phone_type_chose_layout = 0x7f030019;
        public static final int rigel_phonecall_layout = 0x7f03001a;
        public static final int rigel_push_message_fragment = 0x7f03001b;
        public static final int rigel_push_msg_item_layout = 0x7f03001c;
        public static final int rigel_push_msg_item_title = 0x7f03001d;
        public static final int rigel_record_detail_layout = 0x7f03001e;
        public static final int rigel_refresh_item = 0x7f03001f;
        public static final int rigel_seekbar_bg = 0x7f030020;
        public static final int rigel_setting_fragment = 0x7f030021;
        public static final int rigel_setting_phone_layout = 0x7f030022;
        public static final int rigel_slidingmenu_main_layout = 0x7f030023;
        public static final int rigel_splash_layout = 0x7f030024;
        public static final int rigel_title_bar_common_layout = 0x7f030025;
        public static final int rigel_ver_logs = 0x7f030026;
    }

    /**
     * Menu IDs use type byte 0x0b, and global and main are entries 0 and 1.
     */
    public static final class menu {
        public static final int global = 0x7f0b0000;
        public static final int main = 0x7f0b0001;
    }
}
