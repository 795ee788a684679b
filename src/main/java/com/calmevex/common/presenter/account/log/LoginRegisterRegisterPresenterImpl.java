/*
 * Checks login and registration form fields and, once all of them pass, sends the matching
 * request. Each validate overload checks its fields in a fixed order, stops at the first failure,
 * reports it through a field-specific view callback and returns false. It returns true only after
 * starting login or register, so true means a request was sent, not that it succeeded. Both
 * requests handle responses the same way: a usable result saves the first user record, stores the
 * token and refreshes the view, and any other outcome goes to handleErrorMessage as a
 * MessageError.
 */
package com.calmevex.common.presenter.account.log;

import android.text.TextUtils;
import android.util.Patterns;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.request.LoginUser;
import com.calmevex.common.model.request.RegisterUser;
import com.calmevex.common.model.response.LoginData;
import com.calmevex.common.model.response.UserData;
import com.calmevex.common.presenter.base.BasePresenter;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.view.account.log.LoginRegisterView;

import java.net.HttpURLConnection;
import java.util.regex.Pattern;

import retrofit2.Response;

public class LoginRegisterRegisterPresenterImpl extends BasePresenter<LoginRegisterView> implements LoginRegisterPresenter {

    public LoginRegisterRegisterPresenterImpl(LoginRegisterView view) {
        super(view);
    }



    @Override
    public boolean validate(String email, String password) {
        // Email is checked before password, so when both are wrong only the email error is shown.
        if (!validateEmail(email)) {
            return false;
        }

        if (!validatePassword(password)) {
            return false;
        }

        login(email, password);

        return true;
    }

    private void login(final String email,final String password) {

        // The login request carries the FireBase token from the session manager along with the
        // credentials.
        DisposingObserver<LoginData> disposingObserver = new DisposingObserver(RestApiHelper.create().login(new LoginUser(email, password, view.getSessionManager().getFireBaseToken())), new DisposingListener<LoginData>() {
            @Override
            public void onSuccess(Response<LoginData> response) {

                LoginData loginResult = response.body();
                if (response.isSuccessful()) {
                    if (loginResult != null && loginResult.getResult() == 0) {
                        // A result code of 0 is not enough on its own: the userData list must also
                        // be non-empty, and only its first entry is used.
                        if (loginResult.getUserData() != null && !loginResult.getUserData().isEmpty()) {
                            UserData userData = loginResult.getUserData().get(0);
                            // Sets the password that was passed to login on the record before it
                            // is saved.
                            userData.setPassword(password);
                            view.getUserLocalStore().saveUserData(userData);
                            // The order is: save the user data, store the token, set the logged-in
                            // flag, then call refreshData, so the refresh runs only after the
                            // session is fully written.
                            view.getSessionManager().setTokenId(loginResult.getTokenID());
                            view.getUserLocalStore().setUserLoggedIn();
                            view.refreshData();

                        } else {
                            MessageError error = new MessageError();
                            // A result code of 0 with no user record is still reported as an
                            // error, as HTTP 404 carrying the server's message.
                            error.setError(HttpURLConnection.HTTP_NOT_FOUND);
                            error.setMessage(loginResult.getMessage());
                            view.handleErrorMessage(error);
                        }
                    } else {
                        MessageError error = new MessageError();
                        // A non-zero result code gives HTTP 404 with the server's message; a null
                        // body gives UNKNOWN_ERROR with a null message.
                        error.setError(loginResult != null ? HttpURLConnection.HTTP_NOT_FOUND : MessageError.UNKNOWN_ERROR);
                        error.setMessage(loginResult != null ? loginResult.getMessage() : null);
                        view.handleErrorMessage(error);
                    }
                } else {
                    MessageError error = new MessageError();
                    // A non-2xx status is turned into an error by setResponseError from the raw
                    // response.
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

        disposingObserver.call();
    }

    @Override
    public boolean validate(String email, String password, String firstName, String lastName) {

        // Registration checks first name, last name, email and then password, so each attempt
        // shows at most one field error.
        if (!validateFirstName(firstName)) {
            return false;
        }

        if (!validateLastName(lastName)) {
            return false;
        }

        if (!validateEmail(email)) {
            return false;
        }

        if (!validatePassword(password)) {
            return false;
        }

        // register is reached only after all four checks pass.
        register(email, password, firstName, lastName);

        return true;
    }

    private boolean validateEmail(String email) {
        // The email must be non-null, because isEmpty is called on it directly before the pattern
        // check.
        if (email.isEmpty() || !isValidEmail(email)) {
            view.onEmailError(view.getResourceProvider().getEmailInvalidError());
            return false;

        } else {
            return true;
        }
    }

    private boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean validatePassword(String password) {
        // A password of only spaces gets the empty error. The length check below uses the
        // untrimmed string, so "  abc  " counts as 7 characters and passes.
        if (password.trim().isEmpty()) {
            view.onPasswordError(view.getResourceProvider().getPasswordEmptyError());
            return false;
        } else if (password.length() < 6) {
            view.onPasswordError(view.getResourceProvider().getPasswordInvalidError());
            return false;
        } else
            return true;
    }

    private boolean validateFirstName(String firstName) {
        if (firstName.trim().isEmpty()) {
            view.onFirstNameError(view.getResourceProvider().getFirstNameEmptyError());
            return false;
        } else if (!Pattern.matches("^[\\p{L} .'-]+$", firstName)) {
            view.onFirstNameError(view.getResourceProvider().getFirstNameInvalidError());
            return false;
        } else
            return true;
    }

    private boolean validateLastName(String lastName) {
        if (lastName.trim().isEmpty()) {
            view.onLastNameError(view.getResourceProvider().getLastNameEmptyError());
            return false;
        } else if (!Pattern.matches("^[\\p{L} .'-]+$", lastName)) {
            view.onLastNameError(view.getResourceProvider().getLastNameInvalidError());
            return false;
        } else
            return true;
    }

    private void register(final String email, final String password, String firstName, String lastName) {

        // Registration sends the same FireBase token as login, along with the four form fields.
        DisposingObserver<LoginData> disposingObserver = new DisposingObserver(RestApiHelper.create().register(new RegisterUser(email, password, firstName, lastName, view.getSessionManager().getFireBaseToken())),
                new DisposingListener<LoginData>() {
                    @Override
                    public void onSuccess(Response<LoginData> response) {

                        LoginData registerResult = response.body();
                        if (response.isSuccessful()) {
                            // Handled the same way as login: HTTP 2xx, result 0 and at least one
                            // user record are all needed before the session is stored.
                            if (registerResult != null && registerResult.getResult() == 0) {
                                if (registerResult.getUserData() != null && !registerResult.getUserData().isEmpty()) {
                                    UserData userData = registerResult.getUserData().get(0);
                                    // As in login, the record is saved with the password the user
                                    // typed.
                                    userData.setPassword(password);
                                    view.getUserLocalStore().saveUserData(userData);
                                    view.getSessionManager().setTokenId(registerResult.getTokenID());
                                    view.getUserLocalStore().setUserLoggedIn();
                                    // The view is refreshed only after the user data, token and
                                    // logged-in flag are all stored.
                                    view.refreshData();
                                } else {
                                    MessageError error = new MessageError();
                                    error.setError(HttpURLConnection.HTTP_NOT_FOUND);
                                    error.setMessage(registerResult.getMessage());
                                    view.handleErrorMessage(error);
                                }
                            } else {
                                MessageError error = new MessageError();
                                // A null body is reported as UNKNOWN_ERROR with no message, while
                                // any other result code is reported as 404 with the server's text.
                                error.setError(registerResult != null ? HttpURLConnection.HTTP_NOT_FOUND : MessageError.UNKNOWN_ERROR);
                                error.setMessage(registerResult != null ? registerResult.getMessage() : null);
                                view.handleErrorMessage(error);
                            }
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

        // The request starts only here, after the listener is attached.
        disposingObserver.call();
    }

}
