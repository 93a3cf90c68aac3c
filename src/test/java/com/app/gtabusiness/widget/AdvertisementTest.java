/*
 * Checks the single-ad view: built in a live LoginActivity with an id attribute, it shows the
 * first ad for that id stretched to the screen width, and a click starts a view intent on the ad's
 * target. A second view, whose id has no ads, is created first and must stay without a drawable.
 */
package com.app.gtabusiness.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.app.gtabusiness.activity.LoginActivity;
import com.app.gtabusiness.util.ApplicationUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsFirstAdOfItsPositionScreenWideAndOpensItsTargetAndNoneOfAnEmptyPosition() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A position without ads, asked first, leaves its view empty
        Advertisement none = new Advertisement(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.id, "16").build());
        Advertisement ad = new Advertisement(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.id, "14").build());
        StandIn.waitFor(() -> ad.getDrawable() != null);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, ad.getLayoutParams().width);
        // Height is width times 600/3750, truncated by the int cast; a 1080-pixel screen gives
        // 172.8, so 172.
        assertEquals((int) (width * (600f / 3750)), ad.getLayoutParams().height);
        String firstImage = "http://news-portal.example/files/ad-17.png";
        // The drawable's bitmap must be the very one ApplicationUtil.getImage returns for the
        // unpadded Base64 of the first ad's image URL.
        assertSame(ApplicationUtil.getImage(Base64.encodeToString(firstImage.getBytes(), Base64.NO_PADDING)),
                ((BitmapDrawable) ad.getDrawable()).getBitmap());
        ad.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://immigration.example", intent.getDataString());
        // Checked last, after the other view has had time to load its ad.
        assertNull(none.getDrawable());
    }
}
