/*
 * Shows the app's five main tabs in a pager that changes page only in code, keeps the bottom
 * navigation bar in step with it, and handles a deep link from the launching intent. init builds
 * the pager from getMainFragments and sets a default cart counter position once the root layout is
 * first measured. It then creates the presenter, asks it for the bar items and routes the deep
 * link. Tab taps arrive through setBottomNavigationBar, where tabs 2 to 4 ask for a login first.
 * Back presses go to nested back stacks before tab logic runs, and a Firebase token is fetched
 * only when none is stored.
 */
package com.calmevex.redsavina.view.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.iid.FirebaseInstanceId;
import com.calmevex.common.model.DeepLink;
import com.calmevex.common.model.ui.BottomNavigation;
import com.calmevex.common.model.ui.CartCounterPosition;
import com.calmevex.common.presenter.main.MainPresenter;
import com.calmevex.common.presenter.main.MainPresenterImpl;
import com.calmevex.common.resource.common.Constant;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.main.MainView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.KeyboardSensitiveRelativeLayout;
import com.calmevex.redsavina.custom.counter.CartCounterView;
import com.calmevex.redsavina.custom.navigation.HomeHomeBottomNavigationLayout;
import com.calmevex.redsavina.custom.viewpager.JsViewPager;
import com.calmevex.redsavina.navigation.AndroidNavigationManager;
import com.calmevex.redsavina.view.account.HomeAccountFragment;
import com.calmevex.redsavina.view.account.log.LoginRegisterFragment;
import com.calmevex.redsavina.view.base.BackStackFragment;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.base.HostFragment;
import com.calmevex.redsavina.view.food.FoodDetailsActivity;
import com.calmevex.redsavina.view.home.HomePageFragment;
import com.calmevex.redsavina.view.home.HomeSuggestionListFragment;
import com.calmevex.redsavina.view.notification.HomeNotificationFragment;
import com.calmevex.redsavina.view.order.myorder.MyOrderFragment;
import com.calmevex.redsavina.view.restaurant.RestaurantDetailsNewActivity;
import com.calmevex.redsavina.view.search.HomeSearchFragment;
import com.calmevex.redsavina.view.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the five main tabs in a non-swipeable pager, driven by the bottom navigation bar, and
 * routes a deep link passed in the launching intent.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    /**
     * Intent extra key under which handleDeepLink passes a DeepLink object to the restaurant and
     * food detail activities.
     */
    public static final String DEEP_LINK = "DEEP_LINK";

    /**
     * deepLinkAction swaps every FX prefix for this, so a custom-scheme link becomes a URL whose
     * query Uri.getQueryParameter can read; for example FX followed by a=1 becomes HTTPS followed
     * by a=1.
     */
    private static final String HTTPS = "https://app.example/?deeplink=true&";
    private static final String FX = "foodsexplorer://";

    public static final String COMMON_NOTIFICATION_FILTER = "common_notification_filter";
    public static final String ORDER_NOTIFICATION_FILTER = "order_notification_filter";
    public static final String NOTIFICATION_COUNTER = "counter";

    @BindView(R.id.bottom_navigation)
    HomeHomeBottomNavigationLayout bottomNavigation;

    @BindView(R.id.cart_counter)
    CartCounterView cartCounter;

    @BindView(R.id.main_root_layout)
    KeyboardSensitiveRelativeLayout mainRootLayout;

    @BindView(R.id.loading_layout)
    View loadingLayout;

    @BindView(R.id.view_pager)
    JsViewPager viewPager;

    /**
     * Holds the list built by getMainFragments; openNewContentFragment casts its items to
     * HostFragment.
     */
    private MainPagerAdapter mAdapter;

    private BottomSheetBehavior sheetBehavior;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        setCartCounterView(cartCounter);

        viewPager.setPagingEnabled(false);
        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), getMainFragments());
        // Shares the activity's fragment manager with the pager; onBackPressed asks it whether a
        // back stack exists on the search tab.
        mNavigation = new AndroidNavigationManager(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // With 5 at or above the five pages, every tab stays alive when the user switches away.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar's highlight in step with the page, including page changes made by
                // back handling or after a login.
                bottomNavigation.setCurrentFocused(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });

        // Waits for the first layout pass, because getWidth and getHeight are still 0 before the
        // root is measured.
        mainRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CartCounterPosition cartCounterPosition = getSessionManager().getCartCounterPosition();
                // Size plus a margin on each side; with a size of 56 and a margin of 8 this gives
                // 72, so the default corner is width minus 72 and height minus 72, at the bottom
                // right.
                int cartCounterSize = Utils.getDimension(MainActivity.this, R.dimen.CartCounterDefaultSize) +
                        Utils.getDimension(MainActivity.this, R.dimen.CartCounterDefaultMargin) * 2;

                // The pair -1, -1 means no position is stored yet; any stored position is left
                // untouched.
                if (cartCounterPosition.getX() == -1 && cartCounterPosition.getY() == -1) {
                    getSessionManager().setCartCounterPosition(
                            mainRootLayout.getWidth() - cartCounterSize,
                            mainRootLayout.getHeight() - cartCounterSize);
                }

                // Removed after the first call so the default is worked out once; otherwise it
                // would run again on every layout pass.
                mainRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // mPresenter must exist before getFireTokenIfNeeded, whose async callback calls
        // mPresenter.updateFirebase.
        mPresenter = new MainPresenterImpl(this);
        mPresenter.getBottomNavigationItems();
        // deep link action
        deepLinkAction();
        getFireTokenIfNeeded();
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Log.e("@@@", "init: " + wifiManager.getConnectionInfo().getBSSID());
    }

    private void getFireTokenIfNeeded() {
        // A null or empty stored token counts as missing; otherwise no request is made.
        if (getSessionManager().getFireBaseToken() == null || getSessionManager().getFireBaseToken().isEmpty()) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // Checked again once the result arrives, so a token saved while the
                            // request was pending is neither overwritten nor sent again.
                            if (getSessionManager().getFireBaseToken() == null
                                    || getSessionManager().getFireBaseToken().isEmpty()) {
                                Log.e("@@@", "get fb token success");
                                getSessionManager().saveFireBaseToken(task.getResult().getToken());
                                mPresenter.updateFirebase(task.getResult().getToken());
                            }
                        } else {
                            Log.w("TAG", "getInstanceId failed", task.getException());
                        }
                    });
        }
    }

    public JsViewPager getViewPager() {
        return viewPager;
    }

    /**
     * List order sets the page index: 0 home, 1 search, 2 orders, 3 account, 4 notifications.
     * onBackPressed and MainPagerAdapter.getItem rely on these indexes. Each page is wrapped in a
     * HostFragment so it can stack its own content.
     */
    private List<Fragment> getMainFragments() {
        // define fragment in order
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HostFragment.newInstance(new HomePageFragment()));
        fragments.add(HostFragment.newInstance(new HomeSearchFragment()));
        fragments.add(HostFragment.newInstance(new MyOrderFragment()));
        fragments.add(HostFragment.newInstance(new HomeAccountFragment()));
        fragments.add(HostFragment.newInstance(new HomeNotificationFragment()));
        return fragments;
    }

    @Override
    public void setBottomNavigationBar(List<BottomNavigation> bottomNavigationItems) {
        bottomNavigation.setBottomNavigationItems(bottomNavigationItems);
        bottomNavigation.setOnHomeBottomNavigationListener(position -> {

            // By list order these are orders, account and notifications; home and search open
            // without a login.
            if (position == 2 || position == 3 || position == 4) {
                // if not logged in show popup login
                if (!getUserLocalStore().isUserLoggedIn()) {
                    // Keyboard detection is off while the login dialog is open;
                    // setKeyboardListener turns it back on.
                    mainRootLayout.setEnableDetectKeyboard(false);
                    LoginRegisterFragment loginRegisterFragment = new LoginRegisterFragment();

                    // The pager moves to the tapped tab only when the dialog calls this listener;
                    // until then the current tab stays.
                    loginRegisterFragment.setListener(() -> viewPager.setCurrentItem(position));

                    loginRegisterFragment.show(getSupportFragmentManager(), null);
                    return;
                }
            }
            viewPager.setCurrentItem(position);
        });
        // The loading layout stays visible until the bar items have arrived and been set.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Set by the first back press on the home tab and cleared by a runnable 2000 ms later, giving
     * a two-second window to exit.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Nested back stacks are given the press first; tab logic runs only when they handle
        // nothing.
        if (!BackStackFragment.handleBackPressed(getSupportFragmentManager())) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    try {
                        if (doubleBackToExitPressedOnce) {
                            // A second press within the window falls back to the default activity
                            // back behaviour.
                            super.onBackPressed();
                            return;
                        }
                        this.doubleBackToExitPressedOnce = true;
                        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                        final Handler handler = new Handler();
                        handler.postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // On the search tab, the activity back handling runs if a back stack exists;
                    // otherwise the user returns to home.
                    if (mNavigation.isBackStackAvailable()) {
                        super.onBackPressed();
                    }
                    else{
                        viewPager.setCurrentItem(0);
                    }
                    break;
                default:
                    // Tabs 2 to 4 step one tab to the left, e.g. notifications (4) goes to account
                    // (3).
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    break;
            }
        }
        // Runs after every back press, whether or not a back stack handled it.
        Utils.hideKeyboard(this);
    }

    public void openNewContentFragment(Fragment fragment) {
        // Puts the new content into the host of whichever page the pager currently shows.
        HostFragment host = (HostFragment) mAdapter.getItem(viewPager.getCurrentItem());
        host.replaceFragment(fragment, true);
    }

    public void setKeyboardListener() {
        mainRootLayout.setEnableDetectKeyboard(true);
        // The bar is removed from the layout while the keyboard is up and returns when it goes
        // away.
        mainRootLayout.setKeyboardListener(visible -> bottomNavigation.setVisibility(visible ? View.GONE : View.VISIBLE));
    }

    public void showHideBottomNavigation(boolean isShow){
        // INVISIBLE, unlike GONE in the keyboard listener, keeps the bar's space in the layout.
        bottomNavigation.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    private void deepLinkAction() {
        try {
            // Runs only when the launching intent carries the SplashActivity.DEEPLINK_URL extra.
            if (getIntent() != null && getIntent().hasExtra(SplashActivity.DEEPLINK_URL)) {
                String url = getIntent().getStringExtra(SplashActivity.DEEPLINK_URL);
                Log.i("REDSAVINA", "adjustDeepLink: " + url);
                url = url.replace(FX, HTTPS);
                Uri data = Uri.parse(url);
                String type = "";
                String value = "";
                // A missing parameter leaves its value as an empty string, so an empty type
                // reaches the default branch and nothing happens.
                if (data.getQueryParameter(Constant.DeepLink.TYPE.toString()) != null)
                    type = data.getQueryParameter(Constant.DeepLink.TYPE.toString());
                if (data.getQueryParameter(Constant.DeepLink.VALUE.toString()) != null)
                    value = data.getQueryParameter(Constant.DeepLink.VALUE.toString());
                Log.e("REDSAVINA", "deepLinkAction: " + type + "--" + value);
                handleDeepLink(type, value);
            }
        } catch (Exception e) {
            // Any parse failure is caught here, so a malformed link does not stop init.
            e.printStackTrace();
        }
    }

    private void handleDeepLink(String type, String value) {
        try {
            DeepLink  deepLink = new DeepLink();
            // The DeepLink keeps the value as received, since it is set before a trailing comma is
            // trimmed.
            deepLink.setType(type);
            deepLink.setValue(value);
            switch (type) {
                case "outlet":
                    // drop a trailing comma from the restaurant list
                    if (value.substring(value.length() - 1).equals(",")) {
                        value = value.substring(0, value.length() - 1);
                    }
                    // An effectively final copy so the delayed lambda can capture it.
                    String finalValue = value;
                    // A comma means several restaurants, shown as a list in the current tab 2500
                    // ms later; a single value opens the restaurant details screen at once.
                    if (value.contains(",")) {
                        new Handler().postDelayed(() -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(HomeSuggestionListFragment.LIST_OF_RESTAURANT, finalValue);
                            HomeSuggestionListFragment fragment = new HomeSuggestionListFragment();
                            fragment.setArguments(bundle);
                            openNewContentFragment(fragment);
                        }, 2500);
                    } else {
                        Intent intent = new Intent(this, RestaurantDetailsNewActivity.class);
                        intent.putExtra(DEEP_LINK, deepLink);
                        startActivity(intent);
                    }
                    break;
                case "food":
                    Intent intent = new Intent(this, FoodDetailsActivity.class);
                    intent.putExtra(DEEP_LINK, deepLink);
                    startActivity(intent);
                    break;
                // These types are recognised but trigger no action.
                case "promotion":
                    break;
                case "favorite":
                    break;
                case "home":
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
