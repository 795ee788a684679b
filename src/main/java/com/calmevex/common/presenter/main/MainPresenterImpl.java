/*
 * Backs the main screen. It builds the bottom navigation items from the view's own resource
 * provider without any network call. It also sends a given token, together with the session token,
 * to the server through updateFirebase.
 */
package com.calmevex.common.presenter.main;

import com.calmevex.common.model.ResultData;
import com.calmevex.common.model.request.RequestUpdateFirebase;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.main.MainView;

import retrofit2.Response;

public class MainPresenterImpl extends BasePresenter<MainView> implements MainPresenter {

    public MainPresenterImpl(MainView view) {
        super(view);
    }

    @Override
    public void getBottomNavigationItems() {
        // The view supplies the items through its resource provider and then receives them back
        // through setBottomNavigationBar.
        view.setBottomNavigationBar(view.getResourceProvider().getBottomNavigationItems());
    }

    @Override
    public void updateFirebase(String token) {
        // Both listener callbacks have empty bodies, so the view learns nothing of whether the
        // update succeeded or failed.
        new DisposingObserver<>(RestApiHelper.create().updateFirebase(
                new RequestUpdateFirebase(token, view.getSessionManager().getTokenId())), new DisposingListener<ResultData>() {
            @Override
            public void onApiFailure(Throwable t) {

            }

            @Override
            public void onSuccess(Response<ResultData> response) {

            }
        }).call();
    }
}
