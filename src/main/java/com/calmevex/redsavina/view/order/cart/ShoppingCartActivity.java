/*
 * Shows the saved cart for one restaurant and turns it into a PlaceOrder for either delivery or
 * takeaway. init loads the cart from the session and fills the order summary. A delivery address
 * chosen in AddressActivity leads to a distance request, then a shipping-fee request, then
 * setShippingFee, which records whether the order meets the restaurant's shipping term.
 * processCheckout builds the order and may first ask for a phone number or verification.
 * VerificationActivity's result reruns checkout, and success clears the cart, note and session
 * data. deliveryType, mShippingAddress, mDeliveryTime, distance and the two flags are shared by
 * these steps and read again when the order is built.
 */
package com.calmevex.redsavina.view.order.cart;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calmevex.common.model.AddressData;
import com.calmevex.common.model.CartData;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.OrderDetails;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.ApplyVoucherRequest;
import com.calmevex.common.model.request.PlaceOrder;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.model.response.PlaceDetails;
import com.calmevex.common.model.response.VoucherData;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.common.presenter.order.cart.ShoppingCartPresenter;
import com.calmevex.common.presenter.order.cart.ShoppingCartPresenterImpl;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.order.cart.ShoppingCartView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.order.OrderSummaryLayout;
import com.calmevex.redsavina.custom.payment.PaymentMethodLayout;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;
import com.calmevex.redsavina.view.address.AddressActivity;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.dialog.ConfirmDialog;
import com.calmevex.redsavina.view.dialog.DialogListener;
import com.calmevex.redsavina.view.dialog.OrderConfirmationDialog;
import com.calmevex.redsavina.view.dialog.UpdatePhoneNumberDialog;
import com.calmevex.redsavina.view.dialog.timer.TimePickerDialog;
import com.calmevex.redsavina.view.home.BottomSheetAddToCartFragment;
import com.calmevex.redsavina.view.location.EnterLocationActivity;
import com.calmevex.redsavina.view.verification.VerificationActivity;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseActivity<ShoppingCartPresenter> implements ShoppingCartView, OrderSummaryLayout.OrderSummaryChangeListener, OnMapReadyCallback, GoogleMap.OnMapClickListener {

    /**
     * Request codes for startActivityForResult. The address editor uses
     * AddressActivity.ENTER_LOCATION_REQUEST_CODE.
     */
    public static final int UPDATE_FOOD_DETAILS = 111;
    /**
     * Request code for VerificationActivity. A RESULT_OK under this code makes onActivityResult
     * call processCheckout again, so the user resumes checkout after verifying.
     */
    public static final int VERIFY_PHONE_NUMBER = 900;
    public static final String ORDER_NOTES = "ORDER_NOTES";
    @BindView(R.id.custom_default_toolbar)
    CustomDefaultToolbar toolbar;

    @BindView(R.id.shopping_cart_order_restaurant)
    AppCompatTextView orderRestaurantTxt;

    @BindView(R.id.shopping_cart_order_restaurant_location)
    AppCompatTextView orderRestaurantLocationTxt;

    @BindView(R.id.shopping_cart_delivery_to_location)
    AppCompatTextView deliveryLocationTxt;

    @BindView(R.id.shopping_cart_delivery_time)
    AppCompatTextView deliveryTimeTxt;

    @BindView(R.id.shopping_cart_order_summary)
    OrderSummaryLayout shoppingCartOrderSummary;

    @BindView(R.id.shopping_cart_cash_payment)
    PaymentMethodLayout shoppingCartCashPayment;

    @BindView(R.id.shopping_cart_credit_card_payment)
    PaymentMethodLayout shoppingCartCreditPayment;

    @BindView(R.id.shopping_cart_payment_method)
    AppCompatTextView shopping_cart_payment_method;

    /**
     * Cart read from the session manager in checkData. It is reloaded from the session after food
     * edits, and most handlers dereference it and its restaurant settings without a null check.
     */
    private CartData mCartData;
    /**
     * Destination string passed to getDeliveryDistance. It is mShippingAddress.toString() at load
     * time and the picked place's geometry location string after a new address is chosen.
     */
    private String mDeliveryLocation;
    /**
     * Delivery time stored on the order, and 0 means unset. getPlaceOrder returns null while it is
     * 0, which makes processCheckout show the generic warning instead of placing the order.
     */
    private long mDeliveryTime = 0L;
    /**
     * Last distance passed to setDeliveryDistance. It is reused when the fee is requested again
     * after switching back to delivery or editing foods.
     */
    private double distance;
    /**
     * Whether the current fee result allows ordering. When false, checkout shows the restaurant's
     * shipping term instead of calling placeOrder. setShippingFee sets it from the summary's
     * answer, and takeaway forces it to true.
     */
    private boolean isOrderMatchShippingTerm = false;


    /**
     * Address sent with delivery orders. It is loaded from the session or built from the current
     * location in setCartData, then updated by address results and saved back to the session.
     */
    private PlaceOrder.ShippingAddress mShippingAddress;

    @BindView(R.id.layoutMap)
    RelativeLayout layoutMap;

    @BindView(R.id.layoutDeliveryInfo)
    LinearLayout layoutDeliveryInfo;

    @BindView(R.id.layoutLeftSideDot)
    LinearLayout layoutLeftSideDot;

    @BindView(R.id.layoutEditDeliveryAddress)
    LinearLayout layoutEditDeliveryAddress;

    @BindView(R.id.tvDelivery)
    AppCompatTextView tvDelivery;

    @BindView(R.id.tvTakeaway)
    AppCompatTextView tvTakeaway;

    @BindView(R.id.tvFullName)
    AppCompatTextView tvFullName;

    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.tvTimeLabel)
    AppCompatTextView tvTimeLabel;

    /**
     * 1 means delivery and 2 means takeaway. getPlaceOrder copies it into the order type and only
     * charges points for 1.
     */
    private int deliveryType = 1;

    /**
     * Looked up lazily on the first takeaway selection, so the map is requested only once per
     * activity.
     */
    private MySupportMapFragment mapFragment;

    private GoogleMap mMap;

    @OnClick(R.id.tvTakeaway)
    public void selectTakeaway() {
        // The selected tab text gets #D0021B and the other tab gets #4A4A4A, mirrored in
        // selectDelivery.
        tvDelivery.setTextColor(Color.parseColor("#4A4A4A"));
        tvTakeaway.setTextColor(Color.parseColor("#D0021B"));
        deliveryType = 2;
        // Removes the address editor's click listener so the pickup address cannot be edited.
        // selectDelivery installs it again.
        layoutEditDeliveryAddress.setOnClickListener(null);
        layoutDeliveryInfo.setVisibility(View.GONE);
        layoutMap.setVisibility(View.VISIBLE);
        layoutLeftSideDot.setVisibility(View.GONE);
        // The map is set up only when restaurant data exists. onMapReady then centres it on the
        // restaurant's coordinates.
        if (mCartData.getRestaurantSettings().getRestaurant() != null) {
            setupAddressAndMap(mCartData.getRestaurantSettings().getRestaurant().getLat(), mCartData.getRestaurantSettings().getRestaurant().getLng());
        }
        tvTimeLabel.setText(getString(R.string.shopping_cart_pickup_time));
        shopping_cart_payment_method.setText(getString(R.string.shopping_cart_payment_method_col));
        // Takeaway skips the distance and fee round trip, so the order counts as within shipping
        // terms straight away.
        isOrderMatchShippingTerm = true;
        // Passes a fee of -2 with zero points and rate to the summary directly, without asking the
        // presenter.
        shoppingCartOrderSummary.setShippingFee(-2, 0, 0);
    }

    @OnClick(R.id.tvDelivery)
    public void selectDelivery() {
        tvDelivery.setTextColor(Color.parseColor("#D0021B"));
        tvTakeaway.setTextColor(Color.parseColor("#4A4A4A"));
        deliveryType = 1;
        // Restores the address editor listener that selectTakeaway cleared.
        layoutEditDeliveryAddress.setOnClickListener(view -> editDeliveryAddress());
        layoutDeliveryInfo.setVisibility(View.VISIBLE);
        layoutLeftSideDot.setVisibility(View.VISIBLE);
        layoutMap.setVisibility(View.GONE);
        tvTimeLabel.setText(getString(R.string.shopping_cart_delivery_time));
        shopping_cart_payment_method.setText(getString(R.string.shopping_cart_payment_method_cod));
        // Recomputes the fee using the stored distance. The order stays blocked by
        // isOrderMatchShippingTerm until setShippingFee answers.
        mPresenter.getShippingFee(shoppingCartOrderSummary.getSubtotal(), distance, mCartData.getRestaurantSettings().getRestaurant().getId(), mCartData.getRestaurantSettings().getDefault().getCurrencyCode());
    }

    private void setupAddressAndMap(double lat, double lng) {
        // Guarded so repeated takeaway taps do not request the map again. The lat and lng
        // arguments are not used here, because onMapReady reads the coordinates from mCartData.
        if (mapFragment == null) {
            mapFragment = ((MySupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
            mapFragment.getMapAsync(this);
        }
    }

    @OnClick(R.id.layoutEditDeliveryAddress)
    public void editDeliveryAddress() {
        Intent intent = new Intent(this, AddressActivity.class);
        // Wraps the shown label, name and phone in a PlaceDetails so the editor opens with the
        // current values.
        PlaceDetails mSelectedPlaceDetails = new PlaceDetails();
        PlaceDetails.Result result = new PlaceDetails.Result();
        result.setFormattedAddress(deliveryLocationTxt.getText().toString().trim());
        mSelectedPlaceDetails.setUserFullName(tvFullName.getText().toString().trim());
        mSelectedPlaceDetails.setPhoneNumber(tvPhone.getText().toString().trim());
        mSelectedPlaceDetails.setResult(result);
        intent.putExtra("USER_ADDRESS_BUNDLE", mSelectedPlaceDetails);
        // The result comes back under ENTER_LOCATION_REQUEST_CODE. The current label, name and
        // phone are passed in as the starting values.
        startActivityForResult(intent, AddressActivity.ENTER_LOCATION_REQUEST_CODE);
    }

    @Override
    protected void init() {
        // The presenter is created first because later handlers, starting with selectDelivery and
        // checkout, call it.
        mPresenter = new ShoppingCartPresenterImpl(this);
        shoppingCartOrderSummary.setFromCart(true);
        shoppingCartOrderSummary.setOrderSummaryChangeListener(this);
        // Restores the note that onPause saved into the session.
        shoppingCartOrderSummary.setNote(getSessionManager().getOrderNote());
        checkData();
        // Cash becomes the default payment selection, with one method selected at a time.
        setPaymentMethod();

        toolbar.setOnBackListener(view -> onBackPressed());
        // The right toolbar button asks before clearing the cart. Yes erases the note and cart
        // from the session and closes the screen, and No only dismisses the loading progress.
        toolbar.setOnRightListener(view -> {
            String message = StringUtil.format(getString(R.string.clear_cart_msg));
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(message);
            confirmDialog.setLeftButton(getString(R.string.yes_button));
            confirmDialog.setRightButton(getString(R.string.no_button));
            confirmDialog.setDialogListener(new DialogListener() {
                @Override
                public void onButtonLeftClicked() {
                    shoppingCartOrderSummary.setNote("");
                    getSessionManager().setOrderNote("");
                    getSessionManager().clearCartData();
                    finish();
                }

                @Override
                public void onButtonRightClicked() {
                    dismissLoadingProgress();
                }
            });

            confirmDialog.show();
        });
    }

    /**
     * The takeaway tab and divider are shown only for restaurants that allow takeaway, with the
     * delivery tab highlighted. Otherwise, or when reading the settings throws, the takeaway
     * option is hidden and the delivery tab keeps the neutral colour.
     */
    private void checkDeliveryType() {
        try {
            if (mCartData.getRestaurantSettings().getRestaurant() != null) {
                if (mCartData.getRestaurantSettings().getRestaurant().isTakeAway()) {
                    view.setVisibility(View.VISIBLE);
                    tvTakeaway.setVisibility(View.VISIBLE);
                    tvDelivery.setTextColor(Color.parseColor("#D0021B"));
                } else {
                    view.setVisibility(View.GONE);
                    tvTakeaway.setVisibility(View.GONE);
                    tvDelivery.setTextColor(Color.parseColor("#4A4A4A"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.setVisibility(View.GONE);
            tvTakeaway.setVisibility(View.GONE);
            tvDelivery.setTextColor(Color.parseColor("#4A4A4A"));
        }
    }

    private void checkData() {
        // With no cart in the session, nothing is filled in and the delivery type check is
        // skipped.
        mCartData = getSessionManager().getCartData();
        if (mCartData != null) {
            setCartData();
            checkDeliveryType();
        }
    }


    /**
     * Fills the restaurant labels, delivery time, address labels and order summary from mCartData.
     * Any exception along the way, such as missing user data, routes to resetCartForException,
     * which clears the cart.
     */
    public void setCartData() {
        try {
            if (mCartData != null) {
                HomeExplorer.Restaurant restaurant = mCartData.getRestaurantSettings().getRestaurant();
                if (restaurant != null) {
                    orderRestaurantTxt.setText(restaurant.getName());
                    orderRestaurantLocationTxt.setText(restaurant.getAddress());
                    setDeliveryTime(restaurant);
                }

                mShippingAddress = getSessionManager().getShippingAddress();

                // With no saved shipping address, one is built from the current location with a
                // fixed zip, shipping id 0 and accuracy 1. It is saved to the session so later
                // visits load it directly.
                if (mShippingAddress == null) {
                    UserCurrentLocation currentAddress = getSessionManager().getCurrentAddress();
                    mShippingAddress = new PlaceOrder.ShippingAddress();
                    mShippingAddress.setAddress1(currentAddress.getAddressText());
                    mShippingAddress.setCity(currentAddress.getCity());
                    mShippingAddress.setLat(currentAddress.getLat());
                    mShippingAddress.setLng(currentAddress.getLng());
                    mShippingAddress.setZip("550000");
                    mShippingAddress.setShippingId(0);
                    mShippingAddress.setAddressAccuracy(1);

                    if (getUserLocalStore().getUserData() != null) {
                        mShippingAddress.setFullName(getUserLocalStore().getUserData().getFullName());
                        mShippingAddress.setPhoneNumber(getUserLocalStore().getUserData().getPhoneNumber());
                    }

                    getSessionManager().saveShippingAddress(mShippingAddress);
                }

                tvFullName.setText(getUserLocalStore().getUserData().getFullName());
                // An empty phone hides the label. A non-empty phone is formatted for display and
                // also copied into the shipping address, overriding whatever was stored there.
                if (getUserLocalStore().getUserData().getPhoneNumber().isEmpty()) {
                    tvPhone.setVisibility(View.GONE);
                } else {
                    tvPhone.setText(PhoneNumberUtils.formatNumber(getUserLocalStore().getUserData().getPhoneNumber()));
                    mShippingAddress.setPhoneNumber(getUserLocalStore().getUserData().getPhoneNumber());
                    tvPhone.setVisibility(View.VISIBLE);
                }

                // The distance request uses this whole-address string, while the label shows only
                // address1.
                mDeliveryLocation = mShippingAddress.toString();
                deliveryLocationTxt.setText(mShippingAddress.getAddress1());
                shoppingCartOrderSummary.setRestaurantSettings(mCartData.getRestaurantSettings());
                shoppingCartOrderSummary.setShoppingCartFoodList(mCartData.getFoods());
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetCartForException();
        }
    }

    /**
     * Each listener selects its own method and deselects the other, so exactly one stays selected.
     * Cash starts selected.
     */
    private void setPaymentMethod() {
        shoppingCartCashPayment.setSelected(true);

        shoppingCartCashPayment.setPaymentMethodListener(() -> {
            shoppingCartCashPayment.setSelected(true);
            shoppingCartCreditPayment.setSelected(false);
        });

        shoppingCartCreditPayment.setPaymentMethodListener(() -> {
            shoppingCartCashPayment.setSelected(false);
            shoppingCartCreditPayment.setSelected(true);
        });
    }

    /**
     * Defaults to as-soon-as-possible: the timestamp comes from Utils and the label shows the
     * nearest 20-minute value.
     */
    private void setDeliveryTime(HomeExplorer.Restaurant restaurant) {
        mDeliveryTime = Utils.getTimeForDeliveryAsap();
        deliveryTimeTxt.setText(getString(R.string.delivery_time_dialog_as_soon_as_possible, Utils.getNearest20Min()));
    }

    @OnClick(R.id.layoutContent)
    public void hideKeyboard() {
        Utils.hideKeyboard(this);
    }

    @OnClick(R.id.bottom_menu_shopping_cart_delivery_time)
    public void selectDeliveryTime() {
        TimePickerDialog timerPickerDialog = new TimePickerDialog(this, R.style.DialogTheme);
        HomeExplorer.Restaurant restaurant = mCartData.getRestaurantSettings().getRestaurant();

        // Without restaurant data the picker is never shown, and the delivery time keeps its
        // current value.
        if (restaurant != null) {
            // The restaurant's business hours are passed in so the picker can use them.
            timerPickerDialog.setBusinessTime(restaurant.getBusinessTime());
            timerPickerDialog.setDeliveryTimeSelectListener((hour, minutes, isAsSoonAsPossible) -> {
                if (isAsSoonAsPossible) {
                    mDeliveryTime = Utils.getTimeForDeliveryAsap();
                    deliveryTimeTxt.setText(getString(R.string.delivery_time_dialog_as_soon_as_possible, Utils.getNearest20Min()));
                } else {
                    mDeliveryTime = Utils.getDeliveryTime(hour, minutes);
                    // The stored time is multiplied by 1000 before formatting, so a stored 60
                    // reaches convertTime as 60000.
                    deliveryTimeTxt.setText(Utils.convertTime(mDeliveryTime * 1000, "dd MMM yyyy, HH:mm"));
                }
            });

            timerPickerDialog.show();
        }
    }

    @OnClick(R.id.shopping_cart_checkout_button)
    public void processCheckout() {
        // Building the order first means a null result, from an unset delivery time, or a zero
        // displayed subtotal both end in the same generic warning.
        PlaceOrder placeOrder = getPlaceOrder();

        if (placeOrder == null || shoppingCartOrderSummary.getSubtotalDisplay() == 0) {
            Utils.showWarningDialog(this, getString(R.string.shopping_cart_exception_title), getString(R.string.generic_msg));
        } else {
            // A user with an empty phone must supply one first. The dialog's callback copies the
            // new number into the order's shipping address and label, then runs the same
            // verification and shipping-term checks as the else branch.
            if (getUserLocalStore().getUserData() != null && getUserLocalStore().getUserData().getPhoneNumber().isEmpty()) {
                UpdatePhoneNumberDialog dialog = new UpdatePhoneNumberDialog(this, R.style.DialogTheme);
                dialog.setDialogListener(() -> {
                    try {
                        dialog.dismiss();
                        if (getUserLocalStore().getUserData() != null) {
                            // Relies on getShippingAddress being set, which holds for delivery
                            // orders not from the address book.
                            placeOrder.getShippingAddress().setPhoneNumber(getUserLocalStore().getUserData().getPhoneNumber());
                            tvPhone.setText(PhoneNumberUtils.formatNumber(getUserLocalStore().getUserData().getPhoneNumber()));
                        }

                        if (!getUserLocalStore().getUserData().isVerified()) {
                            // Unverified users are sent to VerificationActivity. Its RESULT_OK
                            // reruns processCheckout from the start, and declining does nothing.
                            Utils.showAskingDialog(this, getString(R.string.warning_text), getString(R.string.order_verify_message), (dialog12, which) -> {
                                startActivityForResult(new Intent(this, VerificationActivity.class), VERIFY_PHONE_NUMBER);
                            }, (dialog1, which) -> {
                            });
                            return;
                        }

                        // Orders outside the shipping term are not sent. Instead the restaurant's
                        // shipping-term text is shown.
                        if (isOrderMatchShippingTerm) {
                            showLoadingProgress();
                            mPresenter.placeOrder(placeOrder);
                        } else {
                            onShippingTermClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                dialog.show();
            } else {

                // Same gate as inside the phone dialog, for users who already have a phone number.
                if (!getUserLocalStore().getUserData().isVerified()) {
                    Utils.showAskingDialog(this, getString(R.string.warning_text), getString(R.string.order_verify_message), (dialog, which) -> {
                        startActivityForResult(new Intent(this, VerificationActivity.class), VERIFY_PHONE_NUMBER);
                        dialog.dismiss();
                    }, (dialog1, which) -> {
                    });
                    return;
                }

                if (isOrderMatchShippingTerm) {
                    showLoadingProgress();
                    mPresenter.placeOrder(placeOrder);
                } else {
                    onShippingTermClick();
                }
            }
        }
    }

    /**
     * Starts from the summary's order and adds the foods, restaurant id and session token. It
     * returns null when no delivery time is set.
     */
    private PlaceOrder getPlaceOrder() {
        PlaceOrder result = shoppingCartOrderSummary.getPlaceOrder();
        result.setFoods(mCartData.getOrderFood());
        result.setRestaurantId(mCartData.getRestaurantSettings().getRestaurant().getId());
        result.setTokenID(getSessionManager().getTokenId());

        if (mDeliveryTime == 0L) {
            return null;
        }

        result.setDeliveryTime(mDeliveryTime);

        // For delivery, points come from the summary and the address is either the address-book id
        // alone or the full address with id 0. For takeaway, order type is 2 and no points are
        // used.
        if (deliveryType == 1) {
            result.setOrderType(1);
            result.setPaid_by_point(shoppingCartOrderSummary.paidByPoint());
            if (isSelectAddressBook) {
                result.setShippingId(mShippingAddress.getShippingId());
            } else {
                result.setShippingAddress(mShippingAddress);
                result.setShippingId(0);
            }

        } else {
            result.setOrderType(2);
            result.setPaid_by_point(0);
        }

        return result;
    }

    /**
     * True after an address-book pick, so getPlaceOrder sends only the shipping id. A newly picked
     * place resets it to false.
     */
    boolean isSelectAddressBook = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled editor leaves the current
        // address and fee unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == UPDATE_FOOD_DETAILS) {
                // After a food edit the cart is reloaded from the session and the fee is requested
                // again with the stored distance.
                mCartData = getSessionManager().getCartData();
                shoppingCartOrderSummary.setShoppingCartFoodList(mCartData.getFoods());
                mPresenter.getShippingFee(shoppingCartOrderSummary.getSubtotal(), distance, mCartData.getRestaurantSettings().getRestaurant().getId(), mCartData.getRestaurantSettings().getDefault().getCurrencyCode());
            } else if (requestCode == AddressActivity.ENTER_LOCATION_REQUEST_CODE) {
                // A newly picked place takes priority. If data is null while requestCode is the
                // address code, the address-book check below dereferences it.
                if (data != null && data.hasExtra("LocationSelectedData") && mCartData != null) {

                    PlaceDetails mSelectedPlaceDetails = (PlaceDetails) data.getSerializableExtra("LocationSelectedData");
                    isSelectAddressBook = false;
                    if (mSelectedPlaceDetails != null) {
                        mShippingAddress.setFullName(mSelectedPlaceDetails.getUserFullName().trim());
                        // Dashes are stripped from the stored phone, but the label is formatted
                        // from the raw value.
                        mShippingAddress.setPhoneNumber(mSelectedPlaceDetails.getPhoneNumber().trim().replace("-", ""));

                        tvFullName.setText(mSelectedPlaceDetails.getUserFullName().trim());
                        tvPhone.setText(PhoneNumberUtils.formatNumber(mSelectedPlaceDetails.getPhoneNumber()));

                        // Without geometry, only the name and phone are updated and the fee is not
                        // recalculated.
                        if (mSelectedPlaceDetails.getResult().getGeometry() != null) {
                            showLoadingProgress();
                            mDeliveryLocation = mSelectedPlaceDetails.getResult().getGeometry().getLocation().toString();
                            mShippingAddress.setCity(mSelectedPlaceDetails.getResult().getCity());
                            mShippingAddress.setCountry(mSelectedPlaceDetails.getResult().getCountry());
                            mShippingAddress.setLat(mSelectedPlaceDetails.getResult().getGeometry().getLocation().getLat());
                            mShippingAddress.setLng(mSelectedPlaceDetails.getResult().getGeometry().getLocation().getLng());
                            // A FULL_ADDRESS extra, when non-empty, replaces the place's formatted
                            // address. For example, a non-empty street string wins over the
                            // geocoded text.
                            String streetName = data.getStringExtra("FULL_ADDRESS");
                            if (streetName != null && !streetName.isEmpty()) {
                                mShippingAddress.setAddress1(streetName);
                                deliveryLocationTxt.setText(streetName);
                            } else {
                                mShippingAddress.setAddress1(mSelectedPlaceDetails.getResult().getFormattedAddress());
                                deliveryLocationTxt.setText(mSelectedPlaceDetails.getResult().getFormattedAddress());
                            }

                            // Id 0 with a full address tells getPlaceOrder to send the address
                            // itself. Saving keeps it for the next visit.
                            mShippingAddress.setShippingId(0);
                            getSessionManager().saveShippingAddress(mShippingAddress);
                            mPresenter.getDeliveryDistance(mCartData.getRestaurantSettings().getRestaurant().getRestaurantLocation(), mDeliveryLocation);
                        }
                    }
                } else if (data.hasExtra(EnterLocationActivity.ADDRESS_BOOK_SELECTED_DATA) && data.getSerializableExtra(EnterLocationActivity.ADDRESS_BOOK_SELECTED_DATA) != null) {
                    // An address-book entry copies only its shipping id into mShippingAddress. The
                    // labels show its name and phone, and the distance uses a "lat,lng" string
                    // built from it.
                    isSelectAddressBook = true;
                    AddressData addressData = (AddressData) data.getSerializableExtra(EnterLocationActivity.ADDRESS_BOOK_SELECTED_DATA);
                    deliveryLocationTxt.setText(addressData.getAddress1());
                    tvFullName.setText(addressData.getFullName().trim());
                    tvPhone.setText(PhoneNumberUtils.formatNumber(addressData.getPhoneNumber()));
                    mShippingAddress.setShippingId(addressData.getShippingId());
                    mPresenter.getDeliveryDistance(mCartData.getRestaurantSettings().getRestaurant().getRestaurantLocation(), addressData.getLat() + "," + addressData.getLng());
                }
            } else if (requestCode == VERIFY_PHONE_NUMBER) {
                processCheckout();
            }
        }
    }

    @Override
    public void setDeliveryDistance(double merchantShippingTerm) {
        if (mCartData != null) {
            distance = merchantShippingTerm;
            mPresenter.getShippingFee(shoppingCartOrderSummary.getSubtotal(), merchantShippingTerm, mCartData.getRestaurantSettings().getRestaurant().getId(), mCartData.getRestaurantSettings().getDefault().getCurrencyCode());
        }
    }

    @Override
    public void setShippingFee(double fee, long points, double pointRate) {
        dismissLoadingProgress();
        // The summary applies the fee and points and reports whether the order now meets the
        // shipping term. That answer gates checkout.
        isOrderMatchShippingTerm = shoppingCartOrderSummary.setShippingFee(fee, points, pointRate);
    }

    @Override
    public void setVoucher(VoucherData promotion) {
        // A null result shows the invalid-voucher message, and either way the loading progress is
        // hidden.
        if (promotion != null) {
            shoppingCartOrderSummary.setPromotion(promotion.getData());
        } else {
            shoppingCartOrderSummary.setVoucherError(getString(R.string.invalid_voucher_text));
        }
        dismissLoadingProgress();
    }

    @Override
    public void onApplied(ApplyVoucherRequest request) {
        // Foods are attached right away. The 300 ms delay lets the keyboard hide before the
        // progress shows and the voucher request goes out with the token and restaurant id.
        request.setFoods(mCartData.getOrderFood());
        Utils.hideKeyboard(this);
        new Handler().postDelayed(() -> {
            showLoadingProgress();
            request.setTokenID(getSessionManager().getTokenId());
            request.setRestaurantId(mCartData.getRestaurantSettings().getRestaurant().getId());
            mPresenter.applyVoucher(request);
        }, 300);
    }

    @Override
    public void onGetShippingFee() {
        // Starts the distance, fee and setShippingFee chain using the current destination string.
        mPresenter.getDeliveryDistance(mCartData.getRestaurantSettings().getRestaurant().getRestaurantLocation(), mDeliveryLocation);
    }

    @Override
    public void onFoodItemClicked(FoodData food) {
        showBottomSheetAddToCart(food, true, new BottomSheetAddToCartFragment.BottomCartListener() {
            @Override
            public void onFoodAddedSuccess() {
            }

            @Override
            public void onFoodUpdateSuccess() {
                // After an edit, a cart that still has foods refreshes the summary. An empty or
                // null food list clears the note and cart and closes the screen.
                mCartData = getSessionManager().getCartData();
                if (mCartData.getFoods() != null && mCartData.getFoods().size() > 0) {
                    shoppingCartOrderSummary.setShoppingCartFoodList(mCartData.getFoods());
                } else {
                    shoppingCartOrderSummary.setNote("");
                    getSessionManager().setOrderNote("");
                    getSessionManager().clearCartData();
                    finish();
                }


            }
        });
    }


    @Override
    public void onShippingTermClick() {
        // Shows the restaurant's shipping-term text trimmed. processCheckout also calls this when
        // the fee result blocks the order.
        Utils.showWarningDialog(this, getString(R.string.shipping_term), mCartData.getRestaurantSettings().getRestaurant().getShippingTerm().trim());
    }

    @Override
    public void placeOrderSuccess(OrderDetails orderDetails) {
        // Analytics run first, then the note and cart are cleared and a non-cancelable
        // confirmation dialog is shown. If any step throws, the activity finishes instead.
        try {
            trackingPurchasedOrder(orderDetails);
            shoppingCartOrderSummary.setNote("");
            getSessionManager().setOrderNote("");
            getSessionManager().clearCartData();
            dismissLoadingProgress();
            OrderConfirmationDialog dialog = OrderConfirmationDialog.getInstance(orderDetails);
            dialog.show(getSupportFragmentManager(), OrderConfirmationDialog.class.getSimpleName());
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void trackingPurchasedOrder(OrderDetails orderDetails) {
        // Runs on a new thread. It builds one bundle per ordered item and logs a purchase event
        // whose value is the summary's current total.
        new Thread(() -> {
            ArrayList<Parcelable> contentList = new ArrayList<>();
            for (FoodData data : orderDetails.getOrderItems()) {
                Bundle content = new Bundle();
                content.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(data.getId()));
                content.putString(FirebaseAnalytics.Param.ITEM_NAME, data.getName());
                content.putDouble(FirebaseAnalytics.Param.PRICE, data.getPrice());
                content.putDouble(FirebaseAnalytics.Param.QUANTITY, data.getQuantity());
                contentList.add(content);
            }

            // Create new Bundle to put above Bundles and final details
            Bundle params = new Bundle();
            params.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, contentList); // Add previous Bundle
            params.putString(FirebaseAnalytics.Param.AFFILIATION, orderDetails.getRestaurantName()); // Restaurant name
            params.putDouble(FirebaseAnalytics.Param.VALUE, shoppingCartOrderSummary.getTotal()); // Total value
            params.putDouble(FirebaseAnalytics.Param.SHIPPING, orderDetails.getShippingAmount()); // Shipping
            params.putString(FirebaseAnalytics.Param.COUPON, orderDetails.getProCode()); // Coupon code
            params.putString(FirebaseAnalytics.Param.CURRENCY, orderDetails.getCurrencyType()); // Currency code
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
        }).start();
    }


    @Override
    public void handleErrorMessage(MessageError messageError) {
        // Hides the loading progress shown by the order, voucher or distance requests before the
        // base class handles the error.
        dismissLoadingProgress();
        super.handleErrorMessage(messageError);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int onGetLayout() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;
            // Without fine or coarse location permission the method returns early, so no marker is
            // placed and the camera does not move.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setOnMapClickListener(this);
            // Gestures are disabled, so the map only shows the restaurant's position.
            mMap.getUiSettings().setAllGesturesEnabled(false);

            if (mCartData.getRestaurantSettings().getRestaurant() != null) {
                double lat = mCartData.getRestaurantSettings().getRestaurant().getLat();
                double lng = mCartData.getRestaurantSettings().getRestaurant().getLng();
                moveToLocation(new LatLng(lat, lng), true);
                mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null position is ignored. The camera moves only when the map is ready and the flag is set,
     * at zoom 17.
     */
    private void moveToLocation(LatLng latLng, boolean isAddMarker) {
        if (latLng == null) return;
        if (mMap != null && isAddMarker) {
            CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(latLng, 17);
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a non-blank note is saved. If the note is erased to blank, the note already in the
        // session stays until something clears it.
        if (!shoppingCartOrderSummary.getNote().trim().isEmpty()) {
            getSessionManager().setOrderNote(shoppingCartOrderSummary.getNote());
        }
    }

    private void resetCartForException() {
        // The dialog's button clears the note and cart from the session and closes the screen, so
        // a cart that fails to load is not retried.
        Utils.showSorryDialog(this, getString(R.string.shopping_cart_exception_title), getString(R.string.shopping_cart_exception_msg), (dialog, which) -> {
            shoppingCartOrderSummary.setNote("");
            getSessionManager().setOrderNote("");
            getSessionManager().clearCartData();
            finish();
        });
    }
}
