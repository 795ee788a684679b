/*
 * Shows a home screen of nearby suggestions. init fills the toolbar, sets up its listeners and
 * asks HomePresenterImpl for suggestions within radius, and the presenter answers through
 * setSuggestionFoods or handleErrorMessage. An empty answer widens radius and asks again. A
 * non-empty one fills the banner pager and its dot row, then DataAsync sorts the data off the main
 * thread and fills the three category sections. The last answer is kept in mData so the view-more
 * buttons can hand it to HomeSuggestionListFragment.
 */
package com.calmevex.redsavina.view.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.presenter.home.HomePresenter;
import com.calmevex.common.presenter.home.HomePresenterImpl;
import com.calmevex.common.view.home.HomeView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.category.HomeCategorySectionLayout;
import com.calmevex.redsavina.custom.category.homeslide.HomeSlidePagerAdapter;
import com.calmevex.redsavina.custom.category.homeslide.SlideDotAdapter;
import com.calmevex.redsavina.custom.toolbar.CustomHomeToolbar;
import com.calmevex.redsavina.custom.viewpager.LoopingViewPager;
import com.calmevex.redsavina.view.base.BaseFragment;
import com.calmevex.redsavina.view.location.EnterLocationActivity;
import com.calmevex.redsavina.view.main.MainActivity;

import java.util.List;

public class HomePageFragment extends BaseFragment<HomePresenter> implements HomeView {

    @BindView(R.id.home_no_suggestion_result)
    View noSuggestionResult;
    @BindView(R.id.banner_container)
    View bannerContainer;
    @BindView(R.id.home_top_slide_dot)
    RecyclerView slideDot;
    @BindView(R.id.home_category_restaurant_section)
    HomeCategorySectionLayout restaurantSection;
    @BindView(R.id.home_category_tea_and_coffee_section)
    HomeCategorySectionLayout teaAndCoffeeSection;
    @BindView(R.id.home_must_try_food)
    HomeCategorySectionLayout mustTryFoodSection;
    @BindView(R.id.home_top_slide_view_pager)
    LoopingViewPager viewPager;
    @BindView(R.id.custom_home_toolbar)
    CustomHomeToolbar toolbar;

    /**
     * Search radius sent to the presenter; it grows in steps of 5 while answers come back empty,
     * so it only takes the values 5, 10 and 15.
     */
    private int radius = 5;
    /**
     * Last response from the presenter; viewAll depends on setSuggestionFoods having set it before
     * a view-more button is tapped.
     */
    private HomeExplorer mData;

    @Override
    protected void init() {
        setToolbarDetails();
        // The presenter is created after the toolbar is filled but before the request below, which
        // needs it.
        mPresenter = new HomePresenterImpl(this);
        toolbar.setOnClickListener(v -> startActivity(new Intent(mActivity, EnterLocationActivity.class)));
        // Types 1 and 2 match the cases HomeSuggestionListFragment switches on to pick restaurants
        // or tea and coffee.
        restaurantSection.setOnViewMoreClickListener(v -> viewAll(1));
        teaAndCoffeeSection.setOnViewMoreClickListener(v -> viewAll(2));
        mPresenter.getSuggestionFoods(radius);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can change while the fragment is detached, and getString in
        // setToolbarDetails needs an attached fragment, so the refresh waits for isAdded.
        if (getUserVisibleHint()) {
            if (isAdded()) {
                setToolbarDetails();
            }
        }
    }

    private void setToolbarDetails() {
        // Logged-in users are greeted by first name and others by the default text; the location
        // line always comes from the session's current address.
        if (getUserLocalStore().isUserLoggedIn()) {
            toolbar.setHomeWelcomeUser(getUserLocalStore().getUserData().getFirstName());
        } else {
            toolbar.setHomeWelcomeUser(getString(R.string.default_user_text));
        }
        toolbar.setHomeLocation(getSessionManager().getCurrentAddress().getAddressText());
    }

    private void viewAll(int type) {
        Bundle bundle = new Bundle();
        // Stores the type on the shared response object itself, so it travels inside the
        // serialized bundle rather than as a separate argument.
        mData.setType(type);
        bundle.putSerializable(HomeSuggestionListFragment.SUGGESTION_DATA, mData);
        HomeSuggestionListFragment fragment = new HomeSuggestionListFragment();
        fragment.setArguments(bundle);
        if (mActivity != null) {
            ((MainActivity) mActivity).openNewContentFragment(fragment);
        }
    }

    @Override
    public void setSuggestionFoods(HomeExplorer data) {
        this.mData = data;
        // Counts as empty only when both the main data list and the must-try list are null or
        // empty; banners alone do not count.
        if ((data.getData() == null || data.getData().isEmpty()) &&
                (data.getMustTry() == null || data.getMustTry().isEmpty())) {
            // Nothing nearby: widen the search radius and retry until it exceeds 15
            if (radius <= 10) {
                // Trace: an empty answer at 5 gives 10 and a retry, an empty answer at 10 gives 15
                // and a retry, and an empty answer at 15 fails the check and shows the no-result
                // view, so at most three requests are made.
                radius = radius + 5;
                mPresenter.getSuggestionFoods(radius);
            } else {
                mLoadingLayout.setVisibility(View.GONE);
                noSuggestionResult.setVisibility(View.VISIBLE);
            }
        } else {
            setViewPager(data.getBanners());
            // The sort runs in the background task, and its onPostExecute fills the sections on
            // the main thread afterwards.
            new DataAsync(data).execute();
        }
    }

    @Override
    public void handleErrorMessage(MessageError e) {
        super.handleErrorMessage(e);
        // Errors end the same way as a final empty answer, but they also hide the bottom
        // navigation, which a successful load shows.
        mLoadingLayout.setVisibility(View.GONE);
        noSuggestionResult.setVisibility(View.VISIBLE);
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showHideBottomNavigation(false);
        }
    }

    private void setViewPager(List<HomeExplorer.Banner> list) {
        // View.setNestedScrollingEnabled exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewPager.setNestedScrollingEnabled(false);
        }
        // A null or empty banner list hides the whole banner container and leaves the pager
        // without an adapter.
        if (list != null && list.size() > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
            setSlideDot(list.size());
            viewPager.setAdapter(new HomeSlidePagerAdapter(getContext(), list, true));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Highlights the dot at the selected pager position minus one; the null check
                    // skips this when a single banner left the dot row without an adapter.
                    if (slideDot.getAdapter() != null) {
                        ((SlideDotAdapter) slideDot.getAdapter()).setCurrentFocus(position - 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    private void setSlideDot(int pageCount) {
        if (pageCount > 1) {
            slideDot.setVisibility(View.VISIBLE);
            // One grid column per page puts every dot in a single row, and the adapter starts with
            // dot 0 highlighted.
            slideDot.setLayoutManager(new GridLayoutManager(getContext(), pageCount));
            slideDot.setAdapter(new SlideDotAdapter(getContext(), pageCount, 0));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                slideDot.setNestedScrollingEnabled(false);
            }
        } else {
            // A single banner gets no dots.
            slideDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_home_main;
    }

    /**
     * Inner class, so onPostExecute can reach the fragment's section views and loading layout.
     */
    class DataAsync extends AsyncTask<Void, Integer, String> {

        String TAG = getClass().getSimpleName();
        private HomeExplorer data;

        public DataAsync(HomeExplorer data) {
            this.data = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The result string carries nothing; onPostExecute reads the sorted data from the
            // field instead.
            data.sort();
            return "";
        }

        @Override
        protected void onPostExecute(String resp) {
            super.onPostExecute(resp);
            restaurantSection.setHomeCategorySectionItems(data.getRestaurants());
            teaAndCoffeeSection.setHomeCategorySectionItems(data.getTeaAndCoffees());
            mustTryFoodSection.setMustTryFoods(data.getMustTry());
            // The bottom navigation is shown and the loading layout hidden only after all three
            // sections are filled.
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).showHideBottomNavigation(true);
            }
            mLoadingLayout.setVisibility(View.GONE);
        }
    }
}
