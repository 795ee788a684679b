/*
 * Tests the home tab for a stored location. homeAt saves a point and an active time into the
 * session, builds MainActivity as a fresh task and waits until the home tab's loading layout is
 * gone. The tests then read the greeting, the restaurant, coffee and must-try sections, the slide
 * dots and the no-suggestion view, for a nearby point, a distant point and a stopped backend.
 */
package com.calmevex.redsavina.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.location.EnterLocationActivity;
import com.calmevex.redsavina.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tall 360 by 1600 dp screen, so the sections checked below are all laid out.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class HomePageFragmentTest extends AppTest {

    /** Stores the point as the location screen does and opens the main screen as it does; returns the home tab. */
    public static HomePageFragment homeAt(double lat, double lng, String address, String city) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // The home tab reads the point and address from the session, so it must be stored before
        // the activity is built.
        session.setCurrentAddress(new UserCurrentLocation(lat, lng, address, city));
        session.setActiveTime(System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)).setup().get();
        HomePageFragment home = fragment(main.getSupportFragmentManager(), HomePageFragment.class);
        // The loading layout is found by its tag, and its going gone marks that the sections have
        // loaded.
        View loading = home.getView().findViewWithTag("LOADING_LAYOUT");
        waitFor(() -> loading.getVisibility() == View.GONE);
        return home;
    }

    @Test
    public void homeShowsTheSectionsNearTheStoredPointAndGreetsTheUser() {
        logIn("demo@calmevex.example", "demo1234");

        HomePageFragment fragment = homeAt(16.0612, 108.2275, "Cầu Rồng, Đà Nẵng", "Đà Nẵng");
        View home = fragment.getView();

        // The toolbar greets the user by first name and shows the stored address.
        assertEquals("Hi Lan! | Cầu Rồng, Đà Nẵng | ", visibleTexts(home.findViewById(R.id.custom_home_toolbar)));
        RecyclerView restaurants = home.findViewById(R.id.home_category_restaurant_section).findViewById(R.id.home_category_section_recycler);
        assertEquals(3, restaurants.getAdapter().getItemCount());
        // The pattern requires the 0.1 km restaurant to come before the 0.8 km one, so the list is
        // expected nearest first.
        assertTrue(visibleTexts(restaurants).matches("(.*\\| )?Pizza Sông Hàn \\| .*0\\.1 km \\| .*Bếp Hàn \\| .*0\\.8 km \\| .*"));
        assertTrue(visibleTexts(home.findViewById(R.id.home_category_tea_and_coffee_section)).startsWith("Tea & Coffee | Cà Phê Mỹ Khê | "));
        assertTrue(visibleTexts(home.findViewById(R.id.home_must_try_food)).matches("Must try \\| Margherita \\| .* Phở bò \\| .* Mì Quảng \\| .* Cà phê sữa đá \\| .* Bún chả cá \\| .*"));
        // Two top slides are expected, one dot for each.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.home_top_slide_dot)).getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.home_no_suggestion_result).getVisibility());
        home.findViewById(R.id.custom_home_toolbar).performClick();
        // Tapping the toolbar starts the location screen.
        assertEquals(EnterLocationActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void radiusWidensBy5KmUpTo15ThenNoSuggestion() {
        View home = homeAt(15.78, 108.33, "Duy Xuyên, Quảng Nam", "Quảng Nam").getView();
        // A restaurant 11.0 km from this point is expected to be listed.
        assertTrue(visibleTexts(home.findViewById(R.id.home_category_restaurant_section)).matches(".*Hội An Lantern Kitchen \\| 30 Trần Phú, Minh An \\| .*11\\.0 km.*"));

        View far = homeAt(40.7580, -73.9855, "Times Square", "New York").getView();
        // For a point far from every restaurant, the no-suggestion view shows and the restaurant
        // section is hidden.
        assertEquals(View.VISIBLE, far.findViewById(R.id.home_no_suggestion_result).getVisibility());
        assertEquals(View.GONE, far.findViewById(R.id.home_category_restaurant_section).getVisibility());
    }

    @Test
    public void unreachableBackendShowsNoSuggestionAndHidesTheTabs() {
        // The backend stops before the main screen opens, so every home request fails.
        backend.stop();
        View home = homeAt(16.0612, 108.2275, "Cầu Rồng, Đà Nẵng", "Đà Nẵng").getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_no_suggestion_result).getVisibility());
        // A failed load also hides the bottom navigation tabs.
        assertFalse(home.getRootView().findViewById(R.id.bottom_navigation).isShown());
    }
}
