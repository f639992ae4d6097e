package com.baidu.lxb;

/**
 * Drawable IDs take the form 0x7f02EEEE. 0x7f is the application package, 0x02 is the drawable
 * type, and the low 16 bits are the entry index. Entries run from 0x0000 to 0x008d with no gaps,
 * giving 142 drawables, and they follow the alphabetical order of the names. Adding a name that
 * sorts earlier therefore shifts the index of every later drawable. Callers stay correct only when
 * they are compiled together with this class, because each value is copied into the calling code
 * as a constant.
 */
public final class R$drawable {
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
     * version_new is the last entry, 0x8d or 141. A view ID in R$id has the same name but lives
     * under type byte 0x0c, so the two values never coincide.
     */
    public static final int version_new = 0x7f02008d;
}
