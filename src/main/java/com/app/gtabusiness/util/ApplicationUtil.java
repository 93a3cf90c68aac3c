/*
 * Process-wide holder for state shared across the app: a user id, name and email, a Context,
 * several counters and flags, the current News item, a map of cached bitmaps, the gallery category
 * list and the company details. Every member is static and the constructor is private, so nothing
 * is instantiated and all access goes through static getters and setters. Fields are plain statics
 * with no locking, and their values last only as long as the process.
 */
package com.app.gtabusiness.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.gtabusiness.pojo.CompanyDetails;
import com.app.gtabusiness.pojo.GalleryCategory;
import com.app.gtabusiness.pojo.News;
import com.app.gtabusiness.pojo.User;

import java.util.ArrayList;
import java.util.HashMap;

public class ApplicationUtil {

    /**
     * Starts as an empty string, unlike the other string fields, which start null.
     */
    private static String userId = "";
    /**
     * Holds whatever Context is passed to setContext; CommonUtil.isNetworkConnected reads it, so
     * it has to be set before that check runs.
     */
    private static Context context;
    private static String fullName;
    private static String email;
    private static User user;
    /**
     * isActive and isChildAccount are ints, not booleans, and both read 0 until set.
     */
    private static int isActive;
    private static int newHealthAlertsCount;
    private static int newNotificationCount;
    private static int isChildAccount;
    private static String parentImage;
    private static News news;
    /**
     * Bitmap cache keyed by string: setImage overwrites an existing key, getImage returns null for
     * an unknown key, and this class removes no single entry; setImages swaps the whole map.
     */
    private static HashMap<String, Bitmap> images = new HashMap<>();
    /**
     * Starts as an empty list, so the getter returns null only after setArrGalleryCategory is
     * passed null.
     */
    private static ArrayList<GalleryCategory> arrGalleryCategory = new ArrayList<>();
    private static CompanyDetails companyDetails;

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        ApplicationUtil.userId = userId;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        ApplicationUtil.email = email;
    }

    public static void setFullName(String fullName) {
        ApplicationUtil.fullName = fullName;
    }

    public static String getFullName() {
        return fullName;
    }

    public static void setContext(Context context) {
        ApplicationUtil.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        ApplicationUtil.user = user;
    }

    public static int getIsActive() {
        return isActive;
    }

    public static void setIsActive(int isActive) {
        ApplicationUtil.isActive = isActive;
    }

    public static int getNewHealthAlertsCount() {
        return newHealthAlertsCount;
    }

    public static void setNewHealthAlertsCount(int newHealthAlertsCount) {
        ApplicationUtil.newHealthAlertsCount = newHealthAlertsCount;
    }

    public static int getNewNotificationCount() {
        return newNotificationCount;
    }

    public static void setNewNotificationCount(int newNotificationCount) {
        ApplicationUtil.newNotificationCount = newNotificationCount;
    }

    public static int getIsChildAccount() {
        return isChildAccount;
    }

    public static void setIsChildAccount(int isChildAccount) {
        ApplicationUtil.isChildAccount = isChildAccount;
    }

    public static String getParentImage() {
        return parentImage;
    }

    public static void setParentImage(String parentImage) {
        ApplicationUtil.parentImage = parentImage;
    }

    public static Bitmap getImage(String key) {
        return images.get(key);
    }

    /**
     * Returns the fixed string "google" whatever else is stored.
     */
    public static String adType() {
        return "google";
    }


    public static void setImage(String key,Bitmap image) {
        images.put(key,image) ;
    }

    /**
     * Private so no instance can be created; the class is used only through its static members.
     */
    private ApplicationUtil(){

    }

    public static News getNews() {
        return news;
    }

    public static void setNews(News news) {
        ApplicationUtil.news = news;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes show up in later getImage calls.
     */
    public static HashMap<String, Bitmap> getImages() {
        return images;
    }

    public static void setImages(HashMap<String, Bitmap> images) {
        ApplicationUtil.images = images;
    }

    /**
     * Returns the shared list itself; adding or removing items changes what every other caller
     * sees.
     */
    public static ArrayList<GalleryCategory> getArrGalleryCategory() {
        return arrGalleryCategory;
    }

    public static void setArrGalleryCategory(ArrayList<GalleryCategory> arrGalleryCategory) {
        ApplicationUtil.arrGalleryCategory = arrGalleryCategory;
    }

    public static CompanyDetails getCompanyDetails() {
        return companyDetails;
    }

    public static void setCompanyDetails(CompanyDetails companyDetails) {
        ApplicationUtil.companyDetails = companyDetails;
    }


}
