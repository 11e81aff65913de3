package com.rendaza.dhnrajmatka;

public final class R {

    private R() {}

    public static final class anim {
        public static final int button_loop_anim = 2130771992;
        public static final int drawer_item_anim = 2130771997;
        public static final int fadein = 2130771998;
        public static final int fadeout = 2130771999;
        public static final int floating_anim = 2130772000;
        public static final int item_animation_fall_down = 2130772002;
        public static final int layout_drawer_anim = 2130772003;
        public static final int layout_zoom_up = 2130772004;
        public static final int layoutanimation = 2130772005;
        public static final int push_up_in = 2130772021;
        public static final int push_up_out = 2130772022;
        public static final int s = 2130772023;
        public static final int shake = 2130772024;
        public static final int slide_in_left = 2130772025;
        public static final int view_enter_anim = 2130772026;
        public static final int zoom_in = 2130772027;
        public static final int zoom_loop = 2130772028;
        public static final int zoom_up_down = 2130772029;
        public static final int zoom_up_item = 2130772030;

        private anim() {}
    }

    public static final class array {
        public static final int open_close_array = 2130903040;

        private array() {}
    }

    public static final class attr {
        public static final int civ_border_color = 2130968802;
        public static final int civ_border_overlay = 2130968803;
        public static final int civ_border_width = 2130968804;
        public static final int civ_circle_background_color = 2130968805;
        public static final int pf_code_view = 2130969498;
        public static final int pf_delete_button = 2130969499;
        public static final int pf_fingerprint_button = 2130969500;
        public static final int pf_hint = 2130969501;
        public static final int pf_key_button = 2130969502;
        public static final int pf_lock_screen = 2130969503;
        public static final int pf_next = 2130969504;
        public static final int pf_title = 2130969505;
        public static final int rtl_scrollEnabled = 2130969549;
        public static final int rtl_tabBackground = 2130969550;
        public static final int rtl_tabIndicatorColor = 2130969551;
        public static final int rtl_tabIndicatorHeight = 2130969552;
        public static final int rtl_tabMaxWidth = 2130969553;
        public static final int rtl_tabMinWidth = 2130969554;
        public static final int rtl_tabOnScreenLimit = 2130969555;
        public static final int rtl_tabPadding = 2130969556;
        public static final int rtl_tabPaddingBottom = 2130969557;
        public static final int rtl_tabPaddingEnd = 2130969558;
        public static final int rtl_tabPaddingStart = 2130969559;
        public static final int rtl_tabPaddingTop = 2130969560;
        public static final int rtl_tabSelectedTextColor = 2130969561;
        public static final int rtl_tabTextAppearance = 2130969562;

        private attr() {}
    }

    public static final class color {
        public static final int appColor = 2131099677;
        public static final int background = 2131099678;
        public static final int bg_cream = 2131099683;
        public static final int bg_pink = 2131099684;
        public static final int bg_shape_grey = 2131099685;
        public static final int bg_shape_yellow = 2131099686;
        public static final int black = 2131099687;
        public static final int black_dark = 2131099688;
        public static final int blue = 2131099689;
        public static final int btn_gold = 2131099700;
        public static final int btn_purple = 2131099701;
        public static final int cardview = 2131099706;
        public static final int code_lock_screen_pf = 2131099711;
        public static final int colorAccent = 2131099712;
        public static final int colorPrimary = 2131099713;
        public static final int colorPrimaryDark = 2131099714;
        public static final int color_selector = 2131099715;
        public static final int dark_green_text = 2131099727;
        public static final int dark_grey = 2131099728;
        public static final int gold_border = 2131099775;
        public static final int gray = 2131099776;
        public static final int green = 2131099777;
        public static final int green_play = 2131099778;
        public static final int greenhome = 2131099779;
        public static final int grey100 = 2131099780;
        public static final int grey700 = 2131099781;
        public static final int hintcolor = 2131099784;
        public static final int hintline = 2131099785;
        public static final int homered = 2131099786;
        public static final int hometext = 2131099787;
        public static final int ic_launcher_background = 2131099788;
        public static final int light_green_bg = 2131099789;
        public static final int light_grey = 2131099790;
        public static final int light_red_bg = 2131099791;
        public static final int login_btn_clr = 2131099792;
        public static final int orange_yellow = 2131100418;
        public static final int purple_app = 2131100427;
        public static final int red = 2131100428;
        public static final int red_dark = 2131100429;
        public static final int text_grey = 2131100442;
        public static final int textcolor = 2131100443;
        public static final int toolbar_dark = 2131100444;
        public static final int transparent = 2131100447;
        public static final int wallet_gold = 2131100453;
        public static final int white = 2131100462;
        public static final int white_smoke = 2131100463;
        public static final int yellow = 2131100464;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int button_lock_screen_fp_size = 2131165269;
        public static final int code_fp_margin = 2131165274;
        public static final int code_fp_size = 2131165275;
        public static final int nav_header_vertical_spacing = 2131165942;
        public static final int padding_10 = 2131165958;

        private dimen() {}
    }

    public static final class drawable {

        public static final int acc_number = 2131230854;

        public static final int applogo = 2131230855;
        public static final int back = 2131230858;
        public static final int backgroundlogout = 2131230859;
        public static final int backgroundtoolbar = 2131230860;
        public static final int backspace = 2131230861;
        public static final int bank = 2131230862;

        public static final int bank_btn_bg = 2131230863;

        public static final int bank_edittext_bg = 2131230864;

        public static final int bar_design2 = 2131230865;

        public static final int baseline_arrow_forward_ios_24 = 2131230866;

        public static final int baseline_currency_rupee_24 = 2131230867;

        public static final int baseline_home_24 = 2131230868;

        public static final int baseline_notifications_active_24 = 2131230869;

        public static final int bg_add_points_btn = 2131230870;

        public static final int bg_announcement = 2131230871;

        public static final int bg_banner_liquid = 2131230872;

        public static final int bg_blue_gradient_btn = 2131230873;

        public static final int bg_bottom_sheet_white = 2131230874;

        public static final int bg_btn_no = 2131230875;

        public static final int bg_btn_yes = 2131230876;

        public static final int bg_button_gold_outline = 2131230877;
        public static final int bg_circle_icon = 2131230878;

        public static final int bg_circle_red = 2131230879;

        public static final int bg_closed_badge_full = 2131230880;
        public static final int bg_copy_upi_btn = 2131230881;
        public static final int bg_dialog_rounded = 2131230882;
        public static final int bg_digit_box = 2131230883;
        public static final int bg_edittext_gold_border = 2131230884;
        public static final int bg_edittext_rounded = 2131230885;
        public static final int bg_full_liquid_gradient = 2131230886;

        public static final int bg_game_card_new = 2131230887;
        public static final int bg_game_icon_ring_lux = 2131230888;
        public static final int bg_glass_card = 2131230889;

        public static final int bg_gold_purple_gradient = 2131230890;
        public static final int bg_heder = 2131230891;
        public static final int bg_login_button = 2131230892;
        public static final int bg_login_input = 2131230893;
        public static final int bg_login_main = 2131230894;
        public static final int bg_logo_box = 2131230895;
        public static final int bg_luxury_liquid_card = 2131230896;

        public static final int bg_market_card = 2131230897;

        public static final int bg_market_header = 2131230898;
        public static final int bg_play_circle = 2131230899;

        public static final int bg_purple_gradient_btn = 2131230900;

        public static final int bg_result_box = 2131230901;
        public static final int bg_rupee_circle = 2131230902;
        public static final int bg_section_close = 2131230903;
        public static final int bg_section_open = 2131230904;

        public static final int bg_wallet_gold_circle = 2131230905;

        public static final int bg_wallet_pill = 2131230906;
        public static final int bg_wallet_pill_home = 2131230907;

        public static final int bg_wallet_pill_withdraw = 2131230908;

        public static final int bg_wallet_pill_yellow = 2131230909;
        public static final int bg_warning_box = 2131230910;

        public static final int bg_whatsapp_btn = 2131230911;
        public static final int bg_white_top_rounded = 2131230912;

        public static final int bg_withdraw_btn = 2131230913;

        public static final int bidhistory = 2131230914;

        public static final int bnkicon = 2131230915;

        public static final int btn_grey_rounded = 2131230920;
        public static final int btn_liquid_chart = 2131230921;
        public static final int btn_liquid_home = 2131230922;
        public static final int btn_liquid_play = 2131230923;

        public static final int btn_red_rounded = 2131230928;

        public static final int btnbackground = 2131230929;
        public static final int btnbackgroundorange = 2131230930;

        public static final int btncardview = 2131230931;

        public static final int button_error_background = 2131230932;

        public static final int calendar = 2131230933;
        public static final int card_background = 2131230934;
        public static final int card_background2 = 2131230935;
        public static final int card_background3 = 2131230936;
        public static final int card_background4 = 2131230937;
        public static final int cardback = 2131230938;

        public static final int changepassword = 2131230939;

        public static final int chart = 2131230940;

        public static final int circle = 2131230941;
        public static final int circle_background_pf_lock_screen = 2131230942;

        public static final int circle_code_empty_pf_lockscreen = 2131230943;

        public static final int circle_code_fill_pf_lockscreen = 2131230944;

        public static final int circle_key_selector_pf = 2131230945;

        public static final int circle_purple = 2131230946;

        public static final int circlegrey = 2131230947;
        public static final int circlewhite = 2131230948;

        public static final int code_selector_pf = 2131230949;

        public static final int contact = 2131230969;

        public static final int cursor1 = 2131230970;

        public static final int dialog_background = 2131230976;

        public static final int doublepana = 2131230977;

        public static final int earnpoinnts = 2131230978;

        public static final int edtback1 = 2131230979;

        public static final int error_background = 2131230980;

        public static final int exampleused = 2131230981;

        public static final int funds = 2131230982;

        public static final int gpy = 2131230985;

        public static final int home = 2131230986;

        public static final int ic_arrow_down = 2131230989;

        public static final int ic_baseline_account_balance_24 = 2131230990;
        public static final int ic_baseline_add_circle_outline_24 = 2131230991;
        public static final int ic_baseline_add_ic_call_24 = 2131230992;
        public static final int ic_baseline_business_24 = 2131230993;
        public static final int ic_baseline_calendar_today_24 = 2131230994;
        public static final int ic_baseline_call_24 = 2131230995;
        public static final int ic_baseline_close_24 = 2131230996;
        public static final int ic_baseline_dehaze_24 = 2131230997;
        public static final int ic_baseline_edit_24 = 2131230998;
        public static final int ic_baseline_email_24 = 2131230999;
        public static final int ic_baseline_gradient_24 = 2131231000;
        public static final int ic_baseline_local_activity_24 = 2131231001;
        public static final int ic_baseline_person_24 = 2131231002;
        public static final int ic_baseline_play_circle_outline_24 = 2131231003;
        public static final int ic_baseline_smartphone_24 = 2131231004;
        public static final int ic_baseline_subtitles_24 = 2131231005;

        public static final int ic_corner_gold = 2131231014;
        public static final int ic_corner_purple = 2131231015;

        public static final int ic_filter = 2131231016;

        public static final int ic_info_circle = 2131231017;
        public static final int ic_launcher_background = 2131231019;
        public static final int ic_launcher_foreground = 2131231020;

        public static final int ic_lock_gold = 2131231021;

        public static final int ic_lux_all_in_one = 2131231022;
        public static final int ic_lux_bulk = 2131231023;
        public static final int ic_lux_double_pana = 2131231024;
        public static final int ic_lux_full_sangam = 2131231025;
        public static final int ic_lux_group_jodi = 2131231026;
        public static final int ic_lux_half_sangam = 2131231027;
        public static final int ic_lux_jodi_digit = 2131231028;
        public static final int ic_lux_motor = 2131231029;
        public static final int ic_lux_panel_group = 2131231030;
        public static final int ic_lux_red_brackets = 2131231031;
        public static final int ic_lux_single_digit = 2131231032;
        public static final int ic_lux_single_pana = 2131231033;
        public static final int ic_lux_triple_pana = 2131231034;

        public static final int ic_person_gold = 2131231043;
        public static final int ic_phone_gold = 2131231044;

        public static final int ic_premium_chart = 2131231045;

        public static final int ic_premium_play = 2131231046;
        public static final int ic_red_brackets = 2131231047;
        public static final int ic_referral_gold = 2131231048;
        public static final int ic_single_digit = 2131231050;

        public static final int ic_star_gold = 2131231051;

        public static final int ifsc_code = 2131231053;

        public static final int jodidigit = 2131231054;

        public static final int lockme = 2131231055;

        public static final int logo = 2131231056;
        public static final int logout = 2131231057;
        public static final int logout_border = 2131231058;



        public static final int mngadrs = 2131231080;
        public static final int mobile = 2131231081;

        public static final int mybids = 2131231119;

        public static final int mycard = 2131231120;

        public static final int navbaar = 2131231121;

        public static final int nodata = 2131231123;

        public static final int notic = 2131231124;

        public static final int notification = 2131231125;

        public static final int paytm = 2131231139;
        public static final int phone_back = 2131231140;

        public static final int phonepe = 2131231141;
        public static final int pin_back = 2131231142;

        public static final int pin_edit_text_border = 2131231143;

        public static final int play = 2131231144;
        public static final int profile = 2131231145;
        public static final int profile_ring = 2131231146;
        public static final int rate = 2131231147;

        public static final int rate_card_bg = 2131231148;
        public static final int rate_icon_bg = 2131231149;

        public static final int roundalert = 2131231150;

        public static final int roundalertblack = 2131231151;


        public static final int sher = 2131231161;

        public static final int singledigit = 2131231162;
        public static final int singlepana = 2131231163;


        public static final int starbtnback = 2131231164;

        public static final int support = 2131231165;

        public static final int telephone = 2131231166;

        public static final int time = 2131231168;


        public static final int touch_selector_pf = 2131231171;
        public static final int trash = 2131231172;
        public static final int user_name = 2131231173;

        public static final int wallemain = 2131231174;

        public static final int wallet = 2131231175;

        public static final int wallettt = 2131231176;

        public static final int whatapp = 2131231177;

        public static final int white_rounded_bg = 2131231178;

        public static final int white_top_rounded = 2131231179;

        public static final int winninghistory = 2131231180;

        private drawable() {}
    }

    public static final class font {
        public static final int chanbold = 2131296256;
        public static final int com4f_rg = 2131296257;
        public static final int combold = 2131296258;
        public static final int comfmedium = 2131296259;
        public static final int gilroy_bold = 2131296260;
        public static final int gilroy_medium = 2131296261;
        public static final int gilroy_regular = 2131296262;
        public static final int gilroy_semi_bold = 2131296263;

        private font() {}
    }

    public static final class id {
        public static final int abcd = 2131361806;
        public static final int abcd1 = 2131361807;
        public static final int abcd2 = 2131361808;
        public static final int abcd3 = 2131361809;
        public static final int activeuser = 2131361866;
        public static final int addwalletlay = 2131361869;
        public static final int all_in_one_card = 2131361876;
        public static final int arrow1 = 2131361887;
        public static final int arrow2 = 2131361888;
        public static final int arrow3 = 2131361889;
        public static final int auto_complete_text_view = 2131361896;
        public static final int autocompleteclose = 2131361897;
        public static final int back_btn = 2131361899;
        public static final int border1 = 2131361908;
        public static final int bottom_navigation = 2131361910;
        public static final int btn1000 = 2131361920;
        public static final int btn2000 = 2131361921;
        public static final int btn300 = 2131361922;
        public static final int btn500 = 2131361923;
        public static final int btnClose = 2131361924;
        public static final int btnDownloadQr = 2131361925;
        public static final int btnGame = 2131361926;
        public static final int btnNo = 2131361927;
        public static final int btnOk = 2131361928;
        public static final int btnQrTab = 2131361929;
        public static final int btnUpiTab = 2131361930;
        public static final int btnYes = 2131361931;
        public static final int btn_add_more = 2131361932;

        public static final int btn_call = 2131361933;

        public static final int btn_close_drawer = 2131361934;
        public static final int btn_login = 2131361935;
        public static final int btn_register = 2131361936;

        public static final int btn_requestpassword = 2131361937;

        public static final int btn_save_upi = 2131361938;

        public static final int btn_submit = 2131361939;
        public static final int btn_view_history = 2131361940;
        public static final int btncancel = 2131361941;
        public static final int btnconfirm = 2131361942;
        public static final int btndatepicker = 2131361943;

        public static final int btnnext = 2131361944;
        public static final int btnnexts = 2131361945;
        public static final int btnplimg = 2131361946;
        public static final int btnplimg_container = 2131361947;
        public static final int btnupload = 2131361948;
        public static final int buttonAction = 2131361949;

        public static final int button_0 = 2131361951;
        public static final int button_1 = 2131361952;
        public static final int button_2 = 2131361953;
        public static final int button_3 = 2131361954;
        public static final int button_4 = 2131361955;
        public static final int button_5 = 2131361956;
        public static final int button_6 = 2131361957;
        public static final int button_7 = 2131361958;
        public static final int button_8 = 2131361959;
        public static final int button_9 = 2131361960;
        public static final int button_delete = 2131361961;
        public static final int button_left = 2131361962;

        public static final int card = 2131361970;
        public static final int card1 = 2131361971;
        public static final int card2 = 2131361972;
        public static final int cardAddFund = 2131361973;
        public static final int cardAddFundHistory = 2131361974;
        public static final int cardAddUpi = 2131361975;
        public static final int cardBankDetails = 2131361976;
        public static final int cardBidHistory = 2131361977;
        public static final int cardDepositHistory = 2131361978;
        public static final int cardResult = 2131361979;
        public static final int cardWinningHistory = 2131361980;
        public static final int cardWithdrawFund = 2131361981;
        public static final int cardWithdrawHistory = 2131361982;
        public static final int card_container = 2131361983;
        public static final int card_header = 2131361984;
        public static final int card_profile = 2131361985;

        public static final int cb_dp = 2131361987;
        public static final int cb_remember = 2131361988;
        public static final int cb_sp = 2131361989;
        public static final int cb_tp = 2131361990;

        public static final int change_password = 2131361999;
        public static final int charts = 2131362000;
        public static final int choisepana = 2131362004;

        public static final int closetime = 2131362013;
        public static final int code_view = 2131362014;

        public static final int con_password_new = 2131362017;

        public static final int confirm_mpin_edit = 2131362019;
        public static final int confirm_password = 2131362020;

        public static final int datePicker1 = 2131362036;

        public static final int double_pana = 2131362059;
        public static final int double_pana_bulk = 2131362060;
        public static final int dpmoter = 2131362061;

        public static final int drawer_layout = 2131362070;

        public static final int edit = 2131362077;
        public static final int edt_digit_pana = 2131362080;
        public static final int edt_googlepay = 2131362081;
        public static final int edt_paymentAmount = 2131362082;
        public static final int edt_paytm = 2131362083;
        public static final int edt_phonepe = 2131362084;
        public static final int edt_points = 2131362085;
        public static final int edtacholdername = 2131362086;
        public static final int edtaddress1 = 2131362087;
        public static final int edtbankname = 2131362088;
        public static final int edtcode = 2131362089;
        public static final int edtcode1 = 2131362090;
        public static final int edtdate = 2131362091;
        public static final int edtdate_old = 2131362092;
        public static final int edtdigits = 2131362093;
        public static final int edtdob = 2131362094;
        public static final int edtdob1 = 2131362095;
        public static final int edtemail = 2131362096;
        public static final int edtenquiry = 2131362097;
        public static final int edtmobile = 2131362098;
        public static final int edtname = 2131362099;
        public static final int edtnote = 2131362100;
        public static final int edtnumber = 2131362101;
        public static final int edtnumberconfirm = 2131362102;
        public static final int edtphone1 = 2131362103;
        public static final int edtpoint = 2131362104;
        public static final int edtpoints = 2131362105;
        public static final int email = 2131362107;


        public static final int fabwhatapp = 2131362116;

        public static final int family_jodi = 2131362118;
        public static final int family_pana = 2131362119;


        public static final int footer_divider = 2131362132;
        public static final int footer_section = 2131362133;

        public static final int full_sangam_card = 2131362137;

        public static final int googlepay = 2131362147;


        public static final int half_sangam_card = 2131362154;
        public static final int half_sangam_card_duplicate = 2131362155;

        public static final int hsv_headerAmount = 2131362166;
        public static final int hsv_headerDigit = 2131362167;

        public static final int icon1 = 2131362170;
        public static final int icon10 = 2131362171;
        public static final int icon11 = 2131362172;
        public static final int icon2 = 2131362173;
        public static final int icon3 = 2131362174;
        public static final int icon4 = 2131362175;
        public static final int icon5 = 2131362176;

        public static final int icon6 = 2131362177;
        public static final int icon7 = 2131362178;
        public static final int icon8 = 2131362179;
        public static final int icon9 = 2131362180;
        public static final int iconAddFund = 2131362181;
        public static final int iconBank = 2131362182;
        public static final int iconContainer1 = 2131362183;
        public static final int iconContainer2 = 2131362184;
        public static final int iconContainer3 = 2131362185;
        public static final int iconDepositHistory = 2131362186;

        public static final int iconHistory = 2131362187;
        public static final int iconUpi = 2131362188;
        public static final int iconWithdraw = 2131362189;
        public static final int iconWithdrawHistory = 2131362190;

        public static final int imageView = 2131362197;
        public static final int img = 2131362198;
        public static final int img1 = 2131362199;
        public static final int imgNotices = 2131362200;
        public static final int imgPlay = 2131362201;
        public static final int imgQrCode = 2131362202;
        public static final int imgRates = 2131362203;
        public static final int img_delete_header = 2131362204;
        public static final int img_profile = 2131362205;
        public static final int img_star = 2131362206;
        public static final int imgcalegder = 2131362207;
        public static final int imgcalegder1 = 2131362208;
        public static final int imgchart = 2131362209;

        public static final int imgemail = 2131362210;
        public static final int imgemail1 = 2131362211;
        public static final int imgfacebook = 2131362212;
        public static final int imggoogleplus = 2131362213;
        public static final int imgicon = 2131362214;

        public static final int imginstagram = 2131362215;
        public static final int imgnotificat = 2131362216;

        public static final int imgtwitter = 2131362217;
        public static final int imgwallet = 2131362218;

        public static final int imgyoutube = 2131362219;


        public static final int input_container = 2131362224;
        public static final int inr10 = 2131362225;
        public static final int inr100 = 2131362226;
        public static final int inr1000 = 2131362227;
        public static final int inr200 = 2131362228;
        public static final int inr5 = 2131362229;
        public static final int inr50 = 2131362230;
        public static final int inr500 = 2131362231;
        public static final int inr5000 = 2131362232;

        public static final int ivCalendar = 2131362237;
        public static final int iv_auto_image_slider = 2131362238;

        public static final int iv_logo = 2131362240;
        public static final int jodi_digit_bulk_card = 2131362241;
        public static final int jodi_digit_card = 2131362242;

        public static final int jodi_digitbase = 2131362243;

        public static final int layout = 2131362247;

        public static final int layoutDialog = 2131362248;

        public static final int layoutDialogContainer = 2131362249;

        public static final int lbl_mobile = 2131362250;
        public static final int lbl_name = 2131362251;
        public static final int lbl_password = 2131362252;

        public static final int linerback = 2131362260;

        public static final int live_indicator = 2131362263;
        public static final int ll_chart_container = 2131362264;


        public static final int ll_digit_grid = 2131362265;


        public static final int login_container = 2131362267;


        public static final int login_head = 2131362268;
        public static final int login_head2 = 2131362269;

        public static final int logo_box = 2131362270;
        public static final int logo_container = 2131362271;


        public static final int lv = 2131362273;

        public static final int lvaddmoney = 2131362274;

        public static final int lvbank = 2131362275;

        public static final int lvbankdetails = 2131362276;
        public static final int lvbtn = 2131362277;
        public static final int lvcontactus = 2131362278;

        public static final int lvequiery = 2131362279;
        public static final int lvgooglepay = 2131362280;
        public static final int lvhome = 2131362281;
        public static final int lvmobile = 2131362282;
        public static final int lvpaytm = 2131362283;
        public static final int lvphonepe = 2131362284;
        public static final int lvprofile = 2131362285;
        public static final int lvselect = 2131362286;
        public static final int lvstarline = 2131362287;
        public static final int lvtransferpoints = 2131362288;
        public static final int lvupidetails = 2131362289;
        public static final int lvwallet = 2131362290;
        public static final int lvwalletsattement = 2131362291;

        public static final int lvwhatapp = 2131362292;
        public static final int lvwinning = 2131362293;

        public static final int lvwithdrawfunds = 2131362294;

        public static final int main_layout = 2131362296;

        public static final int mainlay = 2131362297;

        public static final int mega_phone = 2131362324;

        public static final int menu_items_container = 2131362325;

        public static final int menual = 2131362326;
        public static final int menuhome = 2131362327;

        public static final int mlnistremtkabacklayout = 2131362331;

        public static final int mlnistremtkabackpagebtn = 2131362332;

        public static final int mlnistremtkatvdata = 2131362333;
        public static final int mlnistremtkatvrequestview = 2131362334;
        public static final int mob_no = 2131362335;

        public static final int mob_pass_layout = 2131362336;

        public static final int mobile_no = 2131362337;


        public static final int mpin_edit = 2131362346;


        public static final int name = 2131362371;

        public static final int nav_bank = 2131362372;
        public static final int nav_bids = 2131362373;
        public static final int nav_funds = 2131362374;
        public static final int nav_home_center = 2131362375;
        public static final int nav_placeholder = 2131362376;
        public static final int nav_support = 2131362377;
        public static final int nav_view = 2131362378;


        public static final int odd_even = 2131362397;


        public static final int opentime = 2131362401;

        public static final int otp = 2131362407;

        public static final int otpsubmit = 2131362408;

        public static final int pagetoolmlnistremtka = 2131362413;

        public static final int password = 2131362419;


        public static final int password_new = 2131362420;
        public static final int password_old = 2131362421;

        public static final int paymentspin = 2131362425;
        public static final int paytm = 2131362426;

        public static final int penal_group = 2131362428;

        public static final int phone = 2131362430;

        public static final int phonepay = 2131362431;

        public static final int profileimg = 2131362437;

        public static final int radioGroup1 = 2131362442;
        public static final int radiofemale = 2131362443;
        public static final int radiomale = 2131362444;


        public static final int rb_bank = 2131362446;
        public static final int rb_googlepay = 2131362447;

        public static final int rb_paytm = 2131362448;
        public static final int rb_phonepe = 2131362449;
        public static final int rbgoogle = 2131362450;
        public static final int rbphonepe = 2131362451;


        public static final int redjodi = 2131362453;

        public static final int reg_confirm_password = 2131362454;
        public static final int reg_container = 2131362455;

        public static final int reg_name = 2131362456;

        public static final int reg_password = 2131362457;

        public static final int reg_phone = 2131362458;
        public static final int reg_pin = 2131362459;

        public static final int relativ1 = 2131362460;
        public static final int relative_mlnistremtka_layout = 2131362461;


        public static final int relatlist = 2131362462;
        public static final int resent_otp = 2131362464;

        public static final int rg_method = 2131362466;
        public static final int rl = 2131362471;
        public static final int rl1 = 2131362472;
        public static final int rl2 = 2131362473;
        public static final int rl3 = 2131362474;
        public static final int rl3_old = 2131362475;
        public static final int rl4 = 2131362476;

        public static final int rl5 = 2131362477;
        public static final int rl6 = 2131362478;
        public static final int rl7 = 2131362479;
        public static final int rlbankdetails = 2131362480;
        public static final int rlbtn = 2131362481;
        public static final int rlclose = 2131362482;
        public static final int rldetails = 2131362483;

        public static final int rlemail = 2131362484;
        public static final int rlemail1 = 2131362485;
        public static final int rllastname = 2131362486;

        public static final int rllastname1 = 2131362487;
        public static final int rlline = 2131362488;

        public static final int rlline1 = 2131362489;
        public static final int rllist1 = 2131362490;

        public static final int rlmobile = 2131362491;

        public static final int rlmobile1 = 2131362492;
        public static final int rlnumber = 2131362493;

        public static final int rlpoint = 2131362494;
        public static final int rlview = 2131362495;

        public static final int rlview1 = 2131362496;
        public static final int rlwallet = 2131362497;

        public static final int rlwhatapp = 2131362498;

        public static final int rlwithdraw = 2131362499;

        public static final int rupee_icon = 2131362502;
        public static final int rvGame = 2131362503;
        public static final int rv_bids = 2131362504;

        public static final int rvadd = 2131362505;
        public static final int rvfundhistory = 2131362506;
        public static final int rvlist = 2131362507;
        public static final int rvtransaction = 2131362508;

        public static final int sdt = 2131362525;

        public static final int single_digit_bulk_card = 2131362561;
        public static final int single_digit_card = 2131362562;
        public static final int single_pana_card = 2131362563;
        public static final int single_pana_card_bulk = 2131362564;


        public static final int spinner_session = 2131362575;

        public static final int spmoter = 2131362578;


        public static final int sptptp = 2131362582;


        public static final int starratio = 2131362588;


        public static final int summary_layout = 2131362600;

        public static final int swipeToRefresh = 2131362602;


        public static final int text3 = 2131362623;


        public static final int textMessage = 2131362625;


        public static final int textTitle = 2131362629;


        public static final int textViewHeadline = 2131362631;
        public static final int textView_forgot = 2131362632;
        public static final int textView_login = 2131362633;
        public static final int textView_reg = 2131362634;

        public static final int textt = 2131362644;
        public static final int textwhatsnbr = 2131362645;


        public static final int ti = 2131362646;
        public static final int ti1 = 2131362647;

        public static final int ti2 = 2131362648;
        public static final int ti3 = 2131362649;

        public static final int ti4 = 2131362650;
        public static final int tiifsccode = 2131362651;
        public static final int til_con_password_new = 2131362652;
        public static final int til_confirm_mpin = 2131362653;


        public static final int til_mpin = 2131362654;


        public static final int til_name = 2131362655;

        public static final int til_otp = 2131362656;
        public static final int til_password = 2131362657;
        public static final int til_password_new = 2131362658;
        public static final int til_phone = 2131362659;
        public static final int til_referral = 2131362660;

        public static final int til_usermobile = 2131362661;

        public static final int timetable = 2131362663;
        public static final int timobile = 2131362664;

        public static final int toolbar = 2131362669;
        public static final int top_bar = 2131362672;
        public static final int toplayout = 2131362673;
        public static final int totalBidsPlace = 2131362674;
        public static final int totalPointsPlace = 2131362675;

        public static final int triple_pana = 2131362685;

        public static final int ts_ticker = 2131362686;
        public static final int tv = 2131362687;
        public static final int tv0 = 2131362688;

        public static final int tv1 = 2131362689;
        public static final int tv2 = 2131362690;
        public static final int tv3 = 2131362691;
        public static final int tv4 = 2131362692;

        public static final int tv5 = 2131362693;
        public static final int tv6 = 2131362694;
        public static final int tv7 = 2131362695;
        public static final int tv8 = 2131362696;
        public static final int tv9 = 2131362697;
        public static final int tvBidDate = 2131362698;
        public static final int tvBidId = 2131362699;
        public static final int tvCloseBidLastTime = 2131362700;
        public static final int tvCloseResultTime = 2131362701;
        public static final int tvDate = 2131362702;
        public static final int tvDay = 2131362703;
        public static final int tvDigits = 2131362704;
        public static final int tvFooter = 2131362705;
        public static final int tvGameType = 2131362706;

        public static final int tvHeader = 2131362707;
        public static final int tvManualAmount = 2131362708;
        public static final int tvManualUpiId = 2131362709;


        public static final int tvMarketName = 2131362710;
        public static final int tvOpenBidLastTime = 2131362711;
        public static final int tvOpenResultTime = 2131362712;
        public static final int tvPoints = 2131362713;
        public static final int tvToolbarTitle = 2131362714;
        public static final int tvTransactionTime = 2131362715;
        public static final int tv_app_name = 2131362716;
        public static final int tv_app_title = 2131362717;
        public static final int tv_check = 2131362718;
        public static final int tv_create = 2131362719;
        public static final int tv_digits = 2131362720;
        public static final int tv_limit_info = 2131362721;
        public static final int tv_login_link = 2131362722;
        public static final int tv_play_label = 2131362723;
        public static final int tv_points = 2131362724;

        public static final int tv_subtitle = 2131362726;
        public static final int tv_time_info = 2131362727;
        public static final int tv_title = 2131362728;

        public static final int tv_total_bids = 2131362729;
        public static final int tv_total_points = 2131362730;
        public static final int tv_type_label = 2131362731;
        public static final int tv_wallet = 2131362732;

        public static final int tv_wallet_balance = 2131362733;
        public static final int tv_welcome = 2131362734;
        public static final int tvaccountnumber = 2131362735;
        public static final int tvacholder = 2131362736;

        public static final int tvacholdername = 2131362737;
        public static final int tvacnumber = 2131362738;
        public static final int tvacnumberconfirm = 2131362739;
        public static final int tvaddbank = 2131362740;
        public static final int tvaddpaytm = 2131362741;
        public static final int tvaddphonepe = 2131362742;
        public static final int tvamount = 2131362743;
        public static final int tvbanknumber = 2131362744;
        public static final int tvbid = 2131362745;
        public static final int tvbranch = 2131362746;
        public static final int tvchangepssword = 2131362747;
        public static final int tvchangepssword_row = 2131362748;
        public static final int tvchart = 2131362749;
        public static final int tvclose = 2131362750;
        public static final int tvclosedigit = 2131362751;
        public static final int tvclosedigits1 = 2131362752;
        public static final int tvdate = 2131362753;
        public static final int tvdate1 = 2131362754;
        public static final int tvdigit = 2131362755;
        public static final int tvdigits1 = 2131362756;
        public static final int tvdob = 2131362757;
        public static final int tvdob1 = 2131362758;
        public static final int tvdoublevalue = 2131362759;

        public static final int tvemail = 2131362760;
        public static final int tvemail2 = 2131362761;
        public static final int tvfullsangam = 2131362762;
        public static final int tvgamename = 2131362763;
        public static final int tvgoogleadd = 2131362764;
        public static final int tvgooglepaynumber = 2131362765;
        public static final int tvhalfsangam = 2131362766;
        public static final int tvifsc = 2131362767;

        public static final int tvifscode = 2131362768;
        public static final int tvjobcontent1 = 2131362769;
        public static final int tvjodivalue = 2131362770;
        public static final int tvlink = 2131362771;
        public static final int tvlogout = 2131362772;
        public static final int tvlogout_row = 2131362773;
        public static final int tvmobile = 2131362774;
        public static final int tvmobile2 = 2131362775;
        public static final int tvmsg = 2131362776;

        public static final int tvname = 2131362777;
        public static final int tvnotices = 2131362778;
        public static final int tvnotices_row = 2131362779;
        public static final int tvnotification = 2131362780;
        public static final int tvnotification_row = 2131362781;
        public static final int tvnumber = 2131362782;
        public static final int tvopen = 2131362783;
        public static final int tvpayment = 2131362784;

        public static final int tvpaytmnumber = 2131362785;
        public static final int tvphonepenumber = 2131362786;
        public static final int tvplay = 2131362787;
        public static final int tvplay_row = 2131362788;
        public static final int tvpoints1 = 2131362789;
        public static final int tvrates = 2131362790;


        public static final int tvrates_row = 2131362791;
        public static final int tvratespp = 2131362792;

        public static final int tvratespp_row = 2131362793;
        public static final int tvrequestamount = 2131362794;
        public static final int tvrequestday = 2131362795;

        public static final int tvrequestnumber = 2131362796;
        public static final int tvrequeststatus = 2131362797;

        public static final int tvsession = 2131362798;
        public static final int tvshare = 2131362799;
        public static final int tvshare_row = 2131362800;
        public static final int tvsinglepana = 2131362801;
        public static final int tvsinglevalue = 2131362802;
        public static final int tvsocil = 2131362803;
        public static final int tvstar = 2131362804;
        public static final int tvstar1 = 2131362805;
        public static final int tvstar2 = 2131362806;
        public static final int tvstar3 = 2131362807;

        public static final int tvstar4 = 2131362808;
        public static final int tvstar5 = 2131362809;
        public static final int tvstar6 = 2131362810;
        public static final int tvstar7 = 2131362811;
        public static final int tvstar8 = 2131362812;
        public static final int tvstar9 = 2131362813;

        public static final int tvstard1 = 2131362814;
        public static final int tvstard2 = 2131362815;
        public static final int tvstard3 = 2131362816;
        public static final int tvstard4 = 2131362817;
        public static final int tvstardig1 = 2131362818;
        public static final int tvstardig2 = 2131362819;
        public static final int tvstardig3 = 2131362820;
        public static final int tvstardig4 = 2131362821;
        public static final int tvstatus = 2131362822;

        public static final int tvtext = 2131362823;
        public static final int tvtextbank = 2131362824;
        public static final int tvtexthint = 2131362825;
        public static final int tvtextwallet = 2131362826;
        public static final int tvtime = 2131362827;
        public static final int tvtime1 = 2131362828;
        public static final int tvtite = 2131362829;
        public static final int tvtitle = 2131362830;
        public static final int tvtitleamount = 2131362831;
        public static final int tvtotalbids = 2131362832;
        public static final int tvtotalbidsamount = 2131362833;
        public static final int tvtriplepana = 2131362834;
        public static final int tvtxid = 2131362835;
        public static final int tvtxid1 = 2131362836;
        public static final int tvwallet = 2131362837;
        public static final int tvwalletafter = 2131362838;
        public static final int tvwalletbefore = 2131362839;
        public static final int tvwhatappnuber = 2131362840;
        public static final int tvwin = 2131362841;
        public static final int tvwith = 2131362842;
        public static final int tvwithdraw = 2131362843;
        public static final int two_digit_panel = 2131362844;
        public static final int txt0 = 2131362845;
        public static final int txt1 = 2131362846;
        public static final int txt2 = 2131362847;
        public static final int txt3 = 2131362848;
        public static final int txt4 = 2131362849;
        public static final int txt5 = 2131362850;
        public static final int txt6 = 2131362851;
        public static final int txt7 = 2131362852;
        public static final int txt8 = 2131362853;
        public static final int txt9 = 2131362854;

        public static final int txt_mobileNumber = 2131362855;
        public static final int txt_name = 2131362856;
        public static final int txt_paymentName = 2131362857;
        public static final int txtmktstts = 2131362858;
        public static final int txttimemsg = 2131362859;
        public static final int txttitle = 2131362860;

        public static final int userdetails = 2131362866;

        public static final int userdetails2 = 2131362867;

        public static final int userephone = 2131362868;
        public static final int usermobile = 2131362869;
        public static final int userpassword = 2131362870;
        public static final int vPillBottom = 2131362871;
        public static final int viewPagerSlider = 2131362874;

        public static final int view_pager = 2131362876;
        public static final int walletBalance = 2131362886;
        public static final int walletBalance2 = 2131362887;
        public static final int webView = 2131362888;
        public static final int whatsapprt = 2131362890;


        public static final int whatsappsupport = 2131362891;


        public static final int xyz = 2131362901;

        private id() {}
    }

    public static final class layout {
        public static final int activity_add_app_point = 2131558428;
        public static final int activity_all_in_one = 2131558429;
        public static final int activity_bank_app_account = 2131558430;
        public static final int activity_bank_app_detail = 2131558431;
        public static final int activity_bidhistory_app_star = 2131558432;
        public static final int activity_contactus_app = 2131558433;
        public static final int activity_dasboard_from_pana_family = 2131558434;
        public static final int activity_dashboard_app = 2131558435;
        public static final int activity_dashboard_appstar = 2131558436;
        public static final int activity_dashborad_form_app = 2131558437;
        public static final int activity_dashborad_form_apps = 2131558438;
        public static final int activity_dashborad_form_appstar = 2131558439;
        public static final int activity_dashborad_form_bulk = 2131558440;
        public static final int activity_deposit_history_app = 2131558441;

        public static final int activity_enquiry = 2131558442;
        public static final int activity_funds = 2131558443;
        public static final int activity_gamerates = 2131558444;
        public static final int activity_home = 2131558445;
        public static final int activity_how_app_toplay = 2131558446;
        public static final int activity_image_display = 2131558447;
        public static final int activity_my_bids = 2131558448;
        public static final int activity_notice = 2131558449;
        public static final int activity_notification = 2131558450;

        public static final int activity_profile = 2131558451;
        public static final int activity_security_pin = 2131558452;
        public static final int activity_sp_dp_tp = 2131558453;
        public static final int activity_splash = 2131558454;
        public static final int activity_starline_game = 2131558455;
        public static final int activity_statement = 2131558456;
        public static final int activity_time_table = 2131558457;
        public static final int activity_transfer_points = 2131558458;
        public static final int activity_upi_details = 2131558459;
        public static final int activity_upi_payment = 2131558460;
        public static final int activity_web_view = 2131558461;
        public static final int activity_winhistorystar = 2131558462;
        public static final int activity_withdraw_history = 2131558463;
        public static final int activity_withdrawfund = 2131558464;
        public static final int app_bar_home = 2131558465;
        public static final int bidresquesthistorylist = 2131558466;
        public static final int bitlist = 2131558467;
        public static final int change_password = 2131558470;
        public static final int change_password_screen = 2131558471;

        public static final int custome_progress_dialog = 2131558473;
        public static final int datepickerdailog = 2131558474;

        public static final int dialog_logout = 2131558490;
        public static final int dialogbackdtails = 2131558491;
        public static final int dialogbidsubmit = 2131558492;
        public static final int dialogconfirm = 2131558493;
        public static final int dialogupidtails = 2131558494;
        public static final int fragment_all = 2131558495;
        public static final int get_otp_screen = 2131558496;
        public static final int homelist = 2131558497;
        public static final int homestarlist = 2131558498;
        public static final int image_slider_layout_item = 2131558499;
        public static final int item_bid_history = 2131558502;
        public static final int item_game = 2131558503;

        public static final int item_win_history = 2131558504;
        public static final int layout_market_details = 2131558505;
        public static final int layout_quiz_rules = 2131558506;
        public static final int login_app_screen = 2131558507;
        public static final int nav_header_home = 2131558559;
        public static final int noticelist = 2131558560;
        public static final int notificationlist = 2131558567;
        public static final int otp_screen = 2131558569;
        public static final int set_mpin_screen = 2131558576;
        public static final int sign_in_app_screen = 2131558577;
        public static final int slider_item = 2131558579;
        public static final int spiner_row1 = 2131558580;
        public static final int timetablelist = 2131558582;
        public static final int transactionlist = 2131558583;
        public static final int view_code_pf_lockscreen = 2131558584;
        public static final int view_pf_code_checkbox = 2131558585;
        public static final int viewflipper_mobile_number = 2131558586;
        public static final int viewflipper_name = 2131558587;
        public static final int viewflipper_password = 2131558588;
        public static final int viewflipper_pin = 2131558589;
        public static final int winningresquesthistorylist = 2131558591;
        public static final int withdraw_app_transactionlist = 2131558592;

        private layout() {}
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131689472;

        private menu() {}
    }

    public static final class string {
        public static final int AccountHolderName_mlnistremtka = 2131886080;
        public static final int AccountNumber = 2131886081;
        public static final int AddFunds = 2131886082;
        public static final int AddPoint = 2131886083;
        public static final int BankDetails = 2131886084;
        public static final int BankName = 2131886085;
        public static final int BidHistory = 2131886086;
        public static final int BranchAddress = 2131886087;
        public static final int ChooseDate = 2131886088;
        public static final int ChooseSession = 2131886089;
        public static final int Close = 2131886090;
        public static final int CloseDigits = 2131886091;
        public static final int ClosePaana = 2131886092;
        public static final int ConfirmAccountNumber = 2131886093;
        public static final int ContactUs = 2131886094;
        public static final int Date = 2131886095;
        public static final int Details = 2131886096;
        public static final int Digits = 2131886097;
        public static final int DoubleDigit = 2131886098;
        public static final int Email = 2131886099;
        public static final int Email2 = 2131886100;
        public static final int Emails = 2131886101;
        public static final int Enquiry = 2131886102;
        public static final int EnterClosedigits = 2131886103;
        public static final int Enterclosepaana = 2131886104;
        public static final int Enterdigits = 2131886105;
        public static final int Enteropenpaana = 2131886106;
        public static final int Enterpoints = 2131886107;
        public static final int EnteryourAccountHolderName_mlnistremtka = 2131886108;
        public static final int EnteryourMobileNumber = 2131886109;
        public static final int Enteryouraccountnumber = 2131886110;

        public static final int Enteryourbankname_mlnistremtka = 2131886111;
        public static final int Enteryourbranchaddress_mlnistremtka = 2131886112;
        public static final int Enteryouremail = 2131886113;
        public static final int Enteryourenquirymessage = 2131886114;
        public static final int Enteryourifsccode_mlnistremtka = 2131886115;
        public static final int Enteryourname = 2131886116;
        public static final int FormDate = 2131886117;
        public static final int FullSangam = 2131886118;
        public static final int GameRates = 2131886119;
        public static final int GooglePay = 2131886120;
        public static final int HalfSangam = 2131886121;
        public static final int History = 2131886122;
        public static final int How = 2131886123;
        public static final int IFSCCode = 2131886124;
        public static final int IamonSocialMedia = 2131886125;
        public static final int ImageView = 2131886126;
        public static final int JodiDigit = 2131886127;
        public static final int MobileNumber = 2131886128;
        public static final int Mobiles = 2131886129;
        public static final int Name = 2131886130;
        public static final int Notice = 2131886131;
        public static final int Notification = 2131886132;
        public static final int Open = 2131886133;
        public static final int OpenDigits = 2131886134;
        public static final int OpenPaana = 2131886135;
        public static final int PayTM = 2131886136;
        public static final int PaymentMethod = 2131886137;
        public static final int Pending = 2131886138;
        public static final int PhonePe = 2131886139;
        public static final int Pleaseenteryoursecuritypin = 2131886140;
        public static final int Point = 2131886141;
        public static final int Points = 2131886142;
        public static final int Product = 2131886143;
        public static final int ReceiverMobileNumber_mlnistremtka = 2131886144;
        public static final int RequestNumber = 2131886145;
        public static final int STARLINE = 2131886146;
        public static final int SeeFullProfile = 2131886147;
        public static final int SelectEnddate = 2131886148;
        public static final int SelectPaymentMethod = 2131886149;
        public static final int Selectstartdate = 2131886150;
        public static final int SingleDigit = 2131886151;
        public static final int SinglePana = 2131886152;
        public static final int Status = 2131886153;
        public static final int Submit = 2131886154;
        public static final int SubmitGame = 2131886155;
        public static final int ToDate = 2131886156;
        public static final int Tradescancel = 2131886157;
        public static final int Tradescomplete = 2131886158;
        public static final int Tradespending = 2131886159;
        public static final int TransferPoints = 2131886160;
        public static final int TripleDigit = 2131886161;
        public static final int UploadScreenshot = 2131886162;
        public static final int WhatApp = 2131886163;
        public static final int WinningHistory = 2131886164;
        public static final int WithdrawNow = 2131886165;
        public static final int WithdrawPoints = 2131886166;
        public static final int already_have_account = 2131886194;
        public static final int already_have_account_text = 2131886195;
        public static final int app_name = 2131886197;
        public static final int app_name_display = 2131886198;
        public static final int banktext = 2131886200;
        public static final int bettingclose = 2131886201;
        public static final int bettingopen = 2131886202;
        public static final int colosetime = 2131886220;
        public static final int create_account_title = 2131886240;
        public static final int create_new_account = 2131886241;
        public static final int dont_have_account_text = 2131886242;
        public static final int dp = 2131886243;
        public static final int dp_motor = 2131886244;
        public static final int enter_mlnistremtka_mobile_no = 2131886245;
        public static final int enter_mlnistremtka_user_password = 2131886246;
        public static final int error404 = 2131886247;
        public static final int errorPhone = 2131886248;
        public static final int errorPhoneLength = 2131886249;
        public static final int forgot_mlnistremtka_password = 2131886259;
        public static final int forgot_password_short = 2131886260;
        public static final int full_name_label = 2131886261;
        public static final int internalserver = 2131886264;
        public static final int login = 2131886270;
        public static final int login_here = 2131886271;
        public static final int login_now = 2131886272;
        public static final int login_subtitle = 2131886273;
        public static final int login_title = 2131886274;
        public static final int login_to_continue = 2131886275;
        public static final int logout = 2131886276;
        public static final int logout_message = 2131886277;
        public static final int logoutdailog = 2131886278;
        public static final int messageon = 2131886316;
        public static final int mlnistremtka_EnterPointstoWithdraw = 2131886317;
        public static final int mlnistremtka_MobileNo = 2131886318;
        public static final int mlnistremtka_MobileNo2 = 2131886319;
        public static final int mlnistremtka_enternumberhere = 2131886320;
        public static final int mobile_hint = 2131886321;
        public static final int mobile_hint_reg = 2131886322;
        public static final int mobile_number_label = 2131886323;
        public static final int mumbai_bid_history = 2131886386;
        public static final int mumbai_bid_history_desc = 2131886387;
        public static final int mumbai_result = 2131886388;
        public static final int mumbai_result_desc = 2131886389;
        public static final int my_bids_subtitle = 2131886390;
        public static final int my_bids_title = 2131886391;
        public static final int name_hint = 2131886392;
        public static final int no = 2131886393;
        public static final int onesignal_notification_accent_color = 2131886396;
        public static final int orpntime = 2131886397;
        public static final int pass_hint = 2131886398;
        public static final int pass_hint_reg = 2131886399;
        public static final int password_label = 2131886400;
        public static final int referral_code_label = 2131886409;
        public static final int referral_hint = 2131886410;
        public static final int register = 2131886411;
        public static final int register_here = 2131886412;
        public static final int register_now_btn = 2131886413;
        public static final int register_subtitle = 2131886414;
        public static final int register_title = 2131886415;
        public static final int remember_me = 2131886416;
        public static final int request_mlnistremtka_password = 2131886417;
        public static final int save_bank_details = 2131886418;
        public static final int serverError = 2131886423;
        public static final int signup_to_get_started = 2131886426;
        public static final int sp = 2131886427;
        public static final int sp_dp_tp = 2131886428;
        public static final int sp_dp_tp_motor = 2131886429;
        public static final int sp_motor = 2131886430;
        public static final int statement = 2131886431;
        public static final int stay_in_app = 2131886433;
        public static final int todo = 2131886434;
        public static final int tp = 2131886435;
        public static final int welcome_back = 2131886437;
        public static final int welcome_message = 2131886438;
        public static final int winning_history_desc = 2131886439;
        public static final int winninghistory = 2131886440;
        public static final int withdrawavailable = 2131886441;
        public static final int yes = 2131886442;
        public static final int yes_logout = 2131886443;

        private string() {}
    }

    public static final class style {
        public static final int AppCompatAlertDialogStyle = 2131951625;
        public static final int AppTheme = 2131951626;
        public static final int AppTheme_NoActionBar1 = 2131951627;
        public static final int AppTheme_PopupOverlay = 2131951628;
        public static final int BottomNavigationTextStyle = 2131951901;
        public static final int BottomSheetDialogTheme = 2131951902;
        public static final int BottomSheetStyle = 2131951903;
        public static final int CornerBottomRight = 2131951908;
        public static final int CornerTopLeft = 2131951909;
        public static final int DigitBoxStyle = 2131951910;
        public static final int GameCardContentStyle = 2131951911;
        public static final int GameCardInnerStyle = 2131951912;
        public static final int GameCardStyle = 2131951913;
        public static final int GameIconContainerStyle = 2131951914;
        public static final int GameIconStyle = 2131951915;
        public static final int GameSubtitleStyle = 2131951916;
        public static final int GameTitleStyle = 2131951917;
        public static final int PFCheckBox = 2131951939;
        public static final int PFLockScreenButtonStyle = 2131951940;
        public static final int PFLockScreenCodeStyle = 2131951941;
        public static final int Theme_MilnGMMEs = 2131952254;

        private style() {}
    }

    public static final class styleable {

        public static final int[] CircleImageView = new int[]{2130968802, 2130968803, 2130968804, 2130968805};
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;

        public static final int CircleImageView_civ_circle_background_color = 3;

        public static final int[] rtl_RecyclerTabLayout = new int[]{2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562};
        public static final int rtl_RecyclerTabLayout_rtl_scrollEnabled = 0;
        public static final int rtl_RecyclerTabLayout_rtl_tabBackground = 1;
        public static final int rtl_RecyclerTabLayout_rtl_tabIndicatorColor = 2;

        public static final int rtl_RecyclerTabLayout_rtl_tabIndicatorHeight = 3;
        public static final int rtl_RecyclerTabLayout_rtl_tabMaxWidth = 4;
        public static final int rtl_RecyclerTabLayout_rtl_tabMinWidth = 5;
        public static final int rtl_RecyclerTabLayout_rtl_tabOnScreenLimit = 6;
        public static final int rtl_RecyclerTabLayout_rtl_tabPadding = 7;
        public static final int rtl_RecyclerTabLayout_rtl_tabPaddingBottom = 8;
        public static final int rtl_RecyclerTabLayout_rtl_tabPaddingEnd = 9;
        public static final int rtl_RecyclerTabLayout_rtl_tabPaddingStart = 10;
        public static final int rtl_RecyclerTabLayout_rtl_tabPaddingTop = 11;
        public static final int rtl_RecyclerTabLayout_rtl_tabSelectedTextColor = 12;

        public static final int rtl_RecyclerTabLayout_rtl_tabTextAppearance = 13;

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;
        public static final int network_config = 2132082692;

        private xml() {}
    }
}
