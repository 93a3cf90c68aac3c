/*
 * Exercises four gallery screens: the tabbed gallery list, one gallery's image grid, the paged
 * full-size preview and the single-image zoom view. Touch gestures are built by hand. touch makes
 * one MotionEvent with as many pointers as it is given x,y pairs, and pinch and drag send down,
 * move and up sequences through it. pinch and drag share the down and time fields, so all events
 * of a gesture carry one down time and rising event times. Image transforms are read back from the
 * ImageView's matrix through value. rows, children, texts, find and loaded turn view trees into
 * lists for comparing titles or checking that bitmaps have arrived.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Down time of the gesture in progress; pinch and drag set it from the clock at their start.
     */
    private long down;
    /**
     * Event clock that touch advances by 10 ms per event, so event times keep rising across every
     * gesture in a test.
     */
    private long time = SystemClock.uptimeMillis();

    @Test
    public void galleryOpensOnTheAskedTabAndOpensAGallery() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("gallery", "awards")).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Waits until both tabs exist and both lists show bitmaps, so the later reads see finished
        // rows.
        StandIn.waitFor(() -> tabs.getTabCount() == 2 && loaded(rows(activity, "awards"), R.id.imageView)
                && loaded(rows(activity, "piffa"), R.id.imageView));
        // The "awards" extra makes the second tab, index 1, selected from the start.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, pager.getCurrentItem());
        // colours maps tab backgrounds back to colour resource ids, so this reads as the first tab
        // inactive and the second active.
        assertEquals(Arrays.asList(R.color.tab_color_inactive, R.color.tab_color_active), colours(activity, tabs));
        assertEquals(Arrays.asList("Community Awards Night", "Business Excellence Awards"),
                texts(rows(activity, "awards"), R.id.tvTitle));

        tabs.getTabAt(0).view.performClick();
        StandIn.waitFor(() -> pager.getCurrentItem() == 0);
        assertEquals(Arrays.asList(R.color.tab_color_active, R.color.tab_color_inactive), colours(activity, tabs));
        List<View> piffa = rows(activity, "piffa");
        assertEquals(Arrays.asList("PIFFA Red Carpet", "PIFFA Winners"), texts(piffa, R.id.tvTitle));

        // Tapping the second "piffa" row opens its images with galleryId 2.
        piffa.get(1).findViewById(R.id.linearLayout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("galleryId", 0));

        // A tab whose view is destroyed and made again lists its galleries once
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // commitNow applies each transaction at once, so the view has been rebuilt before its
            // adapter count is read.
            activity.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
            assertEquals(2, ((RecyclerView) f.getView()).getAdapter().getItemCount());
        }
    }

    @Test
    public void galleryImagesOpenThePreviewAtTheTappedPosition() {
        Intent started = tapImage(1, 2, Arrays.asList("Arrivals", "Photo wall", "Stage"));
        assertEquals(GalleryImagePreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("galleryId", 0));
        assertEquals(2, started.getIntExtra("position", 0));
    }

    @Test
    public void previewPagesTurnAndAZoomedPagePansFirst() {
        Intent intent = tapImage(3, 1, Arrays.asList("Volunteer of the Year", "Youth Leader", "Lifetime Service"));
        GalleryImagePreviewActivity activity = Robolectric.buildActivity(GalleryImagePreviewActivity.class, intent)
                .setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Pages here are ViewGroups whose child 0 is the image and child 1 the title, which texts
        // and loaded reach through find's small-index path.
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 3 && loaded(children(pager), 0));
        assertEquals(1, pager.getCurrentItem());
        List<String> titles = texts(children(pager), 1);
        // Pager children are not in position order, so the titles are sorted before comparing.
        titles.sort(null);
        assertEquals(Arrays.asList("Lifetime Service", "Volunteer of the Year", "Youth Leader"), titles);

        ImageView img = null;
        // Picks out the image of the "Youth Leader" page, which is position 1, the page the
        // preview opened on.
        for (View page : children(pager)) {
            if (((TextView) ((ViewGroup) page).getChildAt(1)).getText().toString().equals("Youth Leader")) {
                img = (ImageView) ((ViewGroup) page).getChildAt(0);
            }
        }
        int w = pager.getWidth();
        // Spreads two fingers vertically from 100 to 400 px on either side of the centre to zoom
        // the page's image in.
        pinch(img, w / 2f, img.getHeight() / 2f, 100, 400);
        float x = value(img, Matrix.MTRANS_X);
        // A 0.3-width drag inside the pager keeps the page and moves the zoomed image left by the
        // same 0.3 width, within 2 px.
        drag(pager, w * 0.75f, w * 0.45f, 100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(x - w * 0.3f, value(img, Matrix.MTRANS_X), 2);
        // A 0.8-width drag would overshoot, so the pan stops at the right edge: at threefold
        // scale, translate x is clamped to w - 3w, for example -1440 for a 720 px view. The page
        // still does not turn.
        drag(pager, w * 0.9f, w * 0.1f, 100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(w - 3 * w, value(img, Matrix.MTRANS_X), 2);
        // With the image already at its edge, the same drag now turns to the next page.
        drag(pager, w * 0.9f, w * 0.1f, 100);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void imagePreviewShowsTheImageZoomableWithinItsEdges() {
        ImagePreview activity = Robolectric.buildActivity(ImagePreview.class, new Intent()
                .putExtra("image_url", "http://news-portal.example/files/orange.png").putExtra("title", "Best Actor"))
                .setup().get();
        ImageView img = activity.findViewById(R.id.img);
        // Waits until the downloaded image is set as a bitmap drawable.
        StandIn.waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
        assertEquals("Best Actor", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        int w = img.getWidth();
        // fit is the scale at which the image's own width fills the view, for example 3 for a 240
        // px image in a 720 px view; the starting matrix must use it.
        float fit = (float) w / img.getDrawable().getIntrinsicWidth();
        assertEquals(fit, value(img, Matrix.MSCALE_X), 0.01);

        pinch(img, w / 2f, img.getHeight() / 2f, 100, 400);
        // After the pinch the scale is three times fit.
        assertEquals(3 * fit, value(img, Matrix.MSCALE_X), 0.01);
        // Two rightward drags from the left side can't pull the image past its left edge, so
        // translate x stays at 0.
        drag(img, 20, w - 20, img.getHeight() / 2f);
        drag(img, 20, w - 20, img.getHeight() / 2f);
        assertEquals(0, value(img, Matrix.MTRANS_X), 0.5);
        // Three leftward drags of w - 40 each add up to more than the 2w of room, so translate x
        // ends clamped at w - 3w.
        for (int i = 0; i < 3; i++) {
            drag(img, w - 20, 20, img.getHeight() / 2f);
        }
        assertEquals(w - 3 * w, value(img, Matrix.MTRANS_X), 0.5);
    }

    /**
     * Opens the image grid for galleryId, checks its titles once all bitmaps have loaded, taps the
     * cell at position and returns the Intent that the tap started.
     */
    private Intent tapImage(int galleryId, int position, List<String> titles) {
        GalleryImageActivity activity = Robolectric.buildActivity(GalleryImageActivity.class,
                new Intent().putExtra("galleryId", galleryId)).setup().get();
        GridView grid = activity.findViewById(R.id.gvGalleryImages);
        StandIn.waitFor(() -> grid.getChildCount() == titles.size() && loaded(children(grid), R.id.imageView));
        assertEquals(titles, texts(children(grid), R.id.textView));
        grid.getChildAt(position).findViewById(R.id.linearLayout).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<View> rows(GalleryActivity activity, String gallery) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their "gallery" argument, and one without a view yet is
            // skipped; when none match, the empty list counts as not loaded.
            if (gallery.equals(f.getArguments().getString("gallery")) && f.getView() != null) {
                return children((RecyclerView) f.getView());
            }
        }
        return new ArrayList<>();
    }

    private static List<Integer> colours(GalleryActivity activity, TabLayout tabs) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            int colour = ((ColorDrawable) tabs.getTabAt(i).getCustomView().findViewById(R.id.llTab).getBackground()).getColor();
            // A colour matching neither resource is kept as its raw value, so an unexpected
            // background shows up in the failing assertion.
            out.add(colour == activity.getColor(R.color.tab_color_active) ? R.color.tab_color_active
                    : colour == activity.getColor(R.color.tab_color_inactive) ? R.color.tab_color_inactive : colour);
        }
        return out;
    }

    private static List<View> children(ViewGroup group) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(group.getChildAt(i));
        }
        return out;
    }

    private static List<String> texts(List<View> rows, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows) {
            out.add(((TextView) find(row, id)).getText().toString());
        }
        return out;
    }

    private static boolean loaded(List<View> rows, int id) {
        for (View row : rows) {
            if (!(((ImageView) find(row, id)).getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
        }
        // An empty list counts as not loaded, so waits built on it keep going until rows appear.
        return !rows.isEmpty();
    }

    /** The row's view with that id, or its child at that index when the id is small (pager pages). */
    private static View find(View row, int id) {
        // Generated resource ids are far above 10, so small values can only mean a child index.
        return id < 10 ? ((ViewGroup) row).getChildAt(id) : row.findViewById(id);
    }

    private static float value(ImageView img, int index) {
        float[] values = new float[9];
        // getValues fills the nine entries in row-major order; index is one of Matrix's constants
        // such as MSCALE_X or MTRANS_X.
        img.getImageMatrix().getValues(values);
        return values[index];
    }

    private void pinch(View v, float x, float y, int from, int to) {
        down = time;
        touch(v, MotionEvent.ACTION_DOWN, x, y - from);
        // The second finger goes down with pointer index 1 shifted into the action bits; both
        // fingers start from px either side of y.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y - from, x, y + from);
        // Each move widens the gap by 20 px per finger, from and to both included: 100 to 400
        // gives 16 moves.
        for (int d = from; d <= to; d += 20) {
            touch(v, MotionEvent.ACTION_MOVE, x, y - d, x, y + d);
        }
        touch(v, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y - to, x, y + to);
        touch(v, MotionEvent.ACTION_UP, x, y - to);
    }

    private void drag(View v, float from, float to, float y) {
        down = time;
        touch(v, MotionEvent.ACTION_DOWN, from, y);
        // Ten evenly spaced moves end exactly at to; for example, from 100 to 200 they go 110,
        // 120, and so on up to 200.
        for (int i = 1; i <= 10; i++) {
            touch(v, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y);
        }
        touch(v, MotionEvent.ACTION_UP, to, y);
        StandIn.waitFor(() -> true);
    }

    private void touch(View v, int action, float... xy) {
        // xy holds one x,y pair per pointer, so n is the pointer count, and each pointer's id
        // equals its index.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        time += 10;
        // The event is built with no meta or button state, unit precision, device 0, no edge flags
        // and no flags, from the touchscreen source.
        v.dispatchTouchEvent(MotionEvent.obtain(down, time, action, n, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }
}
