/*
 * Loads restaurant data for the view through three separate requests: the menu list, the
 * restaurant settings, and a paged food search. Each one builds a request via RestApiHelper,
 * attaches a listener and starts it with call(). Successes go to a view setter, and unsuccessful
 * statuses or failures go to handleErrorMessage as a MessageError. The requests share no state in
 * this class, and each result reaches the view through its own setter.
 */
package com.calmevex.common.presenter.restaurant;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.MenuFoodData;
import com.calmevex.common.model.response.RestaurantMenu;
import com.calmevex.common.model.response.RestaurantSettingsData;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.restaurant.RestaurantView;

import retrofit2.Response;

public class RestaurantPresenterImpl extends BasePresenter<RestaurantView> implements RestaurantPresenter {

    public RestaurantPresenterImpl(RestaurantView view) {
        super(view);
    }

    @Override
    public void getRestaurantMenus(int restaurantId) {
        new DisposingObserver<>(RestApiHelper.create()
                .getRestaurantMenus(restaurantId, view.getSessionManager().getTokenId()),
                new DisposingListener<RestaurantMenu>() {
                    @Override
                    public void onSuccess(Response<RestaurantMenu> response) {
                        if (response.isSuccessful()) {
                            // The raw body is passed through unchanged, so a successful reply with
                            // no body calls setRestaurantMenus with null.
                            view.setRestaurantMenus(response.body());
                        } else {
                            MessageError e = new MessageError<>();
                            e.setResponseError(response);
                            view.handleErrorMessage(e);
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable throwable) {
                        // Same failure handling as the other requests: the throwable, not a
                        // response, fills the MessageError.
                        MessageError failureMessage = new MessageError<>();
                        failureMessage.onApiFailure(throwable);
                        view.handleErrorMessage(failureMessage);
                    }
                }).call();
    }

    @Override
    public void getRestaurantDetail(int restaurantId) {
        // The detail is loaded by the settings request with nothing added before delegating, so
        // the view receives it through setRestaurantSettings.
        getRestaurantSettings(restaurantId);
    }

    /**
     * The presenter keeps no page or keyword state, so paging is driven entirely by the page
     * argument each caller supplies.
     */
    @Override
    public void searchFood(String restaurantId, String keyword, int page, String tokenId) {
        // The token comes from the caller, not the session, unlike the other requests in this
        // class.
        new DisposingObserver<>(RestApiHelper.create()
                .searchFoodByRestaurant(restaurantId, keyword, page, tokenId),
                new DisposingListener<MenuFoodData>() {
                    @Override
                    public void onSuccess(Response<MenuFoodData> response) {
                        if (response.isSuccessful()) {
                            view.setMenuFoods(response.body());
                        } else {
                            MessageError e = new MessageError<>();
                            e.setResponseError(response);
                            view.handleErrorMessage(e);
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

    /**
     * Called only from getRestaurantDetail. It unwraps getData() from the body, or passes null
     * when the body is missing, before calling setRestaurantSettings.
     */
    private void getRestaurantSettings(int restaurantId) {
        new DisposingObserver<>(RestApiHelper.create().getRestaurantSettings(restaurantId, view.getSessionManager().getTokenId()), new DisposingListener<RestaurantSettingsData>() {
            @Override
            public void onSuccess(Response<RestaurantSettingsData> response) {
                if (response.isSuccessful()) {
                    view.setRestaurantSettings(response.body() != null ? response.body().getData() : null);
                } else {
                    MessageError e = new MessageError<>();
                    e.setResponseError(response);
                    view.handleErrorMessage(e);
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
