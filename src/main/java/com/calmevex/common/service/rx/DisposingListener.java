/*
 * Callback pair that receives a Retrofit response on success or a throwable on failure.
 */
package com.calmevex.common.service.rx;

import retrofit2.Response;

public interface DisposingListener<T> {
    void onSuccess(Response<T> response);
    void onApiFailure(Throwable throwable);

}
