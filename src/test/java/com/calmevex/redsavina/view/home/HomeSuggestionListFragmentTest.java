/*
 * Checks the restaurant list that the home tab opens, from a section's "View all" link and from a
 * banner, and checks that tapping a row starts the restaurant details screen. Both tests build the
 * home tab at a location through HomePageFragmentTest.homeAt, trigger the list, then hand over to
 * listThenOpen. That helper waits for the rows, compares the toolbar title and row names as one
 * joined string, taps the wanted row and reads back the restaurant sent in the started intent. The
 * tall screen qualifier lets every row of these short lists be laid out at once, which the
 * row-count wait depends on, since a RecyclerView only creates children for rows that fit.
 */
package com.calmevex.redsavina.view.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.viewpager.LoopingViewPager;
import com.calmevex.redsavina.view.restaurant.RestaurantDetailsNewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h1600dp")
public class HomeSuggestionListFragmentTest extends AppTest {

    /** Waits for the list the home tab opened, then taps the row of the name; returns the restaurant that opens. */
    private static String listThenOpen(HomePageFragment home, String expected, String name) {
        // The list is looked up among the activity's fragments, not among the home fragment's
        // children.
        HomeSuggestionListFragment list = fragment(home.getActivity().getSupportFragmentManager(), HomeSuggestionListFragment.class);
        RecyclerView recycler = list.getView().findViewById(R.id.suggestion_list);
        // Rows are read only once every adapter item has a laid-out child; before that, the loop
        // below would see a partial list.
        waitFor(() -> recycler.getAdapter() != null && recycler.getChildCount() == recycler.getAdapter().getItemCount());
        // The joined string starts with the toolbar's texts, such as "Restaurants | ", and then
        // each row's name followed by " | ".
        StringBuilder names = new StringBuilder(visibleTexts(list.getView().findViewWithTag("Toolbar")));
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.append(((TextView) recycler.getChildAt(i).findViewById(R.id.search_result_restaurant_name)).getText()).append(" | ");
        }
        assertEquals(expected, names.toString());
        View row = findText(recycler, name);
        while (row.getParent() != recycler) row = (View) row.getParent();
        row.performClick();
        // getNextStartedActivity hands over the intent that this tap started.
        Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(RestaurantDetailsNewActivity.class.getName(), opened.getComponent().getClassName());
        // The opened restaurant travels as a serializable HomeExplorer.Restaurant under
        // "RestaurantData", and its name is what callers compare.
        return ((HomeExplorer.Restaurant) opened.getSerializableExtra("RestaurantData")).getName();
    }

    @Test
    public void viewAllListsTheSectionsRestaurantsAndATapOpensOne() {
        HomePageFragment home = HomePageFragmentTest.homeAt(16.0036, 108.2635, "Ngũ Hành Sơn, Đà Nẵng", "Đà Nẵng");
        clickText(home.getView().findViewById(R.id.home_category_restaurant_section), "View all");

        assertEquals("Pizza Sông Hàn", listThenOpen(home,
                "Restaurants | Nhà Hàng Hòa Hải | Quán Non Nước | Pizza Sông Hàn | Bếp Hàn | Bún Chả Cá Sơn Trà | ", "Pizza Sông Hàn"));
    }

    @Test
    public void aBannerOfSeveralRestaurantsListsThemByIds() {
        HomePageFragment home = HomePageFragmentTest.homeAt(16.0612, 108.2275, "Cầu Rồng, Đà Nẵng", "Đà Nẵng");
        LoopingViewPager banners = home.getView().findViewById(R.id.home_top_slide_view_pager);
        // The pager jumps to index 2 without smooth scrolling. The wait below then takes whichever
        // child is laid out at the pager's scroll offset, which is the page on screen, rather than
        // assuming child 2 is that page.
        banners.setCurrentItem(2, false);
        View[] page = new View[1];
        waitFor(() -> {
            for (int i = 0; i < banners.getChildCount(); i++) {
                if (banners.getChildAt(i).getLeft() == banners.getScrollX() && banners.getWidth() > 0) page[0] = banners.getChildAt(i);
            }
            return page[0] != null;
        });
        page[0].findViewById(R.id.home_top_slide_image).performClick();
        // Idling the main looper runs the work the click posted, so the list fragment is in place
        // before listThenOpen looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // This banner names two restaurants by id, so only their two rows follow the title.
        assertEquals("Bún Chả Cá Sơn Trà", listThenOpen(home, "Restaurants | Bếp Hàn | Bún Chả Cá Sơn Trà | ", "Bún Chả Cá Sơn Trà"));
    }
}
