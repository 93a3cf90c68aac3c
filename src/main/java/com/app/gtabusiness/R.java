package com.app.gtabusiness;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int id = 2130903536;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int black_overlay = 2131034146;
        public static final int colorAccent = 2131034164;
        public static final int colorPrimary = 2131034165;
        public static final int colorPrimaryDark = 2131034166;
        public static final int purple_200 = 2131034710;
        public static final int purple_500 = 2131034711;
        public static final int purple_700 = 2131034712;
        public static final int red = 2131034714;
        public static final int tab_color_active = 2131034727;
        public static final int tab_color_inactive = 2131034728;
        public static final int teal_200 = 2131034729;
        public static final int teal_700 = 2131034730;
        public static final int textColor = 2131034734;
        public static final int themeColor = 2131034735;
        public static final int white = 2131034738;

        private color() {
        }
    }

    public static final class dimen {
        public static final int service_font_size = 2131100217;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad1 = 2131165270;
        public static final int ad2 = 2131165271;
        public static final int ad3 = 2131165272;
        public static final int ad_banner = 2131165273;
        public static final int ad_cube = 2131165274;
        public static final int anhad = 2131165277;
        public static final int award = 2131165280;
        public static final int awards = 2131165281;
        public static final int bg_directory = 2131165282;
        public static final int bg_service_item = 2131165283;
        public static final int bg_service_search = 2131165284;
        public static final int bg_service_search_general = 2131165285;
        public static final int bg_service_search_highlighted = 2131165286;
        public static final int bg_sponsored = 2131165287;
        public static final int breaking_news = 2131165288;
        public static final int breaking_news_left = 2131165289;
        public static final int breaking_news_right = 2131165290;
        public static final int button_background = 2131165299;
        public static final int camera = 2131165300;
        public static final int cancel = 2131165301;
        public static final int cat1 = 2131165302;
        public static final int cat2 = 2131165303;
        public static final int cat3 = 2131165304;
        public static final int cat4 = 2131165305;
        public static final int circle = 2131165306;
        public static final int contest = 2131165326;
        public static final int english = 2131165332;
        public static final int fullscreen = 2131165333;
        public static final int gallery = 2131165334;
        public static final int gta = 2131165337;
        public static final int gta_default_icon = 2131165338;
        public static final int ic_awards = 2131165339;
        public static final int ic_baseline_account_circle_24 = 2131165340;
        public static final int ic_baseline_arrow_back_24 = 2131165341;
        public static final int ic_baseline_card_travel_24 = 2131165342;
        public static final int ic_baseline_close_24 = 2131165343;
        public static final int ic_baseline_close_24_red = 2131165344;
        public static final int ic_baseline_email_24 = 2131165345;
        public static final int ic_baseline_home_24 = 2131165346;
        public static final int ic_baseline_local_phone_24 = 2131165347;
        public static final int ic_baseline_lock_24 = 2131165348;
        public static final int ic_baseline_person_24 = 2131165349;
        public static final int ic_baseline_remove_red_eye_24 = 2131165350;
        public static final int ic_baseline_search_24 = 2131165351;
        public static final int ic_baseline_star_24 = 2131165352;
        public static final int ic_baseline_star_border_24 = 2131165353;
        public static final int ic_breafcase = 2131165354;
        public static final int ic_contact = 2131165356;
        public static final int ic_ebook = 2131165357;
        public static final int ic_english = 2131165358;
        public static final int ic_english_1 = 2131165359;
        public static final int ic_gallery = 2131165360;
        public static final int ic_gallery_1 = 2131165361;
        public static final int ic_hamburger = 2131165362;
        public static final int ic_launcher_background = 2131165364;
        public static final int ic_launcher_foreground = 2131165365;
        public static final int ic_location = 2131165366;
        public static final int ic_medal = 2131165370;
        public static final int ic_pdf = 2131165375;
        public static final int ic_person = 2131165376;
        public static final int ic_piffa = 2131165377;
        public static final int ic_play = 2131165378;
        public static final int ic_punjabi = 2131165379;
        public static final int ic_punjabi_1 = 2131165380;
        public static final int ic_rotate_right_black_24dp = 2131165381;
        public static final int ic_search = 2131165382;
        public static final int ic_signal_active = 2131165383;
        public static final int ic_signal_inactive = 2131165384;
        public static final int ic_ticker_icon = 2131165385;
        public static final int ic_toronto_epaper = 2131165386;
        public static final int ic_toronto_epaper_1 = 2131165387;
        public static final int ic_upload = 2131165388;
        public static final int ic_vancouver_epaper = 2131165389;
        public static final int ic_website = 2131165390;
        public static final int input_background = 2131165391;
        public static final int launcher = 2131165392;
        public static final int launcher_icon = 2131165393;
        public static final int logo = 2131165394;
        public static final int mute = 2131165423;
        public static final int mute1 = 2131165424;
        public static final int news1 = 2131165426;
        public static final int news_paper = 2131165427;
        public static final int newspaper = 2131165428;
        public static final int ok = 2131165441;
        public static final int parvasi_tv = 2131165442;
        public static final int pause = 2131165443;
        public static final int piffa = 2131165444;
        public static final int play = 2131165445;
        public static final int punjabi = 2131165446;
        public static final int radio = 2131165447;
        public static final int rc_background = 2131165448;
        public static final int rc_bg_find_service_ = 2131165449;
        public static final int rcbg_breaking_news = 2131165450;
        public static final int rotate = 2131165451;
        public static final int rounded_outline = 2131165452;
        public static final int toronto_epaper = 2131165457;
        public static final int unmute = 2131165458;
        public static final int weekly_newspaper = 2131165459;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_home = 2131230782;
        public static final int actvEmail = 2131230792;
        public static final int adFirst = 2131230793;
        public static final int adSecond = 2131230794;
        public static final int adView = 2131230795;
        public static final int blocks1 = 2131230821;
        public static final int blocks2 = 2131230822;
        public static final int btnLogin = 2131230833;
        public static final int btnLogout = 2131230834;
        public static final int btnRegister = 2131230835;
        public static final int btnSave = 2131230836;
        public static final int btnSend = 2131230837;
        public static final int btnSubmit = 2131230838;
        public static final int btnVerify = 2131230839;
        public static final int chk18Years = 2131230861;
        public static final int chkTnC = 2131230862;
        public static final int etAnswer = 2131230931;
        public static final int etConfirmPassword = 2131230932;
        public static final int etEmail = 2131230933;
        public static final int etFirst = 2131230934;
        public static final int etFirstName = 2131230935;
        public static final int etForth = 2131230936;
        public static final int etLastName = 2131230937;
        public static final int etName = 2131230938;
        public static final int etPassword = 2131230939;
        public static final int etPhone = 2131230940;
        public static final int etSearch = 2131230941;
        public static final int etSecond = 2131230942;
        public static final int etThird = 2131230943;
        public static final int flAdHolder = 2131230958;
        public static final int flVideo = 2131230959;
        public static final int gridView = 2131230971;
        public static final int gvCategories = 2131230976;
        public static final int gvGalleryImages = 2131230977;
        public static final int imageView = 2131230991;
        public static final int img = 2131230992;
        public static final int ivAd = 2131231004;
        public static final int ivAdImageUrl = 2131231005;
        public static final int ivAwards = 2131231006;
        public static final int ivBriefcase = 2131231007;
        public static final int ivCamera = 2131231008;
        public static final int ivCancel = 2131231009;
        public static final int ivClose = 2131231010;
        public static final int ivContest = 2131231011;
        public static final int ivGallery = 2131231012;
        public static final int ivGalleryImage = 2131231013;
        public static final int ivImage = 2131231014;
        public static final int ivImageUrl = 2131231015;
        public static final int ivLeft = 2131231016;
        public static final int ivLogo = 2131231017;
        public static final int ivMCFullscreen = 2131231018;
        public static final int ivMCMute = 2131231019;
        public static final int ivMCPause = 2131231020;
        public static final int ivMCPlay = 2131231021;
        public static final int ivMCUnmute = 2131231022;
        public static final int ivMedal = 2131231023;
        public static final int ivOk = 2131231024;
        public static final int ivPiffa = 2131231025;
        public static final int ivPlay = 2131231026;
        public static final int ivProfilePic = 2131231027;
        public static final int ivRight = 2131231028;
        public static final int ivRotate = 2131231029;
        public static final int ivShowConfirmPassword = 2131231030;
        public static final int ivShowPassword = 2131231031;
        public static final int ivThumbnail = 2131231032;
        public static final int ivUpload = 2131231033;
        public static final int ivUser = 2131231034;
        public static final int linearLayout = 2131231046;
        public static final int listView = 2131231048;
        public static final int llBreakingNews = 2131231050;
        public static final int llContact = 2131231051;
        public static final int llControls = 2131231052;
        public static final int llDownloadPDF = 2131231053;
        public static final int llGoogleAd = 2131231054;
        public static final int llLocation = 2131231055;
        public static final int llPage = 2131231056;
        public static final int llService = 2131231057;
        public static final int llSticky = 2131231058;
        public static final int llTab = 2131231059;
        public static final int llVideo = 2131231060;
        public static final int llWebsite = 2131231061;
        public static final int pbLoader = 2131231153;
        public static final int recyclerViewBreakingNews = 2131231164;
        public static final int recyclerViewGallery = 2131231165;
        public static final int recyclerViewGalleryImage = 2131231166;
        public static final int recyclerViewNews = 2131231167;
        public static final int recyclerViewService = 2131231168;
        public static final int recyclerViewTVArchive = 2131231169;
        public static final int searchView = 2131231187;
        public static final int star1 = 2131231228;
        public static final int star2 = 2131231229;
        public static final int star3 = 2131231230;
        public static final int star4 = 2131231231;
        public static final int star5 = 2131231232;
        public static final int stringName = 2131231242;
        public static final int tabLayout = 2131231246;
        public static final int textView = 2131231272;
        public static final int toolbar = 2131231287;
        public static final int tvAlreadyHaveAc = 2131231299;
        public static final int tvCategory = 2131231300;
        public static final int tvCategoryImage = 2131231301;
        public static final int tvChangePassword = 2131231302;
        public static final int tvCity = 2131231303;
        public static final int tvContest = 2131231304;
        public static final int tvDate = 2131231305;
        public static final int tvDescription = 2131231306;
        public static final int tvDescription1 = 2131231307;
        public static final int tvDescription2 = 2131231308;
        public static final int tvDetails = 2131231309;
        public static final int tvDontHaveAc = 2131231310;
        public static final int tvEditProfile = 2131231311;
        public static final int tvEmail = 2131231312;
        public static final int tvFax = 2131231313;
        public static final int tvForgotPassword = 2131231314;
        public static final int tvGTACategory = 2131231315;
        public static final int tvGuest = 2131231316;
        public static final int tvLanguage = 2131231317;
        public static final int tvLiveTV = 2131231318;
        public static final int tvLogin = 2131231319;
        public static final int tvMobile = 2131231320;
        public static final int tvName = 2131231321;
        public static final int tvNews = 2131231322;
        public static final int tvNewspaperDashbord = 2131231323;
        public static final int tvPassword = 2131231324;
        public static final int tvPhone = 2131231325;
        public static final int tvProvince = 2131231326;
        public static final int tvReadMore = 2131231327;
        public static final int tvRegister = 2131231328;
        public static final int tvResend = 2131231329;
        public static final int tvServices = 2131231330;
        public static final int tvSplash = 2131231331;
        public static final int tvSponsored = 2131231332;
        public static final int tvSubCategory = 2131231333;
        public static final int tvTags = 2131231334;
        public static final int tvTime = 2131231335;
        public static final int tvTitle = 2131231336;
        public static final int tvTitleName = 2131231337;
        public static final int tvTollFree = 2131231338;
        public static final int tvTopNews = 2131231339;
        public static final int videoView = 2131231346;
        public static final int viewHolder = 2131231347;
        public static final int viewPager = 2131231348;
        public static final int viewPager2 = 2131231349;
        public static final int webView = 2131231357;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_base = 2131427356;
        public static final int activity_change_password = 2131427357;
        public static final int activity_contest = 2131427358;
        public static final int activity_debug = 2131427359;
        public static final int activity_directory_detail = 2131427360;
        public static final int activity_edit_profile = 2131427361;
        public static final int activity_forgot_password = 2131427362;
        public static final int activity_gallery = 2131427363;
        public static final int activity_gallery_image = 2131427364;
        public static final int activity_gallery_image_preview = 2131427365;
        public static final int activity_gtacategory = 2131427366;
        public static final int activity_image = 2131427367;
        public static final int activity_image_preview = 2131427368;
        public static final int activity_launcher = 2131427369;
        public static final int activity_live_tvactivity = 2131427370;
        public static final int activity_live_tvfullscreen = 2131427371;
        public static final int activity_login = 2131427372;
        public static final int activity_main = 2131427373;
        public static final int activity_news = 2131427374;
        public static final int activity_news_detail = 2131427375;
        public static final int activity_newspaper_dashboard = 2131427376;
        public static final int activity_otp = 2131427377;
        public static final int activity_register = 2131427378;
        public static final int activity_reset_password = 2131427379;
        public static final int activity_searchable = 2131427380;
        public static final int activity_service = 2131427381;
        public static final int activity_splash = 2131427382;
        public static final int dialog_our_services = 2131427401;
        public static final int fragment_breaking_news = 2131427402;
        public static final int fragment_gallery = 2131427403;
        public static final int fragment_gallery_image = 2131427404;
        public static final int fragment_live_t_v = 2131427405;
        public static final int fragment_live_t_v_archive = 2131427406;
        public static final int fragment_live_t_v_archive_youtube = 2131427407;
        public static final int item_advertisement = 2131427408;
        public static final int item_archive = 2131427409;
        public static final int item_breaking_news = 2131427410;
        public static final int item_dashboard_category = 2131427411;
        public static final int item_gallery = 2131427412;
        public static final int item_gallery_image = 2131427413;
        public static final int item_gallery_image_rv = 2131427414;
        public static final int item_gtacategory = 2131427415;
        public static final int item_news = 2131427416;
        public static final int item_news_ticker = 2131427417;
        public static final int item_newspaper_dashboard_category = 2131427418;
        public static final int item_search = 2131427419;
        public static final int item_service = 2131427420;
        public static final int item_top_news = 2131427421;
        public static final int logo_name = 2131427422;
        public static final int tab_awards = 2131427490;
        public static final int tab_live_radio = 2131427491;
        public static final int tab_live_tv = 2131427492;
        public static final int tab_live_tv_archived = 2131427493;
        public static final int tab_piffa = 2131427494;
        public static final int toolbar = 2131427511;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main = 2131492866;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;
        public static final int launcher = 2131558402;
        public static final int launcher_icon = 2131558403;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int ad_anhad_tv_1 = 2131689499;
        public static final int ad_anhad_tv_2 = 2131689500;
        public static final int ad_dashboard = 2131689501;
        public static final int ad_english_news_detail = 2131689502;
        public static final int ad_english_news_detail_sticky = 2131689503;
        public static final int ad_english_news_home = 2131689504;
        public static final int ad_gallery = 2131689505;
        public static final int ad_gta_details = 2131689506;
        public static final int ad_gta_listing = 2131689507;
        public static final int ad_live_tv = 2131689508;
        public static final int ad_menu = 2131689509;
        public static final int ad_punjabi_news_detail = 2131689510;
        public static final int ad_punjabi_news_detail_sticky = 2131689511;
        public static final int ad_punjabi_news_home = 2131689512;
        public static final int ad_splash = 2131689513;
        public static final int anhad_tv_live = 2131689515;
        public static final int app_name = 2131689516;
        public static final int continue_as_guest = 2131689543;
        public static final int hello_blank_fragment = 2131689552;
        public static final int login_now = 2131689557;
        public static final int login_to_edit_profile = 2131689558;
        public static final int login_to_participate_in_contest = 2131689559;
        public static final int parvasi_punjabi = 2131689638;
        public static final int parvasi_radio = 2131689639;
        public static final int parvasi_tv_live = 2131689640;
        public static final int register = 2131689646;
        public static final int search_hint = 2131689654;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131755016;
        public static final int AppTheme_AppBarOverlay = 2131755017;
        public static final int AppTheme_NoActionBar = 2131755018;
        public static final int AppTheme_PopupOverlay = 2131755019;
        public static final int Button = 2131755281;
        public static final int FullscreenActionBarStyle = 2131755286;
        public static final int FullscreenTheme = 2131755287;
        public static final int Input = 2131755288;
        public static final int InputWrapper = 2131755289;
        public static final int TextBoxLogin = 2131755526;
        public static final int TextLabel = 2131755527;
        public static final int Theme_Parvasi = 2131755630;
        public static final int Title = 2131755731;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] Advertisement = {com.app.gtabusiness.R.attr.id};
        public static final int Advertisement_id = 0;
        public static final int[] Advertisements = {com.app.gtabusiness.R.attr.id};
        public static final int Advertisements_id = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2131886080;
        public static final int searchable = 2131886082;

        private xml() {
        }
    }
}
