/*
 * Robolectric test of the business list for one category. The screen is started with a category id
 * and name, and the test checks the action bar title, the row order and backgrounds, and the star
 * rating. It then types into the search box to get keyword suggestions and picks one to filter the
 * list. Finally it opens the remaining business's detail screen and clears the search to get the
 * full keyword list back. The helpers read rows by adapter position from the list field and read
 * the resource id each drawable was created from.
 */
package com.app.gtabusiness.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The h800dp screen height leaves room for all three rows, so findViewHolderForAdapterPosition
 * finds a holder for each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ServiceActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Set by the test before row() is used; row() throws when a position has no laid-out holder.
     */
    private RecyclerView list;

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * An ImageView is judged by its drawable and any other view by its background;
     * getCreatedFromResId gives the resource that drawable came from.
     */
    private int art(View view) {
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground())
                .getCreatedFromResId();
    }

    @Test
    public void categoryBusinessesKeywordSearchAndProfile() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ServiceActivity.class)
                .putExtra("categoryId", 3).putExtra("categoryName", "Dentists");
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class, start).setup().get();
        list = activity.findViewById(R.id.recyclerViewService);
        StandIn.waitFor(() -> list.getChildCount() == 3);
        assertEquals("Dentists", activity.getSupportActionBar().getTitle());

        // Sticky, highlighted and general in that order; the last is a dummy entry rated 3
        String[][] rows = {{"Maple Leaf Dental", "Toronto, ", "Dentists"}, {"Smile Care Clinic", "Brampton, ", "Dentists"},
                {"Bright Teeth Studio", "Mississauga, ", "Dentists*"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], text(row(i), R.id.tvName));
            assertEquals(rows[i][1], text(row(i), R.id.tvCity));
            assertEquals("Ontario", text(row(i), R.id.tvProvince));
            assertEquals(rows[i][2], text(row(i), R.id.tvCategory));
            // Only the middle row uses the highlighted background; the first and third use the
            // general one.
            assertEquals(i == 1 ? R.drawable.bg_service_search_highlighted : R.drawable.bg_service_search_general,
                    art(row(i).findViewById(R.id.linearLayout)));
        }
        // A rating of 3 fills stars one to three and leaves four and five as borders.
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        for (int s = 0; s < 5; s++) {
            assertEquals(s < 3 ? R.drawable.ic_baseline_star_24 : R.drawable.ic_baseline_star_border_24,
                    art(row(2).findViewById(stars[s])));
        }

        EditText search = activity.findViewById(R.id.etSearch);
        ListView keywords = activity.findViewById(R.id.listView);
        // Three typed letters must bring back exactly one suggestion.
        search.setText("piz");
        StandIn.waitFor(() -> keywords.getChildCount() == 1);
        assertEquals(View.VISIBLE, keywords.getVisibility());
        assertEquals("Pizza", text(keywords.getChildAt(0), R.id.stringName));
        // Picking the suggestion copies it into the box, hides the list of suggestions and narrows
        // the businesses to one.
        keywords.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        assertEquals("Pizza", search.getText().toString());
        assertEquals(View.GONE, keywords.getVisibility());
        StandIn.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Lakeview Pizza", text(row(0), R.id.tvName));

        row(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DirectoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail intent carries the business id 305 as an int extra.
        assertEquals(305, intent.getIntExtra("id", 0));

        // Clearing the search gives every keyword back
        search.setText("");
        // Waits until the count is no longer 1, then requires all 14 keywords.
        StandIn.waitFor(() -> keywords.getAdapter().getCount() != 1);
        assertEquals(14, keywords.getAdapter().getCount());
    }
}
