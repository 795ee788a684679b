/*
 * Drives the location picker through two Google place calls made via
 * RestApiHelper.googleService(). One is a text search that returns predictions; the other looks up
 * the details of one place id. Each call runs through a DisposingObserver. On a successful
 * response the view gets the predictions or the details result, and null when the body is empty.
 * Transport failures and error responses both become a MessageError shown by handleErrorMessage.
 * The presenter keeps no state of its own, so searches and detail lookups can be made in any
 * order.
 */
package com.calmevex.common.presenter.location;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.PlaceDetails;
import com.calmevex.common.model.response.SearchLocationData;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.resource.common.Constant;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.location.LocationView;

import retrofit2.Response;

public class LocationPresenterImpl extends BasePresenter<LocationView> implements LocationPresenter {

    public LocationPresenterImpl(LocationView view) {
        super(view);
    }

    @Override
    public void getLocationDetails(String placeId) {
        new DisposingObserver<>(
                RestApiHelper.googleService().getPlaceDetails(placeId, "YOUR_GOOGLE_API_KEY"),
                new DisposingListener<PlaceDetails>() {
                    @Override
                    public void onApiFailure(Throwable t) {
                        MessageError error = new MessageError<>();
                        error.onApiFailure(t);
                        view.handleErrorMessage(error);
                    }

                    @Override
                    public void onSuccess(Response<PlaceDetails> response) {
                        if (response.isSuccessful()) {
                            // A 2xx response with no body still reaches setLocationSelection, as
                            // null, so the view has to handle a missing result.
                            view.setLocationSelection(response.body() != null ? response.body().getResult() : null);
                        } else {
                            MessageError error = new MessageError<>();
                            error.setResponseError(response);
                            view.handleErrorMessage(error);
                        }
                    }
                }
        ).call();
    }

    /**
     * Overridden with an empty body, so destroying this presenter does nothing here.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void searchLocation(String query) {
        new DisposingObserver<>(
                RestApiHelper.googleService().searchLocations(query, Constant.DEFAULT_LAT_LNG, Constant.DEFAULT_RADIUS, Constant.LANGUAGE, "YOUR_GOOGLE_API_KEY"),
                new DisposingListener<SearchLocationData>() {
                    @Override
                    public void onApiFailure(Throwable t) {
                        MessageError error = new MessageError<>();
                        error.onApiFailure(t);
                        view.handleErrorMessage(error);
                    }

                    @Override
                    public void onSuccess(Response<SearchLocationData> response) {
                        if (response.isSuccessful()) {
                            // The null rule from the details lookup applies here too: setLocations
                            // may get null instead of a list.
                            view.setLocations(response.body() != null ? response.body().getPredictions() : null);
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
