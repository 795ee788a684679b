/*
 * Loads one food item by id, narrows its price list to the entry for that item, then loads the
 * owning restaurant's settings and gives the view both together. Two requests are chained: the
 * food request's success handler starts getRestaurantSettings, so the view's setFoodDetails is
 * only called after both succeed. Either request failing, or returning no body or data, ends in
 * view.handleErrorMessage and stops the chain. The two public entry points run the same steps.
 */
package com.calmevex.common.presenter.food;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.FoodPrice;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.FoodDetails;
import com.calmevex.common.model.response.RestaurantSettingsData;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.food.FoodDetailsView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FoodDetailsPresenterImpl extends BasePresenter<FoodDetailsView> implements FoodDetailsPresenter {

    public FoodDetailsPresenterImpl(FoodDetailsView view) {
        super(view);
    }

    @Override
    public void getFoodDetails(int foodId, int restaurantId) {
        // Requests the food by id with the session token; the view gets nothing until the
        // follow-up restaurant settings request completes.
        new DisposingObserver<>(RestApiHelper.create().getFoodDetails(foodId, view.getSessionManager().getTokenId()),
                new DisposingListener<FoodDetails>() {
                    @Override
                    public void onSuccess(Response<FoodDetails> response) {
                        // A successful status with no body or no data is treated like a failed
                        // response.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getData() != null) {
                            // keep only the price entry that belongs to this food
                            if(response.body().getData().getFoodPrices()!=null && response.body().getData().getFoodPrices().size()>0){
                               // The first price whose foodId equals the food's id replaces the
                               // whole list and supplies the size, e.g. for food 7 with prices for
                               // foods 5, 7 and 7, the list becomes only the first food-7 entry.
                               // If none matches, the list and size stay as received; an empty or
                               // null list skips the loop.
                               for(FoodPrice foodPrice:response.body().getData().getFoodPrices()){
                                   if(response.body().getData().getId()==foodPrice.getFoodId()) {
                                       List<FoodPrice> prices = new ArrayList<>();
                                       prices.add(foodPrice);
                                       response.body().getData().setFoodPrices(prices);
                                       response.body().getData().setSize(foodPrice.getSize());
                                       break;
                                   }

                               }

                            }
                            // Passes the modified food data on, because the restaurant settings
                            // call needs its restaurant id.
                            getRestaurantSettings(response.body().getData());
                        } else {
                            // Errors here stop the chain, so restaurant settings are never
                            // requested.
                            MessageError e = new MessageError<FoodDetails>();
                            e.setResponseError(response);
                            view.handleErrorMessage(e);
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable t) {
                        MessageError error = new MessageError<FoodDetails>();
                        error.onApiFailure(t);
                        view.handleErrorMessage(error);
                    }

                }).call();
    }


    /**
     * Runs the same request, price filtering and restaurant settings fetch as getFoodDetails,
     * taking only the food id.
     */
    @Override
    public void getFoodDetailsOnly(int foodId) {
        new DisposingObserver<>(RestApiHelper.create().getFoodDetails(foodId, view.getSessionManager().getTokenId()),
                new DisposingListener<FoodDetails>() {
                    @Override
                    public void onSuccess(Response<FoodDetails> response) {
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getData() != null) {
                            // keep only the price entry that belongs to this food
                            if(response.body().getData().getFoodPrices()!=null && response.body().getData().getFoodPrices().size()>0){
                                for(FoodPrice foodPrice:response.body().getData().getFoodPrices()){
                                    if(response.body().getData().getId()==foodPrice.getFoodId()) {
                                        List<FoodPrice> prices = new ArrayList<>();
                                        prices.add(foodPrice);
                                        response.body().getData().setFoodPrices(prices);
                                        response.body().getData().setSize(foodPrice.getSize());
                                        break;
                                    }

                                }

                            }
                            getRestaurantSettings(response.body().getData());
                        } else {
                            MessageError e = new MessageError<FoodDetails>();
                            e.setResponseError(response);
                            view.handleErrorMessage(e);
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable t) {
                        MessageError error = new MessageError<FoodDetails>();
                        error.onApiFailure(t);
                        view.handleErrorMessage(error);
                    }

                }).call();
    }

    /**
     * The food data is captured by the listener and delivered together with the settings, so the
     * view receives the pair in one call.
     */
    private void getRestaurantSettings(final FoodData data) {
        new DisposingObserver<>(RestApiHelper.create().getRestaurantSettings(data.getRestaurantId(), view.getSessionManager().getTokenId()),
                new DisposingListener<RestaurantSettingsData>() {
                    @Override
                    public void onSuccess(Response<RestaurantSettingsData> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {

                            view.setFoodDetails(data, response.body().getData());
                        } else {
                            // A settings failure is reported even though the food details already
                            // loaded, and the food data is then not passed to setFoodDetails.
                            MessageError e = new MessageError<RestaurantSettingsData>();
                            e.setResponseError(response);
                            view.handleErrorMessage(e);
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable t) {
                        MessageError error = new MessageError<RestaurantSettingsData>();
                        error.onApiFailure(t);
                        view.handleErrorMessage(error);
                    }

                }).call();
    }
}
