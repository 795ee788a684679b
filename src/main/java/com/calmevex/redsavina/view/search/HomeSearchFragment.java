/*
 * Runs the home search screen: a search bar, tappable keyword chips and a two-column grid of
 * cuisines. init creates the presenter and, after a delay, asks it for categories for the
 * session's current country and city. The presenter answers through setSearchCategory, which fills
 * the chips and the grid or shows the empty state. A typed search, a chip tap and a cuisine tap
 * each open a HomeSearchResultFragment with one argument that names the kind of search.
 */
package com.calmevex.redsavina.view.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.response.SearchCategory;
import com.calmevex.common.model.response.SearchKeyword;
import com.calmevex.common.presenter.search.HomeSearchPresenter;
import com.calmevex.common.presenter.search.HomeSearchPresenterImpl;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.search.HomeSearchView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.SearchBarLayout;
import com.calmevex.redsavina.view.base.BaseFragment;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.search.result.HomeSearchResultFragment;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchFragment extends BaseFragment<HomeSearchPresenter> implements HomeSearchView {

    @BindView(R.id.home_search_flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.home_search_list_category)
    RecyclerView homeSearchListCategory;
    @BindView(R.id.home_search_bar)
    SearchBarLayout searchBar;
    @BindView(R.id.emptySuggestion)
    LinearLayout emptySuggestion;

    public HomeSearchFragment() {
    }


    @Override
    protected int onGetLayout() {
        return R.layout.fragment_home_search;
    }

    @Override
    protected void init() {
        // The presenter must exist before the delayed request below runs, because that lambda
        // reads mPresenter.
        mPresenter = new HomeSearchPresenterImpl(this);

        searchBar.setOnSearchClickListener(new SearchBarLayout.OnSearchClickListener() {
            @Override
            public void onSearch(String text) {
                gotoSearchByKeywords(text);
            }

            @Override
            public void onBackPressed() {
                /*Nothing*/
            }
        });

        // 3500L is in milliseconds. The current address is read when the delay ends, not when init
        // runs.
        new Handler().postDelayed(() -> mPresenter.getSearchCategories(getSessionManager().getCurrentAddress().getCountry(), getSessionManager().getCurrentAddress().getCity()), 3500L);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, not only once in init.
        setKeyboardListener();
    }

    @Override
    public void setSearchCategory(List<SearchCategory.Cuisine> list, SearchKeyword keyword) {
        // A response that arrives while the fragment is not visible is ignored, and the loading
        // layout stays as it was.
        if (isVisible()) {
            // The empty state appears only when both sources are empty. For example, a null
            // cuisine list with three keyword tags still shows three chips and an empty grid.
            if ((list == null || list.size() == 0) && (keyword == null || keyword.getData() == null || keyword.getData().size() == 0)) {
                emptySuggestion.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.GONE);
                return;
            }

            if (keyword != null && keyword.getData() != null && keyword.getData().size() > 0) {
                // The chips are cleared before they are refilled, so a repeated response replaces
                // them instead of adding more. With no tags, the existing chips stay.
                flowLayout.removeAllViews();
                for (SearchKeyword.Tag tag : keyword.getData()) {
                    flowLayout.addView(getSearchSuggestView(tag.getTags()));
                }
            }

            // With nested scrolling off, the grid does not join in a parent's nested scrolling.
            homeSearchListCategory.setNestedScrollingEnabled(false);
            homeSearchListCategory.setLayoutManager(new GridLayoutManager(getContext(), 2));
            // The gallery base URL comes from the keyword response. The adapter falls back to its
            // own base when this is null or empty. No cuisine list shows an empty grid.
            homeSearchListCategory.setAdapter(new CuisineCategoryAdapter(getContext(), list != null ? list : new ArrayList<>(), keyword != null ? keyword.getRestaurantGalleryUrl() : null, cuisine -> gotoSearchByCuisine(cuisine)));

            emptySuggestion.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    private View getSearchSuggestView(String tag) {
        // Each chip is a newly inflated view, and a click on it searches by that exact tag text.
        View view = Utils.getView(getContext(), R.layout.item_home_search_suggestion);

        AppCompatTextView textView = view.findViewById(R.id.home_search_suggestion_test);
        textView.setText(tag);
        view.setOnClickListener(click -> gotoSearchByKeywords(tag));

        return view;
    }

    private void gotoSearchByKeywords(String text) {
        hideKeyboard();

        Bundle bundle = new Bundle();
        // Only the keyword key is set, so the result screen treats this as a keyword search.
        bundle.putString(HomeSearchResultFragment.SEARCH_BY_KEYWORDS, text);

        HomeSearchResultFragment fragment = new HomeSearchResultFragment();
        fragment.setArguments(bundle);

        // Without a host activity the navigation is skipped. The cast needs the host to be a
        // MainActivity.
        if (mActivity != null) {
            ((MainActivity) mActivity).openNewContentFragment(fragment);
        }
    }

    private void gotoSearchByCuisine(String cuisine) {
        hideKeyboard();

        Bundle bundle = new Bundle();
        // Same as the keyword path but under the cuisine key, which makes the result screen search
        // by cuisine.
        bundle.putString(HomeSearchResultFragment.SEARCH_BY_CUISINE, cuisine);

        HomeSearchResultFragment fragment = new HomeSearchResultFragment();
        fragment.setArguments(bundle);

        if (mActivity != null) {
            ((MainActivity) mActivity).openNewContentFragment(fragment);
        }
    }


    @OnClick(R.id.home_search_root_layout)
    public void rootClick() {
        hideKeyboard();
    }

}
