/*
 * Handles phone verification in two server steps and then records the result locally.
 * requestGetSMSVerificationCode asks the server to send a code. requestVerificationCode submits
 * the code and, if it is accepted, chains into updateUserPhone, which saves the number on the
 * server and then in the local user record. Each step treats only a 2xx response whose body has
 * result 0 as success. Other responses and transport failures become a MessageError passed to
 * view.handleErrorMessage.
 */
package com.calmevex.common.presenter.verification;

import android.content.Context;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.CommonResult;
import com.calmevex.common.model.response.UserData;
import com.calmevex.common.model.response.VerificationCode;
import com.calmevex.common.model.response.VerificationPhone;
import com.calmevex.common.model.ui.YesNoType;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.verification.VerificationView;

import retrofit2.Response;

public class VerificationPresenterImpl extends BasePresenter<VerificationView> implements VerificationPresenter {

    public VerificationPresenterImpl(VerificationView view) {
        super(view);
    }

    @Override
    public void requestGetSMSVerificationCode(final Context context, VerificationPhone request) {
        new DisposingObserver<>(RestApiHelper.create().requestSMSCodeProfile(request)
                , new DisposingListener<CommonResult>() {
            @Override
            public void onSuccess(final Response<CommonResult> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResult() == 0) {
                    // The view is told the SMS was sent, with an empty string as the argument.
                    view.onSuccessGetSMS("");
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

    @Override
    public void requestVerificationCode(final Context context, final String phoneNumber, final VerificationCode request) {
        new DisposingObserver<>(RestApiHelper.create().postVerificationProfileCode(request)
                , new DisposingListener<CommonResult>() {
            @Override
            public void onSuccess(final Response<CommonResult> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResult() == 0) {
                    // The phone update is sent only after the server accepts the code.
                    updateUserPhone(context, phoneNumber, request);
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
     * Sends the number to the server with the token from the accepted verification request, then
     * mirrors it in the locally stored user.
     */
    private void updateUserPhone(final Context context, final String phoneNumber, final VerificationCode code) {
        final VerificationPhone verificationPhone = new VerificationPhone();
        verificationPhone.setTokenID(code.getTokenID());
        // Only the first plus sign is removed; for example, "+123456" becomes "123456". The same
        // stripped form goes to the server and to local storage.
        String phoneNumberWithoutPlus = phoneNumber.replaceFirst("\\+", "");
        verificationPhone.setPhoneNumber(phoneNumberWithoutPlus);
        new DisposingObserver<>(RestApiHelper.create().updateUserPhone(verificationPhone)
                , new DisposingListener<CommonResult>() {
            @Override
            public void onSuccess(Response<CommonResult> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getResult() == 0) {
                        // Local data changes only after the server confirms, so the stored number
                        // and verified flag match what the server accepted.
                        final UserData userData = view.getUserLocalStore().getUserData();
                        userData.setPhoneNumber(phoneNumberWithoutPlus);
                        userData.setIsVerified(YesNoType.YES.getValue());
                        view.getUserLocalStore().saveUserData(userData);
                        // onSuccessVerifyCode is reached only when both the code check and the
                        // phone update succeeded.
                        view.onSuccessVerifyCode();
                    } else {
                        final MessageError<Object> messageError = new MessageError<>();
                        messageError.setResponseError(response);
                        view.handleErrorMessage(messageError);
                    }
                } catch (Exception e) {
                    // Any exception while saving locally or notifying the view is only printed, so
                    // in that case the view gets neither a success nor an error callback.
                    e.printStackTrace();
                }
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
