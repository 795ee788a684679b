/*
 * Searches the foods of one restaurant, passed in through the intent, as the user types, and lists
 * the matches in a RecyclerView. init creates the presenter, then the adapter, then the text
 * listener. Each text change with content starts a search for page 0 with the trimmed text.
 * Clearing the text hides the list instead of searching. setMenuFoods receives the results,
 * replaces the list, or shows a snackbar when nothing was found, and a tap on a row opens the
 * add-to-cart sheet.
 */
package com.calmevex.redsavina.view.restaurant.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.model.response.MenuFoodData;
import com.calmevex.common.model.response.RestaurantMenu;
import com.calmevex.common.presenter.restaurant.RestaurantPresenter;
import com.calmevex.common.presenter.restaurant.RestaurantPresenterImpl;
import com.calmevex.common.resource.common.Constant;
import com.calmevex.common.service.rx.DisposableManager;
import com.calmevex.common.view.restaurant.RestaurantView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.FRThresholdEditText;
import com.calmevex.redsavina.listener.FoodClickListener;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.restaurant.FoodMenuAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FoodSearchActivity extends BaseActivity<RestaurantPresenter> implements RestaurantView {

    @BindView(R.id.rcMenuFoodList)
    RecyclerView rcMenuFoods;
    @BindView(R.id.topProgress)
    ProgressBar topProgress;
    @BindView(R.id.edtLocation)
    FRThresholdEditText edtLocation;
    @BindView(R.id.btnClear)
    ImageView btnClear;

    private FoodMenuAdapter adapter;
    private HomeExplorer.Restaurant mRestaurantData;

    @OnClick(R.id.btnClear)
    public void clearSearchBox() {
        // Clears the field, which also goes through the text listener's empty branch.
        edtLocation.setText("");
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }


    private void setupSearchBox() {
        edtLocation.setThreshold(500);
        edtLocation.setOnThresholdTextChanged(editable -> {

            // Search here
            DisposableManager.dispose();
            try {
                // Shown before the branch; the empty branch hides it again at once.
                topProgress.setVisibility(View.VISIBLE);

                // online search
                if (editable.toString().length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                    rcMenuFoods.setVisibility(View.VISIBLE);
                    // The restaurant id comes from the intent data read in setupMenu, so setupMenu
                    // must run before any search.
                    mPresenter.searchFood(String.valueOf(mRestaurantData.getId()), edtLocation.getText().toString().trim(), 0, Constant.DEFAULT_TOKEN_ID);
                } else {
                    // The adapter keeps its old rows; they are only hidden until the next
                    // non-empty search.
                    topProgress.setVisibility(View.GONE);
                    btnClear.setVisibility(View.INVISIBLE);
                    rcMenuFoods.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void setRestaurantMenus(RestaurantMenu restaurantMenu) {

    }

    private void setupMenu() {
        List<FoodData> foodData = new ArrayList<>();
        if (getIntent() != null) {
            // The restaurant is read from the "RESTAURANT_DATA" extra and stays null when the
            // intent lacks it.
            mRestaurantData = (HomeExplorer.Restaurant) getIntent().getSerializableExtra("RESTAURANT_DATA");
        }
        // Groups digits by thousands with the default locale's separator, for example 1234567
        // becomes "1,234,567" in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("##,###");

        adapter = new FoodMenuAdapter(getContext(), foodData, decimalFormat, new FoodClickListener() {
            @Override
            public void onClicked(FoodData data) {
                showBottomSheetAddToCart(data, false, null);
            }
        });
        rcMenuFoods.setAdapter(adapter);
    }

    @Override
    public void setRestaurantSettings(RestaurantSettings restaurantSettings) {

    }

    @Override
    protected void init() {
        mPresenter = new RestaurantPresenterImpl(this);
        // The layout manager is set before the adapter so the list can lay out its first rows.
        rcMenuFoods.setLayoutManager(new LinearLayoutManager(this));
        setupMenu();
        setupSearchBox();
        edtLocation.requestFocus();
    }

    @Override
    protected int onGetLayout() {
        return R.layout.activity_food_search;
    }

    @Override
    public void setMenuFoods(MenuFoodData menuFoods) {
        try {
            topProgress.setVisibility(View.GONE);
            // A missing or empty result shows the snackbar and keeps the current rows.
            if (menuFoods == null || menuFoods.getData() == null || menuFoods.getData().getItem() == null ||
                    menuFoods.getData().getItem().getFoods() == null || menuFoods.getData().getItem().getFoods().size() <= 0) {
                Snackbar.make(edtLocation, getResources().getString(R.string.no_result_found), Snackbar.LENGTH_SHORT).show();
            } else {
                // Results always replace the rows, since every search asks for page 0.
                adapter.setData(menuFoods.getData().getItem().getFoods());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
