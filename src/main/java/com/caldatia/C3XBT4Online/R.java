package com.caldatia.C3XBT4Online;

public final class R {
    public static final class anim {
        public static final int dyb_landscape_float_in=0x7f060000;
        public static final int dyb_landscape_float_out=0x7f060001;
        public static final int dyb_portrait_float_in=0x7f060002;
        public static final int dyb_portrait_float_out=0x7f060003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int dyb_btn_money_config=0x7f08000d;
        public static final int dyb_radio_button=0x7f08000e;
        public static final int dyb_rh_color_black=0x7f080004;
        public static final int dyb_rh_color_dark_gray=0x7f080005;
        public static final int dyb_rh_color_divider=0x7f080006;
        public static final int dyb_rh_color_dlg_bkg=0x7f080007;
        public static final int dyb_rh_color_orange=0x7f080008;
        public static final int dyb_rh_color_orange_light=0x7f080009;
        public static final int dyb_rh_color_transparent=0x7f08000a;
        public static final int dyb_rh_color_white=0x7f08000b;
        public static final int dyb_rh_color_white_light=0x7f08000c;
        public static final int login_way_txt_black=0x7f080002;
        public static final int login_way_txt_gray=0x7f080003;
        public static final int login_way_txt_white=0x7f080001;
        public static final int trans=0x7f080000;
    }
    public static final class drawable {
        public static final int bdp_bg_white_round_border=0x7f020001;
        public static final int bdp_bg_white_round_qq=0x7f020002;
        public static final int bdp_bg_white_round_wx=0x7f020003;
        public static final int black_text_white_bkg=0x7f020004;
        public static final int choose_dialog=0x7f020005;
        public static final int dyb_auth_btn_bkg=0x7f020006;
        public static final int dyb_auth_fragment_bkg=0x7f020007;
        public static final int dyb_ic_received=0x7f020008;
        public static final int dyb_ic_user_portrait=0x7f020009;
        public static final int dyb_redpacket_click_bkg_left=0x7f02000a;
        public static final int dyb_redpacket_click_bkg_right=0x7f02000b;
        public static final int dyb_redpacket_dialog_round_corner=0x7f02000c;
        public static final int dyb_redpacket_ic_close_black=0x7f02000d;
        public static final int dyb_redpacket_ic_env_float=0x7f02000e;
        public static final int dyb_redpacket_ic_item_1=0x7f02000f;
        public static final int dyb_redpacket_ic_item_1_normal=0x7f020010;
        public static final int dyb_redpacket_ic_item_1_selected=0x7f020011;
        public static final int dyb_redpacket_ic_item_2=0x7f020012;
        public static final int dyb_redpacket_ic_item_2_normal=0x7f020013;
        public static final int dyb_redpacket_ic_item_2_selected=0x7f020014;
        public static final int dyb_redpacket_ic_rb=0x7f020015;
        public static final int dyb_redpacket_ic_rb_checked_black_24dp=0x7f020016;
        public static final int dyb_redpacket_ic_rb_unchecked_black_24dp=0x7f020017;
        public static final int dyb_redpacket_ic_receive=0x7f020018;
        public static final int dyb_redpacket_white_text_bkg=0x7f020019;
        public static final int dyb_update_progress=0x7f02001a;
        public static final int fragment_channel_back=0x7f02001b;
        public static final int fragment_channel_check=0x7f02001c;
        public static final int fragment_channel_close=0x7f02001d;
        public static final int fragment_channel_one=0x7f02001e;
        public static final int fragment_channel_three=0x7f02001f;
        public static final int fragment_channel_two=0x7f020020;
        public static final int fragment_channel_uncheck=0x7f020021;
        public static final int ic_launcher=0x7f020022;
        public static final int ic_launcher_1=0x7f020023;
        public static final int icon=0x7f020000;
        public static final int pay_webview_back=0x7f020024;
        public static final int qq_btn=0x7f020025;
        public static final int weixin_btn=0x7f020026;
        public static final int yyb_qq=0x7f020027;
        public static final int yyb_weixin=0x7f020028;
    }
    public static final class id {
        public static final int account_test=0x7f0a0008;
        public static final int btn_cancel=0x7f0a0022;
        public static final int btn_check=0x7f0a0023;
        public static final int btn_receive_now=0x7f0a0026;
        public static final int btn_sure=0x7f0a0020;
        public static final int btn_update=0x7f0a002f;
        public static final int button1=0x7f0a0010;
        public static final int button2=0x7f0a0011;
        public static final int button3=0x7f0a0016;
        public static final int button4=0x7f0a0017;
        public static final int channel_btn_pay=0x7f0a0033;
        public static final int channel_item_checkbox=0x7f0a0037;
        public static final int channel_item_detail=0x7f0a0036;
        public static final int channel_item_icon=0x7f0a0034;
        public static final int channel_item_name=0x7f0a0035;
        public static final int channel_pay_list=0x7f0a0032;
        public static final int channel_priduct_money=0x7f0a0031;
        public static final int channel_priduct_name=0x7f0a0030;
        public static final int channel_web_progress=0x7f0a0039;
        public static final int channel_webview=0x7f0a003a;
        public static final int dyb_agreement_prompt_dlg_confirm=0x7f0a001c;
        public static final int dyb_agreement_prompt_dlg_content=0x7f0a001a;
        public static final int dyb_agreement_prompt_dlg_denial=0x7f0a001b;
        public static final int dyb_auth_btn_close=0x7f0a001d;
        public static final int dyb_permission_prompt_dlg_confirm=0x7f0a0029;
        public static final int dyb_permission_prompt_dlg_content=0x7f0a0028;
        public static final int editText1=0x7f0a000d;
        public static final int editText2=0x7f0a000f;
        public static final int editText4=0x7f0a0015;
        public static final int et_id_card_num=0x7f0a001f;
        public static final int et_name=0x7f0a001e;
        public static final int fg_load_webview=0x7f0a0038;
        public static final int img_award=0x7f0a0024;
        public static final int img_divider=0x7f0a002e;
        public static final int istorm_webView=0x7f0a0041;
        public static final int login_photo_name=0x7f0a0044;
        public static final int login_pic=0x7f0a0043;
        public static final int login_source_lay=0x7f0a0042;
        public static final int login_test=0x7f0a000a;
        public static final int login_way_list=0x7f0a0019;
        public static final int logout_back_cancel=0x7f0a003f;
        public static final int logout_back_config=0x7f0a003d;
        public static final int logout_tips_cancel=0x7f0a0040;
        public static final int logout_tips_config=0x7f0a003e;
        public static final int logout_title=0x7f0a003b;
        public static final int logout_txt=0x7f0a003c;
        public static final int ly_login=0x7f0a000b;
        public static final int ly_pay=0x7f0a0013;
        public static final int password_test=0x7f0a0009;
        public static final int pay_btn_back=0x7f0a0001;
        public static final int pay_btn_pay=0x7f0a0007;
        public static final int pay_channel_fragment=0x7f0a0003;
        public static final int pay_close=0x7f0a0002;
        public static final int pay_list_channel=0x7f0a0006;
        public static final int pay_title=0x7f0a0000;
        public static final int pay_tv_product_money=0x7f0a0005;
        public static final int pay_tv_product_name=0x7f0a0004;
        public static final int progress_bar=0x7f0a002c;
        public static final int textView1=0x7f0a000c;
        public static final int textView2=0x7f0a000e;
        public static final int textView3=0x7f0a0012;
        public static final int textView4=0x7f0a0014;
        public static final int textView5=0x7f0a0018;
        public static final int tv_bonus=0x7f0a0025;
        public static final int tv_bonus_msg=0x7f0a0027;
        public static final int tv_dlg_msg=0x7f0a002a;
        public static final int tv_file_size=0x7f0a002d;
        public static final int tv_msg=0x7f0a0021;
        public static final int tv_progress=0x7f0a002b;
    }
    public static final class layout {
        public static final int activity_payment=0x7f050000;
        public static final int activity_payment_ways=0x7f050001;
        public static final int activity_test_login=0x7f050002;
        public static final int activity_test_sdk=0x7f050003;
        public static final int dialog_choose_login_way=0x7f050004;
        public static final int dyb_agreement_prompt_dlg=0x7f050005;
        public static final int dyb_auth_layout=0x7f050006;
        public static final int dyb_auth_tips=0x7f050007;
        public static final int dyb_award_item=0x7f050008;
        public static final int dyb_permission_prompt_dlg=0x7f050009;
        public static final int dyb_progress_dlg=0x7f05000a;
        public static final int dyb_update_layout=0x7f05000b;
        public static final int fragment_channel_center=0x7f05000c;
        public static final int fragment_channel_item=0x7f05000d;
        public static final int fragment_channel_web=0x7f05000e;
        public static final int pack_view=0x7f05000f;
        public static final int pay_webview=0x7f050010;
        public static final int third_login_item=0x7f050011;
    }
    public static final class mipmap {
        public static final int dyb_auth_ic_close=0x7f040000;
        public static final int dyb_auth_ic_code=0x7f040001;
        public static final int dyb_auth_ic_name=0x7f040002;
        public static final int dyb_pay_ic_back=0x7f040003;
        public static final int dyb_redpacket_ic_float_window=0x7f040004;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int back_cancel=0x7f030006;
        public static final int back_config=0x7f030005;
        public static final int back_content=0x7f030004;
        public static final int back_title=0x7f030003;
        public static final int qq_login_way=0x7f030001;
        public static final int wx_login_way=0x7f030002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int DybLandscapeDialogAnimation=0x7f090004;
        public static final int DybPortraitDialogAnimation=0x7f090005;
        public static final int DybRedpacketButton=0x7f090006;
        public static final int DybRedpacketDivider=0x7f090007;
        public static final int DybRedpacketDividerVertical=0x7f090008;
        public static final int DybRedpacketDlg=0x7f090009;
        public static final int DybRedpacketDlgCloseBtn=0x7f09000a;
        public static final int DybRedpacketRadioButtonMoney=0x7f09000b;
        public static final int DybRedpacketTipsDlg=0x7f09000c;
        public static final int RedpacketRelativeLayout=0x7f09000d;
        public static final int TestDialog=0x7f090003;
        public static final int Transparent=0x7f090002;
    }
    public static final class xml {
        public static final int file_paths=0x7f070000;
    }
}
