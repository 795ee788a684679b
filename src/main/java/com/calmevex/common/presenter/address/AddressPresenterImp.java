/*
 * Fetches the user's shipping addresses from the server with the session token and hands the list
 * to the view. The request runs as a DisposingObserver whose DisposingListener either passes the
 * data on or, for a bad response or a transport failure, builds a MessageError and calls
 * view.handleErrorMessage. Results flow one way, from the API to the view; nothing is stored here.
 */
package com.calmevex.common.presenter.address;

import com.calmevex.common.model.ResultData;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.address.AddressView;

import retrofit2.Response;

public class AddressPresenterImp extends BasePresenter<AddressView> implements AddressPresenter {

    public AddressPresenterImp(AddressView view) {
        super(view);
    }

    @Override
    public void getUserAddress() {
        new DisposingObserver<>(RestApiHelper.create().getShipping(view.getSessionManager().getTokenId()),
                new DisposingListener<ResultData>() {

                    @Override
                    public void onSuccess(Response<ResultData> response) {
                        // An empty body, or a body without data, counts as an error even when the
                        // HTTP status is successful; it is then reported through setResponseError
                        // like a failed status.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            view.setAddressList(response.body().getData());
                        } else {
                            MessageError e = new MessageError<ResultData>();
                            e.setResponseError(response);
                            view.handleErrorMessage(e);
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable t) {
                        MessageError error = new MessageError<ResultData>();
                        error.onApiFailure(t);
                        view.handleErrorMessage(error);
                    }
                }).call();
    }
}
