/*
 * Shows one restaurant's details screen: the restaurant passed in the launching Intent fills the
 * header, a presenter fetches its menus, and each menu becomes a page of a ViewPager with a
 * matching sliding tab. After the header is first laid out, its measured heights size the photo
 * area and the top space each page fragment gets. Scroll offsets reported through onScrollChanged
 * drive translateTab, which parallaxes and fades the header, scales and slides the title and moves
 * the tab strip. isEnableScrollChange gates that path while the activity is paused or the pager
 * reports page scrolling.
 */
package com.calmevex.redsavina.view.restaurant.old;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.calmevex.common.model.BusinessTime;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.model.response.MenuFoodData;
import com.calmevex.common.model.response.RestaurantMenu;
import com.calmevex.common.presenter.restaurant.RestaurantPresenter;
import com.calmevex.common.presenter.restaurant.RestaurantPresenterImpl;
import com.calmevex.common.view.restaurant.RestaurantView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.counter.CartCounterView;
import com.calmevex.redsavina.custom.tab.SlidingTabLayout;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;
import com.calmevex.redsavina.custom.viewpager.JsViewPager;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RestaurantDetailsActivity extends BaseActivity<RestaurantPresenter>
    implements RestaurantView {

  /**
   * Intent extra key; its value must be a Serializable HomeExplorer.Restaurant, read back in
   * checkRestaurantData.
   */
  public static final String RESTAURANT_DATA = "RestaurantData";

  @BindView(R.id.restaurant_details_food_view_pager)
  JsViewPager mFoodViewPager;
  @BindView(R.id.restaurant_details_sliding_tabs) SlidingTabLayout mSlidingTabLayout;
  @BindView(R.id.restaurant_details_content) View restaurantDetailsContentLayout;
  @BindView(R.id.restaurant_details_overlay) View restaurantDetailsOverlayView;
  @BindView(R.id.restaurant_details_title) AppCompatTextView restaurantTitle;
  @BindView(R.id.restaurant_details_address) AppCompatTextView restaurantAddress;
  @BindView(R.id.restaurant_details_rate) AppCompatTextView restaurantRate;
  @BindView(R.id.restaurant_details_status) AppCompatTextView restaurantStatus;
  @BindView(R.id.restaurant_details_business_time) AppCompatTextView restaurantBusinessTime;
  @BindView(R.id.loading_layout) View loadingLayout;
  @BindView(R.id.root_loading_layout) View rootLoadingLayout;
  @BindView(R.id.restaurant_details_sliding_tabs_container) View slidingTabsContainer;
  @BindView(R.id.restaurant_details_photo) AppCompatImageView restaurantPhoto;
  @BindView(R.id.restaurant_details_photo_container) View photoContainer;
  @BindView(R.id.restaurant_details_discount_container) View discountContainer;
  @BindView(R.id.toolbar) CustomDefaultToolbar toolbar;
  @BindView(R.id.cart_counter) CartCounterView cartCounterView;

  private HomeExplorer.Restaurant mRestaurantData;
  private NavigationAdapter mPagerAdapter;
  private RestaurantSettings mRestaurantSettings;
  /**
   * Measured height of restaurantDetailsContentLayout, set on first layout; it is the scroll
   * distance over which the header fades and the tabs rise, and it stays zero until that layout.
   */
  private int mFlexibleSpaceHeight;

  private int mTitlePaddingStart;
  /**
   * Sum of the tab container's and the tab strip's measured heights; added to mFlexibleSpaceHeight
   * to size the photo area and each page's top space.
   */
  private int mTabHeight;
  /**
   * Gate for onScrollChanged: false until setupView has measured, while paused and after pager
   * page-scroll callbacks; set back to true on resume and on any pager scroll-state change.
   */
  private boolean isEnableScrollChange = false;
  /**
   * Lets the first onPageScrolled callback pass without clearing isEnableScrollChange.
   */
  private boolean isFirstPageScrolled = true;

  @Override protected int onGetLayout() {
    return R.layout.activity_restaurant_details;
  }

  /**
   * The presenter must exist before checkRestaurantData runs, because setRestaurantDetails calls
   * mPresenter.getRestaurantMenus. If the Intent lacks the extra, no header is filled and
   * setupView never runs.
   */
  @Override protected void init() {
    setCartCounterView(cartCounterView);
    mPresenter = new RestaurantPresenterImpl(this);
    checkRestaurantData();
    toolbar.setOnBackListener(v -> onBackPressed());
  }

  private void setupView() {
    // Heights are known only after layout, so measuring waits for the first global layout pass;
    // the listener removes itself at the end so this runs once.
    restaurantDetailsContentLayout.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override public void onGlobalLayout() {
            mTabHeight = slidingTabsContainer.getMeasuredHeight()
                + mSlidingTabLayout.getMeasuredHeight();
            mTitlePaddingStart = getResources().getDimensionPixelSize(
                R.dimen.RestaurantCollapseTitlePaddingStart);
            mFlexibleSpaceHeight = restaurantDetailsContentLayout.getMeasuredHeight();
            // Example: a 300 px content layout with 48 px tab container and 48 px tab strip gives
            // mTabHeight 96 and a 396 px photo area.
            requestSpaceHeight(photoContainer, mTabHeight + mFlexibleSpaceHeight);

            mFoodViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
              @Override
              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (isFirstPageScrolled) {
                  isFirstPageScrolled = false;
                  return;
                }
                isEnableScrollChange = false;
              }

              @Override
              public void onPageSelected(int position) {

              }

              @Override
              public void onPageScrollStateChanged(int state) {
                isEnableScrollChange = true;
              }
            });

            mSlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.red));
            mSlidingTabLayout.setDistributeEvenly(true);
            mSlidingTabLayout.setCustomTabView(R.layout.custom_menu_tab_view, R.id.tab_title);
            // Builds an empty adapter at once so the tab strip and pager are wired;
            // setRestaurantMenus later swaps in the real menus.
            setSlidingTabLayout(new ArrayList<>());
            // Once the tab container is laid out, puts the tabs at their unscrolled position, a
            // full flexible space down.
            ScrollUtils.addOnGlobalLayoutListener(slidingTabsContainer, new Runnable() {
              @Override
              public void run() {
                translateTab(0);
              }
            });
            restaurantDetailsContentLayout.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
            // Scroll-driven header changes start only now, after the heights translateTab needs
            // have been measured.
            isEnableScrollChange = true;
          }
        });
  }

  @Override protected void onPause() {
    super.onPause();
    isEnableScrollChange = false;
  }

  @Override protected void onResume() {
    super.onResume();
    isEnableScrollChange = true;
  }

  /**
   * Replaces the view's layout params outright with new full-width RelativeLayout params of the
   * given height, so any rules or margins it had are dropped.
   */
  private void requestSpaceHeight(View view, int spaceHeight) {
    view.setLayoutParams(
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spaceHeight));
    view.requestLayout();
  }

  /**
   * A fresh adapter is built on every call; the space height is set before setAdapter because
   * createItem hands it to each fragment. An offscreen limit equal to the menu count keeps the
   * pages created so getItemAt can find the current one.
   */
  private void setSlidingTabLayout(List<RestaurantMenu.Menu> restaurantMenus) {
    mPagerAdapter = new NavigationAdapter(getSupportFragmentManager(), restaurantMenus,
        mRestaurantData != null ? mRestaurantData.getId() : 0);
    mPagerAdapter.setSpaceHeight(mFlexibleSpaceHeight + mTabHeight);
    mFoodViewPager.setPagingEnabled(false);
    mFoodViewPager.setOffscreenPageLimit(restaurantMenus.size());
    mFoodViewPager.setAdapter(mPagerAdapter);
    mSlidingTabLayout.setViewPager(mFoodViewPager);
  }

  private void checkRestaurantData() {
    Intent intent = getIntent();
    if (intent != null && intent.hasExtra(RESTAURANT_DATA)) {
      mRestaurantData = (HomeExplorer.Restaurant) intent.getSerializableExtra(RESTAURANT_DATA);
      setRestaurantDetails();
    }
  }

  /**
   * Status colour and text follow businessTime.isOpening(): green with the open text, otherwise
   * red with the closed text. The root loading cover is hidden, menus are requested and the photo
   * loads asynchronously through Picasso; the menus come back later through setRestaurantMenus.
   */
  private void setRestaurantDetails() {
    if (mRestaurantData != null) {
      restaurantTitle.setText(mRestaurantData.getName());
      restaurantAddress.setText(mRestaurantData.getAddress());
      BusinessTime businessTime = mRestaurantData.getBusinessTime();
      restaurantStatus.setTextColor(
          ContextCompat.getColor(getContext(), businessTime.isOpening() ? R.color.green
              : R.color.red));
      restaurantStatus.setText(
          getContext().getString(businessTime.isOpening() ? R.string.open_now_text
              : R.string.closed_text));
      restaurantBusinessTime.setText(businessTime.getTimeRange());
      rootLoadingLayout.setVisibility(View.GONE);
      mPresenter.getRestaurantMenus(mRestaurantData.getId());
      Picasso.with(this).load(mRestaurantData.getPhotos()).into(restaurantPhoto);
      discountContainer.setVisibility(View.VISIBLE);
      setupView();
    }
  }

  /**
   * Presenter callback; a null body, null data or empty list each fall back to an empty adapter,
   * so the pager always has one before the page loading cover is hidden.
   */
  @Override public void setRestaurantMenus(RestaurantMenu body) {
    if (body != null && body.getData() != null && body.getData().size() > 0) {
      setSlidingTabLayout(body.getData());
    } else {
      setSlidingTabLayout(new ArrayList<>());
    }
    loadingLayout.setVisibility(View.GONE);
  }

  @Override public void setMenuFoods(MenuFoodData body) {

  }

  @Override public void setRestaurantSettings(RestaurantSettings restaurantSettings) {
    mRestaurantSettings = restaurantSettings;
  }

  /**
   * Returns what the presenter last delivered through setRestaurantSettings, or null before that.
   */
  public RestaurantSettings getRestaurantSettings() {
    return mRestaurantSettings;
  }

  /**
   * Does nothing until the adapter has cached the current page's fragment. scrollY is clamped to
   * mFlexibleSpaceHeight so the header stops once fully collapsed: with 400 px of flexible space,
   * a scroll of 650 is applied as 400.
   */
  public void onScrollChanged(int scrollY) {
    Log.e("onScrollChanged", "RestaurantDetailsActivity " + scrollY);

    RestaurantDetailsFragment currentFragment =
        (RestaurantDetailsFragment) mPagerAdapter.getItemAt(mFoodViewPager.getCurrentItem());
    if (currentFragment == null) return;
    if (isEnableScrollChange) {
      translateTab(Math.min(scrollY, mFlexibleSpaceHeight));
    }
  }

  // Parallax the header, collapse the title into the toolbar and move the tabs with the scroll.
  public void translateTab(int scrollY) {
    // Example with 400 px flexible space and scrollY 200: header and photo move up 100 px (half
    // the scroll, clamped to [-400, 0]) and fade to alpha 0.5; at scrollY 400 they are 200 px up
    // and fully transparent.
    final int flexibleSpace = mFlexibleSpaceHeight;
    ViewHelper.setTranslationY(restaurantDetailsContentLayout,
        ScrollUtils.getFloat(-scrollY / 2.0f, -flexibleSpace, 0));
    ViewHelper.setTranslationY(photoContainer,
        ScrollUtils.getFloat(-scrollY / 2.0f, -flexibleSpace, 0));
    ViewHelper.setAlpha(restaurantDetailsContentLayout,
        1 - ScrollUtils.getFloat(((float) scrollY / flexibleSpace), 0, 1));
    ViewHelper.setAlpha(photoContainer,
        1 - ScrollUtils.getFloat(((float) scrollY / flexibleSpace), 0, 1));

    float toolbarHeight = getResources().getDimensionPixelSize(R.dimen.DefaultToolbarHeight);
    // t falls from 1 at scrollY 0 to 0 at one toolbar height; clamped to [0, 0.12] and offset by
    // 1, the scale runs from 1.12 to 1. With a 56 px toolbar it holds 1.12 until scrollY is about
    // 49 and reaches 1 at 56.
    float t = (toolbarHeight - scrollY) / toolbarHeight;
    float titleScale = ScrollUtils.getFloat(t, 0f, 0.12f) + 1;
    // Pivoting on the start edge keeps that edge fixed while the title scales.
    setPivotXToTitle(restaurantTitle);
    ViewHelper.setScaleX(restaurantTitle, titleScale);
    ViewHelper.setScaleY(restaurantTitle, titleScale);

    int maxTitleTranslationY = (int) getContext().getResources()
        .getDimension(R.dimen.DefaultToolbarHeight);
    // The title starts one toolbar height down and rises one pixel per scrolled pixel, stopping at
    // 0 instead of going negative.
    int titleTranslationY = maxTitleTranslationY - scrollY;
    if (titleTranslationY > 0) {
      ViewHelper.setTranslationY(restaurantTitle, titleTranslationY);
    } else {
      ViewHelper.setTranslationY(restaurantTitle, 0);
    }

    // Horizontal shift follows scrollY until it reaches mTitlePaddingStart, then holds there.
    if (scrollY < mTitlePaddingStart) {
      ViewHelper.setTranslationX(restaurantTitle, scrollY);
    } else {
      ViewHelper.setTranslationX(restaurantTitle, mTitlePaddingStart);
    }
    // Cancels any running animation on the tab container so it cannot override the translation set
    // directly below.
    ViewPropertyAnimator.animate(slidingTabsContainer).cancel();
    // Tabs start a full flexible space down and rise with the scroll: with 400 px, scrollY 150
    // gives 250 and scrollY 400 or more gives 0.
    float translationY = ScrollUtils.getFloat(-scrollY + flexibleSpace, 0, flexibleSpace);
    ViewHelper.setTranslationY(slidingTabsContainer, translationY);
    ViewHelper.setTranslationY(slidingTabsContainer, translationY);
  }

  /**
   * On API 17 and up in a right-to-left layout the pivot is the content view's full width, the
   * right edge; otherwise the left edge, 0.
   */
  private void setPivotXToTitle(View view) {
    Configuration config = getResources().getConfiguration();
    if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
        && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
      ViewHelper.setPivotX(restaurantTitle, findViewById(android.R.id.content).getWidth());
    } else {
      ViewHelper.setPivotX(restaurantTitle, 0);
    }
  }

  /**
   * Pager adapter of menu pages; CacheFragmentStatePagerAdapter keeps created fragments so
   * getItemAt returns the fragment for a position, or null if none has been created.
   */
  private static class NavigationAdapter extends CacheFragmentStatePagerAdapter {

    private List<RestaurantMenu.Menu> menus;
    private int restaurantId;
    private int mSpaceHeight;

    NavigationAdapter(FragmentManager fm, List<RestaurantMenu.Menu> menus, int restaurantId) {
      super(fm);
      this.menus = menus;
      this.restaurantId = restaurantId;
    }

    /**
     * Must be called before the adapter is attached; fragments already created keep the value they
     * received.
     */
    public void setSpaceHeight(int height) {
      this.mSpaceHeight = height;
    }

    /**
     * Writes restaurantId into the Menu object held in the list itself before passing it to the
     * fragment.
     */
    @Override protected Fragment createItem(int position) {
      RestaurantDetailsFragment fragment = new RestaurantDetailsFragment();
      fragment.setSpaceHeight(mSpaceHeight);
      RestaurantMenu.Menu menu = menus.get(position);
      menu.setRestaurantId(restaurantId);
      fragment.setMenu(menu);
      return fragment;
    }

    @Override public Fragment getItem(int position) {
      return super.getItem(position);
    }

    @Override public int getCount() {
      return menus.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return menus.get(position).getName();
    }
  }
}
