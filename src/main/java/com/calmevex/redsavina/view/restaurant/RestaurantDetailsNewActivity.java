/*
 * Shows one restaurant's details screen: header fields, a tabbed menu pager, and buttons for
 * search, share, directions and dialing. A serialized restaurant extra fills the header at once
 * and asks the presenter for both menus and detail settings. A deep link extra only asks for
 * settings by numeric id; when those arrive, the restaurant is taken from them and menus are then
 * requested. The presenter answers through setRestaurantMenus, which builds the tabs, and
 * setRestaurantSettings, which drives the promotion banner and starts building the short share
 * link kept in uri. Public getters expose the selected tab's menu id, restaurant id and delivery
 * flag, falling back to -1 or false while no tab is available.
 */
package com.calmevex.redsavina.view.restaurant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.calmevex.common.model.BusinessTime;
import com.calmevex.common.model.DeepLink;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.model.response.MenuFoodData;
import com.calmevex.common.model.response.RestaurantMenu;
import com.calmevex.common.presenter.restaurant.RestaurantPresenter;
import com.calmevex.common.presenter.restaurant.RestaurantPresenterImpl;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.restaurant.RestaurantView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.DiscountLayout;
import com.calmevex.redsavina.custom.counter.CartCounterView;
import com.calmevex.redsavina.custom.tab.MenuTab;
import com.calmevex.redsavina.custom.viewpager.JsViewPager;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.restaurant.search.FoodSearchActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RestaurantView so the presenter created in init can deliver menus and settings back
 * to this screen.
 */
public class RestaurantDetailsNewActivity extends BaseActivity<RestaurantPresenter> implements RestaurantView {

    /**
     * Intent extra key whose presence selects the direct path in checkRestaurantData; its value
     * must be a serialized HomeExplorer.Restaurant.
     */
    public static final String RESTAURANT_DATA = "RestaurantData";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    JsViewPager viewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.restaurant_details_address)
    AppCompatTextView restaurantAddress;

    @BindView(R.id.restaurant_details_rate)
    AppCompatTextView restaurantRate;

    @BindView(R.id.restaurant_details_status)
    AppCompatTextView restaurantStatus;

    @BindView(R.id.restaurant_details_business_time)
    AppCompatTextView restaurantBusinessTime;

    @BindView(R.id.restaurant_details_discount)
    DiscountLayout discountLayout;

    @BindView(R.id.cart_counter)
    CartCounterView cartCounterView;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.restaurant_details_distance)
    AppCompatTextView restaurant_details_distance;

    /**
     * Current restaurant: set from the intent extra, or on the deep link path from the settings
     * response; read by the header, tab builder and click handlers.
     */
    private HomeExplorer.Restaurant mRestaurantData;

    @BindView(R.id.bottomController)
    LinearLayout bottomController;

    /**
     * Detail settings from the presenter; null until setRestaurantSettings runs.
     */
    private RestaurantSettings mRestaurantSettings;


    @OnClick(R.id.btnBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.btnSearch)
    public void searchFood() {
        Intent foodSearchActivity = new Intent(this, FoodSearchActivity.class);
        // The search screen receives the restaurant under the literal key "RESTAURANT_DATA", which
        // is not the value of this class's RESTAURANT_DATA constant.
        foodSearchActivity.putExtra("RESTAURANT_DATA", mRestaurantData);
        startActivity(foodSearchActivity);
    }

    /**
     * Built in setupTab; null until the menus callback arrives, which the tab getters absorb by
     * catching the exception.
     */
    MenuViewPagerAdapter adapter;
    ShareDialog shareDialog;
    CallbackManager callbackManager;
    /**
     * Short share link, written asynchronously after settings arrive; share() refuses to act while
     * it is null.
     */
    Uri uri;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_restaurant_details_new;
    }

    @Override
    protected void init() {
        setCartCounterView(cartCounterView);
        setSupportActionBar(toolbar);
        // Must be created before checkRestaurantData, which issues presenter requests immediately.
        mPresenter = new RestaurantPresenterImpl(this);
        checkRestaurantData();
        // callbackManager has to exist before onActivityResult forwards results to it.
        fbShare();
    }

    private void fbShare() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    @OnClick(R.id.btnShare)
    public void share(View view) {
        try {
            // An early tap, before the short link task has succeeded, only shows a Snackbar.
            if (uri != null) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Round-trips the link through java.net.URL, so a string URL cannot parse throws
                // MalformedURLException and nothing is shared.
                String shareBody = new URL(uri.toString()).toString();
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } else
                Snackbar.make(view, "Something went wrong, please try again!", Snackbar.LENGTH_SHORT).show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void createShortDynamicLinkForSharing() {
        try {
            // The photo string becomes the social preview image; any exception in this method is
            // caught below and leaves uri unset.
            String imageUrl = mRestaurantData.getPhotos().trim();

            // The restaurant id travels in the value parameter; on the deep link entry path
            // checkRestaurantData parses a DeepLink value as an integer id.
            String url = "https://app.example/?deeplink=true&type=outlet&value=" + mRestaurantData.getId();

            String domain = "https://links.example";

            // The request runs asynchronously and only its success continuation writes uri, so a
            // failed request leaves sharing unavailable.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(url))
                    .setDomainUriPrefix(domain)
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder("com.calmevex.redsavina")
                                    .setMinimumVersion(45)
                                    .setFallbackUrl(Uri.parse("https://downloads.example/android"))
                                    .build())
                    .setIosParameters(
                            new DynamicLink.IosParameters.Builder("com.order.foodexplore")
                                    .setAppStoreId("YOUR_APP_STORE_ID")
                                    .setMinimumVersion("1.11.0")
                                    .setFallbackUrl(Uri.parse("https://downloads.example/ios"))
                                    .build())
                    .setSocialMetaTagParameters(
                            new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle(mRestaurantData != null ? mRestaurantData.getName() : mRestaurantSettings.getRestaurant().getName())
                                    .setDescription(mRestaurantData != null ? mRestaurantData.getAddress() : mRestaurantSettings.getRestaurant().getAddress())
                                    .setImageUrl(Uri.parse(imageUrl))
                                    .build())
                    .buildShortDynamicLink()
                    .onSuccessTask(shortDynamicLink -> {
                        uri = shortDynamicLink.getShortLink();
                        return null;
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the ShareDialog callback registered in fbShare receive its result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tells setRestaurantSettings whether it must fill mRestaurantData and request menus itself.
     */
    boolean isOpeningFromDeeplink = false;

    private void checkRestaurantData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The restaurant extra is checked first, so an intent carrying both extras takes the
            // direct path.
            if (intent.hasExtra(RESTAURANT_DATA)) {
                isOpeningFromDeeplink = false;
                mRestaurantData = (HomeExplorer.Restaurant) getIntent().getSerializableExtra(RESTAURANT_DATA);
                setRestaurantDetails();
                // Both requests go out together here because the id is already known; their
                // callbacks may arrive in either order.
                mPresenter.getRestaurantMenus(mRestaurantData.getId());
                mPresenter.getRestaurantDetail(mRestaurantData.getId());
            } else if (intent.hasExtra(MainActivity.DEEP_LINK)) {
                DeepLink deepLink = (DeepLink) intent.getSerializableExtra(MainActivity.DEEP_LINK);
                isOpeningFromDeeplink = true;
                // Example: a value of "42" requests details for id 42; menus are requested later,
                // once the settings reply supplies the restaurant.
                mPresenter.getRestaurantDetail(Integer.parseInt(deepLink.getValue()));
            }
        }
    }

    private void setupTab(List<RestaurantMenu.Menu> menus) {

        try {
            List<MenuTab> menuItems = getMenuItemsData(menus);
            adapter = new MenuViewPagerAdapter(getSupportFragmentManager(), this, menuItems);
            // A limit equal to the page count keeps every tab's fragment alive, so switching tabs
            // never recreates one.
            viewPager.setOffscreenPageLimit(adapter.getCount());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);

            // Example: three menus give scrollable tabs; one or two menus share the width in fixed
            // mode.
            if (menuItems.size() > 2)
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            else
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            viewPager.addOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Hides the soft keyboard whenever another tab becomes selected.
                            Utils.hideKeyBoard(RestaurantDetailsNewActivity.this);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private List<MenuTab> getMenuItemsData(List<RestaurantMenu.Menu> menuData) {
        List<MenuTab> menuItemsData = new ArrayList<>();

        try {
            // A null or empty menu list yields no tabs.
            if (menuData != null && menuData.size() > 0) {
                int i = 0;
                for (RestaurantMenu.Menu menu : menuData) {
                    // The first tab uses its own fragment type
                    MenuTab tab = new MenuTab(
                            menu.getId(),
                            menu.getName(),
                            menu.getFoodCount(),
                            mRestaurantData != null ? mRestaurantData.getId() : mRestaurantSettings.getRestaurant().getId(),
                            i == 0 ? new RestaurantDetailsFragmentNewFirstTab() : new RestaurantDetailsFragmentNew()
                    );
                    tab.setDeliveryRestaurant(mRestaurantData.isFoodDelivery());
                    menuItemsData.add(tab);
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuItemsData;
    }

    public int getMenuId() {
        try {
            // getSelectedTabPosition returns -1 when no tab is selected; that, a null adapter or a
            // failed lookup lands in the catch and yields -1.
            MenuTab menuTabItem = adapter.getMenuTab(tabLayout.getSelectedTabPosition());
            return menuTabItem.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public int getRestaurantId() {
        try {
            MenuTab menuTabItem = adapter.getMenuTab(tabLayout.getSelectedTabPosition());
            return menuTabItem.getRestaurantId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Delivery flag of the selected tab, or false when it cannot be read.
     */
    public boolean isDelivery(){
        try {
            MenuTab menuTabItem = adapter.getMenuTab(tabLayout.getSelectedTabPosition());
            return menuTabItem.isDeliveryRestaurant();

        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    RestaurantMenu menu;

    @Override
    public void setRestaurantMenus(RestaurantMenu menu) {
//        Callback to get Menus ID
        if (menu != null && menu.getData() != null && menu.getData().size() > 0) {
            // The menu is kept only when it has entries; getFoods reads its first entry.
            this.menu = menu;
            setupTab(menu.getData());
        } else {
            // An empty list still installs an adapter, so the tab getters find an adapter with no
            // tabs.
            setupTab(new ArrayList<>());
        }
    }

    @Override
    public void setRestaurantSettings(RestaurantSettings restaurantSettings) {
        try {
            // The settings reply ends loading: the spinner hides and the tabs appear.
            progress.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            this.mRestaurantSettings = restaurantSettings;

            // On the deep link path the id only becomes known now, so the header is filled and
            // menus are requested here, after settings.
            if (isOpeningFromDeeplink) {
                if (this.mRestaurantSettings != null) {
                    mRestaurantData = this.mRestaurantSettings.getRestaurant();
                }
                setRestaurantDetails();
                mPresenter.getRestaurantMenus(mRestaurantData.getId());
            }

            // The banner is shown only when the restaurant flags a promotion and the settings
            // actually carry one.
            if (mRestaurantData.isHasPromotion() && mRestaurantSettings.getPromotion() != null) {
                discountLayout.setVisibility(View.VISIBLE);
                // Removes the literal two-character sequence "/n"; for example "Save 10%/nToday"
                // becomes "Save 10%Today".
                discountLayout.setDiscountDescription(mRestaurantSettings.getPromotion().getDescription().replace("/n", ""));
                // Only the first promotion code is displayed, and none when the list is empty.
                if (!mRestaurantSettings.getPromotion().getCodes().isEmpty())
                    discountLayout.setDiscountText(mRestaurantSettings.getPromotion().getCodes().get(0).getCodeName().trim());
            } else
                discountLayout.setVisibility(View.GONE);
            // Runs after mRestaurantData has been set on either entry path.
            createShortDynamicLinkForSharing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RestaurantSettings getRestaurantSettings() {
        return mRestaurantSettings;
    }

    public int getSelectedMenuTab() {
        // Returns -1 when the tab layout is not bound or no tab is selected.
        if (tabLayout != null)
            return tabLayout.getSelectedTabPosition();
        return -1;
    }

    @Override
    public void setMenuFoods(MenuFoodData menuFoodData) {

    }

    public List<FoodData> getFoods() {
        if (menu != null && menu.getData().size() > 0) {
            // Foods of the first menu; null when no non-empty menu has been stored.
            return menu.getData().get(0).getFoodItems().getFoods();
        }
        return null;
    }

    private void setRestaurantDetails() {
        if (mRestaurantData != null) {

            tvTitle.setText(mRestaurantData.getName());

            restaurantAddress.setText(mRestaurantData.getAddress());

            BusinessTime businessTime = mRestaurantData.getBusinessTime();

            // Colour and label both follow the same isOpening flag: green with the open text, red
            // with the closed text.
            restaurantStatus.setTextColor(ContextCompat.getColor(getContext(), businessTime.isOpening() ? R.color.green : R.color.red));
            restaurantStatus.setText(getContext().getString(businessTime.isOpening() ? R.string.open_now_text : R.string.closed_text));

            restaurantBusinessTime.setText(businessTime.getTimeRange());

            // A rating of zero or below hides the view with INVISIBLE, which keeps its layout
            // space.
            if (mRestaurantData.getRating() > 0) {
                restaurantRate.setVisibility(View.VISIBLE);
                restaurantRate.setText(String.valueOf(mRestaurantData.getRating()));
            } else
                restaurantRate.setVisibility(View.INVISIBLE);

            try {
                // A country unit of "US" selects the miles string and passes true to kmsOrMile;
                // any other unit uses kilometres. Any exception hides the distance row.
                restaurant_details_distance.setText(getString(!getSessionManager().getCountryUnit().equals("US") ? R.string.kilometers : R.string.miles,
                        String.valueOf(Utils.kmsOrMile(mRestaurantData.getDistance(), getSessionManager().getCountryUnit().equals("US"))))
                );
            } catch (Exception e) {
                restaurant_details_distance.setVisibility(View.GONE);
                e.printStackTrace();
            }

        }
    }

    @OnClick(R.id.layoutGetDirection)
    public void getDirection() {
        try {
            // Destination latitude and longitude go into the daddr query parameter as "lat,lng".
            String geoUri = "http://maps.google.com/maps?daddr=" + mRestaurantData.getLat() + "," + mRestaurantData.getLng();
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
            // Pins the intent to the Maps activity; if that app is absent, startActivity throws
            // and the catch swallows it.
            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            startActivity(mapIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.layoutCallUs)
    public void callUs() {
        try {
            // A missing restaurant or an empty phone number does nothing.
            if (mRestaurantData != null && !mRestaurantData.getPhone().isEmpty()) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // Adds a leading plus only when the number contains none; for example "123" dials
                // "tel:+123".
                callIntent.setData(Uri.parse("tel:" + (mRestaurantData.getPhone().contains("+") ? mRestaurantData.getPhone() : ("+" + mRestaurantData.getPhone()))));
                // The dialer needs no permission.
                startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true below API 23 or when CALL_PHONE is already granted; otherwise it requests the
     * permission with request code 0 and returns false, with the user's answer arriving later
     * through the permission callback.
     */
    private boolean requestCallPermission(Activity context) {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            String[] permissions = {Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions(context, permissions, 0);
        }


        return granted;
    }
}
