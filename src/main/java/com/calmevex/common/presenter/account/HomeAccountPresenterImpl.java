/*
 * Drives the account screen. The two list methods copy lists from the view's resource provider
 * straight back into the view. uploadImage and logout build Retrofit calls through RestApiHelper,
 * wrap each in a DisposingObserver with a listener and start it with call(). Both requests take
 * the token from the view's SessionManager. Success goes to onSuccessUploadFile or
 * onLogoutSuccess, and every other outcome is packed into a MessageError and passed to
 * handleErrorMessage.
 */
package com.calmevex.common.presenter.account;

import android.content.Context;

import com.calmevex.common.model.ImageUserResult;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.Logout;
import com.calmevex.common.model.response.CommonResult;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.account.HomeAccountView;

import java.io.File;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class HomeAccountPresenterImpl extends BasePresenter<HomeAccountView> implements HomeAccountPresenter {

    public HomeAccountPresenterImpl(HomeAccountView view) {
        super(view);
    }

    @Override
    public void getAccountOptionList() {
        view.setAccountOptionList(view.getResourceProvider().getHomeAccountOptionList());
    }

    @Override
    public void getAccountPolicyList() {
        view.setAccountPolicyList(view.getResourceProvider().getHomeAccountPolicyList());
    }

    @Override
    public void uploadImage(Context context, String imagePath) {

        // The path is wrapped as a File with no existence check; RequestBody.create reads the
        // file's bytes only when OkHttp writes the request.
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The image is sent as the multipart part "profile_photo", with the file's own name as its
        // filename.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("profile_photo", file.getName(), requestBody);

        // The session token goes out as a separate text/plain part beside the image.
        RequestBody tokenID = RequestBody.create(MediaType.parse("text/plain"), view.getSessionManager().getTokenId());


        DisposingObserver<ImageUserResult> disposingObserver = new DisposingObserver(RestApiHelper.create().postImage(fileToUpload, tokenID), new DisposingListener<ImageUserResult>() {

            @Override
            public void onSuccess(Response<ImageUserResult> response) {
                // A 2xx response with no body is reported as an error, so onSuccessUploadFile only
                // ever receives a name taken from a parsed body.
                if (response.isSuccessful() && response.body() != null) {

                    view.onSuccessUploadFile(response.body().getImageName());
                } else {
                    MessageError error = new MessageError();
                    error.setResponseError(response);
                    view.handleErrorMessage(error);
                }
            }

            @Override
            public void onApiFailure(Throwable t) {
                MessageError error = new MessageError();
                error.onApiFailure(t);
                view.handleErrorMessage(error);
            }

        });

        // Nothing is sent until call() runs.
        disposingObserver.call();
    }

    @Override
    public void logout() {
        DisposingObserver<CommonResult> disposingObserver = new DisposingObserver(RestApiHelper.create().logout(new Logout(view.getSessionManager().getTokenId())), new DisposingListener<CommonResult>() {
            @Override
            public void onSuccess(Response<CommonResult> response) {

                CommonResult logoutResult = response.body();
                if (response.isSuccessful()) {
                    // Success needs both HTTP 2xx and result code 0. A body with any other code is
                    // reported as HTTP 404 carrying the server's message, and a missing body as
                    // UNKNOWN_ERROR with no message.
                    if (logoutResult != null && logoutResult.getResult() == 0) {
                        view.onLogoutSuccess();
                    } else {
                        MessageError error = new MessageError();
                        error.setError(logoutResult != null ? HttpURLConnection.HTTP_NOT_FOUND : MessageError.UNKNOWN_ERROR);
                        error.setMessage(logoutResult != null ? logoutResult.getMessage() : null);
                        view.handleErrorMessage(error);
                    }
                } else {
                    MessageError error = new MessageError();
                    // For a non-2xx status, setResponseError builds the error from the response
                    // itself.
                    error.setResponseError(response);
                    view.handleErrorMessage(error);
                }
            }

            @Override
            public void onApiFailure(Throwable t) {
                MessageError error = new MessageError();
                error.onApiFailure(t);
                view.handleErrorMessage(error);
            }
        });

        // Starts the logout request; the view is told the outcome only from the listener.
        disposingObserver.call();
    }
}
