/*
 * Builds the home search suggestions from two chained requests. getSearchCategories fetches
 * cuisine categories for a country and region. Only after that succeeds does getSuggestionKeywords
 * fetch keywords for the user's stored location, and the view then receives both together through
 * setSearchCategory. An error from either request goes to handleErrorMessage, and if the second
 * request fails, the categories already fetched are not shown.
 */
package com.calmevex.common.presenter.search;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.RequestLocation;
import com.calmevex.common.model.request.RequestSuggestionKeyword;
import com.calmevex.common.model.response.SearchCategory;
import com.calmevex.common.model.response.SearchKeyword;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.search.HomeSearchView;

import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class HomeSearchPresenterImpl extends BasePresenter<HomeSearchView> implements HomeSearchPresenter {

    public HomeSearchPresenterImpl(HomeSearchView view) {
        super(view);
    }

    @Override
    public void getSearchCategories(String country, String region) {
        // No session token is sent with this request.
        new DisposingObserver<>(
                RestApiHelper.create().getSuggestionCategories(country, region),
                new DisposingListener<SearchCategory>() {
                    @Override
                    public void onSuccess(Response<SearchCategory> response) {
                        if (response.isSuccessful()) {
                            // The body must be non-null: requireNonNull throws
                            // NullPointerException for a successful status with an empty body, and
                            // the keyword request is then never made. Country and region are
                            // carried forward so both requests cover the same area.
                            getSuggestionKeywords(Objects.requireNonNull(response.body()).getCuisines(), country, region);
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
                }
        ).call();
    }

    private void getSuggestionKeywords(List<SearchCategory.Cuisine> categories, String country, String region) {
        // The stored current address must be non-null, or reading its coordinates throws before
        // any request is built.
        UserCurrentLocation currentAddress = view.getSessionManager().getCurrentAddress();
        RequestLocation location = new RequestLocation(currentAddress.getLat(), currentAddress.getLng());
        // The location combines the session's coordinates with the country and region the caller
        // passed to getSearchCategories.
        location.setCountry(country);
        location.setRegion(region);
        new DisposingObserver<>(
                RestApiHelper.create().getSuggestionKeywords(new RequestSuggestionKeyword(location)),
                new DisposingListener<SearchKeyword>() {
                    @Override
                    public void onSuccess(Response<SearchKeyword> response) {
                        if (response.isSuccessful()) {
                            // categories is captured from the first response, so the view gets the
                            // cuisines and keywords in a single call.
                            view.setSearchCategory(categories, response.body());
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
                }
        ).call();
    }
}
