/*
 * Loads tracking details for one order by id and hands them to the view. getOrderDetails sends the
 * order id together with the session token, and the listener splits the outcome. A successful
 * status passes the body's data to setOrderDetails, while an unsuccessful status or a failure is
 * wrapped in a MessageError for handleErrorMessage.
 */
package com.calmevex.common.presenter.order.tracking;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.OrderData;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.order.tracking.TrackingOrderView;

import retrofit2.Response;

public class TrackingOrderPresenterImpl extends BasePresenter<TrackingOrderView> implements TrackingOrderPresenter {

    public TrackingOrderPresenterImpl(TrackingOrderView view) {
        super(view);
    }

    @Override
    public void getOrderDetails(int orderId) {
        new DisposingObserver<>(RestApiHelper.create().getTrackingOrderDetails(orderId, view.getSessionManager().getTokenId()), new DisposingListener<OrderData>() {
            @Override
            public void onSuccess(Response<OrderData> response) {
                if (response.isSuccessful()) {
                    // Unlike the order list, a missing body is not replaced here: setOrderDetails
                    // receives null, so the view must accept a null detail.
                    view.setOrderDetails(response.body() != null ? response.body().getData() : null);
                } else {
                    MessageError errorMessage = new MessageError<>();
                    errorMessage.setResponseError(response);
                    view.handleErrorMessage(errorMessage);
                }
            }

            @Override
            public void onApiFailure(Throwable throwable) {
                MessageError failureMessage = new MessageError<>();
                failureMessage.onApiFailure(throwable);
                view.handleErrorMessage(failureMessage);
            }
        }).call();
    }
}
