/*
 * Turns a failed Retrofit response or a failed call into a CommonError kind plus a message.
 * setResponseError and onApiFailure both go through setError, which maps HTTP-style codes such as
 * 401 to enum constants. Callers then read getError and getMessage.
 */
package com.calmevex.common.model.error;

import com.calmevex.common.model.response.CommonResult;

import java.net.UnknownHostException;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * This class's used to parse error from API
 */
public class MessageError<T> {
    public static final int RESULT_ERROR = 404;
    public static final int UNKNOWN_ERROR = 999;
    /**
     * Instance final fields with constant initializers are still constant variables, so setError
     * can use them as case labels.
     */
    public final int TOKEN_EXPIRED = 401;
    public final int BAD_REQUEST = 400;
    public final int SERVER_ERROR = 500;
    public final int NETWORK_ERROR = 1;

    private String message;
    private CommonError error;
    private int type;

    public MessageError() {
    }

    public MessageError(int error, String message) {
        setError(error);
        this.message = message;
    }

    public MessageError(CommonError error, String message, int type) {
        this.error = error;
        this.message = message;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CommonError getError() {
        return error;
    }

    /**
     * With no error body, 404 is assumed and the message is read from the body cast to
     * CommonResult; otherwise the HTTP code is mapped and the "message" key of the JSON error body
     * is used. Any exception, such as a missing key or a body of another type, is caught and
     * printed, keeping whatever error was already set.
     */
    public void setResponseError(Response<? extends T> response) {
        try {
            if (response.errorBody() == null) {
                this.setError(RESULT_ERROR);
            } else {
                this.setError(response.code());
            }

            //for case has parse error, e.g: token expired
            if (response.errorBody() != null) {
                JSONObject json = new JSONObject(response.errorBody().string());
                this.setMessage(json.getString("message"));
            } else {
                this.setMessage(((CommonResult) response.body()).getMessage());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An UnknownError or UnknownHostException maps to the network error; every other throwable
     * maps to 500, the server error.
     */
    public void onApiFailure(Throwable t) {
        if (t instanceof UnknownError || t instanceof UnknownHostException) {
            this.setError(NETWORK_ERROR);
        } else {
            this.setError(SERVER_ERROR);
        }
    }

    /**
     * Codes with no case leave the field unchanged, e.g. 403 on a new instance keeps getError
     * null.
     */
    public void setError(int error) {
        switch (error) {
            case NETWORK_ERROR:
                this.error = CommonError.NETWORK_ERROR;
                break;
            case TOKEN_EXPIRED:
                this.error = CommonError.UNAUTHENTICATED;
                break;
            case SERVER_ERROR:
                this.error = CommonError.SERVER_ERROR;
                break;
            case RESULT_ERROR:
                this.error = CommonError.RESULT_ERROR;
                break;
            case BAD_REQUEST:
                this.error = CommonError.BAD_REQUEST;
                break;
            case UNKNOWN_ERROR:
                this.error = CommonError.UNKNOWN;
                break;
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
