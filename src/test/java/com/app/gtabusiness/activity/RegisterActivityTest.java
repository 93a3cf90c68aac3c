/*
 * Robolectric test of sign-up, from the registration form through code verification to sign-in. It
 * walks the form's checks in order and is refused for an address already registered. It then
 * registers a new address and follows each started intent by hand: register to sign-in with the
 * new user id, sign-in on to the code screen, and after the code from StandIn.mailedCode, back to
 * sign-in. Only then can the new account sign in. The helpers imported from LoginActivityTest fill
 * the forms and wait for intents and toasts.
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
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.util.ApplicationUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Unregistered address; the account created for it gets user id 4.
     */
    private static final String EMAIL = "nina@news-portal.example";

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void newAccountIsVerifiedWithTheMailedCodeAndSignsIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        int[] fields = {R.id.etFirstName, R.id.etLastName, R.id.etPhone, R.id.etEmail, R.id.etPassword};
        String[] values = {"Nina", "Gill", "4165550123", DEMO, "nina123"};
        String[] toasts = {"Please enter first name", "Please enter last name", "Please enter phone number",
                "Please enter email", "Please enter password"};
        // Each click names the first empty field, so filling the fields in this order steps
        // through the toasts one at a time.
        for (int i = 0; i < fields.length; i++) {
            register.findViewById(R.id.btnRegister).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) register.findViewById(fields[i])).setText(values[i]);
        }
        // The checkboxes are checked after every text field, terms before age.
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("Please accept Terms & Conditions", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.chkTnC)).setChecked(true);
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("Please select if you are 18 years or above", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.chk18Years)).setChecked(true);

        // The email is still DEMO, which already has an account, so registration is refused and
        // nothing starts.
        register.findViewById(R.id.btnRegister).performClick();
        waitForToast("Email already registered");
        assertNull(shadowOf(register).getNextStartedActivity());

        ((EditText) register.findViewById(R.id.etEmail)).setText(EMAIL);
        register.findViewById(R.id.btnRegister).performClick();
        Intent toLogin = waitForStart(register);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The new user id travels as the string "4", not as an int.
        assertEquals("4", toLogin.getStringExtra("userId"));

        // A sign-in screen built from that intent goes straight on to the code screen with no
        // input.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        Intent toOtp = shadowOf(login).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), toOtp.getComponent().getClassName());
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, toOtp).setup().get();
        String code = standIn.mailedCode(EMAIL);

        // A wrong code verifies nothing: the account still may not sign in
        enterCode(otp, code.equals("1111") ? "2222" : "1111");
        // The sign-in attempt is made on the first sign-in screen while the code screen stays
        // open.
        signIn(login, EMAIL, "nina123");
        waitForToast("Account is not verified, please enter the code sent to your email");
        assertNull(shadowOf(otp).getNextStartedActivity());

        enterCode(otp, code);
        // The right code returns to sign-in with a success toast, and the verified account then
        // signs in as user 4.
        Intent back = waitForStart(otp);
        assertEquals("OTP verified successfully, please login", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        signIn(again, EMAIL, "nina123");
        assertEquals(MainActivity.class.getName(), waitForStart(again).getComponent().getClassName());
        assertEquals(4, ApplicationUtil.getUser().getUserId());
    }
}
