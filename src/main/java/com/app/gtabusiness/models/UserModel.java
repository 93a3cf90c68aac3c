/*
 * Builds the app's concrete requests: each method fills a ContentValues with the field names an
 * endpoint expects and calls the inherited get or post. The listener then receives the parsed
 * Response under this instance's tag. The constructors preload the signed-in user's userId into an
 * instance params field. Methods using that field send userId alongside their own fields, while
 * methods that create a fresh local ContentValues do not. Since the base is an AsyncTask, each
 * UserModel object can issue only one of these calls. Endpoints come from Config or from fixed
 * URLs.
 */
package com.app.gtabusiness.models;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.CommonUtil;

import java.net.CookieManager;

public class UserModel extends Model {

    /**
     * Tag strings passed to the constructor and copied into each Response, which listeners compare
     * against to tell replies apart.
     */
    public static String ADVERTISEMENT = "ADVERTISEMENT";
    public static String TAG_LOGIN = "TAG_LOGIN";
    public static String TAG_OTP_VERIFY = "TAG_OTP_VERIFY";
    public static String TAG_FORGOT_PASSWORD = "TAG_FORGOT_PASSWORD";
    public static String TAG_USER_PROFILE = "TAG_USER_PROFILE";
    public static String TAG_COMPANY_DETAILS = "TAG_COMPANY_DETAILS";
    public static String TAG_USER_UPDATE_PROFILE = "TAG_USER_UPDATE_PROFILE";
    public static String ENGLISH_BREAKING_NEW = "ENGLISH_BREAKING_NEW";
    public static String NEWS = "NEWS";
    public static String GALLERY_IMAGE = "GALLERY_IMAGE";
    public static String GALLERY_CATEGORY = "GALLERY_CATEGORY";
    public static String TV_ARCHIVE = "TV_ARCHIVE";
    public static String NEWS_DETAIL = "NEWS_DETAIL";
    public static String SERVICE = "SERVICE";
    public static String SERVICE_PROFILE = "SERVICE_PROFILE";




    public static String TAG_GET_PROFILE = "TAG_GET_PROFILE";
    public static String TAG_SAVE_PROFILE = "TAG_SAVE_PROFILE";
    public static String TAG_CHANGE_PASSWORD = "TAG_CHANGE_PASSWORD";
    /**
     * Its value is GENDER, without the TAG_ prefix of its name, so matching must use the constant
     * itself rather than a spelled-out string.
     */
    public static String TAG_GENDER = "GENDER";
    /**
     * This static field hides Model.cookieManager rather than sharing it; the request code in
     * Model reads and sets only its own field.
     */
    public static CookieManager cookieManager;
    public static String CONTEST_GET = "CONTEST_GET";
    public static String CONTEST_SUBMIT = "CONTEST_SUBMIT";
    public static String GTA_CATEGORY = "GTA_CATEGORY";
    public static String SERVICE_CATEGORIES = "SERVICE_CATEGORIES";

    /**
     * Separate from Model's private params; it reaches the request only when a method passes it to
     * get or post, which store it in Model.params.
     */
    private ContentValues params;

    public UserModel(TaskListener listener) {
        super(listener);
        // Created per instance; userId is added only when a user is signed in, so for a new user
        // the login and register bodies lack it.
        params = new ContentValues();
        if (ApplicationUtil.getUser() != null)
            params.put("userId", ApplicationUtil.getUser().getUserId());

    }

    public UserModel(TaskListener listener, final String tag) {
        super(listener, tag);
        this.params = new ContentValues();
        if (ApplicationUtil.getUser() != null)
            this.params.put("userId", ApplicationUtil.getUser().getUserId());
    }

    /**
     * Reads the saved email and password from private preferences; missing entries come back as
     * null and are handed to login as they are.
     */
    public void autoLogin(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Config.MY_PREFS_NAME, Context.MODE_PRIVATE);
        String userEmail = prefs.getString("email", null);
        String userPassword = prefs.getString("password", null);
        login(userEmail, userPassword);
    }

    public void login(final String emailId, final String password) {
        // Example: on an instance made while the stored user has id 7, the body holds userId=7
        // plus Email and Password, in the order getQuery iterates them.
        params.put("Email", emailId);
        params.put("Password", password);
        post(Config.URL_LOGIN, params);
    }

    public void forgotPassword(final String emailId) {
        params.put("Email", emailId);
        post(Config.URL_FORGOT_PASSWORD, params);
    }

    public void resetPassword(final int userId, final String newPassword) {
        // user_id is added next to the preloaded userId, so both keys may be sent.
        params.put("user_id", userId);
        params.put("New_Password", newPassword);
        post(Config.URL_RESET_PASSWORD, params);
    }


    public void verifyOTP(String user_Id, String OTP) {
        params.put("user_id", user_Id);
        params.put("OTP", OTP);
        post(Config.URL_OTP_VERIFY, params);
    }


    public void register(final String mobile_no, final String email, final String password, final String firstName, final String lastName) {
        params.put("First_Name", firstName);
        params.put("Last_Name", lastName);
        params.put("Mobile_No", mobile_no);
        params.put("Email_Id", email);
        params.put("Password", password);
        params.put("Device_Token", CommonUtil.getDeviceId(ApplicationUtil.getContext()));
        params.put("Device_OS", "android");
        post(Config.URL_REGISTER, params);
    }


    /**
     * Uses get without parameters, so no query string and no userId are sent.
     */
    public void getProfile() {
        get(Config.URL_USER_DETAILS);
    }


    public void uploadProfilePic(String imgBase64String) {
        params.put("ProfileImage", imgBase64String);
        // Posts to Config.HOST itself; the Base64 text is URL-encoded in the body, so +, / and =
        // become %2B, %2F and %3D.
        post(Config.HOST, params);
    }

    public void updateProfile(final String firstName, final String lastName, final String address, final String mobile) {
        params.put("fName", firstName);
        params.put("lName", lastName);
        params.put("address", address);
        params.put("mobile", mobile);
        post(Config.URL_UPDATE_PROFILE, params);
    }


    public void changePassword(final int user_Id, final String old_password, final String new_password) {
        params.put("user_id", user_Id);
        params.put("Old_Password", old_password);
        params.put("New_Password", new_password);
        post(Config.URL_CHANGE_PASSWORD, params);
    }


    public void userUpdateProfile(final String user_Id, final String firstName, final String lastName, final String mobile_no, final String email) {
        params.put("user_id", user_Id);
        params.put("First_Name", firstName);
        params.put("Last_Name", lastName);
        params.put("Mobile_No", mobile_no);
        params.put("Email_Id", email);
        post(Config.URL_UPDATE_PROFILE, params);
    }


    public void logout() {
        // Posts with no parameters, so the body is empty and the preloaded userId is not sent;
        // stored cookies still go with the request.
        post(Config.URL_LOGOUT);
    }

    /**
     * Sends user_id and, when a user is signed in, userId as query parameters.
     */
    public void getUserProfile(int user_Id) {
        params.put("user_id", user_Id);
        get(Config.URL_USER_DETAILS, params);
    }

    public void getCompanyDetails() {
        // An empty ContentValues still goes through get with parameters, so the URL ends with a
        // bare question mark.
        ContentValues contentValues = new ContentValues();
        get(Config.URL_COMPANY_DETAILS, contentValues);
    }

    /**
     * Static and requires a signed-in user; for user id 42 it returns parvasi_profile_pic_42.jpg.
     */
    public static String getProfilePicFileName() {
        return "parvasi_profile_pic_" + ApplicationUtil.getUser().getUserId() + ".jpg";
    }

    public void getEnglishBreakingNew(int News_Count) {
        ContentValues contentValues = new ContentValues();
        // Example: a News_Count of 10 makes the request URL end in ?News_Count=10.
        contentValues.put("News_Count", News_Count);
        get(Config.URL_ENGLISH_BREAKING_NEW, contentValues);
    }

    public void getPunjabiBreakingNew(int News_Count) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("News_Count", News_Count);
        // Built from Config.HOST on each call rather than read from Config.
        final String URL_PUNJABI_BREAKING_NEW = Config.HOST + "/Get_Punjabi_Breaking_News";
        get(URL_PUNJABI_BREAKING_NEW, contentValues);
    }


    public void getNews(String lan) {
        ContentValues contentValues = new ContentValues();
        String url = Config.HOST + "/Get_English_News_For_Inner_Section";
        // Any lan other than punjabi, in any letter case, selects the English endpoint; lan must
        // not be null.
        if (lan.equalsIgnoreCase("punjabi"))
            url = Config.HOST + "/Get_Punjabi_News_For_Inner_Section";
        get(url, contentValues);
    }

    public void getGalleryCategory() {
        ContentValues contentValues = new ContentValues();
        final String url = Config.HOST + "/Gallery_Get_Category_Wise_Gallery";
        get(url, contentValues);
    }

    public void getGalleryImage(int gallery_id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("gallery_id", gallery_id);
        final String url = Config.HOST + "/Gallery_Get_Gallery_Images";
        get(url, contentValues);
    }

    public void getTvArchive() {
        ContentValues contentValues = new ContentValues();
        final String url = Config.HOST + "/Get_TV_Archives";
        get(url, contentValues);
    }


    public void getNewsDetail(int News_Id, String lan) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("News_Id", News_Id);
        String url = Config.HOST + "/Get_English_News_Detail";
        // Same language rule as getNews: only punjabi, ignoring case, switches to the Punjabi
        // detail endpoint.
        if (lan.equalsIgnoreCase("punjabi"))
            url = Config.HOST + "/Get_Punjabi_News_Detail";
        get(url, contentValues);
    }

    public void getService(String keyword, String city, String province) {
        ContentValues contentValues = new ContentValues();
        // Each value is URL-encoded, so a keyword such as real estate is sent as
        // keyword=real+estate.
        contentValues.put("keyword", keyword);
        contentValues.put("city", city);
        contentValues.put("province", province);
        final String url = Config.HOST + "/GTA_Get_Search_Results";
        get(url, contentValues);
    }


    public void getServiceProfile(int GTA_Profile_Id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("GTA_Profile_Id", GTA_Profile_Id);
        final String url = Config.HOST + "/GTA_Get_Profile_Details";
        get(url, contentValues);
    }

    public void getAdvertisement(int positionId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Ad_Position_Id", positionId);
        final String url = Config.HOST + "/Ad_Get_Ads_By_Position";
        get(url, contentValues);
    }

    /**
     * Sends the message as a crash report email through a mail form endpoint, as a POST body with
     * fixed sender, recipient and subject fields.
     */
    public void log(String msg) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("from", "reports@mailer.example");
        contentValues.put("to", "reports@mailer.example");
        contentValues.put("subject", "Crash Report");
        contentValues.put("message", msg);
        final String url = "https://www.mailer.example/email/mail.php";
        post(url, contentValues);
    }

    public void getServiceCategories() {
        ContentValues contentValues = new ContentValues();
        // This and the contest and category methods use a fixed services host instead of
        // Config.HOST.
        String url = "http://services.example/services.asmx/GTA_Get_Search_Keywords";
        get(url, contentValues);
    }

    public void getContestGet() {
        ContentValues contentValues = new ContentValues();
        String url = "http://services.example/services.asmx/Contest_Get_Contest_Details";
        get(url, contentValues);
    }

    /**
     * Uses its own ContentValues, so only the six given fields are sent; the user id travels as
     * User_Id, not as the preloaded userId.
     */
    public void contestSubmit(int Contest_Id,int User_Id, String Name, String Email, String Phone_No, String Answer) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Contest_Id", Contest_Id);
        contentValues.put("User_Id", User_Id);
        contentValues.put("Name", Name);
        contentValues.put("Email", Email);
        contentValues.put("Phone_No", Phone_No);
        contentValues.put("Answer", Answer);
        String url = "http://services.example/services.asmx/Contest_Apply_For_Contest";
        post(url, contentValues);
    }

    public void getGtaCategory() {
        ContentValues contentValues = new ContentValues();
        String url = "http://services.example/services.asmx/GTA_Get_Categories";
        get(url, contentValues);
    }
}
