/*
 * Checks that the account tab's privacy and about items each open `WebviewActivity`. For each one,
 * the test starts that activity from the intent main started, then checks the toolbar shows the
 * item's title and the web view loaded the item's address.
 */
package com.calmevex.redsavina.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.main.MainActivity;

import org.junit.Test;

public class WebviewActivityTest extends AccountAppTest {

    @Test
    public void policyAndAboutItemsOpenWebPageWithTitleAndAddress() {
        logIn("demo@calmevex.example", "demo1234", 120);
        MainActivity main = openAccountTab();
        String[][] items = {{"Privacy policy", "https://pos.vendor.example/privacy"}, {"About us", "https://pos.vendor.example/about_app"}};
        for (String[] item : items) {
            tap(main.getViewPager(), item[0]);
            // Builds the web screen from the very intent main started for the tapped item.
            WebviewActivity web = launch(WebviewActivity.class, shadowOf(main).getNextStartedActivity());
            assertTrue(visibleTexts(web.findViewById(R.id.toolbar)).contains(item[0]));
            assertEquals(item[1], shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        }
    }
}
