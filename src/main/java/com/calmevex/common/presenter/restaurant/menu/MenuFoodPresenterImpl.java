/*
 * Fetches one page of foods for a given restaurant menu and passes the result to the view.
 * getMenuFoods sends the restaurant id, menu id, page and session token. The listener forwards a
 * successful body to setMenuFoods and turns unsuccessful statuses or failures into a MessageError
 * for handleErrorMessage.
 */
package com.calmevex.common.presenter.restaurant.menu;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.MenuFoodData;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.restaurant.menu.MenuFoodView;

import retrofit2.Response;

public class MenuFoodPresenterImpl extends BasePresenter<MenuFoodView> implements MenuFoodPresenter {

    public MenuFoodPresenterImpl(MenuFoodView view) {
        super(view);
    }

    /**
     * Empty body with no super call: destroying this presenter does nothing here.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void getMenuFoods(int restaurantId, int menuId, int page) {
        // The restaurant id is an int here but a String in the restaurant food search, so the two
        // calls cannot share one value as is.
        new DisposingObserver<>(RestApiHelper.create().getMenuFoods(restaurantId,
                menuId, page, view.getSessionManager().getTokenId()),
                new DisposingListener<MenuFoodData>() {
                    @Override
                    public void onSuccess(Response<MenuFoodData> response) {
                        // A successful status with no body still reaches setMenuFoods, as null. No
                        // page count is kept here, so the caller supplies each page number.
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
}
