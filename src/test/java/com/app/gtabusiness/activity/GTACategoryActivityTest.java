/*
 * Checks the category grid. Six featured categories load, the search box narrows them, the close
 * icon clears the search, and tapping a cell opens the service list for that category with its id
 * and name as extras. shown waits until the grid has the expected number of children before
 * reading the labels, so it never reads a grid that is still being refilled.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GTACategoryActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Set by the test before shown is called; shown reads it.
     */
    private GridView grid;

    private List<String> shown(int count) {
        // A wrong count never satisfies the wait, so a filter that leaves the wrong number of
        // cells stops the test here.
        StandIn.waitFor(() -> grid.getChildCount() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvGTACategory)).getText().toString());
        }
        return names;
    }

    @Test
    public void featuredCategoriesFilterAndOpenTheirServices() {
        GTACategoryActivity activity = Robolectric.buildActivity(GTACategoryActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridView);
        EditText search = activity.findViewById(R.id.etSearch);
        List<String> featured = Arrays.asList("Restaurants", "Real Estate", "Dentists", "Lawyers", "Auto Repair", "Insurance");
        assertEquals(featured, shown(6));

        // The upper-case "EST" matches two names regardless of case, while the two-letter "es"
        // below leaves all six shown and "den" leaves one.
        search.setText("EST");
        assertEquals(Arrays.asList("Restaurants", "Real Estate"), shown(2));
        search.setText("es");
        assertEquals(featured, shown(6));
        search.setText("den");
        assertEquals(Arrays.asList("Dentists"), shown(1));
        activity.findViewById(R.id.ivClose).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(featured, shown(6));

        // The cell at index 2 is Dentists, which carries categoryId 3 to ServiceActivity.
        grid.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("categoryId", 0));
        assertEquals("Dentists", intent.getStringExtra("categoryName"));
    }
}
