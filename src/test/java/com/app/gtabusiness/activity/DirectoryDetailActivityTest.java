/*
 * Opens a business profile by its id against the StandIn server and checks the shown fields, the
 * star rating, the cached image, the services dialog, the intents behind the action rows and the
 * PDF handed out through a FileProvider; a second test checks that an unknown id leaves the screen
 * empty.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DirectoryDetailActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private DirectoryDetailActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /**
     * Clicks the view and takes the activity it started off the shadow's queue, so each tap sees
     * only its own intent.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void profileShowsDetailsServicesActionsAndPdf() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DirectoryDetailActivity.class).putExtra("id", 304);
        activity = Robolectric.buildActivity(DirectoryDetailActivity.class, start).setup().get();
        // The profile arrives asynchronously; a non-empty title marks that the reply was shown.
        StandIn.waitFor(() -> text(R.id.tvTitleName).length() > 0);
        assertEquals("Punjab Grill House", text(R.id.tvTitleName));
        assertEquals("Punjab Grill House", text(R.id.tvName));
        assertEquals("Brampton", text(R.id.tvCity));
        assertEquals("Restaurants", text(R.id.tvCategory));
        assertEquals("9055550304", text(R.id.tvPhone));
        assertEquals("4375550304", text(R.id.tvMobile));
        assertEquals("orders@punjabgrill.example", text(R.id.tvEmail));
        assertEquals("2045550304", text(R.id.tvFax));
        assertEquals("1888555030", text(R.id.tvTollFree));
        assertEquals("Tandoori dishes and party catering.", text(R.id.tvDetails));
        assertEquals("food, catering, tandoori", text(R.id.tvTags));
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        // Stars 1 to 4 show the filled drawable and star 5 the border one.
        for (int s = 0; s < 5; s++) {
            assertEquals(s < 4 ? R.drawable.ic_baseline_star_24 : R.drawable.ic_baseline_star_border_24,
                    shadowOf(((ImageView) activity.findViewById(stars[s])).getDrawable()).getCreatedFromResId());
        }
        // The key has the form ImageLoadTask uses for ApplicationUtil, the unpadded Base64 of the
        // image URL; assertSame then shows the view holds the cached bitmap itself, not a copy.
        String key = Base64.encodeToString("http://services.example/files/orange.png".getBytes(), Base64.NO_PADDING);
        StandIn.waitFor(() -> ApplicationUtil.getImage(key) != null);
        Bitmap image = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        assertSame(ApplicationUtil.getImage(key), image);

        assertEquals("Our Services", text(R.id.tvSubCategory));
        activity.findViewById(R.id.tvSubCategory).performClick();
        // Idling the looper lets the services dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Indian\nTandoori\nCatering", ((TextView) dialog.findViewById(R.id.tvServices)).getText().toString());
        dialog.dismiss();

        Intent website = tap(R.id.llWebsite);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://punjabgrill.example", website.getDataString());
        // The dial intent carries the mobile number, 4375550304, not the phone number 9055550304.
        Intent dial = tap(R.id.llContact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4375550304", dial.getDataString());
        // The map query is latitude,longitude with four decimals.
        Intent map = tap(R.id.llLocation);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?q=43.6850,-79.7599", map.getDataString());

        activity.findViewById(R.id.llDownloadPDF).performClick();
        // The PDF is downloaded first, so this waits for the start with peek, which leaves the
        // intent queued for getNextStartedActivity.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        assertEquals("content://com.app.gtabusiness.fileprovider/files/Read.pdf", uri.toString());
        // Masking with the flag allows other flags besides the read grant.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The saved Read.pdf must match the stubs/service profile file byte for byte.
        byte[] pdf = Files.readAllBytes(Paths.get("stubs/service/files/profile.pdf"));
        assertArrayEquals(pdf, Files.readAllBytes(new File(activity.getFilesDir(), "Read.pdf").toPath()));
        // The provider's own metadata for the uri gives the file name and its byte count.
        try (Cursor file = activity.getContentResolver().query(uri, null, null, null, null)) {
            file.moveToFirst();
            assertEquals("Read.pdf", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(pdf.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void unknownBusinessClosesTheLoadingDialogAndShowsNothingNotEvenServices() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DirectoryDetailActivity.class).putExtra("id", 999);
        activity = Robolectric.buildActivity(DirectoryDetailActivity.class, start).setup().get();
        // The latest dialog right after setup is the loading one, shown while the request runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf((ProgressDialog) loading).getMessage().toString());
        // The dialog closes even though no business comes back.
        StandIn.waitFor(() -> !loading.isShowing());
        assertEquals("", text(R.id.tvTitleName));
        assertEquals("", text(R.id.tvSubCategory));
        // Clicking the empty services row opens no dialog: the latest dialog is still the loading
        // one.
        activity.findViewById(R.id.tvSubCategory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(loading, ShadowDialog.getLatestDialog());
    }
}
