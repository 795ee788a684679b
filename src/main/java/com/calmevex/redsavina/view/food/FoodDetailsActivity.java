/*
 * Shows one food item with its size prices, lets the user choose size, quantity and notes, and
 * then adds the item to the cart or updates an item already in the cart. init reads the intent and
 * asks the presenter for details. The presenter answers through setFoodDetails(FoodData,
 * RestaurantSettings), which stores the settings, starts the share link, sets the button state and
 * fills the size list; setupView then attaches the list header, footer and scroll handling once
 * layout is measured. While the list scrolls, a clamped scroll offset goes to translateTab, which
 * moves, fades and scales the overlay, content block, title and size tabs. mFoodData and
 * mRestaurantSettings are shared by all of these handlers, and the size, quantity and cart
 * handlers change the food in place.
 */
package com.calmevex.redsavina.view.food;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.calmevex.common.model.CartData;
import com.calmevex.common.model.DeepLink;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.presenter.food.FoodDetailsPresenter;
import com.calmevex.common.presenter.food.FoodDetailsPresenterImpl;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.food.FoodDetailsView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.CustomFoodDetailsFooter;
import com.calmevex.redsavina.custom.counter.CartCounterView;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.account.log.LoginRegisterFragment;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.dialog.ConfirmDialog;
import com.calmevex.redsavina.view.dialog.DialogListener;
import com.calmevex.redsavina.view.main.MainActivity;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Implements FoodDetailsView, so the presenter reports loaded data back through
 * setFoodDetails(FoodData, RestaurantSettings).
 */
public class FoodDetailsActivity extends BaseActivity<FoodDetailsPresenter> implements
        FoodDetailsView {

    /**
     * Intent extra key for a serialized FoodData; checkFoodData checks it before the deep link
     * extra.
     */
    public final static String FOOD_DATA = "FoodData";
    /**
     * Intent extra key for a boolean; when true, the food is being edited from the cart, so the
     * button saves changes instead of adding.
     */
    public final static String IS_FROM_SHOPPING_CART = "is_from_shopping_cart";

    //Main UI
    @BindView(R.id.food_details_list)
    ListView foodPriceList;

    @BindView(R.id.food_details_content)
    View foodContentLayout;

    @BindView(R.id.restaurant_details_sliding_tabs)
    View mSlidingTabLayout;

    @BindView(R.id.food_details_overlay)
    View foodOverlayView;

    //Header Layout
    @BindView(R.id.food_details_title)
    AppCompatTextView foodTitle;

    @BindView(R.id.food_details_photo)
    AppCompatImageView foodPhoto;

    @BindView(R.id.food_details_description)
    AppCompatTextView foodDescription;

    @BindView(R.id.loading_layout)
    View loadingLayout;

    @BindView(R.id.food_details_price)
    AppCompatTextView foodPriceTxt;

    @BindView(R.id.add_to_cart_text)
    AppCompatTextView addToCartTxt;

    @BindView(R.id.toolbar)
    CustomDefaultToolbar toolbar;

    @BindView(R.id.cart_counter)
    CartCounterView cartCounter;

    @BindView(R.id.food_details_add_to_cart_loading)
    View addToCartLoading;

    @BindView(R.id.food_details_add_to_cart_button)
    RelativeLayout food_details_add_to_cart_button;

    //Data declarations
    private int mFlexibleSpaceHeight;
    /**
     * Null until the presenter delivers details; the price text, size adapter and cart calls all
     * read it.
     */
    private RestaurantSettings mRestaurantSettings;
    /**
     * Toolbar height in pixels, read on first layout; it is added to the header height and is the
     * title's starting vertical offset.
     */
    private int mTabHeight;
    /**
     * Largest horizontal shift of the title in pixels, reached once scrollY is at least this
     * value.
     */
    private int mTitlePaddingStart;
    private FoodSizeAdapter adapter;
    private CustomFoodDetailsFooter footer;
    private View header;

    /**
     * Stays false until the header is attached, so scroll events that arrive earlier do not move
     * views using heights that are still zero.
     */
    private boolean isEnableScrollChange = false;
    private boolean isFromShoppingCart = false;
    /**
     * Comes from the intent or, after a deep link, from the first presenter callback; the footer,
     * size list and add-to-cart path change its quantity, size and notes in place.
     */
    private FoodData mFoodData;
    /**
     * Null until the short link task succeeds; share shows an error snackbar while it is null.
     */
    Uri shareLink;

    //=========================================================================
    // BASE METHODS
    //=========================================================================
    @Override
    protected int onGetLayout() {
        return R.layout.activity_food_details;
    }

    @Override
    protected void init() {
        setCartCounterView(cartCounter);
        // The presenter has to exist before checkFoodData, which calls it directly.
        mPresenter = new FoodDetailsPresenterImpl(this);
        checkFoodData();
        toolbar.setOnBackListener(view -> onBackPressed());
    }

    //=========================================================================
    // MAIN METHODS
    //=========================================================================
    @OnClick(R.id.btnShare)
    public void share(View view) {
        try {

            // shareLink is filled asynchronously, so a tap before the link task finishes takes the
            // else branch.
            if (shareLink != null) {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Passing the link through URL rejects a malformed link; that case ends in the
                // catch and nothing is shared.
                intent.putExtra(Intent.EXTRA_TEXT, new URL(shareLink.toString()).toString());
                startActivity(Intent.createChooser(intent, "Share via"));
            } else {
                Snackbar.make(view, "Something went wrong, please try again!", Snackbar.LENGTH_SHORT).show();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a short link for this food id. Only a successful task sets shareLink; any exception
     * here is only logged.
     */
    private void createShortDynamicLinkForSharing(){
        try {
            String photo = photoURL();
            String packageName = "com.calmevex.redsavina";
            // The deep link carries the food id as its value parameter, and the social preview
            // uses the food name, restaurant name and photo URL.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse("https://app.example/?deeplink=true&type=food&value=" + mFoodData.getId()))
                    .setDomainUriPrefix("https://links.example")
                    .setAndroidParameters(
                            new DynamicLink.AndroidParameters.Builder(packageName)
                                    .setMinimumVersion(45)
                                    .setFallbackUrl(Uri.parse("https://fallback.example/android"))
                                    .build())
                    .setIosParameters(
                            new DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                                    .setAppStoreId("YOUR_APP_STORE_ID")
                                    .setMinimumVersion("1.11.0")
                                    .setFallbackUrl(Uri.parse("https://fallback.example/ios"))
                                    .build())
                    .setSocialMetaTagParameters(
                            new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle(mFoodData.getName())
                                    .setDescription(mFoodData.getRestaurantName())
                                    .setImageUrl(Uri.parse(photo))
                                    .build())
                    .buildShortDynamicLink()
                    .onSuccessTask(shortDynamicLink -> {
                        // Runs only after the task succeeds, some time after the screen is already
                        // usable.
                        shareLink = shortDynamicLink.getShortLink();
                        return null;
                    });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The layout listener waits for the content block to be measured, because its height sets the
     * header height and the scroll range.
     */
    private void setupView(){
        //Attach header part to content layout after inflate
        foodContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    mTabHeight = getResources().getDimensionPixelSize(R.dimen.DefaultToolbarHeight);
                    mTitlePaddingStart = getResources().getDimensionPixelSize(R.dimen.RestaurantCollapseTitlePaddingStart);
                    // The measured content height is the flexible range; scroll offsets beyond it
                    // leave the header fully collapsed.
                    mFlexibleSpaceHeight = foodContentLayout.getMeasuredHeight();

                    //set new position for SlideTab after getting Height
                    ScrollUtils.addOnGlobalLayoutListener(mSlidingTabLayout, () -> translateTab(0));

                    //remove listener
                    foodContentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    //create new dynamic header and add to List
                    header = Utils.getView(getContext(), R.layout.item_food_details_header);
                    // Each quantity change from the footer is stored on the food and the total
                    // price redrawn; changes are ignored until both the food and the settings are
                    // present.
                    footer = new CustomFoodDetailsFooter(FoodDetailsActivity.this, quantity -> {
                        if (mRestaurantSettings != null && mFoodData != null) {
                            mFoodData.setQuantity(quantity);
                            foodPriceTxt.setText(mFoodData.getPriceText(mRestaurantSettings.getNumberFormat()));
                        }
                    });

                    // The header spacer is as tall as the content block plus the toolbar, e.g. 600
                    // + 56 = 656 px, so the first list row starts below the visible header.
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mFlexibleSpaceHeight + mTabHeight);
                    header.setLayoutParams(params);
                    header.requestLayout();

                    // The header becomes list position 0, so it scrolls with the list and onScroll
                    // can read its top.
                    foodPriceList.addHeaderView(header);
                    foodPriceList.addFooterView(footer);

                    // Size tabs show only when there is more than one price; a null or
                    // single-price list hides them.
                    if (mFoodData.getFoodPrices() != null && mFoodData.getFoodPrices().size() > 1) {
                        mSlidingTabLayout.setVisibility(View.VISIBLE);
                    } else {
                        mSlidingTabLayout.setVisibility(View.GONE);
                    }

                    // Editing a cart item restores its stored quantity, note and selected size.
                    // The button label is replaced here, after setAddToCartButtonAvailability has
                    // already set it.
                    if (isFromShoppingCart) {
                        footer.setQuantity(mFoodData.getQuantity());
                        footer.setNote(mFoodData.getNotes());
                        adapter.onSelected(adapter.getSelectedPosition(mFoodData.getSize()));
                        addToCartTxt.setText(getString(R.string.update_food_item_button));
                    }

                    // Set last, so an exception above leaves the scroll effects off.
                    isEnableScrollChange = true;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //setup scroll event
        foodPriceList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // header is null until the layout listener runs. The offset is the header's hidden
                // top plus first visible position times header height, capped at
                // mFlexibleSpaceHeight: top -120 at position 0 gives 120, and any later position
                // gives at least the header height, which is always capped.
                if (header != null) {
                    //GET scroll position
                    int scrollY = Math.min(
                            (-header.getTop() + (foodPriceList.getFirstVisiblePosition() * header.getHeight())),
                            mFlexibleSpaceHeight
                    );

                    //EVENT scrolling
                    if (isEnableScrollChange)
                        translateTab(scrollY);
                }
            }
        });
    }

    /**
     * A full FoodData from the intent is shown at once and then reloaded with prices and settings.
     * A deep link carries only an id, so the screen stays on the loading layout until the
     * presenter returns the food.
     */
    private void checkFoodData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(FOOD_DATA)) {
                mFoodData = (FoodData) intent.getSerializableExtra(FOOD_DATA);
                isFromShoppingCart = intent.getBooleanExtra(IS_FROM_SHOPPING_CART, false);
                setFoodDetails();
                mPresenter.getFoodDetails(mFoodData.getId(), mFoodData.getRestaurantId());
            } else if (intent.hasExtra(MainActivity.DEEP_LINK)) {
                DeepLink deepLink = (DeepLink) intent.getSerializableExtra(MainActivity.DEEP_LINK);
                // A missing or empty value sends no request, and the loading layout stays visible.
                if (deepLink.getValue() != null && !deepLink.getValue().isEmpty()) {
                    mPresenter.getFoodDetailsOnly(Integer.parseInt(deepLink.getValue()));
                }
            }
        }
    }

    /**
     * Clickable state, background and label change together, so a closed restaurant shows a grey,
     * inactive button labelled unavailable.
     */
    private void setAddToCartButtonAvailability(boolean isClickable) {
        food_details_add_to_cart_button.setClickable(isClickable);
        if (isClickable) {
            food_details_add_to_cart_button.setBackground(getDrawable(R.drawable.green_button));
            addToCartTxt.setText(getString(R.string.add_to_cart_button));
        } else {
            food_details_add_to_cart_button.setBackground(getDrawable(R.drawable.grey_button));
            addToCartTxt.setText(getString(R.string.unavailable));
        }
    }

    /**
     * Marks the first price as selected so a size is already chosen before the user taps one.
     */
    private void setFoodDetails() {
        if (mFoodData != null) {
            foodTitle.setText(mFoodData.getName());
            foodDescription.setText(mFoodData.getDescription());
            Picasso.with(getContext()).load(photoURL()).into(foodPhoto);
            if (mFoodData.getFoodPrices() != null && !mFoodData.getFoodPrices().isEmpty()) {
                mFoodData.getFoodPrices().get(0).setSelected(true);
            }
        }
    }

    /**
     * Needs both mFoodData and mRestaurantSettings. The size callback stores the chosen size on
     * the food and redraws the price with it.
     */
    private void setupFoodPrice() {
        foodPriceTxt.setText(mFoodData.getPriceText(mRestaurantSettings.getNumberFormat()));
        adapter = new FoodSizeAdapter(
                FoodDetailsActivity.this,
                mFoodData.getFoodPrices(),
                mRestaurantSettings.getNumberFormat(),
                mRestaurantSettings.getDefault().getCurrencyCode(),
                price -> {
                    mFoodData.setSize(price.getSize());
                    foodPriceTxt.setText(mFoodData.getPriceText(mRestaurantSettings.getNumberFormat()));
                });
        foodPriceList.setAdapter(adapter);
        // setupView runs after the adapter exists, because its cart-edit branch calls
        // adapter.onSelected.
        setupView();
    }

    /**
     * Joins the photo base URL for the food's gallery with the photo name; any exception on the
     * way returns an empty string.
     */
    private String photoURL (){
        try {
            UserLocalStore userLocalStore = new UserLocalStore(getContext());
            String photoURL = Utils.getAppConfigure(userLocalStore.getAppSettings()).getPhotoUrl(mFoodData.getGalleryUrl());
            return photoURL.concat(mFoodData.getPhoto());
        }catch (Exception ex){
            return "";
        }
    }

    //=========================================================================
    // CRUD SERVICE
    //=========================================================================
    @Override
    public void setFoodDetails(FoodData foodData, RestaurantSettings restaurantSettings) {
        // When editing from the cart, the food passed in is kept so its quantity, size and notes
        // are not replaced. Otherwise the server's food is used only when none is known yet, as
        // after a deep link.
        if (!isFromShoppingCart) {
            if (mFoodData == null) {
                mFoodData = foodData;
                setFoodDetails();
            }
        }
        // Runs before mRestaurantSettings is set; the link reads only mFoodData.
        createShortDynamicLinkForSharing();
        mRestaurantSettings = restaurantSettings;

        // Adding is enabled only when the restaurant offers food delivery and its business time is
        // still before closing.
        setAddToCartButtonAvailability(
                mRestaurantSettings.getRestaurant().isFoodDelivery() &&
                        mRestaurantSettings.getRestaurant().getBusinessTime().isSmallerThanCloseTime()
        );
        setupFoodPrice();
        loadingLayout.setVisibility(View.GONE);
    }

    //=========================================================================
    // CART SERVICE
    //=========================================================================
    @OnClick(R.id.food_details_add_to_cart_button)
    public void addToCart() {
        // A cart edit saves the notes and the changed food, returns RESULT_OK and closes. A new
        // item needs a logged-in user; otherwise the login dialog gets checkAddToCart as its
        // listener.
        if (isFromShoppingCart) {
            mFoodData.setNotes(footer.getNotes());
            getSessionManager().updateFoodOnCart(mFoodData);
            setResult(RESULT_OK);
            finish();
        } else if (getUserLocalStore().isUserLoggedIn()) {
            checkAddToCart();
        } else {
            LoginRegisterFragment fragment = new LoginRegisterFragment();
            fragment.setListener(this::checkAddToCart);
            fragment.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * When addFoodToCart returns false, the message names the cart's item count, the cart's
     * restaurant and this restaurant, and the dialog asks whether to replace the cart.
     */
    private void checkAddToCart() {
        try {
            addToCartLoading.setVisibility(View.VISIBLE);
            // Notes are copied from the footer before either add call, so both paths store them.
            mFoodData.setNotes(footer.getNotes());
            if (!getSessionManager().addFoodToCart(mFoodData, mRestaurantSettings)) {
                addToCartLoading.setVisibility(View.GONE);
                CartData cartData = getSessionManager().getCartData();

                String msg = StringUtil.format(
                        getString(R.string.msg_confirm_change_restaurant),
                        String.valueOf(cartData.getFoods().size()),
                        cartData.getRestaurantSettings().getRestaurant().getName(),
                        mRestaurantSettings.getRestaurant().getName()
                );

                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(msg);
                dialog.setLeftButton(getString(R.string.no_button));
                dialog.setRightButton(getString(R.string.yes_button));
                dialog.setDialogListener(new DialogListener() {
                    @Override
                    public void onButtonRightClicked() {
                        addToCartLoading.setVisibility(View.VISIBLE);
                        // The cart is cleared before the add is tried again.
                        getSessionManager().clearCartData();
                        getSessionManager().addFoodToCart(mFoodData, mRestaurantSettings);
                        recheckCartData();
                    }

                    @Override
                    public void onButtonLeftClicked() {
                    }
                });
                dialog.show();
            } else {
                recheckCartData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the loading view visible for one second, then hides it and calls checkCartData.
     */
    private void recheckCartData() {
        // The Handler uses the looper of the calling thread, which is the UI thread for these
        // click paths.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            addToCartLoading.setVisibility(View.GONE);
            checkCartData();
        }, 1000);
    }

    //=========================================================================
    // UTILITY
    //=========================================================================
    private void translateTab(int scrollY) {
        // Translate overlay and image
        int flexibleRange = -foodOverlayView.getMeasuredHeight();

        // The overlay moves up with the scroll, clamped between minus its height and 0: with a 300
        // px overlay, scrollY 120 gives -120, and it never goes past -300.
        float translationY = ScrollUtils.getFloat(-scrollY, flexibleRange, 0);
        ViewHelper.setTranslationY(foodOverlayView, translationY);
        // The content block moves at half speed, e.g. scrollY 120 gives -60, within the same
        // clamp.
        ViewHelper.setTranslationY(foodContentLayout,
                ScrollUtils.getFloat(-scrollY / 2f, flexibleRange, 0));

        // Change alpha of overlay
        ViewHelper.setAlpha(foodOverlayView, ScrollUtils.getFloat((float) scrollY / mFlexibleSpaceHeight, 0, 1));

        // The content fades out over mFlexibleSpaceHeight minus mTabHeight, e.g. 600 - 56 = 544
        // px, so it disappears before the header is fully collapsed; the overlay fades in over the
        // full 600.
        ViewHelper.setAlpha(foodContentLayout, 1 - ScrollUtils.getFloat((float) scrollY / (mFlexibleSpaceHeight - mTabHeight), 0, 1));

        // Scale title text
        float scale = 1 + ScrollUtils.getFloat((float) (getResources().getDimensionPixelSize(R.dimen.DefaultToolbarHeight) - scrollY) / getResources().getDimensionPixelSize(R.dimen.DefaultToolbarHeight), 0, 0.12f);
        // The scale is 1 plus ((H - scrollY) / H) clamped to 0..0.12, where H is the toolbar
        // height: with H 56, scrollY 0 gives 1.12, 50 gives about 1.107 and 56 or more gives 1.
        // The pivot is set first so the text grows from its start edge.
        setPivotXToTitle(foodTitle);
        ViewHelper.setScaleX(foodTitle, scale);
        ViewHelper.setScaleY(foodTitle, scale);

        // Translate title text
        int maxTitleTranslationY = mTabHeight - scrollY;
        // The title starts mTabHeight lower and rises with the scroll until it rests at 0, e.g. 56
        // - 20 = 36 px at scrollY 20.
        if (maxTitleTranslationY > 0) {
            ViewHelper.setTranslationY(foodTitle, maxTitleTranslationY);
        } else {
            ViewHelper.setTranslationY(foodTitle, 0);
        }
        // The title shifts right one pixel per pixel scrolled, up to mTitlePaddingStart.
        if (scrollY < mTitlePaddingStart) {
            ViewHelper.setTranslationX(foodTitle, scrollY);
        } else {
            ViewHelper.setTranslationX(foodTitle, mTitlePaddingStart);
        }

        // Translate SlidingTabLayout
        ViewPropertyAnimator.animate(mSlidingTabLayout).cancel();
        // Any running tab animation is cancelled first so it cannot override this value. The tabs
        // start at the bottom of the flexible block and rise to the top: mFlexibleSpaceHeight
        // minus scrollY, clamped to 0..mFlexibleSpaceHeight.
        float tabTranslationY = ScrollUtils.getFloat(-scrollY + mFlexibleSpaceHeight, 0, mFlexibleSpaceHeight);
        ViewHelper.setTranslationY(mSlidingTabLayout, tabTranslationY);
    }

    /**
     * In right-to-left layouts on API 17 and later, the pivot is the content width (the right
     * edge); otherwise it is the left edge.
     */
    private void setPivotXToTitle(View view) {
        Configuration config = getResources().getConfiguration();
        if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
                && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            ViewHelper.setPivotX(foodTitle, findViewById(android.R.id.content).getWidth());
        } else {
            ViewHelper.setPivotX(foodTitle, 0);
        }
    }
}
