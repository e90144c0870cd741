package com.zalnovio.sdk;

public final class R {
  private R() {}

  public static final class anim {
    public static int aw_anim_refresh = 0x7f01001f;

    public static int aw_dialog_in_anim_bottom = 0x7f010020;

    public static int aw_dialog_in_anim_horizontal = 0x7f010021;

    public static int aw_dialog_in_anim_top = 0x7f010022;

    public static int aw_dialog_out_anim_bottom = 0x7f010023;

    public static int aw_dialog_out_anim_horizontal = 0x7f010024;

    public static int aw_dialog_out_anim_top = 0x7f010025;

    public static int aw_slide_in_bottom = 0x7f010026;

    public static int aw_slide_out_top = 0x7f010027;

    private anim() {}
  }

  public static final class attr {
    public static int aw_maxHeight = 0x7f030079;

    public static int bgFocus = 0x7f030080;

    public static int bgNormal = 0x7f030081;

    public static int codeLength = 0x7f03009d;

    public static int codeMargin = 0x7f03009e;

    public static int codeStyle = 0x7f03009f;

    public static int codeTextColor = 0x7f0300a0;

    public static int codeTextSize = 0x7f0300a1;

    public static int focusContentColor = 0x7f0300ef;

    public static int focusStrokeColor = 0x7f0300f0;

    public static int isBold = 0x7f03010c;

    public static int isNumber = 0x7f03010e;

    public static int isShowPwd = 0x7f03010f;

    public static int normalContentColor = 0x7f03013e;

    public static int normalStrokeColor = 0x7f03013f;

    public static int strokeSize = 0x7f03016e;

    public static int tvHeight = 0x7f0301a3;

    public static int tvWidth = 0x7f0301a4;

    private attr() {}
  }

  public static final class color {
    public static int aw_black = 0x7f050041;

    public static int aw_color_5d5d5d = 0x7f050042;

    public static int aw_color_F0F0F0 = 0x7f050043;

    public static int aw_color_F5F5F5 = 0x7f050044;

    public static int aw_color_d8ddee = 0x7f050045;

    public static int aw_color_fdf6f3 = 0x7f050046;

    public static int aw_color_ffd7bd = 0x7f050047;

    public static int aw_color_transparent = 0x7f050048;

    public static int aw_color_white = 0x7f050049;

    public static int aw_line_color = 0x7f05004a;

    public static int aw_notice_click_agree = 0x7f05004b;

    public static int aw_notice_color = 0x7f05004c;

    public static int aw_red_color_15 = 0x7f05004d;

    public static int aw_text_default_color = 0x7f05004e;

    public static int aw_text_hint_color = 0x7f05004f;

    public static int aw_theme_color = 0x7f050050;

    public static int aw_tip_text_color = 0x7f050051;

    private color() {}
  }

  public static final class drawable {
    public static int aw_banner_colse = 0x7f0700dc;

    public static int aw_bg_go_pay_button = 0x7f0700dd;

    public static int aw_bg_pay_checkbox_button = 0x7f0700de;

    public static int aw_bg_shape_4dffffff_r30 = 0x7f0700df;

    public static int aw_bg_shape_6e45e2_r20_gradient = 0x7f0700e0;

    public static int aw_bg_shape_8c000000_r40 = 0x7f0700e1;

    public static int aw_bg_shape_docking_r20 = 0x7f0700e2;

    public static int aw_bg_shape_e6ffffff_r40 = 0x7f0700e3;

    public static int aw_bg_shape_ededed_r20 = 0x7f0700e4;

    public static int aw_bg_shape_eef2f6_r20 = 0x7f0700e5;

    public static int aw_bg_shape_f2f2f2_r40 = 0x7f0700e6;

    public static int aw_bg_shape_f2f3f7_r20 = 0x7f0700e7;

    public static int aw_bg_shape_f8f9fc_r20 = 0x7f0700e8;

    public static int aw_bg_shape_ffd7bd_r5 = 0x7f0700e9;

    public static int aw_bg_shape_ffffff_r16_stroke = 0x7f0700ea;

    public static int aw_bg_shape_ffffff_r16_stroke_dash = 0x7f0700eb;

    public static int aw_bg_shape_ffffff_r20 = 0x7f0700ec;

    public static int aw_bg_shape_ffffff_r20_right = 0x7f0700ed;

    public static int aw_bg_shape_ffffff_r20_top = 0x7f0700ee;

    public static int aw_bg_shape_ffffff_r21_stroke = 0x7f0700ef;

    public static int aw_bg_shape_ffffff_r3 = 0x7f0700f0;

    public static int aw_bg_shape_ffffff_r30_store = 0x7f0700f1;

    public static int aw_bg_shape_ffffff_r6_stroke = 0x7f0700f2;

    public static int aw_bg_shape_ffffff_r8 = 0x7f0700f3;

    public static int aw_bg_shape_theme_r20 = 0x7f0700f4;

    public static int aw_close_new = 0x7f0700f5;

    public static int aw_default = 0x7f0700f6;

    public static int aw_et_bg = 0x7f0700f7;

    public static int aw_icon_account_facebook = 0x7f0700f8;

    public static int aw_icon_account_facebook_selected = 0x7f0700f9;

    public static int aw_icon_account_google = 0x7f0700fa;

    public static int aw_icon_account_google_selected = 0x7f0700fb;

    public static int aw_icon_account_phone = 0x7f0700fc;

    public static int aw_icon_account_phone_selected = 0x7f0700fd;

    public static int aw_icon_account_visitor = 0x7f0700fe;

    public static int aw_icon_account_visitor_selected = 0x7f0700ff;

    public static int aw_icon_aihelper = 0x7f070100;

    public static int aw_icon_back = 0x7f070101;

    public static int aw_icon_back_new = 0x7f070102;

    public static int aw_icon_close = 0x7f070103;

    public static int aw_icon_dangqian = 0x7f070104;

    public static int aw_icon_email = 0x7f070105;

    public static int aw_icon_error = 0x7f070106;

    public static int aw_icon_facebook = 0x7f070107;

    public static int aw_icon_float_fewer = 0x7f070108;

    public static int aw_icon_float_fewer_bottom = 0x7f070109;

    public static int aw_icon_float_fewer_top = 0x7f07010a;

    public static int aw_icon_game_center = 0x7f07010b;

    public static int aw_icon_google = 0x7f07010c;

    public static int aw_icon_head_default = 0x7f07010d;

    public static int aw_icon_login_facebook = 0x7f07010e;

    public static int aw_icon_login_google = 0x7f07010f;

    public static int aw_icon_login_list_delete = 0x7f070110;

    public static int aw_icon_login_phone = 0x7f070111;

    public static int aw_icon_login_phone_vertical = 0x7f070112;

    public static int aw_icon_login_visitor = 0x7f070113;

    public static int aw_icon_login_visitor_vertical = 0x7f070114;

    public static int aw_icon_login_vk = 0x7f070115;

    public static int aw_icon_maximize = 0x7f070116;

    public static int aw_icon_minimize = 0x7f070117;

    public static int aw_icon_next = 0x7f070118;

    public static int aw_icon_notice = 0x7f070119;

    public static int aw_icon_pass = 0x7f07011a;

    public static int aw_icon_pay_google = 0x7f07011b;

    public static int aw_icon_pw_hint = 0x7f07011c;

    public static int aw_icon_pw_show = 0x7f07011d;

    public static int aw_icon_quick = 0x7f07011e;

    public static int aw_icon_refresh = 0x7f07011f;

    public static int aw_icon_roll_msg_close = 0x7f070120;

    public static int aw_icon_select_is = 0x7f070121;

    public static int aw_icon_select_not = 0x7f070122;

    public static int aw_icon_tianjiazhanghao = 0x7f070123;

    public static int aw_icon_youjiantouxiang = 0x7f070124;

    public static int aw_icondikuang = 0x7f070125;

    public static int aw_kefu_email = 0x7f070126;

    public static int aw_kefu_fb = 0x7f070127;

    public static int aw_kefu_icon = 0x7f070128;

    public static int aw_kefu_phone = 0x7f070129;

    public static int aw_login_background = 0x7f07012a;

    public static int aw_pay_icon_close = 0x7f07012b;

    public static int aw_pay_radion_button_check = 0x7f07012c;

    public static int aw_pay_radion_button_uncheck = 0x7f07012d;

    public static int aw_progress_download = 0x7f07012e;

    public static int aw_rounded_black_bg = 0x7f07012f;

    public static int aw_rounded_im_bg = 0x7f070130;

    public static int aw_scaling_icon = 0x7f070131;

    public static int aw_select_icon = 0x7f070132;

    public static int aw_verify_bg = 0x7f070133;

    public static int aw_verify_bg_fac194_r20 = 0x7f070134;

    public static int aw_verify_bg_theme_r20 = 0x7f070135;

    public static int aw_web_ic_back = 0x7f070136;

    public static int aw_web_ic_clear = 0x7f070137;

    public static int aw_web_ic_refresh = 0x7f070138;

    public static int aw_web_progress_bar = 0x7f070139;

    public static int aw_web_progress_bar_states = 0x7f07013a;

    public static int aw_web_titlebar_close_bg = 0x7f07013b;

    public static int aw_web_titlebar_return_bg = 0x7f07013c;

    public static int verify_line_bg_focus = 0x7f07028d;

    public static int verify_line_bg_normal = 0x7f07028e;

    public static int verify_oval_bg_focus = 0x7f07028f;

    public static int verify_oval_bg_normal = 0x7f070290;

    public static int verify_rectangle_bg_focus = 0x7f070291;

    public static int verify_rectangle_bg_normal = 0x7f070292;

    private drawable() {}
  }

  public static final class id {
    public static int aihelper_icon = 0x7f080107;

    public static int aw_common_empty_progressbar_fl = 0x7f080122;

    public static int aw_common_empty_progressbar_iv = 0x7f080123;

    public static int aw_eu_gdpr = 0x7f080124;

    public static int aw_login_icon = 0x7f080125;

    public static int aw_login_name = 0x7f080126;

    public static int aw_tip_base_title = 0x7f080127;

    public static int aw_tv_bind = 0x7f080128;

    public static int aw_tv_loading = 0x7f080129;

    public static int aw_tv_unbind = 0x7f08012a;

    public static int bt_login_type = 0x7f080139;

    public static int close_view = 0x7f08014a;

    public static int content = 0x7f080157;

    public static int email_icon = 0x7f080163;

    public static int error_tip = 0x7f080167;

    public static int et_body = 0x7f080168;

    public static int et_code = 0x7f080169;

    public static int et_code2 = 0x7f08016a;

    public static int et_email = 0x7f08016b;

    public static int et_phone = 0x7f08016c;

    public static int facebook_icon = 0x7f08016f;

    public static int fb_icon = 0x7f080171;

    public static int float_layout = 0x7f080177;

    public static int game_recyclerView = 0x7f08017a;

    public static int google_icon = 0x7f08017b;

    public static int iv_back = 0x7f08018e;

    public static int iv_back2 = 0x7f08018f;

    public static int iv_back_first = 0x7f080190;

    public static int iv_close = 0x7f080191;

    public static int iv_current_account = 0x7f080192;

    public static int iv_delete = 0x7f080193;

    public static int iv_full_screen = 0x7f080194;

    public static int iv_icon = 0x7f080195;

    public static int iv_login_type = 0x7f080196;

    public static int iv_logo = 0x7f080197;

    public static int iv_name_hint = 0x7f080198;

    public static int iv_refresh = 0x7f080199;

    public static int iv_showgames_type = 0x7f08019a;

    public static int left_textview = 0x7f08019e;

    public static int ll_code = 0x7f0801a5;

    public static int ll_first = 0x7f0801a6;

    public static int ll_head = 0x7f0801a7;

    public static int ll_showgames = 0x7f0801a8;

    public static int loadingdialog_msg = 0x7f0801a9;

    public static int need_black = 0x7f080272;

    public static int pay_icon = 0x7f080283;

    public static int pay_name = 0x7f080284;

    public static int pb = 0x7f080285;

    public static int rb_pay_type = 0x7f08028d;

    public static int recyclerView = 0x7f08028e;

    public static int refresh_view = 0x7f08028f;

    public static int return_view = 0x7f080292;

    public static int rl_content = 0x7f080298;

    public static int rl_email = 0x7f080299;

    public static int rl_email_icon = 0x7f08029a;

    public static int rl_facebook = 0x7f08029b;

    public static int rl_first = 0x7f08029c;

    public static int rl_google = 0x7f08029d;

    public static int rl_input = 0x7f08029e;

    public static int rl_input_code = 0x7f08029f;

    public static int rl_input_num = 0x7f0802a0;

    public static int rl_item = 0x7f0802a1;

    public static int rl_login = 0x7f0802a2;

    public static int rl_pay_type = 0x7f0802a3;

    public static int rl_second = 0x7f0802a4;

    public static int rl_showgames_type = 0x7f0802a5;

    public static int rl_status_bar = 0x7f0802a6;

    public static int root = 0x7f0802a7;

    public static int service_aihelper = 0x7f0802b9;

    public static int service_fb = 0x7f0802ba;

    public static int switch_tv_log = 0x7f0802d2;

    public static int title = 0x7f0802ed;

    public static int title_text = 0x7f0802f0;

    public static int tv_account = 0x7f0802f3;

    public static int tv_agree = 0x7f0802f4;

    public static int tv_back = 0x7f0802f5;

    public static int tv_bind_account = 0x7f0802f6;

    public static int tv_cancel = 0x7f0802f7;

    public static int tv_close = 0x7f0802f8;

    public static int tv_code1 = 0x7f0802f9;

    public static int tv_code2 = 0x7f0802fa;

    public static int tv_code3 = 0x7f0802fb;

    public static int tv_code4 = 0x7f0802fc;

    public static int tv_confirm = 0x7f0802fd;

    public static int tv_delete = 0x7f0802fe;

    public static int tv_delete_tip1 = 0x7f0802ff;

    public static int tv_email = 0x7f080300;

    public static int tv_email_bind_status = 0x7f080301;

    public static int tv_email_bind_title = 0x7f080302;

    public static int tv_exchange = 0x7f080303;

    public static int tv_facebook = 0x7f080304;

    public static int tv_facebook_bind_status = 0x7f080305;

    public static int tv_google = 0x7f080306;

    public static int tv_google_bind_status = 0x7f080307;

    public static int tv_hint = 0x7f080308;

    public static int tv_login_text = 0x7f080309;

    public static int tv_login_title = 0x7f08030a;

    public static int tv_login_type_name = 0x7f08030b;

    public static int tv_msg = 0x7f08030c;

    public static int tv_name = 0x7f08030d;

    public static int tv_next = 0x7f08030e;

    public static int tv_ok = 0x7f08030f;

    public static int tv_phone_num = 0x7f080310;

    public static int tv_privacy_tactics = 0x7f080311;

    public static int tv_regain = 0x7f080312;

    public static int tv_save_progress = 0x7f080313;

    public static int tv_sdkversion = 0x7f080314;

    public static int tv_send = 0x7f080315;

    public static int tv_send_receiver = 0x7f080316;

    public static int tv_switch_account = 0x7f080317;

    public static int tv_uid = 0x7f080318;

    public static int tv_user_agreement = 0x7f080319;

    public static int v1 = 0x7f080320;

    public static int v2 = 0x7f080321;

    public static int v3 = 0x7f080322;

    public static int v4 = 0x7f080323;

    public static int webView = 0x7f08032a;

    public static int web_game_view = 0x7f08032b;

    private id() {}
  }

  public static final class layout {
    public static int aw_account_ban = 0x7f0b0078;

    public static int aw_activity_web_pay = 0x7f0b0079;

    public static int aw_adapter_accoun_item = 0x7f0b007a;

    public static int aw_adapter_email_item = 0x7f0b007b;

    public static int aw_adapter_login_type_item = 0x7f0b007c;

    public static int aw_adapter_login_type_item_horizontal = 0x7f0b007d;

    public static int aw_adapter_login_type_item_vertical = 0x7f0b007e;

    public static int aw_adapter_pay_type_item = 0x7f0b007f;

    public static int aw_adapter_showgames_item = 0x7f0b0080;

    public static int aw_bind_item_new = 0x7f0b0081;

    public static int aw_delete_account_confirm_dialog = 0x7f0b0082;

    public static int aw_delete_account_tip_dialog = 0x7f0b0083;

    public static int aw_dialog_account_manage = 0x7f0b0084;

    public static int aw_dialog_account_manage_landscape = 0x7f0b0085;

    public static int aw_dialog_agreement = 0x7f0b0086;

    public static int aw_dialog_binding_account = 0x7f0b0087;

    public static int aw_dialog_email_add = 0x7f0b0088;

    public static int aw_dialog_email_bind = 0x7f0b0089;

    public static int aw_dialog_email_login_list = 0x7f0b008a;

    public static int aw_dialog_exit_game = 0x7f0b008b;

    public static int aw_dialog_first_start = 0x7f0b008c;

    public static int aw_dialog_first_start_landscape = 0x7f0b008d;

    public static int aw_dialog_network_hint = 0x7f0b008e;

    public static int aw_dialog_regain_sdk_config = 0x7f0b008f;

    public static int aw_dialog_switch_account = 0x7f0b0090;

    public static int aw_dialog_switch_account_tip = 0x7f0b0091;

    public static int aw_dialog_switch_fire_account_tip = 0x7f0b0092;

    public static int aw_dialog_unbind_tip = 0x7f0b0093;

    public static int aw_email_login = 0x7f0b0094;

    public static int aw_floating_view_horizontal = 0x7f0b0095;

    public static int aw_floating_view_vertical_bottom = 0x7f0b0096;

    public static int aw_input_exchange = 0x7f0b0097;

    public static int aw_loadingdialog_layout = 0x7f0b0098;

    public static int aw_login_item_new = 0x7f0b0099;

    public static int aw_phone_login_new_vertical = 0x7f0b009a;

    public static int aw_showgames_item_vertocal = 0x7f0b009b;

    public static int aw_south_asia_auth = 0x7f0b009c;

    public static int aw_test_cmd = 0x7f0b009d;

    public static int aw_tip_base_dialog = 0x7f0b009e;

    public static int aw_view_roll_msg = 0x7f0b009f;

    public static int verify = 0x7f0b0108;

    private layout() {}
  }

  public static final class string {
    public static int aw_account_title = 0x7f0f0096;

    public static int aw_add = 0x7f0f0097;

    public static int aw_add_email = 0x7f0f0098;

    public static int aw_agree = 0x7f0f0099;

    public static int aw_agreement_privacy_hint = 0x7f0f009a;

    public static int aw_ban_content_tip = 0x7f0f009b;

    public static int aw_bind_account = 0x7f0f009c;

    public static int aw_bind_already = 0x7f0f009d;

    public static int aw_bind_email = 0x7f0f009e;

    public static int aw_bind_no_way = 0x7f0f009f;

    public static int aw_bind_success = 0x7f0f00a0;

    public static int aw_binding = 0x7f0f00a1;

    public static int aw_cancel = 0x7f0f00a2;

    public static int aw_changebind_title = 0x7f0f00a3;

    public static int aw_code_retry = 0x7f0f00a4;

    public static int aw_confirm = 0x7f0f00a5;

    public static int aw_delete_account = 0x7f0f00a6;

    public static int aw_delete_next = 0x7f0f00a7;

    public static int aw_delete_tip1 = 0x7f0f00a8;

    public static int aw_delete_tip2 = 0x7f0f00a9;

    public static int aw_delete_tip3 = 0x7f0f00aa;

    public static int aw_email = 0x7f0f00ab;

    public static int aw_email_enter_code = 0x7f0f00ac;

    public static int aw_email_send_to = 0x7f0f00ad;

    public static int aw_eu_gdpr = 0x7f0f00ae;

    public static int aw_exit = 0x7f0f00af;

    public static int aw_exit_game_hint = 0x7f0f00b0;

    public static int aw_exit_sure = 0x7f0f00b1;

    public static int aw_exit_tip = 0x7f0f00b2;

    public static int aw_facebook = 0x7f0f00b3;

    public static int aw_fast_game = 0x7f0f00b4;

    public static int aw_fire_switch_account = 0x7f0f00b5;

    public static int aw_game_center = 0x7f0f00b6;

    public static int aw_game_config_empty_hint = 0x7f0f00b7;

    public static int aw_game_config_get_fail = 0x7f0f00b8;

    public static int aw_game_login_get_fail = 0x7f0f00b9;

    public static int aw_go_binding = 0x7f0f00ba;

    public static int aw_google = 0x7f0f00bb;

    public static int aw_google_pay = 0x7f0f00bc;

    public static int aw_hint_please_enter_your_email = 0x7f0f00bd;

    public static int aw_loading = 0x7f0f00be;

    public static int aw_login = 0x7f0f00bf;

    public static int aw_net_fail_hint = 0x7f0f00c0;

    public static int aw_next = 0x7f0f00c1;

    public static int aw_no_login = 0x7f0f00c2;

    public static int aw_notice = 0x7f0f00c3;

    public static int aw_ok = 0x7f0f00c4;

    public static int aw_open_browser_fail = 0x7f0f00c5;

    public static int aw_pay_fail = 0x7f0f00c6;

    public static int aw_pay_interface_data_empty = 0x7f0f00c7;

    public static int aw_pay_list_empty = 0x7f0f00c8;

    public static int aw_pay_success = 0x7f0f00c9;

    public static int aw_phone_no_browser = 0x7f0f00ca;

    public static int aw_please_input_email = 0x7f0f00cb;

    public static int aw_please_input_verify = 0x7f0f00cc;

    public static int aw_privacy_tactics = 0x7f0f00cd;

    public static int aw_resend = 0x7f0f00ce;

    public static int aw_retry = 0x7f0f00cf;

    public static int aw_save_progress = 0x7f0f00d0;

    public static int aw_save_text_tip = 0x7f0f00d1;

    public static int aw_service_aihelper = 0x7f0f00d2;

    public static int aw_service_facebook = 0x7f0f00d3;

    public static int aw_ssl_authentication = 0x7f0f00d4;

    public static int aw_switch_account = 0x7f0f00d5;

    public static int aw_switch_account2 = 0x7f0f00d6;

    public static int aw_switch_email = 0x7f0f00d7;

    public static int aw_un_binding = 0x7f0f00d8;

    public static int aw_unbind_error_tip = 0x7f0f00d9;

    public static int aw_unbind_tip = 0x7f0f00da;

    public static int aw_unbinding = 0x7f0f00db;

    public static int aw_user_agreement = 0x7f0f00dc;

    public static int aw_user_data_is_empty = 0x7f0f00dd;

    public static int aw_verify_is_send = 0x7f0f00de;

    public static int aw_vk = 0x7f0f00df;

    public static int aw_warm_prompt = 0x7f0f00e0;

    public static int aw_yes = 0x7f0f00e1;

    private string() {}
  }

  public static final class style {
    public static int NullAnimationDialog = 0x7f1000b7;

    public static int aw_DialogAppTheme = 0x7f100190;

    public static int aw_dialog_custom_no_black_bg = 0x7f100191;

    public static int aw_line = 0x7f100192;

    public static int aw_text_switcher_style = 0x7f100193;

    public static int dialog_anim_bottom = 0x7f1001b7;

    public static int dialog_anim_horizontal = 0x7f1001b8;

    public static int dialog_anim_top = 0x7f1001b9;

    private style() {}
  }

  public static final class styleable {
    public static int[] PhoneCode = new int[] {
      0x7f030080,
      0x7f030081,
      0x7f03009d,
      0x7f03009e,
      0x7f03009f,
      0x7f0300a0,
      0x7f0300a1,
      0x7f0300ef,
      0x7f0300f0,
      0x7f03010c,
      0x7f03010e,
      0x7f03010f,
      0x7f03013e,
      0x7f03013f,
      0x7f03016e,
      0x7f0301a3,
      0x7f0301a4
    };

    public static int PhoneCode_bgFocus = 0;

    public static int PhoneCode_bgNormal = 1;

    public static int PhoneCode_codeLength = 2;

    public static int PhoneCode_codeMargin = 3;

    public static int PhoneCode_codeStyle = 4;

    public static int PhoneCode_codeTextColor = 5;

    public static int PhoneCode_codeTextSize = 6;

    public static int PhoneCode_focusContentColor = 7;

    public static int PhoneCode_focusStrokeColor = 8;

    public static int PhoneCode_isBold = 9;

    public static int PhoneCode_isNumber = 10;

    public static int PhoneCode_isShowPwd = 11;

    public static int PhoneCode_normalContentColor = 12;

    public static int PhoneCode_normalStrokeColor = 13;

    public static int PhoneCode_strokeSize = 14;

    public static int PhoneCode_tvHeight = 15;

    public static int PhoneCode_tvWidth = 16;

    public static int[] aw_MaxHeightScrollView = new int[] {
      0x7f030079
    };

    public static int aw_MaxHeightScrollView_aw_maxHeight = 0;

    private styleable() {}
  }

  public static final class xml {
    public static int file_paths = 0x7f120003;

    private xml() {}
  }
}
