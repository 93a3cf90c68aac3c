/*
 * Walks the change-password screen from empty input through a wrong and then a right old password,
 * and checks by signing in again that only the right one changes the password.
 */
package com.app.gtabusiness.activity;

import static com.app.gtabusiness.activity.EditProfileActivityTest.login;
import static com.app.gtabusiness.activity.EditProfileActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void changesThePasswordOnlyWithTheRightOldOne() {
        login("demo1234");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View submit = activity.findViewById(R.id.btnSubmit);
        submit.performClick();
        assertEquals("Please enter Old Password", ShadowToast.getTextOfLatestToast());
        // etPassword takes the old password: once it is filled, the screen asks for the new one
        // instead.
        type(activity, R.id.etPassword, "wrong");
        submit.performClick();
        assertEquals("Please enter New Password", ShadowToast.getTextOfLatestToast());

        // With etPassword and etConfirmPassword filled the local checks pass, so the request goes
        // out and the refusal comes back later as a toast, hence the wait.
        type(activity, R.id.etConfirmPassword, "fresh5678");
        submit.performClick();
        StandIn.waitFor(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.etPassword, "demo1234");
        submit.performClick();
        StandIn.waitFor(activity::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // The change reached the server: the old password is now refused and the new one signs in
        // with status 1.
        assertEquals("Incorrect password", login("demo1234").getMessage());
        assertEquals(1, login("fresh5678").getStatus());
    }
}
