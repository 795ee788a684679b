/*
 * Handles the splash screen's network work: renewing the saved login in the background and
 * fetching app settings before the main screen opens. reLogin replays the locally stored
 * credentials and, on a usable result, refreshes the stored user, the session token and the
 * logged-in flag. getAppSettings stores the server's settings payload and then calls
 * view.launchMain, passing the location flag through unchanged. Any other outcome of
 * getAppSettings goes to view.handleErrorMessage.
 */
package com.calmevex.common.presenter.splash;

import com.google.gson.JsonObject;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.LoginUser;
import com.calmevex.common.model.response.LoginData;
import com.calmevex.common.model.response.UserData;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.resource.common.Constant;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.splash.SplashView;
import com.calmevex.redsavina.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SplashPresenterImpl extends BasePresenter<SplashView> implements SplashPresenter {

    public SplashPresenterImpl(SplashView view) {
        super(view);
    }

    @Override
    public void reLogin() {
        // Email and password are read from the local store, so this needs a user saved by an
        // earlier login.
        final UserData userData = view.getUserLocalStore().getUserData();
        final String pwd = userData.getPassword();
        new DisposingObserver<>(RestApiHelper.create().login(new LoginUser(userData.getEmail(), pwd, view.getSessionManager().getFireBaseToken()))
                , new DisposingListener<LoginData>() {
            @Override
            public void onSuccess(final Response<LoginData> response) {
                final LoginData loginData = response.body();
                // Only a 2xx response with a body, result code 0 and at least one user entry
                // counts as success; any other response leaves stored data unchanged and tells the
                // view nothing.
                if (response.isSuccessful() && loginData != null && loginData.getResult() == 0
                        && loginData.getUserData() != null && !loginData.getUserData().isEmpty()) {
                    final UserData user = loginData.getUserData().get(0);
                    // The stored password is copied onto the returned user before saving, so a
                    // later reLogin can still read it from the local store.
                    user.setPassword(pwd);
                    view.getUserLocalStore().saveUserData(user);
                    view.getSessionManager().setTokenId(loginData.getTokenID());
                    view.getUserLocalStore().setUserLoggedIn();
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

    @Override
    public void getAppSettings(boolean isLocationDetected) {

        // The version tag is a platform prefix plus the build's version name; for example, a
        // version name of "2.1" gives "android_2.1".
        String appVersion = "android_".concat(BuildConfig.VERSION_NAME);

        new DisposingObserver<>(RestApiHelper.create().getSettingApp(BuildConfig.APP_KEY, Constant.COUNTRY_CODE_KEY, appVersion)
                , new DisposingListener<JsonObject>() {
            @Override
            public void onSuccess(Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        // The Gson body is reparsed through its string form into an org.json
                        // object so the data field can be read by key.
                        JSONObject object = new JSONObject(response.body() != null ? response.body().toString() : null);
                        // A response without a data field saves nothing but still launches the
                        // main screen.
                        if (object.has("data")) {
                            String settings = object.getString("data");
                            view.getUserLocalStore().saveAppSettings(settings);
                        }
                        view.launchMain(isLocationDetected);
                        // Returning here skips the error reporting below. That reporting runs for
                        // non-2xx responses, and also for parse exceptions, which are caught and
                        // have their stack trace printed first.
                        return;
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
                MessageError<Object> error = new MessageError<>();
                error.setResponseError(response);
                view.handleErrorMessage(error);
            }

            @Override
            public void onApiFailure(Throwable error) {
                final MessageError<Object> messageError = new MessageError<>();
                messageError.onApiFailure(error);
                view.handleErrorMessage(messageError);
            }
        }).call();
    }
}
