/*
 * Shows one order: it reads an order id from the launching intent, asks the presenter for that
 * order's details, and fills the header, address, shipper, status list and summary when the
 * presenter calls setOrderDetails. Tapping the restaurant name opens that restaurant, and the
 * details label folds the summary open or shut. Reorder is a chain of calls: a yes in the confirm
 * dialog loads the restaurant's settings, then asks the server for current prices of the ordered
 * foods, refills the cart with the foods that match and opens the cart. mOrderDetails is null
 * until the details arrive, and showRestaurant and reorder do nothing before then.
 */
package com.calmevex.redsavina.view.order.tracking;

import android.content.Intent;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.calmevex.common.model.DeepLink;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.OrderDetails;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.RequestFood;
import com.calmevex.common.model.response.RequestFoodResponse;
import com.calmevex.common.model.response.RestaurantSettingsData;
import com.calmevex.common.presenter.order.tracking.TrackingOrderPresenter;
import com.calmevex.common.presenter.order.tracking.TrackingOrderPresenterImpl;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.order.tracking.TrackingOrderView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.DeliveryAddressLayout;
import com.calmevex.redsavina.custom.RatingLayout;
import com.calmevex.redsavina.custom.ShipperInfoLayout;
import com.calmevex.redsavina.custom.order.OrderSummaryLayout;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.dialog.ConfirmDialog;
import com.calmevex.redsavina.view.dialog.DialogListener;
import com.calmevex.redsavina.view.order.cart.ShoppingCartActivity;
import com.calmevex.redsavina.view.main.MainActivity;
import com.calmevex.redsavina.view.restaurant.RestaurantDetailsNewActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class TrackingOrderActivity extends BaseActivity<TrackingOrderPresenter> implements TrackingOrderView {

    /**
     * Intent extra keys. The two id keys hold an int order id, and checkData reads the
     * notification key before TRACKING_ORDER_ID.
     */
    public static final String TRACKING_ORDER_ID = "TrackingOrderID";
    public static final String TRACKING_ORDER_ID_FROM_NOTIF = "TrackingOrderIDFromNotif";
    public static final String TRACKING_ORDER_DATA = "TrackingOrderData";

    /**
     * Bound to the order-number view id but filled with the restaurant name; tapping it runs
     * showRestaurant.
     */
    @BindView(R.id.tracking_order_number)
    AppCompatTextView tvRestaurantName;

    @BindView(R.id.tracking_order_total_amount)
    AppCompatTextView orderTotalAmountTxt;
    @BindView(R.id.tracking_order_delivery_time)
    AppCompatTextView orderDeliveryTimeTxt;

    @BindView(R.id.tracking_order_title)
    AppCompatTextView tracking_order_title;

    @BindView(R.id.delivery_address)
    DeliveryAddressLayout deliveryAddressLayout;
    @BindView(R.id.shipper_info)
    ShipperInfoLayout shipperInfoLayout;
    @BindView(R.id.rating_shipper)
    RatingLayout ratingLayout;
    @BindView(R.id.tracking_order_status_list)
    RecyclerView trackingOrderStatusList;
    @BindView(R.id.tracking_order_summary)
    OrderSummaryLayout orderSummaryLayout;
    @BindView(R.id.btnReorder)
    AppCompatTextView btnReorder;
    /**
     * Set only in setOrderDetails and read by every display and reorder step below.
     */
    private OrderDetails mOrderDetails;
    /**
     * Created in checkAddToCart; both reorder network calls read its token, so they can only run
     * after the confirm dialog has been built.
     */
    private SessionManager mSessionManager;
    /**
     * Set by the last successful settings call; callRequestFood also receives the same object as a
     * parameter.
     */
    private RestaurantSettings mRestaurantSettings;
    @BindView(R.id.order_number)
    AppCompatTextView order_number;
    @BindView(R.id.tracking_order_details)
    AppCompatTextView trackingOrderDetails;
    private FoodData data;
    @BindView(R.id.parent)
    NestedScrollView parent;

    /**
     * Opens the restaurant screen through a deep link of type outlet whose value is the restaurant
     * id as text, so id 42 becomes "42". Taps before the details load are ignored.
     */
    @OnClick(R.id.tracking_order_number)
    public void showRestaurant(){
        if (mOrderDetails != null){

            DeepLink deepLink = new DeepLink();
            deepLink.setType("outlet");
            deepLink.setValue(String.valueOf(mOrderDetails.getRestaurantId()));
            Intent i = new Intent(this, RestaurantDetailsNewActivity.class);
            i.putExtra(MainActivity.DEEP_LINK,deepLink);
            startActivity(i);

        }
    }

    @OnClick(R.id.tracking_order_details)
    public void showDetails(){

        // The label text itself holds the state: if it reads the "more" string it becomes "less",
        // and any other text becomes "more".
        if (trackingOrderDetails.getText().toString().equals(getString(R.string.label_more))){

            trackingOrderDetails.setText(getString(R.string.label_less));

        } else {

            trackingOrderDetails.setText(getString(R.string.label_more));
        }



        // The animation is only prepared when the summary is about to open, so opening animates
        // over 400 ms while closing happens at once.
        if (orderSummaryLayout.getVisibility() == View.GONE) {
            Transition transition = new AutoTransition();
            transition.setDuration(400);
            transition.addTarget(R.id.tracking_order_summary);
            // beginDelayedTransition records the current layout so that the visibility change that
            // follows is animated; calling it after the change would animate nothing.
            TransitionManager.beginDelayedTransition(parent, transition);
        }

        orderSummaryLayout.setVisibility(orderSummaryLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

    }

    @Override
    protected int onGetLayout() {
        return R.layout.activity_tracking_order;
    }

    @Override
    protected void init() {
        // The presenter must exist before checkData asks it for the order. The status adapter must
        // be set before the answer arrives, because setOrderDetails reads it.
        mPresenter = new TrackingOrderPresenterImpl(this);
        setupStatusList();
        checkData();
    }

    private void checkData() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 means no id, and the notification extra wins when both extras are present. If
            // neither extra is there, or it holds -1, no request is made and the screen stays
            // unfilled.
            int orderId = -1;
            if (intent.hasExtra(TRACKING_ORDER_ID_FROM_NOTIF)) {
                orderId = getIntent().getIntExtra(TRACKING_ORDER_ID_FROM_NOTIF, -1);
            } else if (intent.hasExtra(TRACKING_ORDER_ID)) {
                orderId = getIntent().getIntExtra(TRACKING_ORDER_ID, -1);
            }

            if (orderId != -1) {
                mPresenter.getOrderDetails(orderId);
            }

        } else {
            // Without an intent there is no order to show, so the screen closes after the message.
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    private void setTrackingOrderInfo() {
        try {
            // "##,###" groups thousands and drops the fraction, rounding half-even. In a locale
            // that groups with commas, 135000.0 becomes "135,000".
            NumberFormat formatter = new DecimalFormat("##,###");
            if (mOrderDetails != null) {
                order_number.setText(String.valueOf(mOrderDetails.getNumber()));
                tvRestaurantName.setText(mOrderDetails.getRestaurantName());
                double total = mOrderDetails.getTotalAmount();
                // Orders paid with points show the total without the shipping amount
                if(mOrderDetails.getPaidPoints() > 0){
                    // For example, a total of 150000 with shipping of 15000 and any points paid
                    // shows 135000.
                    total = total - mOrderDetails.getShippingAmount();
                }

                orderTotalAmountTxt.setText(StringUtil.priceFormat(mOrderDetails.getCurrencyType(), StringUtil.getNumberFormat(formatter.format(total))));
                // The stored time is multiplied by 1000L, so the product is computed in long
                // arithmetic before it is formatted.
                orderDeliveryTimeTxt.setText(Utils.convertTime(mOrderDetails.getDeliveryTime() * 1000L, "dd MMM yyyy, HH:mm"));
                // This inner try lets a failure while building the address, such as a null
                // shipping address, still leave the summary and shipper steps below to run.
                try {
                    String address = "";
                    // Order type 2 shows the restaurant name and its address on two lines; every
                    // other type shows the first line of the shipping address.
                    if(mOrderDetails.getOrderType() == 2){
                        address = mOrderDetails.getRestaurantName() + "\n" + mOrderDetails.getRestaurant_address();
                    }else{
                        address = mOrderDetails.getShippingAddress().getAddress1();
                    }
                    deliveryAddressLayout.setupAddressInfo(mOrderDetails.getOrderType(), address);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The summary is marked as showing a saved order rather than the cart before it
                // receives the order.
                orderSummaryLayout.setFromCart(false);
                orderSummaryLayout.setTrackingOrder(mOrderDetails);

                // For order type 2 the details toggle is hidden and the summary's visibility is
                // flipped, animating it open when it starts hidden. The shipper and rating views
                // are hidden.
                if (mOrderDetails.getOrderType() == 2){
                    trackingOrderDetails.setVisibility(View.INVISIBLE);
                    if (orderSummaryLayout.getVisibility() == View.GONE) {
                        Transition transition = new AutoTransition();
                        transition.setDuration(400);
                        transition.addTarget(R.id.tracking_order_summary);
                        TransitionManager.beginDelayedTransition(parent, transition);
                    }
                    orderSummaryLayout.setVisibility(orderSummaryLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    shipperInfoLayout.setVisibility(View.GONE);
                    ratingLayout.setVisibility(View.GONE);
                }else{
                    trackingOrderDetails.setVisibility(View.VISIBLE);

                    // Shipper data is passed only when present, but the shipper view is shown
                    // either way.
                    if (mOrderDetails.getShipperInfo() != null) {
                        shipperInfoLayout.setShipperInfo(mOrderDetails.getShipperInfo(), mOrderDetails);
                    }
                    shipperInfoLayout.setVisibility(View.VISIBLE);
                    switch (mOrderDetails.getStatus()) {
                        case 0:
                        case 5:
                            ratingLayout.setVisibility(View.GONE);

                            break;

                        default:
                            ratingLayout.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while filling the views is printed and swallowed, so the views not yet
            // reached keep their earlier content.
            e.printStackTrace();
        }
    }

    private void setupStatusList() {
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView, and a
        // one-column grid stacks the steps vertically. The steps come from the resource provider;
        // setOrderDetails later marks the current status on this adapter.
        trackingOrderStatusList.setNestedScrollingEnabled(false);
        trackingOrderStatusList.setLayoutManager(new GridLayoutManager(this, 1));
        trackingOrderStatusList.setAdapter(new TrackingOrderAdapter(this, getResourceProvider().getTrackingOrders()));
    }


    @Override
    public void setOrderDetails(OrderDetails orderDetails) {
        try {
            mOrderDetails = orderDetails;
            setTrackingOrderInfo();
            // With no shipping address the status steps are hidden. Otherwise the adapter is told
            // the current status. A null order passes through setTrackingOrderInfo untouched and
            // then throws here, and the catch below swallows it.
            if (mOrderDetails.getShippingAddress() == null) {
                trackingOrderStatusList.setVisibility(View.GONE);
            } else {
                trackingOrderStatusList.setVisibility(View.VISIBLE);
                // The cast relies on setupStatusList having installed a TrackingOrderAdapter.
                TrackingOrderAdapter adapter = (TrackingOrderAdapter) trackingOrderStatusList.getAdapter();
                if (adapter != null) {
                    adapter.setOrderStatus(mOrderDetails.getStatus());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.btnReorder)
    public void reorder() {
        checkAddToCart();
    }

    /**
     * Asks for confirmation, and only the left (yes) button starts the chain. It shows the
     * progress indicator, which the success and unsuccessful-response handlers below dismiss.
     */
    private void checkAddToCart() {
        if (mOrderDetails != null) {
            mSessionManager = new SessionManager(this);
            String message = StringUtil.format(getString(R.string.msg_confirm_reorder));
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(message);
            dialog.setLeftButton(getString(R.string.yes_button));
            dialog.setRightButton(getString(R.string.no_button));
            dialog.setDialogListener(new DialogListener() {
                @Override
                public void onButtonLeftClicked() {
                    showLoadingProgress();
                    getRestaurantSettings(mOrderDetails.getRestaurantId());
                }

                @Override
                public void onButtonRightClicked() {
                    dismissLoadingProgress();

                }
            });
            dialog.show();

        }
    }

    /**
     * First reorder step: fetches the order restaurant's settings with the session token. With a
     * usable body it stores the settings and goes on to callRequestFood while the progress
     * indicator stays up. Otherwise the indicator is dismissed and the error kind picks the
     * snackbar text.
     */
    private void getRestaurantSettings(int restaurantId) {
        new DisposingObserver<>(RestApiHelper.create().getRestaurantSettings(restaurantId, mSessionManager.getTokenId()),
                new DisposingListener<RestaurantSettingsData>() {
                    @Override
                    public void onSuccess(Response<RestaurantSettingsData> result) {
                        if (result.isSuccessful() && result.body() != null && result.body().getData() != null) {

                            mRestaurantSettings = result.body().getData();
                            callRequestFood(mRestaurantSettings);
                        } else {
                            dismissLoadingProgress();
                            MessageError<RestaurantSettingsData> err = new MessageError<>();
                            err.setResponseError(result);
                            if (err.getError() != null) {
                                switch (err.getError()) {
                                    case NETWORK_ERROR:
                                        Snackbar.make(parent, getString(R.string.msg_no_internet_connection), Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case BAD_REQUEST:
                                        Snackbar.make(parent, getString(R.string.msg_unexpected_sending_request), Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case SERVER_ERROR:
                                        Snackbar.make(parent, getString(R.string.msg_unexpected_error), Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case RESULT_ERROR:
                                        // A result error shows the server's own message, and shows
                                        // nothing when that message is null or empty.
                                        if (err.getMessage() != null && !err.getMessage().isEmpty()) {
                                            Snackbar.make(parent, err.getMessage(), Snackbar.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable e) {
                        MessageError<RestaurantSettingsData> err = new MessageError<>();
                        err.onApiFailure(e);
                        handleErrorMessage(err);
                    }

                }).call();
    }


    /**
     * Second reorder step: sends the id, name, notes, quantity and size of each ordered food and
     * gets back the foods with their current price.
     */
    private void callRequestFood(final RestaurantSettings restaurantSettings) {
        RequestFood request = new RequestFood();
        request.setTokenID(mSessionManager.getTokenId());
        request.setFoods(getOrderFood(mOrderDetails.getOrderItems()));
        new DisposingObserver<>(RestApiHelper.create().getFoodForReorder(request),
                new DisposingListener<RequestFoodResponse>() {

                    @Override
                    public void onSuccess(Response<RequestFoodResponse> result) {
                        if (result.isSuccessful() && result.body() != null && result.body().getFoods() != null) {
                            boolean isAddToCart = false;

                            // Every ordered item is checked against every returned food. A match
                            // needs a non-zero price and the same id and name, and it updates the
                            // stored order item with the restaurant id, default currency and
                            // returned price before adding it. Example: items A (id 3) and B (id
                            // 7), response A at 20000 and B at 0: the cart is cleared once, only A
                            // is added at 20000, and the cart opens.
                            for (FoodData item : mOrderDetails.getOrderItems()) {
                                for (FoodData food : result.body().getFoods()) {
                                    if (food.getFprice() != 0 && food.getId() == item.getId() && food.getName().equals(item.getName())) {
                                        // The note and cart are cleared at the first match. If
                                        // nothing matches, the previous cart and note stay.
                                        if (!isAddToCart) {
                                            mSessionManager.setOrderNote("");
                                            mSessionManager.clearCartData();
                                        }
                                        item.setRestaurantId(mOrderDetails.getRestaurantId());
                                        item.setCurrencyType(restaurantSettings.getDefault().getCurrencyCode());
                                        item.setPrice(food.getFprice());

                                        mSessionManager.addFoodToCart(item, restaurantSettings);

                                        isAddToCart = true;
                                    }
                                }
                            }
                            // The indicator is dismissed before the outcome is decided, so both
                            // outcomes leave it hidden.
                            dismissLoadingProgress();

                            if (isAddToCart) {

                                // The order's notes replace the empty note set when the cart was
                                // cleared. Finishing removes this screen, so going back from the
                                // cart does not return here.
                                mSessionManager.setOrderNote(mOrderDetails.getNotes());

                                Intent i = new Intent(TrackingOrderActivity.this, ShoppingCartActivity.class);
                                startActivity(i);
                                finish();
                            } else {
                                // Reached when the server returned foods but none matched with a
                                // non-zero price; the old cart and note are left as they were.
                                Toast.makeText(TrackingOrderActivity.this, "Sorry! This order is not eligible for re-order.", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            dismissLoadingProgress();
                            MessageError<RequestFoodResponse> err = new MessageError<>();
                            err.setResponseError(result);
                            if (err.getError() != null) {
                                switch (err.getError()) {
                                    case NETWORK_ERROR:
                                        Snackbar.make(parent, getString(R.string.msg_no_internet_connection), Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case BAD_REQUEST:
                                        Snackbar.make(parent, getString(R.string.msg_unexpected_sending_request), Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case SERVER_ERROR:
                                        Snackbar.make(parent, getString(R.string.msg_unexpected_error), Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case RESULT_ERROR:
                                        if (err.getMessage() != null && !err.getMessage().isEmpty()) {
                                            Snackbar.make(parent, err.getMessage(), Snackbar.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable e) {
                        MessageError<RequestFoodResponse> err = new MessageError<>();
                        err.onApiFailure(e);
                        handleErrorMessage(err);
                    }

                }).call();
    }

    /**
     * Copies only id, name, notes, quantity and size into request foods, keeping their order. Null
     * or empty input gives an empty list, never null.
     */
    public List<RequestFood.Food> getOrderFood(List<FoodData> items) {
        List<RequestFood.Food> orderFoods = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            for (FoodData item : items) {
                RequestFood.Food orderFood = new RequestFood.Food();
                orderFood.setId(item.getId());
                orderFood.setName(item.getName());
                orderFood.setNotes(item.getNotes());
                orderFood.setQuantity(item.getQuantity());
                orderFood.setSize(item.getSize());

                orderFoods.add(orderFood);
            }
        }
        return orderFoods;
    }


}
