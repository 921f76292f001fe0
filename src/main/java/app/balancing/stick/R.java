package app.balancing.stick;

public final class R {
    public static final class anim {
        public static final int fall=0x7f040000;
        public static final int inleft=0x7f040001;
        public static final int outright=0x7f040002;
        public static final int splash_anim=0x7f040003;
    }
    public static final class array {
        public static final int CountryCodes=0x7f080000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int broken_stick=0x7f020001;
        public static final int close=0x7f020002;
        public static final int delete_records=0x7f020003;
        public static final int ex_no=0x7f020004;
        public static final int ex_rate_us=0x7f020005;
        public static final int ex_yes=0x7f020006;
        public static final int font=0x7f020007;
        public static final int hand=0x7f020008;
        public static final int help=0x7f020009;
        public static final int help_hover=0x7f02000a;
        public static final int helpbtn_selector=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int icon_144=0x7f02000d;
        public static final int play=0x7f02000e;
        public static final int play_hover=0x7f02000f;
        public static final int playbtn_selector=0x7f020010;
        public static final int score=0x7f020011;
        public static final int score_hover=0x7f020012;
        public static final int scorebtn_selector=0x7f020013;
        public static final int share=0x7f020014;
        public static final int share_hover=0x7f020015;
        public static final int sharebtn_selector=0x7f020016;
        public static final int splash=0x7f020017;
        public static final int stick=0x7f020018;
    }
    public static final class id {
        public static final int ET_name=0x7f0a0023;
        public static final int LinearLayout_app=0x7f0a000a;
        public static final int LinearLayout_bottom=0x7f0a0006;
        public static final int LinearLayout_lower=0x7f0a0007;
        public static final int LinearLayout_top=0x7f0a0001;
        public static final int LinearLayout_upper=0x7f0a0002;
        public static final int Lv_winnerPage=0x7f0a0020;
        public static final int RelativeLayout02=0x7f0a0000;
        public static final int adViewContainer=0x7f0a0008;
        public static final int bg=0x7f0a0025;
        public static final int body=0x7f0a0026;
        public static final int checkBox1=0x7f0a0024;
        public static final int closebutton=0x7f0a002f;
        public static final int deleteBtn=0x7f0a0021;
        public static final int easy_mode=0x7f0a002b;
        public static final int exit=0x7f0a0027;
        public static final int exit_cancel=0x7f0a0029;
        public static final int frameLayout1=0x7f0a000b;
        public static final int globalBtn=0x7f0a001c;
        public static final int hard_mode=0x7f0a002c;
        public static final int helpbtn=0x7f0a0017;
        public static final int img_hands=0x7f0a000c;
        public static final int img_stick=0x7f0a000d;
        public static final int interstital_framelayout=0x7f0a002d;
        public static final int interstital_webView_internal=0x7f0a0005;
        public static final int linearLayout1=0x7f0a0014;
        public static final int localBtn=0x7f0a001b;
        public static final int playBtn=0x7f0a0015;
        public static final int rateus=0x7f0a0028;
        public static final int relativeLayout1=0x7f0a000e;
        public static final int rg_mode=0x7f0a002a;
        public static final int rg_winnerPage=0x7f0a001a;
        public static final int scrollView1=0x7f0a0012;
        public static final int sharebtn=0x7f0a0018;
        public static final int textView_winners=0x7f0a0019;
        public static final int tv_helpHeading=0x7f0a0011;
        public static final int tv_helpText=0x7f0a0013;
        public static final int tv_name=0x7f0a001d;
        public static final int tv_nameEnter=0x7f0a0022;
        public static final int tv_scoreBalancePage=0x7f0a0010;
        public static final int tv_scores=0x7f0a001e;
        public static final int tv_serialnum=0x7f0a001f;
        public static final int tv_time=0x7f0a000f;
        public static final int webView_internal=0x7f0a0004;
        public static final int webView_intertital=0x7f0a002e;
        public static final int webView_lower=0x7f0a0009;
        public static final int webView_upper=0x7f0a0003;
        public static final int winnerBtn=0x7f0a0016;
    }
    public static final class layout {
        public static final int activity_balancestick=0x7f030000;
        public static final int activity_help=0x7f030001;
        public static final int activity_home=0x7f030002;
        public static final int activity_splash=0x7f030003;
        public static final int activity_winnerpage=0x7f030004;
        public static final int dlg_back=0x7f030005;
        public static final int exitdialog=0x7f030006;
        public static final int score_list_item=0x7f030007;
        public static final int select_mode=0x7f030008;
        public static final int vertical_layout=0x7f030009;
    }
    public static final class raw {
        public static final int bg_music=0x7f050000;
    }
    public static final class string {
        public static final int achievement=0x7f070014;
        public static final int achievement_arrogant_toast_text=0x7f070010;
        public static final int achievement_humble_toast_text=0x7f070011;
        public static final int achievement_leet_toast_text=0x7f070012;
        public static final int achievement_leet_toast_text2=0x7f070013;
        public static final int achievement_prime_toast_text=0x7f07000f;
        public static final int achievements_not_available=0x7f07000b;
        public static final int action_settings=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int easy_mode_explanation=0x7f07000d;
        public static final int hard_mode_explanation=0x7f07000e;
        public static final int hello_world=0x7f070001;
        public static final int leaderboards_not_available=0x7f07000c;
        public static final int see_your_progress=0x7f070003;
        public static final int show_achievements=0x7f070004;
        public static final int show_leaderboards=0x7f070005;
        public static final int sign_in_to_upload_this_score=0x7f07000a;
        public static final int sign_in_why=0x7f070006;
        public static final int sign_out=0x7f070008;
        public static final int what_score_do_you_deserve=0x7f070016;
        public static final int you_are_signed_in=0x7f070007;
        public static final int you_win=0x7f070009;
        public static final int your_progress_will_be_uploaded=0x7f070015;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int DialogAnimation=0x7f090002;
        public static final int customDialog=0x7f090003;
    }
}
