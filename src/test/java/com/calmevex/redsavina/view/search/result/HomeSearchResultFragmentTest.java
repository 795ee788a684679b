/*
 * Runs searches from the home search tab and reads the result screen, for three inputs: a typed
 * keyword, a query typed again on the result screen, and a tapped cuisine. search fills a bar's
 * text field and sends the keyboard's search action. results waits for HomeSearchResultFragment
 * and for the latest dialog to close. It then flattens either the empty layout or each laid-out
 * list row into one ' | '-joined string.
 */
package com.calmevex.redsavina.view.search.result;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.search.HomeSearchFragment;
import com.calmevex.redsavina.view.search.HomeSearchFragmentTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@Config(qualifiers = "w360dp-h1600dp")
public class HomeSearchResultFragmentTest extends AppTest {

    /**
     * All tests but the last start from the Cầu Rồng point in Đà Nẵng.
     */
    private static HomeSearchFragment searchTab() {
        return HomeSearchFragmentTest.searchTab(16.0612, 108.2275, "Cầu Rồng, Đà Nẵng", "Đà Nẵng");
    }

    /** Types the text into the search bar and presses the keyboard's search key. */
    private static void search(View bar, String text) {
        EditText field = bar.findViewById(R.id.home_search_edt);
        field.setText(text);
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, after
        // the text has been put in place.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Waits for the results of the search, then gives each row's name, with its matching dishes where shown. */
    private static String results(HomeSearchFragment from) {
        waitFor(() -> fragment(from.getActivity().getSupportFragmentManager(), HomeSearchResultFragment.class) != null);
        View screen = fragment(from.getActivity().getSupportFragmentManager(), HomeSearchResultFragment.class).getView();
        RecyclerView list = screen.findViewById(R.id.search_result_list);
        // This needs some dialog to have been shown already, because getLatestDialog would
        // otherwise give null here; the wait ends once that dialog is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A shown empty layout takes the place of the list, for example 'No results found for
        // sushi | Try again | '.
        if (screen.findViewById(R.id.search_result_empty_layout).isShown()) {
            return visibleTexts(screen.findViewById(R.id.search_result_empty_layout));
        }
        StringBuilder rows = new StringBuilder();
        // Only the rows the RecyclerView has laid out as children are read, in child order.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.search_result_restaurant_name)).getText());
            // A row whose matching dishes are visible adds ':' and the foodName text, giving for
            // example 'Bếp Hàn:  #Bánh xèo'.
            if (row.findViewById(R.id.matchingLayout).isShown()) rows.append(":").append(((TextView) row.findViewById(R.id.foodName)).getText());
            rows.append(" | ");
        }
        return rows.toString();
    }

    @Test
    public void aKeywordListsOnlyTheMatchingRestaurantsNearestFirstWithTheirDishes() {
        HomeSearchFragment landing = searchTab();
        search(landing.getView().findViewById(R.id.home_search_bar), "bánh");

        assertEquals("Bếp Hàn:  #Bánh xèo | Bún Chả Cá Sơn Trà:  #Bánh canh cua | ", results(landing));
    }

    @Test
    public void aQueryTypedOnTheResultsRunsInPlaceWithNameMatchesFirstOrShowsTheEmptyState() {
        HomeSearchFragment landing = searchTab();
        search(landing.getView().findViewById(R.id.home_search_bar), "pizza");
        // Waiting for the first results makes sure the result fragment exists before its search
        // bar is looked up.
        results(landing);
        View bar = fragment(landing.getActivity().getSupportFragmentManager(), HomeSearchResultFragment.class).getView().findViewById(R.id.search_result_search_bar);

        search(bar, "trà");
        // The restaurant whose name contains 'trà' comes first, with no dish part. The two rows
        // that match by a dish follow it.
        assertEquals("Bún Chả Cá Sơn Trà | Bếp Hàn:  #Trà đá | Cà Phê Mỹ Khê:  #Trà đào | ", results(landing));
        search(bar, "sushi");
        // Typing in the same result bar again replaces the list with the empty state for 'sushi'.
        assertEquals("No results found for sushi | Try again | ", results(landing));
    }

    @Test
    public void aCuisineListsTheRegionsRestaurantsOfThatCuisine() {
        HomeSearchFragment landing = searchTab();
        View cuisine = findText(landing.getView().findViewById(R.id.home_search_list_category), "Vietnamese");
        while (!(cuisine.getParent() instanceof RecyclerView)) cuisine = (View) cuisine.getParent();
        cuisine.performClick();

        assertEquals("Bếp Hàn | Bún Chả Cá Sơn Trà | ", results(landing));
    }

    @Test
    public void aCuisineListsTheRestaurantsOfTheUsersOwnCity() {
        HomeSearchFragment landing = HomeSearchFragmentTest.searchTab(15.8770, 108.3280, "Phố cổ Hội An", "Hội An");
        // From Hội An, the same cuisine lists only the Hội An restaurant, not the two Đà Nẵng ones
        // listed in the test above.
        clickItem(landing.getView().findViewById(R.id.home_search_list_category), "Vietnamese");

        assertEquals("Hội An Lantern Kitchen | ", results(landing));
    }
}
