/*
 * Checks the home search tab: the keyword chips and cuisine list shown for the stored location,
 * the empty suggestion view for a city without restaurants, and how setSearchCategory renders
 * partial data. The static searchTab helper builds the home page at a point through
 * HomePageFragmentTest.homeAt, switches to the Search tab and waits until loading ends. The
 * result-screen tests reuse that helper as their starting point.
 */
package com.calmevex.redsavina.view.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.calmevex.common.model.response.SearchCategory;
import com.calmevex.common.model.response.SearchKeyword;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.home.HomePageFragment;
import com.calmevex.redsavina.view.home.HomePageFragmentTest;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Every test here runs on a tall 360 by 1600 dp screen, which gives the lists room to lay out
 * their rows before their texts are read.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class HomeSearchFragmentTest extends AppTest {

    /** The main screen on the stored point, switched to the search tab once its suggestions are in. */
    public static HomeSearchFragment searchTab(double lat, double lng, String address, String city) {
        HomePageFragment home = HomePageFragmentTest.homeAt(lat, lng, address, city);
        tapTab(home.getActivity(), "Search");
        HomeSearchFragment search = fragment(home.getActivity().getSupportFragmentManager(), HomeSearchFragment.class);
        // The loading layout is looked up by its tag and kept. The helper returns only after that
        // layout is GONE, so callers always get the suggestions already filled in.
        View loading = search.getView().findViewWithTag("LOADING_LAYOUT");
        waitFor(() -> loading.getVisibility() == View.GONE);
        return search;
    }

    @Test
    public void searchTabShowsTheKeywordsAndCuisinesOfTheUsersRegion() {
        View search = searchTab(16.0612, 108.2275, "Cầu Rồng, Đà Nẵng", "Đà Nẵng").getView();

        // Keywords are expected in this exact order, each followed by ' | ', including a trailing
        // separator after 'juice'.
        assertEquals("noodle | seafood | tea | pizza | coffee | pho | beef | mì quảng | pancake | juice | ",
                visibleTexts(search.findViewById(R.id.home_search_flow_layout)));
        assertEquals("Vietnamese | Italian | Coffee | Seafood | ", visibleTexts(search.findViewById(R.id.home_search_list_category)));
    }

    @Test
    public void anotherCityGetsItsOwnSuggestionsAndOneWithoutRestaurantsTheEmptyState() {
        View hoiAn = searchTab(15.8770, 108.3280, "Phố cổ Hội An", "Hội An").getView();
        assertEquals("noodle | cao lầu | chicken | rice | ", visibleTexts(hoiAn.findViewById(R.id.home_search_flow_layout)));
        assertEquals("Vietnamese | ", visibleTexts(hoiAn.findViewById(R.id.home_search_list_category)));

        // A point in New York has no restaurants, so the empty suggestion view is visible and the
        // cuisine list shows no text at all.
        View newYork = searchTab(40.7580, -73.9855, "Times Square", "New York").getView();
        assertEquals(View.VISIBLE, newYork.findViewById(R.id.emptySuggestion).getVisibility());
        assertEquals("", visibleTexts(newYork.findViewById(R.id.home_search_list_category)));
    }

    @Test
    public void suggestionsMissingAPartShowTheRestOrTheEmptyState() {
        HomeSearchFragment search = searchTab(16.0612, 108.2275, "Cầu Rồng, Đà Nẵng", "Đà Nẵng");
        View view = search.getView();
        Gson gson = new Gson();

        // Passes null for the keywords: the single Thai cuisine must still be rendered.
        search.setSearchCategory(gson.fromJson("{\"cuisines\":[{\"cuisine\":\"Thai\",\"photo\":\"thai.jpg\"}]}", SearchCategory.class).getCuisines(), null);
        // Idling the main looper runs any pending main-thread work before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thai | ", visibleTexts(view.findViewById(R.id.home_search_list_category)));

        // The JSON '{}' has no cuisines field, while the keyword data holds one tag. The chips
        // therefore show only 'pho', and the cuisine list stays empty.
        search.setSearchCategory(gson.fromJson("{}", SearchCategory.class).getCuisines(), gson.fromJson("{\"data\":[{\"tags\":\"pho\"}]}", SearchKeyword.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pho | ", visibleTexts(view.findViewById(R.id.home_search_flow_layout)));
        assertEquals("", visibleTexts(view.findViewById(R.id.home_search_list_category)));

        // An empty cuisine list together with null keyword data gives the empty suggestion view.
        // The check runs without idling the looper, so the visibility must be set during the call
        // itself.
        search.setSearchCategory(new ArrayList<>(), gson.fromJson("{\"data\":null}", SearchKeyword.class));
        assertEquals(View.VISIBLE, view.findViewById(R.id.emptySuggestion).getVisibility());
    }
}
