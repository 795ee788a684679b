/*
 * Fetches one page of suggested foods near the user's saved current address and passes either the
 * result or an error to the home view. The session's current address supplies latitude and
 * longitude, and these go into one request with the page number and the session token. The reply
 * runs through a DisposingObserver. Its listener sends a successful body to setSuggestionFoods.
 * Transport failures and non-2xx responses both become a MessageError passed to
 * handleErrorMessage.
 */
package com.calmevex.common.presenter.home;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.RequestHomeLocation;
import com.calmevex.common.model.request.RequestLocation;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.home.HomeView;

import retrofit2.Response;

public class HomePresenterImpl extends BasePresenter<HomeView> implements HomePresenter {

    public HomePresenterImpl(HomeView view) {
        super(view);
    }

    @Override
    public void getSuggestionFoods(int page) {
        // The coordinates are read from the address the session manager holds at call time, so a
        // location chosen later only affects pages requested after it.
        UserCurrentLocation currentLocation = view.getSessionManager().getCurrentAddress();
        new DisposingObserver<>(
                RestApiHelper.create().getSuggestionFoodsByUserLocation(
                        new RequestHomeLocation(
                                new RequestLocation(currentLocation.getLat(), currentLocation.getLng()),
                                String.valueOf(page), view.getSessionManager().getTokenId())),
                new DisposingListener<HomeExplorer>() {
                    @Override
                    public void onApiFailure(Throwable t) {
                        MessageError error = new MessageError<>();
                        error.onApiFailure(t);
                        view.handleErrorMessage(error);
                    }

                    @Override
                    public void onSuccess(Response<HomeExplorer> response) {
                        if (response.isSuccessful()) {
                            // The body goes to the view as it is, with no null check.
                            view.setSuggestionFoods(response.body());
                        } else {
                            MessageError error = new MessageError<>();
                            error.setResponseError(response);
                            view.handleErrorMessage(error);
                        }
                    }
                }
        ).call();
    }

}
