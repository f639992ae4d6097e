package com.baidu.lxb;

/**
 * View IDs use type byte 0x0c and range from 0x00 (left) to 0xa2 (action_example). Unlike the
 * other classes here, the constants are not listed in value order; action_settings, for example,
 * is 0xa1 but appears after action_example. Declaration order has no effect, and only uniqueness
 * matters. If two names shared a value, a lookup by ID could match a different view than intended.
 */
public final class R$id {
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
