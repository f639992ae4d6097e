package com.baidu.lxb;

/**
 * Layout IDs use type byte 0x03, with entries 0x00 to 0x26 giving 39 layouts in alphabetical name
 * order. A new layout name that sorts earlier renumbers every later entry. Code that stores a
 * layout ID as a literal number instead of through these constants would then inflate the wrong
 * layout.
 */
public final class R$layout {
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
