/*
 * Robolectric tests of the sign-in screen. They check that the launcher resolves to it, and that
 * empty fields are rejected with toasts before anything is sent. A wrong password must leave no
 * user and no navigation, while a correct password or a remembered sign-in stores the user in
 * ApplicationUtil and starts the main screen. Guest entry must start it with no user. The static
 * helpers and DEMO are also imported by RegisterActivityTest, so changing their behaviour affects
 * both classes.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.util.ApplicationUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Account whose correct password is demo1234; signing in with it yields user id 1 and first
     * name Demo, and RegisterActivityTest uses it to hit the already-registered case.
     */
    static final String DEMO = "demo@news-portal.example";

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void launcherOpensTheSignInScreen() {
        // Restricting the launcher intent to this package means only this app's launcher activity
        // can match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(LoginActivity.class.getName(), launcher.activityInfo.name);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.etEmail);
        assertEquals("Email", email.getHint().toString());
        assertNotNull(activity.findViewById(R.id.btnLogin));
    }

    @Test
    public void signInStoresTheUserAndOpensMain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Email is checked before password, and each empty field is rejected at once with a toast,
        // so the toast can be read without waiting.
        signIn(activity, "", "demo1234");
        assertEquals("Please enter email", ShadowToast.getTextOfLatestToast());
        signIn(activity, DEMO, "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        // No dialog may appear for these two rejected attempts, as the assertion message states
        // that nothing was sent.
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        // A wrong password is rejected later, so the test waits for the toast before checking that
        // nothing started, the screen stays open and no user was stored.
        signIn(activity, DEMO, "wrong");
        waitForToast("Incorrect password");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(ApplicationUtil.getUser());

        signIn(activity, DEMO, "demo1234");
        // The intent waitForStart returns is taken off the started-activity queue, so it is read
        // only once.
        assertEquals(MainActivity.class.getName(), waitForStart(activity).getComponent().getClassName());
        assertEquals(1, ApplicationUtil.getUser().getUserId());
        assertEquals("Demo", ApplicationUtil.getUser().getFirstname());
    }

    @Test
    public void rememberedSignInOpensMainWithoutTyping() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(first, DEMO, "demo1234");
        waitForStart(first);
        // With the in-memory user cleared, the second screen can only recover the account from
        // what the first sign-in kept, and it must open main with no typing.
        ApplicationUtil.setUser(null);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForStart(again).getComponent().getClassName());
        assertEquals(DEMO, ApplicationUtil.getUser().getEmail());
    }

    @Test
    public void guestOpensMainWithNoUser() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Guest entry is handled at once: the next started activity is read without waiting, and
        // the screen finishes.
        activity.findViewById(R.id.tvGuest).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(ApplicationUtil.getUser());
    }

    /**
     * Fills both fields, empty strings included, then clicks sign-in; validation answers as
     * toasts, while server replies may arrive later.
     */
    static void signIn(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    static Intent waitForStart(Activity activity) {
        // peekNextStartedActivity leaves the intent queued while the condition is checked;
        // getNextStartedActivity afterwards removes it.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void waitForToast(String text) {
        // Only the latest toast's text is compared, so the text must match exactly.
        StandIn.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types a code into the four boxes of the OTP screen and presses Verify. */
    static void enterCode(OTPActivity activity, String code) {
        // Each of the four boxes receives one character in order, e.g. "1234" puts 1, 2, 3 and 4;
        // a code shorter than four characters makes substring throw.
        int[] boxes = {R.id.etFirst, R.id.etSecond, R.id.etThird, R.id.etForth};
        for (int i = 0; i < 4; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        activity.findViewById(R.id.btnVerify).performClick();
    }
}
