/*
 * Drives the profile screen end to end under Robolectric. It signs in through the login screen,
 * then waits until the profile is filled into the form. It checks the mobile-number validation and
 * a full save, and reopens the screen to confirm the saved values. Finally it exercises the
 * change-password link and both choices of the logout dialog. The static login helper is also used
 * by ImageActivityTest, and fields joins the four text boxes so a whole form can be compared in
 * one assertion.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.util.ApplicationUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Signs the demo user in through the app's own login; returns the stand-in's reply. */
    static Response login(String password) {
        // ApplicationUtil is given the application as its context before the model is built,
        // because this helper can run before any activity exists.
        ApplicationUtil.setContext(RuntimeEnvironment.getApplication());
        // A one-slot array lets the callback lambda store the reply, since a lambda may only
        // capture effectively final locals.
        Response[] reply = new Response[1];
        new UserModel(response -> reply[0] = response, UserModel.TAG_LOGIN).login("demo@news-portal.example", password);
        // Returns only once the callback has filled the slot, so callers always get a reply.
        StandIn.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Every field is followed by a semicolon, so a filled form reads like
     * "Demo;User;<email>;<phone>;" and an empty first name makes the result start with ";".
     */
    private static String fields(Activity activity) {
        String text = "";
        for (int id : new int[]{R.id.etFirstName, R.id.etLastName, R.id.etEmail, R.id.etPhone}) {
            text += ((TextView) activity.findViewById(id)).getText() + ";";
        }
        return text;
    }

    private static EditProfileActivity open() {
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // A result that does not start with ";" means the first-name box is filled, which is taken
        // as the sign that the profile has reached the form.
        StandIn.waitFor(() -> !fields(activity).startsWith(";"));
        return activity;
    }

    /**
     * Reads the class of the next started activity; every caller uses it right after an action
     * that is expected to start one.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsAndSavesTheProfileOpensChangePasswordAndLogsOut() {
        // Signing in goes through the login screen itself, so the session and the saved
        // preferences checked near the end come from the app's own code.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etEmail, "demo@news-portal.example");
        type(login, R.id.etPassword, "demo1234");
        login.findViewById(R.id.btnLogin).performClick();
        StandIn.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));

        EditProfileActivity activity = open();
        assertEquals("Demo;User;demo@news-portal.example;4165550101;", fields(activity));
        // Only the phone is cleared, which trips the mobile-number check; the toast is read right
        // after the click, so that check runs before any request is made.
        type(activity, R.id.etPhone, "");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter Mobile No", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.etFirstName, "Dana");
        type(activity, R.id.etLastName, "Singh");
        type(activity, R.id.etEmail, "dana@news-portal.example");
        type(activity, R.id.etPhone, "6475550199");
        activity.findViewById(R.id.btnSave).performClick();
        // With every field filled, the save request goes out and the screen finishes once its
        // reply arrives.
        StandIn.waitFor(activity::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());

        // A fresh screen loads the profile again, so seeing the new values shows that the save
        // reached the stored profile.
        activity = open();
        assertEquals("Dana;Singh;dana@news-portal.example;6475550199;", fields(activity));
        activity.findViewById(R.id.tvChangePassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), next(activity));

        activity.findViewById(R.id.btnLogout).performClick();
        // Item 1 of the logout dialog leaves the screen open and starts nothing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Mode 0 is MODE_PRIVATE; this is the same preference file the login stored the
        // credentials in.
        SharedPreferences prefs = activity.getSharedPreferences(Config.MY_PREFS_NAME, 0);
        assertTrue(prefs.contains("email") && prefs.contains("password"));
        activity.findViewById(R.id.btnLogout).performClick();
        // Item 0 removes both saved credentials, clears the current user, starts the login screen
        // and finishes this one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertFalse(prefs.contains("email") || prefs.contains("password"));
        assertNull(ApplicationUtil.getUser());
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }
}
