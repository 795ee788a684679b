/*
 * Shows a home screen section with a title, a list of restaurants or foods, and a view-all link.
 * On construction the base class inflates and binds the views, applies the title and link
 * attributes, then init installs an empty horizontal restaurant list, which hides the section
 * until data arrives. setHomeCategorySectionItems installs a restaurant adapter whose clicks come
 * back to onRestaurantClicked, which opens the details screen. setMustTryFoods switches the list
 * to vertical with a food adapter. Link clicks reach viewMore, which forwards them to the listener
 * set by setOnViewMoreClickListener.
 */
package com.calmevex.redsavina.custom.category;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;
import com.calmevex.redsavina.listener.RestaurantClickListener;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.restaurant.RestaurantDetailsNewActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeCategorySectionLayout extends BaseCustomLayout implements RestaurantClickListener {

    @BindView(R.id.home_category_section_recycler) RecyclerView homeCategorySectionRecycler;
    @BindView(R.id.home_category_section_title) AppCompatTextView homeCategorySectionTitle;
    @BindView(R.id.home_category_section_view_all_event) AppCompatTextView viewAllHyperlink;
    /**
     * Null until setOnViewMoreClickListener is called; it may be replaced at any time.
     */
    private View.OnClickListener onViewMoreClickListener;
    // No initializer: applyTypedArray runs in the base constructor, before field initializers.
    private boolean viewAllHidden;


    public HomeCategorySectionLayout(Context context) {
        super(context);
    }

    public HomeCategorySectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getStyleable() {
        return R.styleable.HomeCategorySectionLayout;
    }

    @Override
    public void applyTypedArray(TypedArray array) {
        // Index 0 is the first entry of the styleable array; TypedArray.getString returns null
        // when the XML omits the attribute.
        homeCategorySectionTitle.setText(array.getString(0));
        // The second attribute defaults to true, so the link is hidden only when the XML sets it
        // to false; the field stores the inverse.
        viewAllHidden = !array.getBoolean(1, true);
        viewAllHyperlink.setVisibility(viewAllHidden ? GONE : VISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.custom_home_category_section;
    }

    @Override
    public void init() {
        // An empty list hides the whole section, and because 0 is below 5 it hides the link as
        // well.
        setHomeCategorySectionItems(new ArrayList<>());
        homeCategorySectionRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    public void setHomeCategorySectionItems(List<HomeExplorer.Restaurant> data) {
        // A null or empty list hides the whole section; any other size shows it.
        setVisibility(data != null && data.size() > 0 ? VISIBLE : GONE);
        // View-all shows only with 5 or more items, matching the adapter's 5-item cap. With 3
        // items all fit, so the link is hidden. A link hidden by the attribute stays hidden.
        viewAllHyperlink.setVisibility(viewAllHidden || data != null && data.size() < 5 ? GONE : VISIBLE);
        // Each call builds a new adapter instead of updating the old one, and passes this layout
        // as the restaurant click handler.
        homeCategorySectionRecycler.setAdapter(new HomeRestaurantAdapter(getContext(), data, this));
    }

    public void setMustTryFoods(List<FoodData> data){
        setVisibility(data != null && data.size() > 0 ? VISIBLE : GONE);

        // Replaces the horizontal manager set in init with a vertical one; the link visibility
        // keeps whatever value it had before.
        homeCategorySectionRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The click handler casts getContext() to BaseActivity, so this layout must be created
        // with that activity as its context, or a click throws ClassCastException.
        homeCategorySectionRecycler.setAdapter(new MustTryFoodAdapter(getContext(), data, item -> {
            // Show the add-to-cart sheet for the food
            ((BaseActivity) getContext()).showBottomSheetAddToCart(item, false, null);
        }));
    }

    public void setOnViewMoreClickListener(View.OnClickListener onViewMoreClickListener) {
        this.onViewMoreClickListener = onViewMoreClickListener;
    }

    @Override
    public void onRestaurantClicked(HomeExplorer.Restaurant restaurant) {
        // The restaurant is passed as an extra under the details screen's RESTAURANT_DATA key.
        Intent intent = new Intent(getContext(), RestaurantDetailsNewActivity.class);
        intent.putExtra(RestaurantDetailsNewActivity.RESTAURANT_DATA, restaurant);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.home_category_section_view_all_event)
    public void viewMore() {
        // With no listener set, clicks on the link do nothing; the listener receives this whole
        // layout as the view, not the link.
        if (onViewMoreClickListener != null) {
            onViewMoreClickListener.onClick(this);
        }
    }
}
