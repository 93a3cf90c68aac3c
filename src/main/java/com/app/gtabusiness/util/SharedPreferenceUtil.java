/*
 * Saves, reads and removes one token string under the key "fcm_token" in the app's default
 * SharedPreferences, using the Context given to the constructor.
 */
package com.app.gtabusiness.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceUtil {

    private Context context;

    public SharedPreferenceUtil(Context context) {
        this.context = context;
    }

    public void saveFcmToken(String token) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("fcm_token", token);
        // apply writes to disk in the background, so this returns before the value is persisted,
        // though reads in this process already see it.
        editor.apply();
    }

    public String getFcmToken() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when no token has been saved or after deleteFcmToken.
        return preferences.getString("fcm_token", null);
    }

    public void deleteFcmToken() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("fcm_token");
        // commit writes synchronously and blocks the calling thread until done, unlike the apply
        // used when saving.
        editor.commit();
    }
}
