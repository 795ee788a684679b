/*
 * Runs the checkout calls for the shopping cart screen and turns each outcome into view callbacks.
 * Delivery distance comes from the Google service. Shipping fee, user points, vouchers and orders
 * go to the app's own API, with the session token where needed. The shipping fee is a two-step
 * chain: getShippingFee asks for the fee, and unless the address is out of range,
 * getAvailablePoints then fetches the user's points and reports fee, points and exchange rate
 * together. Distance, fee and voucher errors fall back to neutral values, while order errors
 * surface as messages.
 */
package com.calmevex.common.presenter.order.cart;

import com.calmevex.common.model.PlaceDistance;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.ApplyVoucherRequest;
import com.calmevex.common.model.request.PlaceOrder;
import com.calmevex.common.model.request.ShippingCost;
import com.calmevex.common.model.response.OrderData;
import com.calmevex.common.model.response.ShippingFeeData;
import com.calmevex.common.model.response.UserPointResult;
import com.calmevex.common.model.response.VoucherData;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.order.cart.ShoppingCartView;

import retrofit2.Response;

public class ShoppingCartPresenterImpl extends BasePresenter<ShoppingCartView> implements ShoppingCartPresenter {

    public ShoppingCartPresenterImpl(ShoppingCartView view) {
        super(view);
    }

    @Override
    public void getDeliveryDistance(String restaurantLocation, String customerLocation) {
        new DisposingObserver<>(RestApiHelper.googleService().getDeliveryDistance(
                restaurantLocation, customerLocation, "YOUR_GOOGLE_API_KEY"),
                new DisposingListener<PlaceDistance>() {
                    @Override
                    public void onApiFailure(Throwable t) {
                        // A distance of 0 stands for "unknown" when the call fails. The same value
                        // is used for error responses and for empty bodies.
                        view.setDeliveryDistance(0d);
                    }

                    @Override
                    public void onSuccess(Response<PlaceDistance> response) {
                        if (response.isSuccessful()) {
                            view.setDeliveryDistance(response.body() != null ? response.body().getDistance() : 0d);
                        } else {
                            view.setDeliveryDistance(0d);
                        }
                    }
                }
        ).call();
    }

    @Override
    public void getShippingFee(double amount, double distance, int restaurantId, String currency) {
        // Amount, distance, restaurant id and session token go to the server; currency is held
        // back for the follow-up points lookup.
        ShippingCost request = new ShippingCost(amount, distance, restaurantId, view.getSessionManager().getTokenId());

        new DisposingObserver<>(RestApiHelper.create().getShippingFee(request),
                new DisposingListener<ShippingFeeData>() {
                    @Override
                    public void onApiFailure(Throwable t) {
                        // A failed fee request reports fee 0 with no points and rate 0. Error
                        // responses below report the same three values.
                        view.setShippingFee(0d, 0L, 0d);
                    }

                    @Override
                    public void onSuccess(Response<ShippingFeeData> response) {
                        if (response.isSuccessful()) {
                            // Result 2 means the address is out of delivery range
                            if (response.body().getResult() != 2) {
                                // The fee response is passed on unread, so the fee reaches the
                                // view only once the points call settles. For example, a fee of
                                // 15.0 with a points reply of 200 points at rate 0.5 gives the
                                // view (15.0, 200, 0.5).
                                getAvailablePoints(response, currency);
                            }else{
                                // A fee of -1.0 marks an address out of delivery range, so the
                                // view can tell it apart from the 0 used for errors.
                                view.setShippingFee(-1.0, 0L, 0d);
                            }
                        } else {
                            view.setShippingFee(0d, 0L, 0d);
                        }
                    }
                }
        ).call();
    }

    /**
     * This is the second step of the shipping fee chain. It expects a successful fee response and
     * reads the fee value from that response's body.
     */
    public void getAvailablePoints(Response<ShippingFeeData> shippingFeeResponse, String currency) {
        new DisposingObserver<>(RestApiHelper.create().getUserPoint(currency, view.getSessionManager().getTokenId()),
                new DisposingListener<UserPointResult>() {
                    @Override
                    public void onApiFailure(Throwable t) {
                        // If the points call fails outright, the fee is dropped as well, and all
                        // three values are reported as 0.
                        view.setShippingFee(0d, 0L, 0d);
                    }

                    @Override
                    public void onSuccess(Response<UserPointResult> response) {
                        if (response.isSuccessful()) {
                            view.setShippingFee(shippingFeeResponse.body() != null ? shippingFeeResponse.body().getValue() : 0d,
                                    response.body().getAvailable_points(), response.body().getExchange_rate());
                        } else {
                            // An error response from the points call still keeps the fee; only
                            // points and rate fall back to 0. For example, fee 15.0 becomes (15.0,
                            // 0, 0).
                            view.setShippingFee(shippingFeeResponse.body() != null ? shippingFeeResponse.body().getValue() : 0d,
                                    0L, 0d);
                        }
                    }
                }
        ).call();
    }

    @Override
    public void applyVoucher(ApplyVoucherRequest voucher) {
        new DisposingObserver<>(RestApiHelper.create().applyVoucher(voucher),
                new DisposingListener<VoucherData>() {
                    @Override
                    public void onApiFailure(Throwable t) {
                        // Null voucher data means the voucher was not applied. Transport failures
                        // and error responses both produce it.
                        view.setVoucher(null);
                    }

                    @Override
                    public void onSuccess(Response<VoucherData> response) {
                        if (response.isSuccessful()) {
                            view.setVoucher(response.body());
                        } else {
                            view.setVoucher(null);
                        }
                    }
                }
        ).call();
    }

    @Override
    public void placeOrder(PlaceOrder placeOrder) {
        new DisposingObserver<>(RestApiHelper.create().placeOrder(placeOrder),
                new DisposingListener<OrderData>() {
                    @Override
                    public void onApiFailure(Throwable t) {
                        MessageError message = new MessageError<>();
                        message.onApiFailure(t);
                        view.handleErrorMessage(message);
                    }

                    @Override
                    public void onSuccess(Response<OrderData> response) {
                        // Success needs a 2xx status, a body and non-null data. A 2xx reply
                        // without data is treated like any other failure.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            view.placeOrderSuccess(response.body().getData());
                        } else {
                            MessageError message = new MessageError<>();
                            // Server detail from an error response is not read here; the view only
                            // gets the generic UNKNOWN_ERROR code.
                            message.setError(MessageError.UNKNOWN_ERROR);
                            view.handleErrorMessage(message);
                        }
                    }
                }
        ).call();
    }
}
