/*
 * Runs restaurant searches against the REST API and hands the results or errors to the search
 * result view. Each method builds one request, pairs it with a listener in a DisposingObserver and
 * calls it. A successful response passes the body's data to view.setSearchCategory. A non-2xx
 * response or a transport failure is wrapped in a MessageError and sent to
 * view.handleErrorMessage. The view supplies the session values (location, token) and the search
 * mode.
 */
package com.calmevex.common.presenter.search.result;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.RequestLocation;
import com.calmevex.common.model.request.RequestRegion;
import com.calmevex.common.model.request.RequestSearchCuisine;
import com.calmevex.common.model.request.RequestSearchKeyword;
import com.calmevex.common.model.response.HomeExplorer;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.search.result.SearchResultView;

import java.util.Objects;

import retrofit2.Response;

public class SearchResultPresenterImpl extends BasePresenter<SearchResultView> implements SearchResultPresenter {

    public SearchResultPresenterImpl(SearchResultView view) {
        super(view);
    }

    public void searchRestaurant(String keyword) {
        // The stored address supplies the coordinates for a keyword search and the country and
        // city for a cuisine search.
        UserCurrentLocation currentLocation = view.getSessionManager().getCurrentAddress();

        // view.isSearchByKeywords() picks the endpoint: true sends the keyword with the user's
        // coordinates and token, and false sends it as a cuisine with the user's region and no
        // token.
        new DisposingObserver<>(
                (view.isSearchByKeywords())
                        ? RestApiHelper.create().searchRestaurantByKeyword(new RequestSearchKeyword(new RequestSearchKeyword.Filter(keyword), new RequestLocation(currentLocation.getLat(), currentLocation.getLng()), view.getSessionManager().getTokenId()))
                        : RestApiHelper.create().searchRestaurantByCuisine(new RequestSearchCuisine(new RequestRegion(currentLocation.getCountry(), currentLocation.getCity()), keyword))
                , new DisposingListener<HomeExplorer>() {
            @Override
            public void onSuccess(final Response<HomeExplorer> response) {
                if (response.isSuccessful()) {
                    // A 2xx response with no body makes requireNonNull throw rather than pass null
                    // data to the view; the search keyword is handed over along with the data.
                    view.setSearchCategory(Objects.requireNonNull(response.body()).getData(), keyword);
                } else {
                    final MessageError<Object> messageError = new MessageError<>();
                    messageError.setResponseError(response);
                    view.handleErrorMessage(messageError);
                }
            }

            @Override
            public void onApiFailure(final Throwable error) {
                final MessageError<Object> messageError = new MessageError<>();
                messageError.onApiFailure(error);
                view.handleErrorMessage(messageError);
            }

        }).call();
    }

    /**
     * Fetches the restaurants listed in restaurantIds with the session token; the string goes to
     * the API as given.
     */
    public void getRestaurantByID(String restaurantIds) {
        new DisposingObserver<>(RestApiHelper.create().getListOfRestaurantByID(restaurantIds
                , view.getSessionManager().getTokenId())
                , new DisposingListener<HomeExplorer>() {
            @Override
            public void onSuccess(final Response<HomeExplorer> response) {
                if (response.isSuccessful()) {
                    // No keyword applies to a lookup by ID, so an empty string takes its place in
                    // setSearchCategory.
                    view.setSearchCategory(Objects.requireNonNull(response.body()).getData(), "");
                } else {
                    final MessageError<Object> messageError = new MessageError<>();
                    messageError.setResponseError(response);
                    view.handleErrorMessage(messageError);
                }
            }

            @Override
            public void onApiFailure(final Throwable error) {
                final MessageError<Object> messageError = new MessageError<>();
                messageError.onApiFailure(error);
                view.handleErrorMessage(messageError);
            }

        }).call();
    }

}
