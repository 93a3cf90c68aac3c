/*
 * Opens the contest screen, checks the contest details and image the server sends, then feeds form
 * entries that each break one check before a valid one, and finally reopens the screen to show
 * that a second entry with the same email is refused.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContestActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The field order matches the first four values given to submit and the focus index in the
     * test's table of wrong entries.
     */
    private static final int[] FIELDS = {R.id.etName, R.id.etEmail, R.id.etPhone, R.id.etAnswer};

    private static ContestActivity open() {
        ContestActivity activity = Robolectric.buildActivity(ContestActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tvTitle);
        // Waits for the title, which fills in once the contest reply is shown.
        StandIn.waitFor(() -> title.length() > 0);
        return activity;
    }

    private static void submit(ContestActivity activity, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
        // Focus moves to the button before the click, so a field focused afterwards was focused by
        // the click's checks.
        activity.findViewById(R.id.btnSubmit).requestFocus();
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void showsTheContestChecksTheFormAndRecordsOneEntryPerEmail() {
        EditProfileActivityTest.login("demo1234");
        ContestActivity activity = open();
        assertEquals("Winter Quiz", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvDescription1)).getText().toString().startsWith("Answer"));
        ImageView image = activity.findViewById(R.id.ivImage);
        StandIn.waitFor(() -> image.getDrawable() != null);

        // Each wrong entry names the field that takes focus
        String[][] wrong = {{"", "jo@mail.example", "555", "1998", "Name", "0"},
                {"Jo", "", "555", "1998", "Email", "1"}, {"Jo", "jo@mail", "555", "1998", "Invalid Email address", "1"},
                {"Jo", "jo@mail.example", "", "1998", "Phone No", "2"}, {"Jo", "jo@mail.example", "555", "", "Answer", "3"}};
        for (String[] entry : wrong) {
            submit(activity, entry);
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith(entry[4]));
            assertTrue(entry[4], activity.findViewById(FIELDS[Integer.parseInt(entry[5])]).isFocused());
        }

        submit(activity, "Jo Doe", "jo@mail.example", "5550100000", "1998");
        StandIn.waitFor(activity::isFinishing);
        assertEquals("Thank you for participating in the contest", ShadowToast.getTextOfLatestToast());
        ContestActivity again = open();
        // Only the email repeats here; a new name, phone and answer are still refused, and the
        // screen stays open.
        submit(again, "Jo Roe", "jo@mail.example", "5550100001", "1999");
        StandIn.waitFor(() -> "This email has already entered the contest".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
