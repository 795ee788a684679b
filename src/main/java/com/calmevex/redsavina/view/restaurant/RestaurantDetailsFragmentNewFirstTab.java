/*
 * The first menu tab page lists foods like the other menu pages, but it starts with the foods the
 * host activity already holds, so content shows without waiting for a request. init creates the
 * presenter and adapter, fills the adapter from the activity and hides the progress bar. The first
 * time the tab becomes visible it still requests page zero from the presenter. A non-empty answer
 * in setMenuFoods then replaces the preloaded list.
 */
package com.calmevex.redsavina.view.restaurant;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.MenuFoodData;
import com.calmevex.common.presenter.restaurant.menu.MenuFoodPresenter;
import com.calmevex.common.presenter.restaurant.menu.MenuFoodPresenterImpl;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.view.restaurant.menu.MenuFoodView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.base.BaseFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RestaurantDetailsFragmentNewFirstTab extends BaseFragment<MenuFoodPresenter> implements MenuFoodView {

    @BindView(R.id.rcMenuFoodList) RecyclerView rcMenuFoods;
    @BindView(R.id.topProgress) ProgressBar topProgress;

    private FoodMenuAdapter adapter;
    /**
     * Set once the visible-tab load is requested, which keeps it from being requested again.
     */
    private boolean isFirstTimeFocused = false;
    /**
     * Zero makes setMenuFoods replace the list, and other values append.
     */
    private int mCurrentPager = 0;

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_restaurant_details_new;
    }

    @Override
    protected void init() {

        // Any exception stops the remaining steps and is only printed. A failure in setupMenu
        // therefore leaves the adapter unset and the progress bar as the layout defines it.
        try {
            mPresenter = new MenuFoodPresenterImpl(this);
            rcMenuFoods.setLayoutManager(new LinearLayoutManager(mActivity));

            setupMenu();
            // The first tab shows the foods already loaded by the activity
            adapter.setData(((RestaurantDetailsNewActivity) getActivity()).getFoods());

            topProgress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Load the menu only the first time the tab becomes visible
        if (isVisible() && !isFirstTimeFocused && isVisibleToUser ) {
            topProgress.setVisibility(View.VISIBLE);
            // The answer arrives in setMenuFoods.
            mPresenter.getMenuFoods(((RestaurantDetailsNewActivity) mActivity).getRestaurantId() , ((RestaurantDetailsNewActivity) mActivity).getMenuId(), 0);

            isFirstTimeFocused = true;
        }
    }

    private void setupMenu() {
        List<FoodData> foodDataList = new ArrayList<>();

        // Used when the host is another activity or has no restaurant settings.
        String langTag = "vi-VN";
        if (getActivity() != null
                && getActivity() instanceof RestaurantDetailsNewActivity) {
                RestaurantSettings restaurantSettings = ((RestaurantDetailsNewActivity) getActivity()).getRestaurantSettings();
                if(restaurantSettings != null)
                    langTag = restaurantSettings.getLangTag();

        }
        Locale locale = StringUtil.getLocale(langTag);
        // Groups thousands and drops decimals with the restaurant's grouping symbol. For example,
        // 45000 becomes "45.000" for vi-VN.
        DecimalFormat formatter = new DecimalFormat("##,###", DecimalFormatSymbols.getInstance(locale));

        adapter = new FoodMenuAdapter(getContext(), foodDataList, formatter,
                food -> ((BaseActivity) getContext()).showBottomSheetAddToCart(food, false, null));
        rcMenuFoods.setAdapter(adapter);
    }

    @Override
    public void setMenuFoods(MenuFoodData foodsData) {
        // Hidden first so a null or empty answer ends loading while the preloaded rows stay in
        // place.
        topProgress.setVisibility(View.GONE);
        if (foodsData != null && foodsData.getData() != null && foodsData.getData().getItem() != null
                && foodsData.getData().getItem().getFoods() != null
                && foodsData.getData().getItem().getFoods().size() > 0) {
            if (mCurrentPager != 0)
                adapter.addData(foodsData.getData().getItem().getFoods());
            else
                adapter.setData(foodsData.getData().getItem().getFoods());
        }
    }

    @Override
    public void handleErrorMessage(MessageError messageError) {
        super.handleErrorMessage(messageError);
    }
}
