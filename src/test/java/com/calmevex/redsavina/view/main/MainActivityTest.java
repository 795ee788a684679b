/*
 * Runs the main screen with its bottom bar and pager. It checks which tabs ask a guest to log in,
 * how a deep link handed on by the splash opens a restaurant, a food or a list of outlets in the
 * current tab, and how a list fragment can replace the first page. A location is stored and the
 * location permissions are granted before every test. Tests reach the screen either through the
 * launcher splash, via next(), or with openWithLink, which launches MainActivity directly with the
 * link extra. loginDialog and listInATab then search the fragment managers for the showing login
 * dialog or the opened list.
 */
package com.calmevex.redsavina.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.account.log.LoginRegisterFragment;
import com.calmevex.redsavina.view.food.FoodDetailsActivity;
import com.calmevex.redsavina.view.home.HomeSuggestionListFragment;
import com.calmevex.redsavina.view.restaurant.RestaurantDetailsNewActivity;
import com.calmevex.redsavina.view.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

    private SessionManager session;

    @Before
    public void storeLocation() {
        // Granting both location permissions up front means the screen finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setCurrentAddress(new UserCurrentLocation(16.0611, 108.2272, "Cầu Rồng", "Đà Nẵng"));
    }

    /** MainActivity as the splash starts it, with a deep link handed on; the splash's pause has stamped the time. */
    private MainActivity openWithLink(String link) {
        // The active time is stamped just before launch, as the splash's pause would have done.
        session.setActiveTime(System.currentTimeMillis());
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(SplashActivity.DEEPLINK_URL, link));
    }

    /**
     * Returns the login fragment only while its dialog is showing, so a dismissed one counts as
     * absent.
     */
    private static LoginRegisterFragment loginDialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginRegisterFragment && ((LoginRegisterFragment) f).getDialog().isShowing()) return (LoginRegisterFragment) f;
        }
        return null;
    }

    /** Taps the bottom bar's cell of this tab. */

    /** The view of the restaurant list opened inside a tab, once there is one. */
    private static View listInATab(MainActivity main) {
        // Tabs keep their content in child fragment managers, so the list is searched one level
        // below each top-level fragment.
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof HomeSuggestionListFragment) return f.getView();
            }
        }
        return null;
    }

    @Test
    public void aGuestLogsInToOpenTheOrdersTab() {
        MainActivity main = (MainActivity) next(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
        assertTrue(visibleTexts(main.findViewById(R.id.bottom_navigation)).contains("Explore | Search | Orders | Account"));

        // Orders needs a login, so the tap shows the login dialog instead of switching pages.
        tapTab(main, "Orders");
        View login = loginDialog(main).getDialog().getWindow().getDecorView();
        ((EditText) login.findViewById(R.id.login_email)).setText("demo@calmevex.example");
        ((EditText) login.findViewById(R.id.login_password)).setText("demo1234");
        login.findViewById(R.id.login_button).performClick();

        // After a successful login the pager moves to the Orders page at index 2, and the dialog
        // is gone.
        waitFor(() -> main.getViewPager().getCurrentItem() == 2);
        assertNull(loginDialog(main));
    }

    @Test
    public void onlyOrdersAndAccountWaitForALogin() {
        MainActivity main = (MainActivity) next(launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));

        tapTab(main, "Account");
        assertNotNull(loginDialog(main));
        // While the login dialog is up, the pager stays on page 0.
        assertEquals(0, main.getViewPager().getCurrentItem());
        loginDialog(main).dismiss();
        // Idling lets the dismissal finish before the next tap.
        shadowOf(Looper.getMainLooper()).idle();

        tapTab(main, "Search");
        // Search, page 1, opens without a login.
        assertEquals(1, main.getViewPager().getCurrentItem());
        assertNull(loginDialog(main));
    }

    @Test
    public void aLinkToOneOutletOrAFoodOpensItsScreen() {
        // A link of type outlet with a single id opens that restaurant's details, and a link of
        // type food opens that food's details.
        Activity restaurant = next(openWithLink("https://app.example/?type=outlet&value=2"));
        assertTrue(restaurant instanceof RestaurantDetailsNewActivity);
        waitFor(() -> visibleTexts(restaurant.getWindow().getDecorView()).contains("Pizza Sông Hàn"));

        Activity food = next(openWithLink("https://app.example/?type=food&value=201"));
        assertTrue(food instanceof FoodDetailsActivity);
        waitFor(() -> visibleTexts(food.getWindow().getDecorView()).contains("Margherita"));
    }

    @Test
    public void aLinkToSeveralOutletsListsThemInTheCurrentTab() {
        // Several outlet ids, here with a trailing comma, open a list inside the current tab
        // instead of a new screen.
        MainActivity main = openWithLink("https://app.example/?type=outlet&value=1,3,");

        waitFor(() -> listInATab(main) != null && visibleTexts(listInATab(main)).contains("Cà Phê Mỹ Khê"));
        assertTrue(visibleTexts(listInATab(main)).contains("Bếp Hàn"));
        // Only outlets 1 and 3 are listed; Pizza Sông Hàn, outlet 2, is not.
        assertFalse(visibleTexts(listInATab(main)).contains("Pizza Sông Hàn"));
        // No activity is started for a multi-outlet link.
        assertFalse(started(main));
    }

    @Test
    public void aListSetInPlaceOfTheFirstPageIsShownThere() {
        // A null link is a plain launch, used here only to get the home content loaded.
        MainActivity main = openWithLink(null);
        waitFor(() -> visibleTexts(main).contains("Pizza Sông Hàn"));
        Bundle outlets = new Bundle();
        // The list takes its outlet ids as one comma-separated string under LIST_OF_RESTAURANT.
        outlets.putSerializable(HomeSuggestionListFragment.LIST_OF_RESTAURANT, "1,3");
        HomeSuggestionListFragment list = new HomeSuggestionListFragment();
        list.setArguments(outlets);

        ((MainPagerAdapter) main.getViewPager().getAdapter()).setSuggestionListFragment(list);
        waitFor(() -> list.getView() != null && visibleTexts(list.getView()).contains("Cà Phê Mỹ Khê"));
        assertTrue(list.isVisible());
    }
}
