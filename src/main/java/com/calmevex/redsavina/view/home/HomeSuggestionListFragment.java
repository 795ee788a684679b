/*
 * Lists restaurants in a single column, filled from one of two argument keys. With SUGGESTION_DATA
 * it reads a HomeExplorer and picks restaurants or tea and coffee by its type. With
 * LIST_OF_RESTAURANT it creates a SearchResultPresenterImpl and asks it for restaurants by the
 * given string, and the answer arrives in setSearchCategory. Tapping a row opens
 * RestaurantDetailsNewActivity with that restaurant.
 */
package com.calmevex.redsavina.view.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.presenter.search.result.SearchResultPresenter;
import com.calmevex.common.presenter.search.result.SearchResultPresenterImpl;
import com.calmevex.common.view.search.result.SearchResultView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseFragment;
import com.calmevex.redsavina.view.restaurant.RestaurantDetailsNewActivity;
import com.calmevex.redsavina.view.search.result.SearchRestaurantAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeSuggestionListFragment extends BaseFragment<SearchResultPresenter> implements SearchResultView {

    public static final String SUGGESTION_DATA = "SuggestionData";
    public static final String LIST_OF_RESTAURANT = "ListOfRestaurant";
    @BindView(R.id.suggestion_list)
    RecyclerView suggestionList;


    @Override
    protected void init() {
        checkData();
    }

    private void checkData() {
        Bundle bundle = getArguments();
        // SUGGESTION_DATA is checked first, so it wins when a bundle carries both keys; a bundle
        // with neither leaves the list empty and creates no presenter.
        if (bundle != null && bundle.containsKey(SUGGESTION_DATA)) {
            HomeExplorer data = (HomeExplorer) bundle.getSerializable(SUGGESTION_DATA);
            // A type other than 1 or 2 keeps this empty list and the current toolbar title.
            List<HomeExplorer.Restaurant> list = new ArrayList<>();
            if (data != null) {
                // Types 1 and 2 are the values HomePageFragment.viewAll sets before passing the
                // data.
                switch (data.getType()) {
                    case 1:
                        mToolbar.setTitle(getString(R.string.home_category_section_restaurant));
                        list = data.getRestaurants();
                        break;
                    case 2:
                        mToolbar.setTitle(getString(R.string.home_category_section_tea_and_coffee));
                        list = data.getTeaAndCoffees();
                        break;
                }

                suggestionList.setLayoutManager(new GridLayoutManager(mActivity, 1));
                suggestionList.setAdapter(new SearchRestaurantAdapter(mActivity, list, "", restaurant -> {
                    Intent intent = new Intent(mActivity, RestaurantDetailsNewActivity.class);
                    intent.putExtra(RestaurantDetailsNewActivity.RESTAURANT_DATA, restaurant);
                    mActivity.startActivity(intent);
                }));
            }
        } else if (bundle != null && bundle.containsKey(LIST_OF_RESTAURANT)) {
            mToolbar.setTitle(getString(R.string.home_category_section_restaurant));
            // The presenter is created only on this path, because the suggestion path already has
            // its data.
            mPresenter = new SearchResultPresenterImpl(this);
            mPresenter.getRestaurantByID(bundle.getString(LIST_OF_RESTAURANT));
        }
    }

    @Override
    public boolean isSearchByKeywords() {
        return false;
    }

    @Override
    public void setSearchCategory(List<HomeExplorer.Restaurant> restaurants, String keyword) {
        // A null or empty result leaves the list as it was, and the keyword argument is not used.
        if (restaurants != null && restaurants.size() > 0) {
            suggestionList.setLayoutManager(new GridLayoutManager(mActivity, 1));
            suggestionList.setAdapter(new SearchRestaurantAdapter(mActivity, restaurants, "", restaurant -> {
                Intent intent = new Intent(mActivity, RestaurantDetailsNewActivity.class);
                intent.putExtra(RestaurantDetailsNewActivity.RESTAURANT_DATA, restaurant);
                mActivity.startActivity(intent);
            }));
        }
    }

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_suggestion_list;
    }
}
