/*
 * Fetches the signed-in user's orders and pushes them to the view. getMyOrders builds the request
 * with the session token, pairs it with a listener, and starts it with call(). The listener sends
 * successful bodies to setMyOrderList and every other outcome to handleErrorMessage.
 */
package com.calmevex.common.presenter.order.myorder;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.MyOrderData;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.order.myorder.MyOrderView;

import java.util.ArrayList;

import retrofit2.Response;

public class MyOrderPresenterImpl extends BasePresenter<MyOrderView> implements MyOrderPresenter {

    public MyOrderPresenterImpl(MyOrderView view) {
        super(view);
    }

    @Override
    public void getMyOrders() {
        // The token is read from the view's session each time this runs, so every request uses
        // whatever token the session holds at that moment.
        new DisposingObserver<>(
                RestApiHelper.create().getMyOrders(view.getSessionManager().getTokenId()),
                new DisposingListener<MyOrderData>() {
                    @Override
                    public void onSuccess(Response<MyOrderData> response) {
                        if (response.isSuccessful()) {
                            MyOrderData data = response.body();
                            // A missing body or a missing order list both become an empty list, so
                            // a successful status never hands the view null. For example, a
                            // successful reply whose body has no order list still calls
                            // setMyOrderList with zero orders.
                            if (data != null && data.getOrders() != null) {
                                view.setMyOrderList(data.getOrders());
                            } else {
                                view.setMyOrderList(new ArrayList<>());
                            }
                        } else {
                            // For a status outside the 2xx range, the error is filled from the
                            // response itself and sent to the view.
                            MessageError e = new MessageError<>();
                            e.setResponseError(response);
                            view.handleErrorMessage(e);
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable throwable) {
                        // Failures arrive as a Throwable rather than a Response; they are wrapped
                        // in a MessageError and go to the same handler as HTTP errors.
                        MessageError failureMessage = new MessageError<>();
                        failureMessage.onApiFailure(throwable);
                        view.handleErrorMessage(failureMessage);
                    }
                }
        ).call();
    }
}
