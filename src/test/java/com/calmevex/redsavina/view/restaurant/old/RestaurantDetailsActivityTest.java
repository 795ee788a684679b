/*
 * Checks the RestaurantDetailsActivity screen, which gets a restaurant passed in its intent and
 * shows its details and a pager of menu tabs. Before each test, RxJava's main-thread scheduler is
 * swapped for one that delays every task by 100 ms, and after each test the default is restored.
 * The restaurant is fetched first with a blocking RestApiHelper call and sent as RESTAURANT_DATA.
 * The tests then wait until the current pager page shows a food, read the texts and switch tabs.
 * page() finds the fragment of the pager's current item through the adapter's cache.
 */
package com.calmevex.redsavina.view.restaurant.old;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RestaurantDetailsActivityTest extends AppTest {

    /**
     * The screen sets up its menu tabs on its first layout and expects the menus to come later, as
     * over a real network. Answers from the local backend come sooner, so they are handed to the
     * main thread 100 ms (app clock) after they arrive.
     */
    @Before
    public void networkLatency() {
        // The wrapper schedules on the real main-looper worker and only shifts the time. For
        // example, a task asked for with no delay runs at 100 ms, and one asked for at 50 ms runs
        // at 150 ms. Disposal is passed straight through.
        Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(run, unit.toMillis(delay) + 100, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    @After
    public void noLatency() {
        // The plugin handler is global, so it is reset after each test; without this, later tests
        // would keep the delay.
        RxAndroidPlugins.reset();
    }

    @Test
    public void showsTheRestaurantAndItsMenusPageByPage() {
        // Calling the API with blockingFirst gets restaurant 2 before the screen starts, as the
        // list screen would pass it in.
        HomeExplorer.Restaurant pizza = RestApiHelper.create().getListOfRestaurantByID("2", "CALMEVEX").blockingFirst().body().getData().get(0);
        RestaurantDetailsActivity screen = launch(RestaurantDetailsActivity.class, new Intent().putExtra(RestaurantDetailsActivity.RESTAURANT_DATA, pizza));
        waitFor(() -> visibleTexts(page(screen)).contains("Margherita"));
        String texts = visibleTexts(screen.getWindow().getDecorView());
        // The details text must end with the opening hours, the three tab names and the restaurant
        // title, in that drawn order.
        assertTrue(texts, texts.contains("2 Bạch Đằng, Hải Châu | ") && texts.endsWith("00:00 - 24:00 | Pizza | Pasta | Drinks | Pizza Sông Hàn | "));
        assertTrue(visibleTexts(page(screen)).startsWith("Margherita (8 inch) | Tomato, mozzarella, basil. | 120.000"));

        // Tapping the Pasta tab moves the pager, and page() then follows the new current item.
        clickText(screen.findViewById(R.id.restaurant_details_sliding_tabs), "Pasta");
        assertTrue(visibleTexts(page(screen)).startsWith("Spaghetti Carbonara | Egg, pancetta, parmesan. | 95.000"));
    }

    /** The menu page the pager is on. */
    private static View page(RestaurantDetailsActivity screen) {
        ViewPager pager = screen.findViewById(R.id.restaurant_details_food_view_pager);
        Fragment page = ((CacheFragmentStatePagerAdapter) pager.getAdapter()).getItemAt(pager.getCurrentItem());
        // The adapter has no fragment for the current item until it is created. Until then the
        // pager itself is returned, so callers still have a view to read while waiting.
        return page == null ? pager : page.getView();
    }

    @Test
    public void opensWithTheDevicesForcedRightToLeftLayout() {
        // Overriding debug.force_rtl makes the device report a forced right-to-left layout. The
        // screen must still load and draw the restaurant name.
        ShadowSystemProperties.override("debug.force_rtl", "true");
        HomeExplorer.Restaurant pizza = RestApiHelper.create().getListOfRestaurantByID("2", "CALMEVEX").blockingFirst().body().getData().get(0);
        RestaurantDetailsActivity screen = launch(RestaurantDetailsActivity.class, new Intent().putExtra(RestaurantDetailsActivity.RESTAURANT_DATA, pizza));
        waitFor(() -> visibleTexts(page(screen)).contains("Margherita"));
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains("Pizza Sông Hàn"));
    }
}
