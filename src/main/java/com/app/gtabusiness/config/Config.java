/*
 * Holds app-wide settings as public static fields: flags, the web-service host and the endpoint
 * URLs built from it, shared-preference and file-provider names, image-size and timing numbers, ad
 * unit ids and service-type codes. Other classes read these fields directly, as LiveTVFragment
 * does for its ad unit id.
 */
package com.app.gtabusiness.config;

public class Config {
    /**
     * These fields are not final, so any class can reassign them while the app runs; the values
     * written here are only the values at start-up.
     */
    public static Boolean DEBUG = false;
    public static Boolean IS_LIVE = false;
    public static Boolean LOGIN_ENABLED = true;

    public static String HOST_DEV = "http://news-portal.example/services.asmx";
    public static String HOST_LIVE = "http://news-portal.example/services.asmx";
    public static String HOST = "http://news-portal.example/services.asmx";
    /**
     * Each URL_ field is HOST plus a path, joined once when the class initializes, in textual
     * order. Assigning a new HOST later leaves these URLs unchanged. HOST_DEV and HOST_LIVE are
     * not used to build HOST.
     */
    public static String URL_LOGIN = HOST + "/User_Login";
    public static String URL_LOGOUT = HOST + "/api/users/logout";
    public static String URL_REGISTER = HOST + "/User_Register";
    public static String URL_CHANGE_PASSWORD = HOST + "/User_ChangePassword";
    public static String URL_UPDATE_PROFILE = HOST + "/User_Update_User_Profile";
    public static String URL_USER_DETAILS = HOST + "/User_Get_User_Profile_Details";
    public static String URL_OTP_VERIFY = HOST + "/User_Check_OTP_For_Login";
    public static String URL_FORGOT_PASSWORD = HOST + "/User_ForgetPassword";
    public static String URL_RESET_PASSWORD = HOST + "/User_ResetPassword";
    public static String URL_COMPANY_DETAILS = HOST + "/Get_Company_Details";
    public static String URL_ENGLISH_BREAKING_NEW = HOST + "/Get_English_Breaking_News";
    public static String URL_CONTEST_DETAILS = HOST + "/Contest_Get_Contest_Details";
    public static String GRP_CODE = "FRAMEWORK";
    public static String MY_PREFS_NAME = "login";
    public static String FILE_PROVIDER = ".fileprovider";

    public static int UPLOAD_IMAGE_MAX_RES = 1000;
    public static int THUMBNAIL_WIDTH_HEIGHT = 200;
    public static int ORIGINAL_MAX_WIDTH_HEIGHT = 2000;
    public static int SPLASH_DELAY = 2000;
    public static int TICKER_INTERVAL = 3000;
    public static int VIDEO_CONTROL_HIDE_DELAY = 3000;
    public static int TICKER_NEWS_COUNT = 10;
    public static int BREAKING_NEWS_COUNT = 10;
    public static String getAdUnitIdNewsDashboard() {
        return "YOUR_AD_UNIT_ID_NEWS_DASHBOARD";
    }

    /**
     * LiveTVFragment uses this id for both its banner ad and its medium-rectangle ad.
     */
    public static String getAdUnitIdLiveTV() {
        return "YOUR_AD_UNIT_ID_LIVE_TV";
    }

    public static int SERVICE_TYPE_STICKY = 1;
    public static int SERVICE_TYPE_HIGHLIGHTED = 2;
    public static int SERVICE_TYPE_GENERAL = 3;
}
