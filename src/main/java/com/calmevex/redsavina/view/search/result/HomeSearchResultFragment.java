/*
 * Lists restaurants that match a keyword or cuisine search, and lets the user search again from
 * its own bar. init reads the search kind and text from the arguments and asks the presenter. The
 * presenter returns restaurants through setSearchCategory and calls isSearchByKeywords to learn
 * the mode. The mode and text are static, so every instance shares them, and onSearch and retry
 * reuse them.
 */
package com.calmevex.redsavina.view.search.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.presenter.search.result.SearchResultPresenter;
import com.calmevex.common.presenter.search.result.SearchResultPresenterImpl;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.view.search.result.SearchResultView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.SearchBarLayout;
import com.calmevex.redsavina.view.base.BaseFragment;
import com.calmevex.redsavina.view.restaurant.RestaurantDetailsNewActivity;

import java.util.Collections;
import java.util.List;

public class HomeSearchResultFragment extends BaseFragment<SearchResultPresenter> implements SearchResultView, SearchBarLayout.OnSearchClickListener {

    /**
     * Argument keys. If both are present, the keyword key wins.
     */
    public static final String SEARCH_BY_CUISINE = "SearchByCuisine";
    public static final String SEARCH_BY_KEYWORDS = "SearchByKeywords";

    @BindView(R.id.search_result_search_bar)
    SearchBarLayout searchBar;
    @BindView(R.id.search_result_list)
    RecyclerView searchList;
    @BindView(R.id.search_result_empty_layout)
    View emptyLayout;
    @BindView(R.id.search_result_empty_text)
    AppCompatTextView emptyText;

    /**
     * Because these are static, a new instance starts with the mode and text the last instance
     * left, unless its arguments overwrite them.
     */
    private static boolean isSearchByKeywords = true;
    private static String mKeywords = "";

    public HomeSearchResultFragment() {
    }

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void init() {
        showLoadingProgress();

        searchBar.setOnSearchClickListener(this);
        searchList.setLayoutManager(new GridLayoutManager(mActivity, 1));
        mPresenter = new SearchResultPresenterImpl(this);

        checkKeywords();
    }

    private void checkKeywords() {
        Bundle bundle = getArguments();

        // A null bundle shows the empty layout but still searches with the last static text. A
        // bundle with neither key also keeps that text.
        if (bundle != null) {
            if (bundle.containsKey(SEARCH_BY_KEYWORDS)) {
                isSearchByKeywords = true;
                mKeywords = bundle.getString(SEARCH_BY_KEYWORDS);
            } else if (bundle.containsKey(SEARCH_BY_CUISINE)) {
                isSearchByKeywords = false;
                mKeywords = bundle.getString(SEARCH_BY_CUISINE);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        setEmptyText();
        searchBar.setText(mKeywords);
        mPresenter.searchRestaurant(mKeywords);
    }

    private void setEmptyText() {
        // trim removes the trailing space when mKeywords is empty, leaving only the not-found
        // text.
        String message = getString(R.string.home_search_result_not_found).concat(" ").concat(mKeywords).trim();
        emptyText.setText(message);
    }

    @Override
    public void setSearchCategory(List<HomeExplorer.Restaurant> listRestaurant, String textSearch) {
        // A null or empty result shows the empty layout and leaves the previous adapter in place.
        if (listRestaurant == null || listRestaurant.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);

            if (!textSearch.isEmpty()) {
                for (HomeExplorer.Restaurant restaurant : listRestaurant) {
                    // The name comes through getRestaurantNameRemoveAccent and the text through
                    // StringUtil.removeAccent, both lowercased, so the flag is a case-insensitive
                    // substring test. With empty text, the flags stay as received.
                    restaurant.setContainKeyWordInName(restaurant.getRestaurantNameRemoveAccent().toLowerCase().contains(StringUtil.removeAccent(textSearch.toLowerCase())));
                }
            }
            // The comparison is reversed, so flagged restaurants come first. Collections.sort is
            // stable, so each group keeps the presenter's order: [A no, B yes, C no, D yes]
            // becomes [B, D, A, C].
            Collections.sort(listRestaurant, (item1, item2) -> Boolean.compare(item2.isContainKeyWordInName(), item1.isContainKeyWordInName()));

            searchList.setAdapter(new SearchRestaurantAdapter(getContext(), listRestaurant, textSearch, restaurant -> {
                Intent intent = new Intent(mActivity, RestaurantDetailsNewActivity.class);
                // The details screen receives the restaurant under its RESTAURANT_DATA extra.
                intent.putExtra(RestaurantDetailsNewActivity.RESTAURANT_DATA, restaurant);
                mActivity.startActivity(intent);
            }));
        }

        // Reached on both branches, so the spinner from init, retry or onSearch is closed.
        dismissLoadingProgress();
    }


    @Override
    public boolean isSearchByKeywords() {
        return isSearchByKeywords;
    }


    @OnClick(R.id.search_result_empty_button)
    public void retry() {
        showLoadingProgress();

        // retry repeats the last search in the current mode and does not read the arguments again.
        mPresenter.searchRestaurant(mKeywords);
    }

    @OnClick(R.id.search_result_root_layout)
    public void rootClick() {
        hideKeyboard();
    }

    @Override
    public void onSearch(final String text) {
        hideKeyboard();
        showLoadingProgress();

        // A search typed here is a keyword search even if the screen opened for a cuisine.
        isSearchByKeywords = true;
        mKeywords = text;

        setEmptyText();
        mPresenter.searchRestaurant(mKeywords);
    }

    @Override
    public void onBackPressed() {
        navigationBack();
    }
}
