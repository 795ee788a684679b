/*
 * Shows one restaurant menu's foods in a ListView and loads further pages from the presenter as
 * the user scrolls to the bottom. A spacer header sits above the rows, and its scroll offset is
 * reported to the hosting RestaurantDetailsActivity on every scroll. setMenu and setSpaceHeight
 * must be called before init, because setupMenu reads mMenu and mSpaceHeight only there. The first
 * load happens the first time the fragment becomes visible, and only if the menu arrived without
 * food items. Later pages come from the scroll listener, and setMenuFoods replaces the rows for
 * page 0 and appends them for later pages.
 */
package com.calmevex.redsavina.view.restaurant.old;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.MenuFoodData;
import com.calmevex.common.model.response.RestaurantMenu;
import com.calmevex.common.presenter.restaurant.menu.MenuFoodPresenter;
import com.calmevex.common.presenter.restaurant.menu.MenuFoodPresenterImpl;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.restaurant.menu.MenuFoodView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.listener.FoodClickListener;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.base.BaseFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RestaurantDetailsFragment extends BaseFragment<MenuFoodPresenter> implements MenuFoodView {

    @BindView(R.id.rcMenuFoodList)
    ListView restaurantDetailsMenuList;

    private RestaurantMenuAdapter adapter;
    /**
     * Menu whose foods are shown; its restaurant id and menu id are the keys of every food
     * request.
     */
    private RestaurantMenu.Menu mMenu;

    /**
     * Cleared on the first visible call that has a presenter, so that branch runs at most once.
     */
    private boolean isFirstTimeFocused = true;
    private View header;

    /**
     * Zero-based index of the page last requested; 0 means results replace the rows instead of
     * being appended.
     */
    private int mCurrentPager = 0;
    /**
     * Total page count from the last non-empty response; it starts at 1, so scrolling loads no
     * pages before a response arrives.
     */
    private int maxPage = 1;
    /**
     * Pixel height given to the header; it stays 0 unless setSpaceHeight runs before init.
     */
    private int mSpaceHeight;
    /**
     * Item count at which the bottom was last handled, so one arrival at the bottom is handled
     * once.
     */
    private int preLast;

    @Override
    protected void init() {
        mPresenter = new MenuFoodPresenterImpl(this);
        setupMenu();
        restaurantDetailsMenuList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView absListView, int first, int visibleItemCount, int totalItemCount) {
                // Worked example: header top -50, first visible position 2, header height 300
                // gives 50 + 2 * 300 = 650.
                if (header != null) {
                    // Scroll offset of the list, measured from the header
                    int scrollY = -header.getTop()
                            + (restaurantDetailsMenuList.getFirstVisiblePosition() *
                            header.getHeight());

                    // Pass this value to the activity
                    FragmentActivity activity = getActivity();
                    if (activity != null && (activity instanceof RestaurantDetailsActivity)) {
                        ((RestaurantDetailsActivity) activity).onScrollChanged(scrollY);
                    }
                }

                // Is the last visible item same as total items? Its bottom line
                final int lastItem = first + visibleItemCount;
                // Example: first 10, 5 visible, total 15 gives lastItem 15, the bottom; the header
                // counts in totalItemCount too.
                if (getUserVisibleHint() && lastItem == totalItemCount) {
                    // onScroll fires repeatedly while the bottom is shown; once a page is appended
                    // the total grows, so the next arrival differs from preLast.
                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        //Load more data
                        if (mCurrentPager + 1 < maxPage) {
                            mCurrentPager++;
                            loadFoods();
                        }
                        preLast = lastItem;
                    }
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }
        });

    }

    public void setSpaceHeight(int height) {
        mSpaceHeight = height;
    }

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_restaurant_details;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setMenu(RestaurantMenu.Menu menu) {
        mMenu = menu;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (isFirstTimeFocused && mPresenter != null) {
                isFirstTimeFocused = false;
                // A menu that came with its foods needs no request; otherwise page mCurrentPager,
                // 0 at this point, is fetched.
                if (mMenu != null && mMenu.getFoodItems() == null) loadFoods();
            }
            // Runs on every visible call, not only the first.
            if (getActivity() != null && (getActivity() instanceof RestaurantDetailsActivity))
                ((RestaurantDetailsActivity) getActivity()).translateTab(0);
        }
    }

    private void loadFoods() {
        // Without a menu no request is made and the rows stay unchanged.
        if (mMenu != null)
            mPresenter.getMenuFoods(mMenu.getRestaurantId(), mMenu.getId(), mCurrentPager);
    }

    private void setupMenu() {
        List<FoodData> foodData = new ArrayList<>();
        // Any missing level leaves an empty list, so the adapter starts with no rows.
        if (mMenu != null && mMenu.getFoodItems() != null && mMenu.getFoodItems().getFoods() != null) {
            foodData = mMenu.getFoodItems().getFoods();
        }
        // Default tag, replaced by the activity's settings when they exist; the prices are
        // formatted as currency in the resulting locale.
        String langTag = "vi-VN";
        if (getActivity() != null && (getActivity() instanceof RestaurantDetailsActivity)) {
            RestaurantSettings settings = ((RestaurantDetailsActivity) getActivity()).getRestaurantSettings();
            if (settings != null) {
                langTag = settings.getLangTag();
            }
        }
        Locale currentLocale = StringUtil.getLocale(langTag);
        // The click handler casts the context to BaseActivity, so the fragment must be hosted by
        // one.
        adapter = new RestaurantMenuAdapter(getContext(), foodData, NumberFormat.getCurrencyInstance(currentLocale), new FoodClickListener() {
            @Override
            public void onClicked(FoodData data) {
                ((BaseActivity) getContext()).showBottomSheetAddToCart(data, false, null);
            }
        });

        header = Utils.getView(getContext(), R.layout.item_menu_header);
        // Sizes the header to mSpaceHeight pixels across the full width.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mSpaceHeight);
        header.setLayoutParams(params);
        header.requestLayout();
        restaurantDetailsMenuList.setAdapter(adapter);

        // The header shifts every list position by one, which the scroll listener's position and
        // count checks include.
        restaurantDetailsMenuList.addHeaderView(header);
    }

    @Override
    public void setMenuFoods(MenuFoodData menuFoodData) {
        // A missing or empty response leaves both the rows and maxPage as they were.
        if (menuFoodData != null && menuFoodData.getData() != null && menuFoodData.getData().getItem() != null &&
                menuFoodData.getData().getItem().getFoods() != null && menuFoodData.getData().getItem().getFoods().size() > 0) {
            maxPage = menuFoodData.getData().getMaxPage();
            if (mCurrentPager != 0) {
                adapter.addData(menuFoodData.getData().getItem().getFoods());
            } else {
                adapter.setData(menuFoodData.getData().getItem().getFoods());
            }
        }
    }

    @Override
    public void handleErrorMessage(MessageError messageError) {
        super.handleErrorMessage(messageError);
    }
}
