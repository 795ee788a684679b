/*
 * Validates a first and last name and, if both pass, sends them to the server; separately sends a
 * new phone number; then mirrors a successful change into the locally stored user data and tells
 * the view. Both updates run as a DisposingObserver over a RestApiHelper request that carries the
 * session token. Each uses a DisposingListener that splits outcomes three ways: a successful
 * response with result 0, a successful response with another result or no body, and an
 * unsuccessful HTTP response or transport failure. Every failure path ends in
 * view.handleErrorMessage with a MessageError.
 */
package com.calmevex.common.presenter.account.update;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.RequestUserName;
import com.calmevex.common.model.request.RequestUserPhoneNumber;
import com.calmevex.common.model.response.UpdateProfileData;
import com.calmevex.common.model.response.UserData;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.account.update.UpdateProfileView;

import java.net.HttpURLConnection;
import java.util.regex.Pattern;

import retrofit2.Response;

public class UpdateProfilePresenterImpl extends BasePresenter<UpdateProfileView> implements UpdateProfilePresenter {


    public UpdateProfilePresenterImpl(UpdateProfileView view) {
        super(view);
    }

    /**
     * Returns false as soon as one name fails, so only the first error is shown. True means the
     * names passed and the update request was started, not that it succeeded; the outcome arrives
     * later through the view callbacks.
     */
    @Override
    public boolean validateUserName(String firstName, String lastName) {
        if (!validateFirstName(firstName))
            return false;
        if (!validateLastName(lastName))
            return false;

        updateUserName(firstName, lastName);
        return true;
    }

    private void updateUserName(String firstName, String lastName) {
        // The request is built now with the current session token; the listener runs later, when
        // the response or failure arrives.
        new DisposingObserver<>(RestApiHelper.create().updateUserName(new RequestUserName(firstName, lastName, view.getSessionManager().getTokenId())),
                new DisposingListener<UpdateProfileData>() {
                    @Override
                    public void onSuccess(Response<UpdateProfileData> response) {
                        UpdateProfileData data = response.body();
                        if (response.isSuccessful()) {
                            // Result 0 is treated as success; any other result, or a missing body,
                            // goes to the error branch below.
                            if (data != null && data.getResult() == 0) {

                                // The local copy is only updated when the server echoes user data
                                // back, but the view is told of the change either way.
                                if (data.getUserData() != null) {
                                    // The stored record is read when the response arrives, so
                                    // fields changed elsewhere in the meantime are kept; only the
                                    // name fields are overwritten.
                                    UserData userData = view.getUserLocalStore().getUserData();
                                    userData.setFirstName(firstName);
                                    userData.setLastName(lastName);
                                    // Full name is the two parts joined by one space, e.g. "Ana"
                                    // and "Lee" give "Ana Lee"; the inputs are not trimmed, so
                                    // surrounding spaces carry over.
                                    userData.setFullName(firstName + " " + lastName);
                                    view.getUserLocalStore().saveUserData(userData);
                                }
                                view.onUserNameChanged();
                            } else {
                                MessageError e = new MessageError<>();
                                // A body with a non-zero result is reported as HTTP 404 with the
                                // server's message; no body at all is reported as
                                // MessageError.UNKNOWN_ERROR with no message.
                                e.setError(data != null ? HttpURLConnection.HTTP_NOT_FOUND : MessageError.UNKNOWN_ERROR);
                                e.setMessage(data != null ? data.getMessage() : null);
                                view.handleErrorMessage(e);
                            }
                        } else {
                            MessageError e = new MessageError<>();
                            // An unsuccessful status code is turned into an error straight from
                            // the raw response.
                            e.setResponseError(response);
                            view.handleErrorMessage(e);
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable t) {
                        // Network or conversion failures never reach onSuccess; they are wrapped
                        // here instead.
                        MessageError error = new MessageError<>();
                        error.onApiFailure(t);
                        view.handleErrorMessage(error);
                    }

                }).call();
    }

    /**
     * Reports at most one error to the view, checking for an empty name before checking the
     * characters. A null name throws NullPointerException at trim.
     */
    private boolean validateFirstName(String firstName) {
        if (firstName.trim().isEmpty()) {
            view.onFirstNameError(view.getResourceProvider().getFirstNameEmptyError());
            return false;
        } else if (!Pattern.matches("^[\\p{L} .'-]+$", firstName)) {
            view.onFirstNameError(view.getResourceProvider().getFirstNameInvalidError());
            return false;
        } else {
            return true;
        }

    }

    /**
     * Same rules as validateFirstName, but errors go to the last-name field.
     */
    private boolean validateLastName(String lastName) {
        if (lastName.trim().isEmpty()) {
            view.onLastNameError(view.getResourceProvider().getLastNameEmptyError());
            return false;
        } else if (!Pattern.matches("^[\\p{L} .'-]+$", lastName)) {
            view.onLastNameError(view.getResourceProvider().getLastNameInvalidError());
            return false;
        } else {
            return true;
        }

    }

    /**
     * No local validation is done on the number; whatever string is passed is sent to the server
     * as is.
     */
    @Override
    public void updatePhoneNumber(final String phoneNumber) {
        // Read before the request because its id identifies the user in RequestUserPhoneNumber;
        // the listener reuses this same object.
        final UserData userData = view.getUserLocalStore().getUserData();
        new DisposingObserver<>(RestApiHelper.create().updateUserPhoneNumber(new RequestUserPhoneNumber(userData.getId(), phoneNumber, view.getSessionManager().getTokenId())),
                new DisposingListener<UpdateProfileData>() {

                    @Override
                    public void onSuccess(Response<UpdateProfileData> response) {
                        UpdateProfileData data = response.body();
                        if (response.isSuccessful()) {
                            if (data != null && data.getResult() == 0) {
                                // Unlike the name update, a successful result without echoed user
                                // data is treated as an error here, and the local record is left
                                // unchanged.
                                if (data.getUserData() != null) {
                                    // userData was read before the request. Saving it writes back
                                    // that earlier state plus the new number.
                                    userData.setPhoneNumber(phoneNumber);
                                    view.getUserLocalStore().saveUserData(userData);
                                    view.onPhoneNumberChanged();
                                } else {
                                    MessageError e = new MessageError<>();
                                    // data is known to be non-null in this branch, so its message
                                    // can be read directly; the error is reported as HTTP 404.
                                    e.setError(HttpURLConnection.HTTP_NOT_FOUND);
                                    e.setMessage(data.getMessage());
                                    view.handleErrorMessage(e);
                                }
                            } else {
                                MessageError e = new MessageError<>();
                                // Same mapping as in the name update: 404 with the server message
                                // when a body exists, UNKNOWN_ERROR with no message otherwise.
                                e.setError(data != null ? HttpURLConnection.HTTP_NOT_FOUND : MessageError.UNKNOWN_ERROR);
                                e.setMessage(data != null ? data.getMessage() : null);
                                view.handleErrorMessage(e);
                            }
                        } else {
                            MessageError e = new MessageError<>();
                            e.setResponseError(response);
                            view.handleErrorMessage(e);
                        }
                    }

                    @Override
                    public void onApiFailure(Throwable t) {
                        MessageError error = new MessageError<>();
                        error.onApiFailure(t);
                        view.handleErrorMessage(error);
                    }

                }).call();
    }
}
