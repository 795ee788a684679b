/*
 * Opens the restaurant details screen through an outlet deep link, goes on to its food search and
 * checks two things: a keyword lists the matching dish rows and hides other dishes, and a keyword
 * with no match shows the no-result text.
 */
package com.calmevex.redsavina.view.restaurant.search;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calmevex.common.model.DeepLink;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.restaurant.RestaurantDetailsNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FoodSearchTest extends AppTest {

    @Test
    public void keywordListsTheRestaurantsMatchingFoodsAndNoMatchSaysSo() {
        new SessionManager(RuntimeEnvironment.getApplication()).setActiveTime(System.currentTimeMillis());
        DeepLink link = new DeepLink();
        link.setType("outlet");
        link.setValue("2");
        Activity page = launch(RestaurantDetailsNewActivity.class, new Intent().putExtra(MainActivity.DEEP_LINK, link));
        // The search button is clicked only after the restaurant name is visible, so the page has
        // loaded outlet 2 first.
        waitFor(() -> visibleTexts(page).contains("Pizza Sông Hàn"));
        page.findViewById(R.id.btnSearch).performClick();
        Activity search = next(page);

        EditText box = search.findViewById(R.id.edtLocation);
        box.setText("seafood");
        waitFor(() -> visibleTexts(search).contains("Pizza hải sản (8 inch) | Seafood pizza with squid and shrimp. | 150,000 VND"));
        // The assertion message is the whole visible text, so a failure shows what was listed; the
        // check fails if either dish appears for 'seafood'.
        assertFalse(visibleTexts(search), visibleTexts(search).contains("Bún chả cá") || visibleTexts(search).contains("Margherita"));

        box.setText("sushi");
        // Replacing the text in the same box runs the search again, and the wait ends once any
        // view in the window shows the no-result string.
        waitFor(() -> findText(search.getWindow().getDecorView(), search.getString(R.string.no_result_found)) != null);
    }

}
