/*
 * Follows the forgot-password path across four screens. An unregistered address is refused, while
 * a registered one leads to the OTP screen. There, a wrong code and then the mailed code are
 * entered, the reset form's three checks and its success are exercised, and finally the old
 * password fails while the new one signs in. Each screen is built from the Intent that the
 * previous screen started, so extras pass along as they do in the app. DEMO, enterCode, signIn,
 * waitForStart and waitForToast are shared helpers from LoginActivityTest.
 */
package com.app.gtabusiness.activity;

import static com.app.gtabusiness.activity.LoginActivityTest.DEMO;
import static com.app.gtabusiness.activity.LoginActivityTest.enterCode;
import static com.app.gtabusiness.activity.LoginActivityTest.signIn;
import static com.app.gtabusiness.activity.LoginActivityTest.waitForStart;
import static com.app.gtabusiness.activity.LoginActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void mailedCodeLetsTheUserSetANewPassword() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText email = forgot.findViewById(R.id.etEmail);
        email.setText("nobody@news-portal.example");
        forgot.findViewById(R.id.btnSend).performClick();
        waitForToast("Email is not registered");
        // Nothing started means the screen stayed put after the refusal.
        assertNull(shadowOf(forgot).getNextStartedActivity());

        email.setText(DEMO);
        forgot.findViewById(R.id.btnSend).performClick();
        Intent toOtp = waitForStart(forgot);
        assertEquals(OTPActivity.class.getName(), toOtp.getComponent().getClassName());
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, toOtp).setup().get();
        // The code is read from what StandIn recorded as mailed to the demo account.
        String code = standIn.mailedCode(DEMO);
        // The wrong code is chosen so it always differs from the real one: "2222" when the mailed
        // code is "1111", otherwise "1111".
        enterCode(otp, code.equals("1111") ? "2222" : "1111");
        waitForToast("Invalid OTP");
        assertNull(shadowOf(otp).getNextStartedActivity());
        enterCode(otp, code);
        Intent toReset = waitForStart(otp);
        assertEquals(ResetPasswordActivity.class.getName(), toReset.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset).setup().get();
        EditText password = reset.findViewById(R.id.etPassword);
        EditText confirm = reset.findViewById(R.id.etConfirmPassword);
        // Each submit adds one more field, so each toast shows the next check in order: empty new
        // password, empty confirmation, then a mismatch.
        reset.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter New Password", ShadowToast.getTextOfLatestToast());
        password.setText("fresh789");
        reset.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please confirm New Password", ShadowToast.getTextOfLatestToast());
        // Differs from the new password only in its last character, which is enough to trip the
        // mismatch check.
        confirm.setText("fresh780");
        reset.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        confirm.setText("fresh789");
        reset.findViewById(R.id.btnSubmit).performClick();
        Intent toLogin = waitForStart(reset);
        assertEquals("Password reset successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The old password is now refused, which shows that the reset replaced the stored one.
        signIn(login, DEMO, "demo1234");
        waitForToast("Incorrect password");
        signIn(login, DEMO, "fresh789");
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
    }
}
