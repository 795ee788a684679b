/*
 * Connects HomePageFragment's view fields to the views inside its layout and disconnects them
 * later. The constructor looks up each id under source and writes the result into the fragment's
 * package-visible fields. unbind clears them again and can run only once per binding.
 */
package com.calmevex.redsavina.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.category.HomeCategorySectionLayout;
import com.calmevex.redsavina.custom.toolbar.CustomHomeToolbar;
import com.calmevex.redsavina.custom.viewpager.LoopingViewPager;

public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing, naming the field from the quoted text, and
        // the typed variant also checks the view's class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_home_toolbar, "field 'toolbar'", CustomHomeToolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_top_slide_view_pager, "field 'viewPager'", LoopingViewPager.class);
        // Plain View fields need no class check, so the untyped lookup is used.
        target.noSuggestionResult = Utils.findRequiredView(source, R.id.home_no_suggestion_result, "field 'noSuggestionResult'");
        target.bannerContainer = Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'");
        target.slideDot = Utils.findRequiredViewAsType(source, R.id.home_top_slide_dot, "field 'slideDot'", RecyclerView.class);
        target.restaurantSection = Utils.findRequiredViewAsType(source, R.id.home_category_restaurant_section, "field 'restaurantSection'", HomeCategorySectionLayout.class);
        target.teaAndCoffeeSection = Utils.findRequiredViewAsType(source, R.id.home_category_tea_and_coffee_section, "field 'teaAndCoffeeSection'", HomeCategorySectionLayout.class);
        target.mustTryFoodSection = Utils.findRequiredViewAsType(source, R.id.home_must_try_food, "field 'mustTryFoodSection'", HomeCategorySectionLayout.class);
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // Clearing this.target before nulling the fields makes a second unbind throw instead of
        // touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its views without keeping them reachable.
        target.toolbar = null;
        target.viewPager = null;
        target.noSuggestionResult = null;
        target.bannerContainer = null;
        target.slideDot = null;
        target.restaurantSection = null;
        target.teaAndCoffeeSection = null;
        target.mustTryFoodSection = null;
    }
}
